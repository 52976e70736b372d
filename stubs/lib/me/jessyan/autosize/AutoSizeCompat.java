// Stand-in for AndroidAutoSize's AutoSizeCompat (the library is not served by a registry): only the
// member the app calls, written from its caller.
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Scales density so that the screen's width is DESIGN_WIDTH_DP dp, the width the layouts are drawn for.
 */
public final class AutoSizeCompat {
    private static final float DESIGN_WIDTH_DP = 360f;

    public static void autoConvertDensityOfGlobal(Resources resources) {
        DisplayMetrics dm = resources.getDisplayMetrics();
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        float density = Math.min(dm.widthPixels, dm.heightPixels) / DESIGN_WIDTH_DP;
        dm.density = density;
        dm.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        dm.scaledDensity = density * (system.scaledDensity / system.density);
    }
}
