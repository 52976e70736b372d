// Stand-in for AAChartCore (not served by a registry): only the members this app calls.
package com.github.aachartmodel.aainfographics.aaoptionsmodel;

public class AAHover {
    public String color;

    public AAHover color(String value) { color = value; return this; }
}
