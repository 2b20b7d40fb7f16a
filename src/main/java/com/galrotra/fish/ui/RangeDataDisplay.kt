package com.galrotra.fish.ui

import androidx.compose.ui.graphics.Color

/** Average and state ranges shown on a range chart, with optional CPUE indicator. */
data class RangeDataDisplay(
    val avgRangeStart: Double,
    val avgRangeEnd: Double,
    val stateRangeStart: Double,
    val stateRangeEnd: Double,
    val upperBound: Double,
    val chartArrowIconRes: Int? = null,
    val cpueValue: Double? = null,
    val showCpueIndicator: Boolean = false,
    val avgRangeColor: Color = Color(0xFF087BFF),
    val stateRangeColor: Color? = null,
    val rangeSource: RangeSource = RangeSource.STATE
)
