// Stand-in for AAChartCore (not served by a registry): only the members this app calls.
package com.github.aachartmodel.aainfographics.aachartcreator;

import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAScrollablePlotArea;

/** What a chart shows: its type, x categories and series, plus the few look settings the app sets. */
public class AAChartModel {
    public AAChartType chartType = AAChartType.Spline;
    public String[] categories;
    public AASeriesElement[] series;
    public String[] colorsTheme;
    public float markerRadius = 0f;
    public boolean touchEventEnabled;
    public AAScrollablePlotArea scrollablePlotArea;

    public AAChartModel chartType(AAChartType type) { chartType = type; return this; }
    /**
     * title through animationDuration, except markerRadius, colorsTheme and touchEventEnabled,
     * ignore their argument and only return this; AAChartCore's model stores each one for the
     * chart.
     */
    public AAChartModel title(String title) { return this; }
    public AAChartModel yAxisTitle(String title) { return this; }
    public AAChartModel legendEnabled(boolean enabled) { return this; }
    public AAChartModel yAxisGridLineWidth(float width) { return this; }
    public AAChartModel yAxisVisible(boolean visible) { return this; }
    public AAChartModel yAxisLineWidth(float width) { return this; }
    public AAChartModel markerSymbol(AAChartSymbolType symbol) { return this; }
    public AAChartModel markerSymbolStyle(AAChartSymbolStyleType style) { return this; }
    public AAChartModel markerRadius(float radius) { markerRadius = radius; return this; }
    public AAChartModel colorsTheme(String[] colors) { colorsTheme = colors; return this; }
    public AAChartModel touchEventEnabled(boolean enabled) { touchEventEnabled = enabled; return this; }
    public AAChartModel tooltipEnabled(boolean enabled) { return this; }
    public AAChartModel animationType(AAChartAnimationType type) { return this; }
    public AAChartModel animationDuration(int duration) { return this; }
    public AAChartModel scrollablePlotArea(AAScrollablePlotArea area) { scrollablePlotArea = area; return this; }
    public void setCategories(String[] values) { categories = values; }
}
