package galrotra.fish.map.nomap

import com.galrotra.map.nomap.NoMapView
import javax.inject.Inject

/** Registers fish's own plugins (the fish filters) on a map without a view. */
class FishNoMapPluginRegister @Inject constructor() {
    fun registerPlugins(map: NoMapView) {
        map.registerMapPlugin(NoMapFishFilterMapPlugin())
    }
}
