/*
 * Fills an ONXMapboxView with its plugins, one registerMapPlugin call after another. Each plugin
 * gets the map view and, where it needs them, the view's own clients, repositories and
 * dispatchers, or one of the four dependencies the factory holds: the analytics sender, markup
 * event manager, land areas repository and offline map repository. Each addPlugins call builds new
 * plugin instances; the factory keeps no other state. Some steps fail at run time partway through.
 * If the view's featureQuery is not an MbFeatureQueryComponent, or a backcountry feature has no
 * layer core substring, addPlugins throws after the earlier plugins are already registered.
 */
package com.galrotra.galrotra.map.mapbox

import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.map.mapboxnext.plugins.MbAreaPlugin
import com.galrotra.galrotra.map.mapboxnext.plugins.MbLandAreaPlugin
import com.galrotra.galrotra.map.mapboxnext.plugins.MbLinePlugin
import com.galrotra.galrotra.map.mapboxnext.plugins.MbLayerPlugin
import com.galrotra.galrotra.map.mapboxnext.plugins.MbOfflinePlugin
import com.galrotra.data.offline.OfflineMapRepository
import com.galrotra.map.mapbox.layers.MbLayerFilterProvider
import com.galrotra.landareas.data.repository.LandAreasRepository
import com.galrotra.backcountry.map.plugins.MbBackcountryFeatureQueryPlugin
import com.galrotra.galrotra.domain.markups.MarkupEventManager
import com.galrotra.galrotra.map.mapbox.plugins.MbAreaSketcherPlugin
import com.galrotra.galrotra.map.mapbox.plugins.MbGalroTraFeatureQueryPlugin
import com.galrotra.galrotra.map.mapbox.plugins.MbGoToPlugin
import com.galrotra.galrotra.map.mapbox.plugins.MbLandAreaSketcherPlugin
import com.galrotra.galrotra.map.mapbox.plugins.MbLineSketcherPlugin
import com.galrotra.galrotra.map.mapbox.plugins.MbSearchPlugin
import com.galrotra.galrotra.map.mapbox.plugins.MbTrackSketcherPlugin
import com.galrotra.galrotra.map.mapboxnext.plugins.MbRouteSketcherPlugin
import com.galrotra.galrotra.map.mapboxnext.plugins.MbWaypointPlugin
import com.galrotra.galrotra.navigation.routing.common.MbNavigationPlugin
import com.galrotra.common.utils.fromSharedPreferences
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.locationsharing.mapbox.MbLocationSharingPlugin
import com.galrotra.map.MapPluginFactory
import com.galrotra.map.OnxMap
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.galrotra.utils.isOffroad
import com.galrotra.offroad.mapbox.MbOffroadPlugin
import com.galrotra.backcountry.map.domain.model.BackcountryMapFeature
import com.galrotra.backcountry.map.util.getLayerCoreSubstring
import com.galrotra.backcountry.mapbox.plugins.MbSnowFeatureQueryPlugin
import com.galrotra.galrotra.map.mapbox.plugins.MbGuideBookPlugin
import com.galrotra.galrotra.map.mapbox.routing.MbRoutePlugin
import com.galrotra.map.mapbox.components.MbFeatureQueryComponent
import com.galrotra.hunt.mapbox.MbTrailCameraPlugin
import kotlinx.coroutines.Dispatchers

/**
 * Registers the plugins that back an ONXMapboxView.
 */
class MbGalrotraMapPluginFactory internal constructor(
    private val send: SendAnalyticsEventUseCase,
    private val markupEventManager: MarkupEventManager,
    private val landAreasRepository: LandAreasRepository,
    private val offlineMapRepository: OfflineMapRepository,
) : MapPluginFactory {

    /** Only an ONXMapboxView is accepted; any other map throws before a plugin is registered. */
    override fun addPlugins(map: OnxMap) {
        // Nothing is registered before this check, so a map of any other type leaves no partial
        // plugin set.
        val mapView = (map as? ONXMapboxView) ?: throw IllegalStateException("map was not an ONXMapboxView")
        // The layer management service's stylesheet (layers and basemaps) on the map
        mapView.registerMapPlugin(
            MbLayerPlugin(
                mapView, mapView.lmsClient, mapView.stylesheetRepository, mapView.connectivityUtils,
                mapView.activeLayerFilter as? MbLayerFilterProvider, mapView.mainDispatcher, mapView.defaultDispatcher,
            ),
        )
        // Offline maps: their outlines, the offline switch and the create screen's framed area
        mapView.registerMapPlugin(MbOfflinePlugin(mapView, offlineMapRepository, mapView.defaultDispatcher, mapView.mainDispatcher))
        // The waypoint plugin is the only one given the analytics sender and the markup event
        // manager.
        mapView.registerMapPlugin(MbWaypointPlugin(mapView, mapView.mainDispatcher, send, markupEventManager))
        // This is a lambda, not a value. Each sketcher that calls it reads the unit system from
        // shared preferences at that moment, so a settings change takes effect without registering
        // the plugins again.
        val unitSystem = { UnitSystem.fromSharedPreferences(mapView.context) }
        // The saved lines and areas (MapMainComponent draws them)
        mapView.registerMapPlugin(MbLinePlugin(mapView))
        // Like the line plugin, it takes only the view and keeps no repository of its own.
        mapView.registerMapPlugin(MbAreaPlugin(mapView))
        // Yards are turned off, and the unit-system lambda is the second positional argument here.
        mapView.registerMapPlugin(MbLineSketcherPlugin(mapView, unitSystem, supportsYards = false))
        // The argument order differs from the line sketcher: the named supportsYards comes before
        // the lambda, which is passed third.
        mapView.registerMapPlugin(MbAreaSketcherPlugin(mapView, supportsYards = false, unitSystem))
        // The track sketcher takes only the view.
        mapView.registerMapPlugin(MbTrackSketcherPlugin(mapView))
        // Sketches land areas; the saved land areas come from the next plugin, which reads
        // landAreasRepository.
        mapView.registerMapPlugin(MbLandAreaSketcherPlugin(mapView))
        // This is the only plugin given the land areas repository.
        mapView.registerMapPlugin(MbLandAreaPlugin(mapView, landAreasRepository))
        // The app's own feature query (MbGalroTraFeatureQueryPlugin, shown below), which builds
        // the query card's LayerInfo list from the style's layers.
        mapView.registerMapPlugin(MbGalroTraFeatureQueryPlugin(mapView))
        // The backcountry feature query is registered alongside the app's own, as a separate
        // plugin class.
        mapView.registerMapPlugin(MbBackcountryFeatureQueryPlugin(mapView))
        // The route sketcher takes only the view, like the saved-route plugin below.
        mapView.registerMapPlugin(MbRouteSketcherPlugin(mapView))
        // The saved routes (MapMainComponent draws them)
        mapView.registerMapPlugin(MbRoutePlugin(mapView))
        // Takes only the view, as do the location sharing and navigation plugins after it.
        mapView.registerMapPlugin(MbGoToPlugin(mapView))
        mapView.registerMapPlugin(MbLocationSharingPlugin(mapView))
        mapView.registerMapPlugin(MbNavigationPlugin(mapView))
        // Search is given the view's main dispatcher.
        mapView.registerMapPlugin(MbSearchPlugin(mapView, mapView.mainDispatcher))
        // A function reference is passed, so the plugin calls isOffroad itself whenever it needs
        // the answer, rather than getting a value fixed here.
        mapView.registerMapPlugin(MbOffroadPlugin(mapView, ::isOffroad))
        // The guidebook (ski regions, zones and routes): highlighted and framed on the map from their details.
        mapView.registerMapPlugin(
            MbSnowFeatureQueryPlugin(
                mapView, mapView.featureQuery as MbFeatureQueryComponent, mapView.mainDispatcher, Dispatchers.Default,
                snowZoneCode = BackcountryMapFeature.SKI_ZONE_FILL.getLayerCoreSubstring()!!,
                avalancheIncidentsCode = BackcountryMapFeature.AVALANCHE_INCIDENT.getLayerCoreSubstring()!!,
                backcountrySkiBoardCode = BackcountryMapFeature.SKI_ROUTE.getLayerCoreSubstring()!!,
            ),
        )
        // The guidebook plugin is given the view's main dispatcher.
        mapView.registerMapPlugin(MbGuideBookPlugin(mapView, mapView.mainDispatcher))
        // The member's trail cameras (hunt), as the Onyx map registers them.
        mapView.registerMapPlugin(MbTrailCameraPlugin(mapView))
    }
}
