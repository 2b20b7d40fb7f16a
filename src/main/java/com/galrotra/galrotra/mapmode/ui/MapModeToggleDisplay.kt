package com.galrotra.galrotra.mapmode.ui

import androidx.annotation.StringRes

/**
 * One toggle of a filter group: its label ([textId], also its id), the group it belongs to
 * ([group], the group's title) and the text its info button shows.
 */
data class MapModeToggleDisplay(
    @StringRes val textId: Int,
    @StringRes val group: Int,
    @StringRes val infoTextId: Int,
    val isSelected: Boolean,
) {
    /** Whether the toggle is on (analytics reads it under this name). */
    val isChecked: Boolean get() = isSelected
}
