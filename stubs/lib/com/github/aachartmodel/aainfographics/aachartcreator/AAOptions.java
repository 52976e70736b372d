// Stand-in for AAChartCore (not served by a registry): only the members this app calls.
package com.github.aachartmodel.aainfographics.aachartcreator;

import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAYAxis;

/** A chart model turned into drawable options (see AAChartModelKt.aa_toAAOptions). */
public class AAOptions {
    public AAChartType chartType = AAChartType.Spline;
    public String[] categories = new String[0];
    public AASeriesElement[] series = new AASeriesElement[0];
    public String[] colorsTheme;
    public float markerRadius;
    public boolean touchEventEnabled;
    public int minWidth;
    public AAYAxis yAxis = new AAYAxis();
}
