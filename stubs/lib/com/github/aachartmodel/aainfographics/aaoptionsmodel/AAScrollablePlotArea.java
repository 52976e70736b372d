// Stand-in for AAChartCore (not served by a registry): only the members this app calls.
package com.github.aachartmodel.aainfographics.aaoptionsmodel;

/** Plot width in dp below which the chart scrolls sideways. */
public class AAScrollablePlotArea {
    public int minWidth;
    public float scrollPositionX;

    public AAScrollablePlotArea minWidth(int value) { minWidth = value; return this; }
    public AAScrollablePlotArea scrollPositionX(float value) { scrollPositionX = value; return this; }
}
