/*
 * Static float and int helpers for angles in degrees: interpolation, wrapping into the range 0 up
 * to but not including 360, and the shortest separation between two angles.
 */
package unnamed;

public final class AngleUtils {

    public static float lerp(float startValue, float endValue, float progress) {
        return (startValue * (1f - progress)) + (endValue * progress);
    }

    /**
     * 0<=角度<360的范围内正规化角度.
     */
    public static float sanitizeDegrees(float degrees) {
        if (degrees < 0f) {
            degrees %= 360f;
            // Java's % keeps the dividend's sign, so -30 % 360 is -30, and (-30 + 360) % 360 then
            // gives 330.
            degrees = (degrees + 360f) % 360f;
        } else if (degrees >= 360f) {
            degrees %= 360f;
        }

        return degrees;
    }

    public static int sanitizeDegrees(int degrees) {
        if (degrees < 0) {
            degrees %= 360;
            degrees = (degrees + 360) % 360;
        } else if (degrees >= 360) {
            degrees %= 360;
        }
        return degrees;
    }

    public static float differenceDegrees(float a, float b) {
        // Example: a=10 and b=350 give |340 - 180| = 160, and 180 - 160 = 20.
        return 180f - Math.abs(Math.abs(a - b) - 180f);
    }

    private AngleUtils() {
    }

}
