package com.galrotra.galrotra.mapmode.ui

import androidx.annotation.StringRes

/**
 * A range filter, identified by its [title]: the slider's bounds ([valueRange], in [unit]) and
 * the part of them chosen ([range]). A locked range ([isUiLocked], basic members) shows but does
 * not change.
 */
data class MapModeRangeDisplay(
    @StringRes override val title: Int,
    @StringRes val accessibilityTitleId: Int,
    val unit: RangeUnit,
    val valueRange: ClosedFloatingPointRange<Float>,
    val range: ClosedFloatingPointRange<Float>,
    val enabled: Boolean = true,
    val isUiLocked: Boolean = false,
) : MapModeDisplayItem() {
    /** The values chosen now (the slider's thumbs). */
    val value: ClosedFloatingPointRange<Float> get() = range
}
