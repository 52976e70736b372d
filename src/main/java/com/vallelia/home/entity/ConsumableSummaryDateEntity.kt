/*
 * Pairs a goods category with its unit category; consumeSummary starts as an empty list, but its
 * type also allows null.
 */
package com.vallelia.home.entity

data class ConsumableSummaryDateEntity (
    var goodsCategoryId:Int = 0,
    var goodsCategoryName:String? =null,
    var unitCategoryId:Int = 0,
    var unitCategoryName:String? = null,
    var goodsName:String?= null,
    var consumeSummary:List<ConsumeSummaryDateDetailEntity>? = mutableListOf()
)
