/*
 * Declares a map plugin that filters fishing areas by species and sets a waterbody filter state;
 * both calls suspend.
 */
package com.galrotra.fish.map

import com.galrotra.fish.FishSpecies
import com.galrotra.map.plugins.MapPlugin

interface FishFilterMapPlugin : MapPlugin {
    sealed interface WaterbodyFilterState {
        data object Disabled : WaterbodyFilterState
        /**
         * Disabled holds no ids, while Enabled holds a set, so duplicate ids collapse.
         */
        data class Enabled(val waterbodyIds: Set<String>) : WaterbodyFilterState
    }
    suspend fun applyFishingAreasFilter(fishSpecies: Set<FishSpecies>)
    suspend fun setWaterbodyFilterState(state: WaterbodyFilterState)
}
