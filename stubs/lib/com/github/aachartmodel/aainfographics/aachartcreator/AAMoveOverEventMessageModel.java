// Stand-in for AAChartCore (not served by a registry): only the members this app calls.
package com.github.aachartmodel.aainfographics.aachartcreator;

/** The point under the finger: its index on the x axis. */
public class AAMoveOverEventMessageModel {
    public Double index;
}
