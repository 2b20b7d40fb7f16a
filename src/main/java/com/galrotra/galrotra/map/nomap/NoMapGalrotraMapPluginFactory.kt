/*
 * Registers the no-map versions of the app's map plugins on a NoMapView. The core plugins are
 * registered one at a time, then the backcountry, hunt and offroad helpers add theirs, and the
 * injected fish register adds its own last. Any other OnxMap type ends in an
 * IllegalStateException, so this factory only works with a NoMapView.
 */
package com.galrotra.galrotra.map.nomap

import com.galrotra.backcountry.addBackcountryNoMapPlugins
import com.galrotra.backcountry.map.plugins.NoMapBackcountryFeatureQueryPlugin
import com.galrotra.backcountry.map.plugins.NoMapClimbFeatureQueryPlugin
import com.galrotra.backcountry.map.plugins.NoMapSnowFeatureQueryPlugin
import com.galrotra.backcountry.map.plugins.NoMapTrailsFeatureQueryPlugin
import com.galrotra.hunt.addHuntNoMapPlugins
import com.galrotra.landareas.nomap.NoMapLandAreaPlugin
import com.galrotra.landareas.nomap.NoMapLandAreaSketcherPlugin
import com.galrotra.locationsharing.map.nomap.NoMapLocationSharingPlugin
import com.galrotra.map.MapPluginFactory
import com.galrotra.map.OnxMap
import com.galrotra.map.nomap.NoMapAreaPlugin
import com.galrotra.map.nomap.NoMapAreaSketcherPlugin
import com.galrotra.map.nomap.NoMapBasemapPlugin
import com.galrotra.map.nomap.NoMapElevationScrubbingSketcherPlugin
import com.galrotra.map.nomap.NoMapGotoPlugin
import com.galrotra.map.nomap.NoMapLinePlugin
import com.galrotra.map.nomap.NoMapLineSketcherPlugin
import com.galrotra.map.nomap.NoMapLmsPhase1Plugin
import com.galrotra.map.nomap.NoMapLmsPlugin
import com.galrotra.map.nomap.NoMapNavigationPlugin
import com.galrotra.map.nomap.NoMapOfflinePlugin
import com.galrotra.map.nomap.NoMapRoutePlugin
import com.galrotra.map.nomap.NoMapRouteSketcherPlugin
import com.galrotra.map.nomap.NoMapSearchPlugin
import com.galrotra.map.nomap.NoMapTrackPlugin
import com.galrotra.map.nomap.NoMapTrackSketcherPlugin
import com.galrotra.map.nomap.NoMapTrackingPlugin
import com.galrotra.map.nomap.NoMapView
import com.galrotra.map.nomap.NoMapWaypointPlugin
import com.galrotra.map.nomap.NoMapWaypointSketcherPlugin
import com.galrotra.offroad.addOffroadNoMapPlugins
import com.galrotra.galrotra.map.nomap.plugins.NoMapLegacyPlugin
import com.galrotra.galrotra.map.nomap.plugins.NoMapGalroTraFeatureQueryPlugin
import galrotra.fish.map.nomap.FishNoMapPluginRegister

/**
 * The fish register comes in through the constructor, unlike the other modules, whose helpers are
 * called directly. It is the only module handed the cast NoMapView.
 */
class NoMapGalrotraMapPluginFactory(val fishNoMapPluginRegister: FishNoMapPluginRegister) : MapPluginFactory {

    /**
     * Builds and registers a fresh instance of every plugin on each call. Nothing here guards
     * against a second call on the same map, so handling repeats is left to registerMapPlugin.
     */
    override fun addPlugins(map: OnxMap) {
        (map as? NoMapView)?.let {
            map.registerMapPlugin(NoMapLegacyPlugin())
            map.registerMapPlugin(NoMapWaypointPlugin())
            map.registerMapPlugin(NoMapAreaPlugin())
            map.registerMapPlugin(NoMapLinePlugin())
            map.registerMapPlugin(NoMapTrackPlugin())
            map.registerMapPlugin(NoMapRoutePlugin())
            // This feature-query plugin returns an empty RenderedFeatures for any point, so
            // feature queries on this map find nothing.
            map.registerMapPlugin(NoMapGalroTraFeatureQueryPlugin())
            map.registerMapPlugin(NoMapLmsPlugin())
            map.registerMapPlugin(NoMapLmsPhase1Plugin())
            map.registerMapPlugin(NoMapLineSketcherPlugin())
            map.registerMapPlugin(NoMapSearchPlugin())
            map.registerMapPlugin(NoMapTrackingPlugin())
            map.registerMapPlugin(NoMapGotoPlugin())
            map.registerMapPlugin(NoMapNavigationPlugin())
            map.registerMapPlugin(NoMapLocationSharingPlugin())
            map.registerMapPlugin(NoMapRouteSketcherPlugin())
            map.registerMapPlugin(NoMapAreaSketcherPlugin())
            map.registerMapPlugin(NoMapWaypointSketcherPlugin())
            map.registerMapPlugin(NoMapTrackSketcherPlugin())
            map.registerMapPlugin(NoMapElevationScrubbingSketcherPlugin())
            map.registerMapPlugin(NoMapLandAreaSketcherPlugin())
            map.registerMapPlugin(NoMapLandAreaPlugin())
            map.registerMapPlugin(NoMapOfflinePlugin())
            map.registerMapPlugin(NoMapBasemapPlugin())
            map.registerMapPlugin(NoMapBackcountryFeatureQueryPlugin())
            map.registerMapPlugin(NoMapClimbFeatureQueryPlugin())
            map.registerMapPlugin(NoMapSnowFeatureQueryPlugin())
            map.registerMapPlugin(NoMapTrailsFeatureQueryPlugin())

            // The backcountry, hunt and offroad modules add their own plugins through their own
            // functions. These run after the set above.
            map.addBackcountryNoMapPlugins()
            map.addHuntNoMapPlugins()
            // The offroad helper takes the map as an argument instead of being called as an
            // extension. Both forms register on the same map.
            addOffroadNoMapPlugins(map)

            // Receives `it` rather than `map` because the register is given the already-cast
            // NoMapView.
            fishNoMapPluginRegister.registerPlugins(it)
        }
            ?: throw IllegalStateException("map was not a NoMapView")
    }
}
