/*
 * Interpolator that blends linearly between evenly spaced sampled output values and clamps input
 * outside 0 to 1.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class LookupInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public LookupInterpolator(float[] values) {
        this.values = values;
        // Input spacing between samples; e.g. 5 values give 0.25, so at least two values are
        // needed.
        step = 1f / (values.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        if (input >= 1f) {
            return 1f;
        }
        if (input <= 0f) {
            return 0f;
        }

        // Left sample index, capped one short of the end; e.g. 5 values and input 0.6 give
        // position 2, quantized 0.5, weight 0.4.
        int position = Math.min((int) (input * (values.length - 1)), values.length - 2);
        float quantized = position * step;
        float diff = input - quantized;
        float weight = diff / step;
        return values[position] + weight * (values[position + 1] - values[position]);
    }
}
