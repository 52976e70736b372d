/*
 * Holds a shape's repeater settings in final fields: a name, an animated copy count and offset, a
 * transform and a hidden flag. The getters return those fields. toContent turns the model into
 * drawable content by building a RepeaterShapeContent from the drawable, the layer and this model.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

/**
 * Data class representing the repeater data in a shape content object.
 */
public class Repeater implements ShapeModel {
  public final String name;
  /**
   * These are keyframed floats, so the number of copies and their offset can change over the
   * animation.
   */
  public final FloatKeyframeAnimation copies;
  public final FloatKeyframeAnimation offset;
  public final ShapeTransform transform;
  public final boolean hidden;

  public Repeater(
      String name,
      FloatKeyframeAnimation copies,
      FloatKeyframeAnimation offset,
      ShapeTransform transform,
      boolean hidden) {
    this.name = name;
    this.copies = copies;
    this.offset = offset;
    this.transform = transform;
    this.hidden = hidden;
  }

  public FloatKeyframeAnimation getCopies() {
    return copies;
  }

  public String getName() {
    return name;
  }

  public FloatKeyframeAnimation getOffset() {
    return offset;
  }

  public ShapeTransform getTransform() {
    return transform;
  }

  public boolean isHidden() {
    return hidden;
  }

  @Override
  public ShapeContent toContent(
      LottieDrawable drawable, CachedValue cachedValue, BaseLayer layer) {
    return new RepeaterShapeContent(drawable, layer, this);
  }
}
