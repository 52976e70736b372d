/*
 * Mutable holder pairing a consume count with its date strings and timestamp.
 */
package com.vallelia.home.entity

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor.
 */
data class ConsumeSummaryDateDetailEntity(
    var consumeDateString: String? = null,
    var consumeCount: Int = 0,
    var consumeDate: String? = null,
    var consumeTimeStamp: Long = 0L
)
