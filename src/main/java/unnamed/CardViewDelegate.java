/*
 * Declares what a card view exposes so another implementation can read its background, view and
 * padding flags and push back shadow padding and minimum size.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Interface used to create backward compatible CardView's
 */
public interface CardViewDelegate {

  void setCardBackground(Drawable drawable);

  Drawable getCardBackground();

  View getCardView();

  boolean getUseCompatPadding();

  boolean getPreventCornerOverlap();

  void setShadowPadding(int left, int top, int right, int bottom);

  void setMinWidthHeightInternal(int width, int height);
}
