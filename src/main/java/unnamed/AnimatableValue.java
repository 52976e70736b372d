/*
 * Exposes a value's keyframes, whether it is static, and a factory that builds its animation.
 */
package unnamed;

import java.util.List;

public interface AnimatableValue<K, A> {
  BaseKeyframeAnimation<K, A> createAnimation();
  List<Keyframe<K>> getKeyframes();
  boolean isStatic();
}
