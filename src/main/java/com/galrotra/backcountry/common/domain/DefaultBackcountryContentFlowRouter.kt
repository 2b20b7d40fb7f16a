/*
 * Routes a map tap to one content flow. The tapped tile features first lose any layer whose id
 * marks a selection-style state. The rest are grouped into map feature types by source, source
 * layer and onX type, and the first present type in a fixed precedence order picks the launcher
 * call. Grouping runs on the default dispatcher, while every launcher call is switched to the main
 * dispatcher. Each launch helper reads its identifiers from feature properties and returns false
 * when a required one is missing. The chosen branch alone decides the Boolean result: a branch
 * that returns false does not fall through to a lower-priority one.
 */
package com.galrotra.backcountry.common.domain

import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsKeys
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsOrigin
import com.galrotra.backcountry.area.domain.model.RichContentArea
import com.galrotra.backcountry.camping.domain.model.CampingKeys
import com.galrotra.backcountry.camping.domain.model.CampingOrigin
import com.galrotra.backcountry.guidebook.GuideBookNavigation
import com.galrotra.backcountry.guidebook.Origin
import com.galrotra.backcountry.map.domain.model.BackcountryMapFeature
import com.galrotra.backcountry.map.util.getSourceId
import com.galrotra.backcountry.map.util.getSourceLayerId
import com.galrotra.backcountry.mountainproject.ui.state.ClimbCardOrigin
import com.galrotra.backcountry.mountainproject.util.toMountainProjectParams
import com.galrotra.backcountry.peak.domain.model.PeakKeys
import com.galrotra.backcountry.peak.domain.model.PeakOrigin
import com.galrotra.backcountry.trailhead.domain.model.TrailheadKeys
import com.galrotra.backcountry.trailhead.domain.model.TrailheadOrigin
import com.galrotra.backcountry.waterfall.domain.model.WaterfallKeys
import com.galrotra.backcountry.waterfall.domain.model.WaterfallOrigin
import com.galrotra.core.network.connectivity.ConnectivityProvider
import com.galrotra.geometry.ONXBoundingBox
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.map.featurequery.onxType
import com.galrotra.map.plugins.SelectedState
import com.galrotra.markups.domain.usecase.FetchMarkupUseCase
import com.galrotra.markups.domain.usecase.FetchRouteAsMarkupUseCase
import com.galrotra.galrotra.waypoints.WaypointClusterKeys
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlin.text.RegexOption

/**
 * Implements the router by turning tapped features into calls on the launcher. Markups are loaded
 * through the two fetch use cases before a flow is opened, and connectivity only gates the rich
 * area branch.
 */
class DefaultBackcountryContentFlowRouter(
    internal val launcher: BackcountryContentFlowLauncher,
    private val connectivityProvider: ConnectivityProvider,
    internal val fetchMarkupUseCase: FetchMarkupUseCase,
    internal val fetchRouteAsMarkupUseCase: FetchRouteAsMarkupUseCase,
    private val defaultDispatcher: CoroutineDispatcher,
    internal val mainDispatcher: CoroutineDispatcher,
) : BackcountryContentFlowRouter {

    /**
     * Layer ids containing any of these words, in any letter case, are dropped before routing.
     */
    private val extraneousLayerSubstrings = setOf("selected", "hovered", "targeted")
    /**
     * Joining gives the pattern (selected|hovered|targeted), which is matched anywhere in the id,
     * so a layer such as "poi-Selected" is dropped.
     */
    private val extraneousLayerPattern = extraneousLayerSubstrings.joinToString("|", "(", ")").toRegex(RegexOption.IGNORE_CASE)

    /**
     * Returns true only when a flow was handed to the launcher; false means nothing was opened for
     * this tap.
     */
    override suspend fun launchFromTileFeatures(features: List<RequestedFeature>): Boolean = withContext(defaultDispatcher) {
        // Only features without a selection-style layer id take part, so a feature seen in both
        // its base and highlighted layer is counted once.
        val topRequestedFeatures = features.filter { !it.isExtraneousLayer() }
        // Features keep their input order within each group, so "first" below means the first
        // tapped feature of that type; features with no recognised type land under the null key,
        // which no lookup reads.
        val groupedFeaturesMap: MutableMap<BackcountryMapFeature?, MutableList<RequestedFeature>> = mutableMapOf()
        topRequestedFeatures.forEach { feature ->
            val featureType = feature.determineFeatureType()
            groupedFeaturesMap.getOrPut(featureType) { mutableListOf() }.add(feature)
        }

        // Picks the first feature of a type, or null when none of that type was tapped.
        fun getFeature(type: BackcountryMapFeature): RequestedFeature? {
            return groupedFeaturesMap[type]?.firstOrNull()
        }
        fun getFeatures(type: BackcountryMapFeature): List<RequestedFeature> {
            return groupedFeaturesMap[type] ?: emptyList()
        }

        // Only the first grouped feature of each type is read, so for a tap on several trailheads
        // just the first one is opened.
        val bikeAreaFeature = getFeature(BackcountryMapFeature.BIKE_AREA)
        val hikeAreaFeature = getFeature(BackcountryMapFeature.HIKE_AREA)
        // A bike area wins over a hike area when both were tapped.
        val richAreaFeature = bikeAreaFeature ?: hikeAreaFeature
        val trailheadFeature = getFeature(BackcountryMapFeature.TRAILHEAD)
        val avalancheIncidentFeature = getFeature(BackcountryMapFeature.AVALANCHE_INCIDENT)
        val waypointFeature = getFeature(BackcountryMapFeature.WAYPOINT)
        val waypointClusterFeature = getFeature(BackcountryMapFeature.WAYPOINT_CLUSTER)
        val snotelFeature = getFeature(BackcountryMapFeature.SNOTEL)
        val climbAreaParentFeature = getFeature(BackcountryMapFeature.CLIMB_AREA_PARENT)
        val climbAreaLeafFeature = getFeature(BackcountryMapFeature.CLIMB_AREA_LEAF)
        val climbApproachFeature = getFeature(BackcountryMapFeature.CLIMB_APPROACH)
        val peakFeature = getFeature(BackcountryMapFeature.PEAK)
        val campgroundFeature = getFeature(BackcountryMapFeature.CAMPGROUND)
        val campsiteFeature = getFeature(BackcountryMapFeature.CAMPSITE)
        val waterfallFeature = getFeature(BackcountryMapFeature.WATERFALL)
        val skiRegionPinFeature = getFeature(BackcountryMapFeature.SKI_REGION_PIN)
        val skiZonePinFeature = getFeature(BackcountryMapFeature.SKI_ZONE_PIN)
        // User lines, tracks and routes are merged and de-duplicated by their "uuid" property, so
        // one markup seen in two layers counts once.
        val userLinesFeatures = getFeatures(BackcountryMapFeature.USER_LINE)
            .plus(getFeatures(BackcountryMapFeature.USER_TRACK))
            .plus(getFeatures(BackcountryMapFeature.USER_ROUTE))
            .distinctBy { feature ->
                feature.feature.getStringProperty("uuid")
            }
        // Counts distinct user lines plus distinct hike, bike and ski routes, with routes
        // de-duplicated by feature id; user areas are not counted. For example, one user track and
        // one hike route give 2, which selects the multi-feature branch below.
        val totalDetailsQueryFeaturesCount = userLinesFeatures.size + getFeatures(BackcountryMapFeature.HIKE_ROUTE).plus(getFeatures(BackcountryMapFeature.BIKE_ROUTE)).plus(getFeatures(BackcountryMapFeature.SKI_ROUTE)).distinctBy { feature -> feature.feature.id() }.count()
        val userLineFeature = getFeature(BackcountryMapFeature.USER_LINE)
        val userTrackFeature = getFeature(BackcountryMapFeature.USER_TRACK)
        val userRouteFeature = getFeature(BackcountryMapFeature.USER_ROUTE)
        val hikeRouteFeature = getFeature(BackcountryMapFeature.HIKE_ROUTE)
        val bikeRouteFeature = getFeature(BackcountryMapFeature.BIKE_ROUTE)
        val skiRouteFeature = getFeature(BackcountryMapFeature.SKI_ROUTE)
        val offlineMapFeature = getFeature(BackcountryMapFeature.OFFLINE_MAP)
        val userAreaFeature = getFeature(BackcountryMapFeature.USER_AREA)
        val skiZoneFillFeature = getFeature(BackcountryMapFeature.SKI_ZONE_FILL)
        val skiRegionFillFeature = getFeature(BackcountryMapFeature.SKI_REGION_FILL)

        // Branches are checked top to bottom, so point-like features such as pins outrank lines,
        // and lines outrank fills and user areas.
        return@withContext when {
            // Offline, a rich area is skipped and evaluation continues with the trailhead and
            // lower branches.
            richAreaFeature != null && connectivityProvider.online -> richAreaFeature.launchRichArea()
            trailheadFeature != null -> trailheadFeature.launchTrailhead()
            // Avalanche incidents take precedence but open no content flow
            avalancheIncidentFeature != null -> false
            // Only the waypoint branch asks the markup flow to move the camera.
            waypointFeature != null -> waypointFeature.launchMarkup(true)
            waypointClusterFeature != null -> waypointClusterFeature.launchWaypointCluster()
            snotelFeature != null -> snotelFeature.launchSnotel()
            climbAreaParentFeature != null -> climbAreaParentFeature.launchClimb()
            climbAreaLeafFeature != null -> climbAreaLeafFeature.launchClimb()
            climbApproachFeature != null -> climbApproachFeature.launchClimb()
            peakFeature != null -> peakFeature.launchPeak()
            campgroundFeature != null -> campgroundFeature.launchCamping(BackcountryMapFeature.CAMPGROUND)
            campsiteFeature != null -> campsiteFeature.launchCamping(BackcountryMapFeature.CAMPSITE)
            waterfallFeature != null -> waterfallFeature.launchWaterfall()
            skiRegionPinFeature != null -> skiRegionPinFeature.launchSkiRegion()
            skiZonePinFeature != null -> skiZonePinFeature.launchSkiZone()
            // With more than one line or route under the tap, the same merged route list is
            // rebuilt and passed to launchMultiquery together with the user lines instead of
            // opening one of them.
            totalDetailsQueryFeaturesCount > 1 -> launchMultiquery(userLinesFeatures, getFeatures(BackcountryMapFeature.HIKE_ROUTE).plus(getFeatures(BackcountryMapFeature.BIKE_ROUTE)).plus(getFeatures(BackcountryMapFeature.SKI_ROUTE)).distinctBy { feature -> feature.feature.id() })
            // Reached only when at most one line or route was counted, so a single line or route
            // opens directly.
            userLineFeature != null -> userLineFeature.launchMarkup(false)
            userTrackFeature != null -> userTrackFeature.launchMarkup(false)
            userRouteFeature != null -> userRouteFeature.launchUserRoute()
            hikeRouteFeature != null -> hikeRouteFeature.launchSummerRoute(ActivityDetailsActivity.HIKE)
            bikeRouteFeature != null -> bikeRouteFeature.launchSummerRoute(ActivityDetailsActivity.MTB)
            skiRouteFeature != null -> skiRouteFeature.launchSkiRoute()
            // An offline map feature opens the general offline maps flow, with nothing read from
            // the feature.
            offlineMapFeature != null -> launchOfflineMapsFlow()
            userAreaFeature != null -> userAreaFeature.launchMarkup(false)
            // Ski zone and region fills rank last, below the pins of the same kinds, which are
            // checked near the top.
            skiZoneFillFeature != null -> skiZoneFillFeature.launchSkiZone()
            skiRegionFillFeature != null -> skiRegionFillFeature.launchSkiRegion()
            else -> false
        }
    }

    /**
     * A feature with no layer id is never treated as extraneous.
     */
    private fun RequestedFeature.isExtraneousLayer(): Boolean = layerId?.let { layer ->
        extraneousLayerPattern.containsMatchIn(layer)
    } ?: false

    /**
     * A clustered waypoint is flagged by its "cluster" property. Otherwise the feature's source and
     * source layer pick the candidates; where several features share a layer (routes, points of
     * interest), the onX type names the one, e.g. "hike_route" or "HikeRoute" for HIKE_ROUTE.
     */
    private fun RequestedFeature.determineFeatureType(): BackcountryMapFeature? {
        // The property is read as a string, and only a value equal to "true", ignoring case, marks
        // a cluster; a missing property gives false.
        if (feature.getStringProperty("cluster").toBoolean()) return BackcountryMapFeature.WAYPOINT_CLUSTER
        val candidates = BackcountryMapFeature.entries.filter { type ->
            type != BackcountryMapFeature.WAYPOINT_CLUSTER && type.getSourceId() == source &&
                (type.getSourceLayerId() == null || type.getSourceLayerId() == sourceLayer)
        }
        // No candidate gives null, so the feature is ignored; a single candidate is taken without
        // checking the onX type.
        if (candidates.size <= 1) return candidates.firstOrNull()
        // With several candidates, a feature lacking an onX type gets no type at all rather than
        // the first candidate.
        val typeName = onxType?.filter { it.isLetter() }?.lowercase() ?: return null
        // Letters are compared lowercased with underscores and other symbols removed, so
        // "hike_route" and "HikeRoute" both become "hikeroute" and match HIKE_ROUTE.
        return candidates.firstOrNull { it.name.filter { c -> c.isLetter() }.lowercase() == typeName }
    }

    private suspend fun RequestedFeature.launchRichArea(): Boolean {
        // A rich area without a static id opens nothing.
        var staticId = feature.getStringProperty("data:static_id") ?: return false
        // A missing trail count becomes 0; fractional numbers are truncated by toInt.
        val difficultiesCount = feature.getNumberProperty("data:difficulty_trails_count")?.toInt() ?: 0
        val name = feature.getStringProperty("label")
        // A missing, malformed or incomplete bounding box leaves bBox null, but the flow is still
        // launched.
        val bbox = feature.getStringProperty("data:bbox_calculated")?.toJsonArrayOrNull()?.let {
            getONXBoundingBox(it)
        }
        withContext(mainDispatcher) {
            launcher.launchRichAreaFlow(
                RichContentArea(
                    areaId = staticId,
                    trailCount = difficultiesCount,
                    areaName = name,
                    bBox = bbox,
                ),
            )
        }
        return true
    }

    /**
     * A property that is not a JSON array gives null, as does a missing one.
     */
    private fun String.toJsonArrayOrNull(): JsonArray? =
        runCatching { JsonParser.parseString(this).asJsonArray }.getOrNull()

    // Points are stored as [longitude, latitude]
    private fun getONXPoint(jsonArray: JsonArray): ONXPoint? {
        // A missing element or a JSON null at either index leaves that coordinate null.
        val lon = jsonArray.elementAtOrNull(0)?.takeUnless { it.isJsonNull }?.asDouble
        val lat = jsonArray.elementAtOrNull(1)?.takeUnless { it.isJsonNull }?.asDouble
        // A point is built only when both coordinates are present, so [-105.2, null] gives null.
        return lon?.let { llong ->
            lat?.let { llat ->
                ONXPoint(latitude = llat, longitude = llong)
            }
        }
    }

    /**
     * Expects two nested points, e.g. [[-105.3, 39.9], [-105.1, 40.1]]; if either point is absent
     * or not an array, no box is built.
     */
    private fun getONXBoundingBox(jsonArray: JsonArray): ONXBoundingBox? {
        val locationJson = jsonArray.elementAtOrNull(0)?.takeIf { it.isJsonArray }?.asJsonArray ?: return null
        val location = getONXPoint(locationJson) ?: return null
        val locationJson2 = jsonArray.elementAtOrNull(1)?.takeIf { it.isJsonArray }?.asJsonArray ?: return null
        val location2 = getONXPoint(locationJson2) ?: return null
        return ONXBoundingBox(location, location2)
    }

    /**
     * Trailheads are keyed by the "data:kg_id" property and open with the map-tap origin.
     */
    private suspend fun RequestedFeature.launchTrailhead(): Boolean {
        val staticId = feature.getStringProperty("data:kg_id") ?: return false
        val keys = TrailheadKeys(TrailheadOrigin.MAP_TAP, staticId)
        withContext(mainDispatcher) { launcher.launchTrailheadFlow(keys) }
        return true
    }

    private suspend fun RequestedFeature.launchSnotel(): Boolean {
        val stationId = feature.getStringProperty("data:static_id") ?: return false
        val stationName = feature.getStringProperty("label")
        // The selection state is built only when the feature has an id, and it is passed to the
        // flow with its flag set to true; without an id the flow gets null.
        val selectedState = feature.id()?.let {
            SelectedState(source, sourceLayer, it, true)
        }
        withContext(mainDispatcher) { launcher.launchSnotelFlow(stationId, stationName, selectedState, Origin.MAPTAP.origin) }
        return true
    }

    private suspend fun RequestedFeature.launchPeak(): Boolean {
        // Peaks, camping and waterfalls all require "data:kg_id" and return false without it.
        val kgId = feature.getStringProperty("data:kg_id") ?: return false
        withContext(mainDispatcher) { launcher.launchPeakFlow(PeakKeys(PeakOrigin.MAP_TAP, kgId)) }
        return true
    }

    /**
     * The type passed in distinguishes a campground from a campsite within one camping flow.
     */
    private suspend fun RequestedFeature.launchCamping(featureType: BackcountryMapFeature): Boolean {
        val kgId = feature.getStringProperty("data:kg_id") ?: return false
        withContext(mainDispatcher) {
            launcher.launchCampingFlow(
                CampingKeys(
                    CampingOrigin.MAP_TAP,
                    kgId,
                    featureType = featureType,
                ),
            )
        }
        return true
    }

    private suspend fun RequestedFeature.launchMarkup(moveCameraPosition: Boolean): Boolean {
        // A missing uuid or a markup that the use case cannot supply both end in false before any
        // flow is launched.
        val markup = feature.getStringProperty("uuid")?.let {
            fetchMarkupUseCase(it)
        }
            ?: return false

        withContext(mainDispatcher) {
            launcher.launchMarkupFlow(markup, moveCameraPosition)
        }
        return true
    }

    private suspend fun RequestedFeature.launchWaypointCluster(): Boolean {
        withContext(mainDispatcher) {
            // The whole tapped feature is handed to the cluster flow, and no property is required,
            // so this branch always returns true.
            launcher.launchWaypointClusterFlow(WaypointClusterKeys(mapFeature = feature))
        }
        return true
    }

    private suspend fun RequestedFeature.launchUserRoute(): Boolean {
        // The route flow receives only the uuid; the markup is not fetched here.
        feature.getStringProperty("uuid")?.let { routeUuid ->
            withContext(mainDispatcher) { launcher.launchUserRouteFlow(routeUuid) }
            return true
        }
        return false
    }

    private suspend fun launchOfflineMapsFlow(): Boolean {
        withContext(mainDispatcher) { launcher.launchOfflineMapsFlow() }
        return true
    }

    private suspend fun RequestedFeature.launchSummerRoute(activityType: ActivityDetailsActivity): Boolean {
        // Both the kg id and the static id are required: the static id becomes the route id, and
        // the kg id is passed alongside it.
        val kgId = feature.getStringProperty("data:kg_id")
        val staticId = feature.getStringProperty("data:static_id")
        return if (kgId != null && staticId != null) {
            val keys = ActivityDetailsKeys(
                origin = ActivityDetailsOrigin.MapTap, routeId = staticId, kgId = kgId, activity = activityType,
            )
            withContext(mainDispatcher) { launcher.launchActivityDetailsFlow(keys) }
            true
        } else {
            false
        }
    }

    private suspend fun RequestedFeature.launchSkiRoute(): Boolean {
        // Ski routes use "data:kg_id" as the guidebook route id.
        feature.getStringProperty("data:kg_id")?.let { skiTourTrailId ->
            withContext(mainDispatcher) {
                launcher.launchSkiTourFlow(
                    GuideBookNavigation(
                        origin = Origin.MAPTAP,
                        routeId = skiTourTrailId,
                    ),
                )
            }
            return true
        }
        return false
    }

    private suspend fun RequestedFeature.launchSkiZone(): Boolean {
        // Zones are identified by the map feature id rather than a property, and a feature without
        // an id opens nothing.
        feature.id()?.let { resortId ->
            withContext(mainDispatcher) {
                launcher.launchSkiTourFlow(
                    GuideBookNavigation(
                        origin = Origin.MAPTAP,
                        zoneId = resortId,
                    ),
                )
            }
            return true
        }
        return false
    }

    private suspend fun RequestedFeature.launchSkiRegion(): Boolean {
        // Regions also use the feature id, passed as the region id of the same ski tour flow.
        feature.id()?.let { regionId ->
            withContext(mainDispatcher) {
                launcher.launchSkiTourFlow(
                    GuideBookNavigation(
                        origin = Origin.MAPTAP,
                        regionId = regionId,
                    ),
                )
            }
            return true
        }
        return false
    }

    private suspend fun RequestedFeature.launchWaterfall(): Boolean {
        val kgId = feature.getStringProperty("data:kg_id") ?: return false
        withContext(mainDispatcher) {
            launcher.launchWaterfallFlow(
                WaterfallKeys(
                    origin = WaterfallOrigin.MAP_TAP,
                    kgId = kgId,
                ),
            )
        }
        return true
    }

    private suspend fun RequestedFeature.launchClimb(): Boolean {
        // Climb parent areas, leaf areas and approaches share this path, and it opens nothing when
        // no Mountain Project parameters can be built from the feature.
        val climbingParam = toMountainProjectParams(ClimbCardOrigin.MAP_TAP) ?: return false
        withContext(mainDispatcher) {
            launcher.launchClimbFlow(climbingParam)
        }
        return true
    }
}
