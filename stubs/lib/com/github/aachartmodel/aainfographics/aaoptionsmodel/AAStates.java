// Stand-in for AAChartCore (not served by a registry): only the members this app calls.
package com.github.aachartmodel.aainfographics.aaoptionsmodel;

public class AAStates {
    public AAHover hover;

    public AAStates hover(AAHover value) { hover = value; return this; }
}
