/*
 * Base for keyframe animations whose output type equals their keyframe value type, passing the
 * keyframes straight to Animation2.
 */
package unnamed;

import java.util.List;

public abstract class BaseKeyframeAnimation2<T> extends Animation2<T, T> {
    public BaseKeyframeAnimation2(List<? extends Keyframe<T>> keyframes) {
        super(keyframes);
    }

}
