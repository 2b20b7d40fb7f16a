package com.galrotra.hunt.basemaps.ui.state

import com.galrotra.hunt.basemaps.ui.imagery.state.BasemapImageryState
import com.galrotra.hunt.basemaps.ui.selection.state.BasemapSelectionState

/**
 * Represents all provided data needed in order to display the basemap select bottom sheet.
 */
data class LmsBasemapSelectSheetState(

    /**
     * The index of the current map mode.
     */
    val mapModeIndex: Int,

    /**
     * Whether the user has internet connectivity.
     */
    val isOnline: Boolean = true,

    /**
     * All basemap selections that should be displayed to the user.
     */
    val basemapSelections: List<BasemapSelectionState>,

    /**
     * All imagery options that should be displayed to the user.
     */
    val imageries: List<BasemapImageryState>,
)
