// Stand-in for AAChartCore (not served by a registry): only the members this app calls.
package com.github.aachartmodel.aainfographics.aaoptionsmodel;

/** Lower bound and spacing of the y axis. */
public class AAYAxis {
    public Number min;
    public Number minTickInterval;
    public Number minRange;

    public AAYAxis minRange(Number value) { minRange = value; return this; }
}
