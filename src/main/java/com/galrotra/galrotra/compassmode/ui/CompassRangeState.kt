package com.galrotra.galrotra.compassmode.ui

import com.galrotra.galrotra.compassmode.data.CompassModeState
import com.galrotra.galrotra.compassmode.data.RangeFinderModeState
import com.galrotra.galrotra.compassmode.data.UIState

/** What the compass-mode screen shows; the overlay [ui] is drawn only once it is known ([isOverlayReady]). */
data class CompassRangeState(
    val isOverlayReady: Boolean,
    val ui: UIState?,
    val compass: CompassModeState,
    val range: RangeFinderModeState,
)
