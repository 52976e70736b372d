/*
 * Declares top-level Int constants whose names repeat their own values, laid out in groups by tens
 * (10s, 20, 30s, 40, 50s); as const val they are inlined at each use site.
 */
package com.vallelia.home.entity

// Consumable type ids
const val CONSUMABLE_TYPE_ID_10 = 10
const val CONSUMABLE_TYPE_ID_11 = 11
const val CONSUMABLE_TYPE_ID_12 = 12
const val CONSUMABLE_TYPE_ID_13 = 13

const val CONSUMABLE_TYPE_ID_20 = 20

const val CONSUMABLE_TYPE_ID_30 = 30
const val CONSUMABLE_TYPE_ID_31 = 31
const val CONSUMABLE_TYPE_ID_32 = 32

const val CONSUMABLE_TYPE_ID_40 = 40

const val CONSUMABLE_TYPE_ID_50 = 50
const val CONSUMABLE_TYPE_ID_51 = 51
const val CONSUMABLE_TYPE_ID_52 = 52
const val CONSUMABLE_TYPE_ID_53 = 53

const val CONSUMABLE_TYPE_ID_54 = 54
const val CONSUMABLE_TYPE_ID_55 = 55
