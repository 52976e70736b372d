// Stand-in for AAChartCore (not served by a registry): only the members this app calls.
package com.github.aachartmodel.aainfographics.aachartcreator;

import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAStates;

/** One named, coloured series of values. */
public class AASeriesElement {
    public String name;
    public String color;
    public float lineWidth = 1f;
    public Object[] data = new Object[0];
    public AAStates states;

    public AASeriesElement name(String value) { name = value; return this; }
    public AASeriesElement color(String value) { color = value; return this; }
    public AASeriesElement lineWidth(float value) { lineWidth = value; return this; }
    public AASeriesElement data(Object[] values) { data = values; return this; }
    public AASeriesElement states(AAStates value) { states = value; return this; }
}
