/*
 * Holds optional acreage bounds and tests whether they are unset or usable.
 */
package com.galrotra.search

data class AcreageRange(
    val minRange: Float?,
    val maxRange: Float?,
) {
    fun isNull(): Boolean {
        return maxRange == null && minRange == null
    }

    fun isValid(): Boolean {
        // Missing bounds fall back to 0 and 500, so a min of 600 with no max is invalid.
        return !isNull() && (minRange ?: 0f) < (maxRange ?: 500f)
    }
}
