package com.galrotra.backcountry.common.domain

import com.google.gson.JsonArray
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsKeys
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsOrigin
import com.galrotra.backcountry.area.domain.model.RichContentArea
import com.galrotra.backcountry.camping.domain.model.CampingKeys
import com.galrotra.backcountry.camping.domain.model.CampingOrigin
import com.galrotra.backcountry.guidebook.GuideBookNavigation
import com.galrotra.backcountry.guidebook.Origin
import com.galrotra.backcountry.map.domain.model.BackcountryMapFeature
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
import com.galrotra.map.mapbox.getJsonArrayProperty
import com.galrotra.map.plugins.SelectedState
import com.galrotra.markups.domain.usecase.FetchMarkupUseCase
import com.galrotra.markups.domain.usecase.FetchRouteAsMarkupUseCase
import com.galrotra.galrotra.waypoints.WaypointClusterKeys
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlin.text.RegexOption

internal class DefaultBackcountryContentFlowRouter(
    private val launcher: BackcountryContentFlowLauncher,
    private val connectivityProvider: ConnectivityProvider,
    private val fetchMarkupUseCase: FetchMarkupUseCase,
    private val fetchRouteAsMarkupUseCase: FetchRouteAsMarkupUseCase,
    private val defaultDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
) : BackcountryContentFlowRouter {

    private val extraneousLayerSubstrings = setOf("selected", "hovered", "targeted")
    /**
     * Builds "(selected|hovered|targeted)" and matches it as a case-insensitive substring, so any
     * layer id merely containing one of these words is dropped.
     */
    private val extraneousLayerPattern = extraneousLayerSubstrings.joinToString("|", "(", ")").toRegex(RegexOption.IGNORE_CASE)

    override suspend fun launchFromTileFeatures(features: List<RequestedFeature>): Boolean = withContext(defaultDispatcher) {
        // Layers matching the pattern are removed before routing, so they never decide which flow
        // opens or whether a tap goes to the multi-feature path.
        val filteredFeatures = features.filterNot { it.isExtraneousLayer() }
        // With nothing left after filtering, no flow is launched and the tap is reported as
        // unhandled.
        if (filteredFeatures.isEmpty()) return@withContext false
        val markupFeatures = filteredFeatures.filter { it.sourceLayer == "markups" }

        // Only exactly one remaining feature is routed by type; two or more always go through
        // launchMultiquery.
        return@withContext when (filteredFeatures.size) {
            1 -> with(filteredFeatures.first()) {
                when (val featureType = determineFeatureType()) {
                    BackcountryMapFeature.UnknownFeature -> when {
                        // The list holds only this one feature here, so this checks its own
                        // source.
                        filteredFeatures.any { requestedFeature -> requestedFeature.source == "local_trails" } -> launchClimb()
                        // True only when the single feature sits on the "markups" source layer.
                        markupFeatures.size == 1 -> launchMarkup(false)
                        else -> launchWaypointCluster()
                    }
                    BackcountryMapFeature.PavedRoad -> launchUserRoute()
                    BackcountryMapFeature.DownloadedMaps -> launchOfflineMapsFlow()
                    // The preview is not handled here; returning false lets the caller treat the
                    // tap as unhandled.
                    BackcountryMapFeature.BoundingBoxPreview -> false
                    BackcountryMapFeature.ImpassibleRoad -> launchUserRoute()
                    BackcountryMapFeature.AdventureAreaPlacard -> launchRichArea()
                    BackcountryMapFeature.Trailhead -> launchTrailhead()
                    BackcountryMapFeature.SnotelSite -> launchSnotel()
                    BackcountryMapFeature.Peak -> launchPeak()
                    BackcountryMapFeature.Camping,
                    BackcountryMapFeature.Summit,
                    BackcountryMapFeature.Lake,
                    -> launchCamping(featureType)

                    // These types return true without launching a flow, so the tap counts as
                    // handled.
                    BackcountryMapFeature.HistoricLookout,
                    BackcountryMapFeature.FishingDock,
                    BackcountryMapFeature.Cabin,
                    BackcountryMapFeature.FirePit,
                    BackcountryMapFeature.PicnicArea,
                    BackcountryMapFeature.HuntingWall,
                    BackcountryMapFeature.OutdoorShelter,
                    BackcountryMapFeature.PrimitiveCamping,
                    BackcountryMapFeature.Cave,
                    BackcountryMapFeature.OutdoorScience,
                    BackcountryMapFeature.BikersOutpost,
                    BackcountryMapFeature.CairnDiamond,
                    BackcountryMapFeature.SummitCross,
                    BackcountryMapFeature.Windmill,
                    -> true

                    BackcountryMapFeature.Waterfall -> launchWaterfall()
                    BackcountryMapFeature.Snotel -> launchSnotel()
                    BackcountryMapFeature.MountainBikingRoute -> launchSummerRoute(ActivityDetailsActivity.MOUNTAIN_BIKE)
                    BackcountryMapFeature.HikingRoute -> launchSummerRoute(ActivityDetailsActivity.HIKE)
                    BackcountryMapFeature.FourByFourRoute -> launchUserRoute()
                    BackcountryMapFeature.SkiResortTrail -> launchSkiZone()
                    // A single tap opens the markup without moving the camera; only the
                    // multi-feature path passes true.
                    BackcountryMapFeature.MarkupDrawing -> launchMarkup(false)
                    BackcountryMapFeature.LocalTrail, BackcountryMapFeature.WepDeprecatedV3 -> launchClimb()
                    BackcountryMapFeature.MarkupDrawingWithIcon -> launchMarkup(false)
                    BackcountryMapFeature.BackcountrySkiTourStart,
                    BackcountryMapFeature.BackcountrySkiTourPath,
                    BackcountryMapFeature.TrailheadsAccess,
                    -> launchSkiRoute()

                    BackcountryMapFeature.SkiResortBoundary -> launchSkiRegion()
                    BackcountryMapFeature.WaypointCluster -> launchWaypointCluster()
                }
            }
            else -> launchMultiquery(markupFeatures, filteredFeatures)
        }
    }

    /**
     * A feature with no layer id is never treated as extraneous.
     */
    private fun RequestedFeature.isExtraneousLayer(): Boolean = layerId?.let { layer ->
        extraneousLayerPattern.containsMatchIn(layer)
    } ?: false

    // Falls back from the onX type through source layer, station type, source and cluster flag
    private fun RequestedFeature.determineFeatureType() = (
        onxType ?: sourceLayer?.takeIf {
            // The source check accepts any source layer from those two sources, not just the
            // listed layer names.
            it in setOf("avalanche_incidents", "adventure_area_bike_label", "adventure_area_label") ||
                source in setOf("snow-areas", "mountain-project")
        } ?: feature.getStringProperty("data:station_type") ?: source.takeIf {
            // "cluster" is used only when the property parses to true; a missing property counts
            // as false.
            it in setOf("downloaded_map_bounds", "markupRoutesSource")
        } ?: "cluster".takeIf { feature.getStringProperty("cluster").toBoolean() }
        ).let { type -> BackcountryMapFeature.fromTileType(type) }

    private suspend fun RequestedFeature.launchRichArea(): Boolean {
        var staticId = feature.getStringProperty("data:static_id") ?: return false
        // A missing trail count is treated as zero.
        val difficultiesCount = feature.getNumberProperty("data:difficulty_trails_count")?.toInt() ?: 0
        val name = feature.getStringProperty("label")
        // The box stays null when the property is absent or any corner is incomplete.
        val bbox = feature.getJsonArrayProperty("data:bbox_calculated")?.let {
            getONXBoundingBox(it)
        }
        // Properties are read on the default dispatcher; every launcher call is switched to the
        // main dispatcher.
        withContext(mainDispatcher) {
            launcher.launchRichAreaFlow(
                RichContentArea(
                    id = staticId,
                    difficultiesCount = difficultiesCount,
                    name = name,
                    boundingBox = bbox,
                ),
            )
        }
        return true
    }

    // Points are stored as [longitude, latitude]
    private fun getONXPoint(jsonArray: JsonArray): ONXPoint? {
        // Index 0 is longitude and index 1 latitude; for example [-110.5, 45.2] becomes latitude
        // 45.2, longitude -110.5.
        val lon = jsonArray.get(0)?.asDouble
        val lat = jsonArray.get(1)?.asDouble
        // Yields null if either coordinate is missing.
        return lon?.let { llong ->
            lat?.let { llat ->
                ONXPoint(latitude = llat, longitude = llong)
            }
        }
    }

    /**
     * Expects [[lon, lat], [lon, lat]] and passes the two corners in the order given; any missing
     * corner makes the whole box null.
     */
    private fun getONXBoundingBox(jsonArray: JsonArray): ONXBoundingBox? {
        val locationJson = jsonArray.get(0)?.asJsonArray ?: return null
        val location = getONXPoint(locationJson) ?: return null
        val locationJson2 = jsonArray.get(1)?.asJsonArray ?: return null
        val location2 = getONXPoint(locationJson2) ?: return null
        return ONXBoundingBox(location, location2)
    }

    private suspend fun RequestedFeature.launchTrailhead(): Boolean {
        val staticId = feature.getStringProperty("data:kg_id") ?: return false
        val keys = TrailheadKeys(TrailheadOrigin.MAP_TAP, staticId)
        withContext(mainDispatcher) { launcher.launchTrailheadFlow(keys) }
        return true
    }

    private suspend fun RequestedFeature.launchSnotel(): Boolean {
        val stationId = feature.getStringProperty("data:static_id") ?: return false
        val stationName = feature.getStringProperty("label")
        // Selection state is only passed when the tile feature has an id.
        val selectedState = feature.id()?.let {
            SelectedState(source, sourceLayer, it, true)
        }
        withContext(mainDispatcher) { launcher.launchSnotelFlow(stationId, stationName, selectedState, Origin.MAPTAP.origin) }
        return true
    }

    private suspend fun RequestedFeature.launchPeak(): Boolean {
        val kgId = feature.getStringProperty("data:kg_id") ?: return false
        withContext(mainDispatcher) { launcher.launchPeakFlow(PeakKeys(PeakOrigin.MAP_TAP, kgId)) }
        return true
    }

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

    /**
     * Reached only with two or more features, so first() on onXFeatures cannot fail.
     */
    private suspend fun launchMultiquery(markupFeatures: List<RequestedFeature>, onXFeatures: List<RequestedFeature>): Boolean = coroutineScope {
        val filteredFeatures = onXFeatures.filterNot {
            // Land ownership, markup points and markup routes do not count as competing content
            // when deciding whether the tap hit only markups.
            it.sourceLayer in setOf("onx_land_ownership", "markupPoint") || it.source in setOf("markupRoutesSource")
        }
        val uuids = markupFeatures.mapNotNull { it.feature.getStringProperty("uuid") }
        when {
            // Markups with uuids and no other remaining content open the cluster view built from
            // the first markup.
            uuids.isNotEmpty() && filteredFeatures.isEmpty() -> {
                // A non-empty uuid list implies markupFeatures is non-empty.
                markupFeatures.first().launchWaypointCluster()
            }
            else -> when (val feature = markupFeatures.firstNotNullOfOrNull { markupFeature -> markupFeature.takeIf { it.sourceLayer in setOf("markups", "markupPoint") } }) {
                // With no markup feature, the cluster view is built from the first of all tapped
                // features.
                null -> onXFeatures.first().launchWaypointCluster()
                else -> feature.launchMarkup(true)
            }
        }
    }

    private suspend fun RequestedFeature.launchMarkup(moveCameraPosition: Boolean): Boolean {
        // A missing uuid or a null fetch result launches nothing and returns false; the fetch runs
        // on the default dispatcher.
        val markup = feature.getStringProperty("uuid")?.let {
            fetchMarkupUseCase(it)
        }
            ?: return false

        withContext(mainDispatcher) {
            launcher.launchMarkupFlow(markup, moveCameraPosition)
        }
        return true
    }

    /**
     * Needs no properties, so it always reports the tap as handled.
     */
    private suspend fun RequestedFeature.launchWaypointCluster(): Boolean {
        withContext(mainDispatcher) {
            launcher.launchWaypointClusterFlow(WaypointClusterKeys(requestedFeature = feature))
        }
        return true
    }

    /**
     * Paved, impassible and four-by-four routes all route here and require a "uuid" property.
     */
    private suspend fun RequestedFeature.launchUserRoute(): Boolean {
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
        val kgId = feature.getStringProperty("data:kg_id")
        val staticId = feature.getStringProperty("data:static_id")
        // Both ids are required; if either is missing no flow opens.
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

    /**
     * Tour starts, tour paths and trailhead access all open the ski tour flow keyed by
     * "data:kg_id".
     */
    private suspend fun RequestedFeature.launchSkiRoute(): Boolean {
        feature.getStringProperty("data:kg_id")?.let { skiTourTrailId ->
            withContext(mainDispatcher) {
                launcher.launchSkiTourFlow(
                    GuideBookNavigation(
                        origin = Origin.MAPTAP,
                        skiTourTrailId = skiTourTrailId,
                    ),
                )
            }
            return true
        }
        return false
    }

    /**
     * Resort and region use the tile feature id rather than a data property; a feature without an
     * id returns false.
     */
    private suspend fun RequestedFeature.launchSkiZone(): Boolean {
        feature.id()?.let { resortId ->
            withContext(mainDispatcher) {
                launcher.launchSkiTourFlow(
                    GuideBookNavigation(
                        origin = Origin.MAPTAP,
                        resortId = resortId,
                    ),
                )
            }
            return true
        }
        return false
    }

    private suspend fun RequestedFeature.launchSkiRegion(): Boolean {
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
                    regionKgId = kgId,
                ),
            )
        }
        return true
    }

    private suspend fun RequestedFeature.launchClimb(): Boolean {
        // Returns false when the feature cannot be turned into climb parameters.
        val climbingParam = toMountainProjectParams(ClimbCardOrigin.MAP_TAP) ?: return false
        withContext(mainDispatcher) {
            launcher.launchClimbFlow(climbingParam)
        }
        return true
    }
}
