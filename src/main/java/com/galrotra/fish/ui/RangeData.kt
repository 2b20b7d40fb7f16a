/*
 * Plain value holder for one range display: average and state spans, an upper bound, and an
 * optional CPUE value and icon.
 */
package com.galrotra.fish.ui

data class RangeData(
    val avgRangeStart: Double,
    val avgRangeEnd: Double,
    val stateRangeStart: Double,
    val stateRangeEnd: Double,
    val upperBound: Double,
    val chartArrowIconRes: Int?,
    val cpueValue: Double?,
    val rangeSource: RangeSource,
    val showCpueIndicator: Boolean
)
