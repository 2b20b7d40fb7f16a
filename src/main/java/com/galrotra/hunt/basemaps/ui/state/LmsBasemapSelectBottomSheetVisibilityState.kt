package com.galrotra.hunt.basemaps.ui.state

/**
 * Represents the state of the visibility of the basemap select bottom sheet.
 */
data class LmsBasemapSelectBottomSheetVisibilityState(

    /**
     * Whether the basemap select bottom sheet is currently displayed.
     */
    val isVisible: Boolean = false
)
