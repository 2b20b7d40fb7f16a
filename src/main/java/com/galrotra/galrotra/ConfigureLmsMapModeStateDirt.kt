/*
 * Supplies a fixed map mode state, which is always the known dirt mode.
 */
package com.galrotra.galrotra

import com.galrotra.map.MapMode
import com.galrotra.galrotra.data.state.MapModeState

class ConfigureLmsMapModeStateDirt {
    suspend operator fun invoke(): MapModeState = MapModeState.Known(MapMode.DIRT)
}
