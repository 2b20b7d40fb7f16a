/*
 * Holds map mode display state as one value: selector, item list, apply/reset buttons, a nullable
 * filter detail and an upsell flag.
 */
package com.galrotra.galrotra.mapmode.ui

import com.galrotra.galrotra.mapmode.ShowFilterDetail

data class MapModeDisplay(
    val mapModeSelectorDisplay: MapModeSelectorDisplay,
    val mapModeDisplayItems: List<MapModeDisplayItem>,
    val mapModeApplyResetButtonsDisplay: MapModeApplyResetButtonsDisplay,
    val showFilterDetail: ShowFilterDetail?,
    val showExpandableUpsell: Boolean,
)
