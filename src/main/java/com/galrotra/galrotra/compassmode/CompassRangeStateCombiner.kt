/*
 * Combines compass, rangefinder and optional UI state into one CompassRangeState, as a
 * three-argument function.
 */
package com.galrotra.galrotra.compassmode

import com.galrotra.galrotra.compassmode.data.CompassModeState
import com.galrotra.galrotra.compassmode.data.RangeFinderModeState
import com.galrotra.galrotra.compassmode.data.UIState
import com.galrotra.galrotra.compassmode.ui.CompassRangeState

internal class CompassRangeStateCombiner : Function3<CompassModeState, RangeFinderModeState, UIState?, CompassRangeState> {
    /**
     * The leading flag is true exactly when ui is non-null, so a null ui gives false and null.
     */
    override fun invoke(compass: CompassModeState, range: RangeFinderModeState, ui: UIState?) =
        CompassRangeState(ui != null, ui, compass, range)
}
