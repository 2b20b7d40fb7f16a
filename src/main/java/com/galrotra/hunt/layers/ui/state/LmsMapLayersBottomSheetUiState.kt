package com.galrotra.hunt.layers.ui.state

/** The map layers bottom sheet (hunt, LMS): whether it is shown, and whether the device is online. */
data class LmsMapLayersBottomSheetUiState(
    val isVisible: Boolean = false,
    val isOnline: Boolean = true,
)
