package galrotra.fish.map.nomap

import com.galrotra.fish.FishSpecies
import com.galrotra.fish.map.FishFilterMapPlugin

/** The fish filters on a map without a view: there is nothing to filter, so each call does nothing. */
class NoMapFishFilterMapPlugin : FishFilterMapPlugin {
    override suspend fun applyFishingAreasFilter(fishSpecies: Set<FishSpecies>) {
    }

    override suspend fun setWaterbodyFilterState(state: FishFilterMapPlugin.WaterbodyFilterState) {
    }
}
