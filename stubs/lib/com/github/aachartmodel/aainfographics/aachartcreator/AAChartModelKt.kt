// Stand-in for AAChartCore (not served by a registry): only the members this app calls.
package com.github.aachartmodel.aainfographics.aachartcreator

fun AAChartModel.aa_toAAOptions(): AAOptions {
    val options = AAOptions()
    options.chartType = chartType
    options.categories = categories ?: arrayOf()
    options.series = series ?: arrayOf()
    options.colorsTheme = colorsTheme
    options.markerRadius = markerRadius
    options.touchEventEnabled = touchEventEnabled
    options.minWidth = scrollablePlotArea?.minWidth ?: 0
    return options
}
