package com.galrotra.onyx.api.data.filter

/**
 * A filter on a single feature property.
 */
data class PropertyFilter(
    val property: String,
    val condition: FilterCondition,
    val allowMissing: Boolean = false,
)
