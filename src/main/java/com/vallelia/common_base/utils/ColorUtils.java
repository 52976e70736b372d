/*
 * Static wrapper over Color.RGBToHSV that writes hue, saturation and value into the given
 * three-element array.
 */
package com.vallelia.common_base.utils;

import android.graphics.Color;

/**
 * Colour conversions.
 */
public class ColorUtils {
    public static void RGBToHSV(int red, int green, int blue, float[] hsv) {
        Color.RGBToHSV(red, green, blue, hsv);
    }
}
