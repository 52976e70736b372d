/*
 * Static pass-throughs to Canvas.saveLayerAlpha, taking either a bounds rectangle or edge
 * coordinates, that return the canvas save count; the private constructor prevents instances.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;

public class CanvasLayers {
  public static int saveLayerAlpha(Canvas canvas, RectF bounds, int alpha) {
    return canvas.saveLayerAlpha(bounds, alpha);
  }

  public static int saveLayerAlpha(Canvas canvas, float left, float top, float right, float bottom, int alpha) {
    return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
  }

  private CanvasLayers() {
  }
}
