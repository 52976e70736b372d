/*
 * Describes one goods entry with its goods and unit category ids, names and onceOfUse; every field
 * has a default, so it can be built with no arguments.
 */
package com.vallelia.home.entity

data class ConsumeDeviceSummaryDetailEntity(
    var goodsCategoryId:Int = 0,
    var unitCategoryId:Int = 0,
    var goodsName:String? = null,
    var goodsCategoryName:String? = null,
    var unitCategoryName:String? = null,
    var onceOfUse:Int = 0,
    var goodsWithUnitCategoryId:String = ""
)
