// Stand-in for AAChartCore (not served by a registry): only the members this app calls.
package com.github.aachartmodel.aainfographics.aachartcreator;

public enum AAChartAnimationType {
    EaseOutCubic
}
