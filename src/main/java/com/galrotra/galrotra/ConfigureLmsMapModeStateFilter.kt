/*
 * Reports whether a map mode state has moved past uninitialized.
 */
package com.galrotra.galrotra

import com.galrotra.galrotra.data.state.MapModeState

class ConfigureLmsMapModeStateFilter {
    suspend operator fun invoke(state: MapModeState): Boolean = state != MapModeState.Uninitialized
}
