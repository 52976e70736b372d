/*
 * Holds a device category id with an optional name, spec and nested goods detail rows.
 */
package com.vallelia.home.entity

data class ConsumableDeviceCategoryEntity (
    var deviceCategoryId:Int,
    var deviceCategoryName:String? = null,
    var spec:String? = null,
    var goodsCategorySpecs:List<ConsumeDeviceSummaryDetailEntity>? = null,
)
