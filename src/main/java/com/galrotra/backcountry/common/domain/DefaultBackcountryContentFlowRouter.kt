package com.galrotra.backcountry.common.domain

import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity
import com.galrotra.backcountry.map.domain.model.BackcountryMapFeature
import com.galrotra.map.featurequery.RequestedFeature

class DefaultBackcountryContentFlowRouter(
    override val sideEffectHandler: BackcountryContentFlowRouteSideEffectApi,
    override val connectivityProvider: ConnectivityProvider,
) : DefaultBackcountryContentFlowRouteApi {
    override suspend fun launchFromTileFeatures(features: List<RequestedFeature>): Boolean {
        // Extraneous layers are dropped before grouping, so a tap that hits only such layers falls
        // through to `false`.
        val topRequestedFeatures = features.filter { !it.isExtraneousLayer() }
        // The key is nullable: features with no determined type are grouped under null, and no
        // branch below reads that group.
        val groupedFeaturesMap: MutableMap<BackcountryMapFeature?, MutableList<RequestedFeature>> = mutableMapOf()
        topRequestedFeatures.forEach { feature ->
            val featureType = determineFeatureType(feature)
            groupedFeaturesMap.getOrPut(featureType) { mutableListOf() }.add(feature)
        }

        fun getFeature(type: BackcountryMapFeature): RequestedFeature? {
            // Within one type, the first feature in input order wins.
            return groupedFeaturesMap[type]?.firstOrNull()
        }
        fun getFeatures(type: BackcountryMapFeature): List<RequestedFeature> {
            val list = groupedFeaturesMap[type] ?: emptyList()
            return list
        }

        val bikeAreaFeature = getFeature(BackcountryMapFeature.BIKE_AREA)
        val hikeAreaFeature = getFeature(BackcountryMapFeature.HIKE_AREA)
        // A bike area takes priority over a hike area when both are tapped.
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
        // User lines, tracks and routes are deduplicated by their "uuid" property, so one item
        // seen on several layers counts once. All features lacking a uuid collapse into one entry.
        val userLinesFeatures = getFeatures(BackcountryMapFeature.USER_LINE)
            .plus(getFeatures(BackcountryMapFeature.USER_TRACK))
            .plus(getFeatures(BackcountryMapFeature.USER_ROUTE))
            .distinctBy { feature ->
                feature.feature.getStringProperty("uuid")
            }
        // Counts user lines plus built-in routes, with routes deduplicated by feature id. For
        // example, one user track and one hike route give 2 and open the multiquery. A single hike
        // route seen twice with the same id gives 1 and falls through to the hike route branch.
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

        // Branch order is the priority: the first non-null match decides the flow, and its launch
        // result is returned.
        return when {
            // Rich areas open only when online; offline, the same tap falls through to the
            // branches below.
            richAreaFeature != null && connectivityProvider.online -> launchRichArea(richAreaFeature)
            trailheadFeature != null -> launchTrailhead(trailheadFeature)
            // Avalanche incidents take precedence but open no content flow
            avalancheIncidentFeature != null -> false
            waypointFeature != null -> launchMarkup(waypointFeature, true)
            waypointClusterFeature != null -> launchWaypointCluster(waypointClusterFeature)
            snotelFeature != null -> launchSnotel(snotelFeature)
            climbAreaParentFeature != null -> launchClimb(climbAreaParentFeature)
            climbAreaLeafFeature != null -> launchClimb(climbAreaLeafFeature)
            climbApproachFeature != null -> launchClimb(climbApproachFeature)
            peakFeature != null -> launchPeak(peakFeature)
            campgroundFeature != null -> launchCamping(campgroundFeature, BackcountryMapFeature.CAMPGROUND)
            campsiteFeature != null -> launchCamping(campsiteFeature, BackcountryMapFeature.CAMPSITE)
            waterfallFeature != null -> launchWaterfall(waterfallFeature)
            skiRegionPinFeature != null -> launchSkiRegion(skiRegionPinFeature)
            skiZonePinFeature != null -> launchSkiZone(skiZonePinFeature)
            // This is reached only when no pin-type feature above matched.
            totalDetailsQueryFeaturesCount > 1 -> launchMultiquery(userLinesFeatures, getFeatures(BackcountryMapFeature.HIKE_ROUTE).plus(getFeatures(BackcountryMapFeature.BIKE_ROUTE)).plus(getFeatures(BackcountryMapFeature.SKI_ROUTE)).distinctBy { feature -> feature.feature.id() })
            userLineFeature != null -> launchMarkup(userLineFeature, false)
            userTrackFeature != null -> launchMarkup(userTrackFeature, false)
            userRouteFeature != null -> launchUserRoute(userRouteFeature)
            hikeRouteFeature != null -> launchSummerRoute(hikeRouteFeature, ActivityDetailsActivity.HIKE)
            bikeRouteFeature != null -> launchSummerRoute(bikeRouteFeature, ActivityDetailsActivity.MTB)
            skiRouteFeature != null -> launchSkiRoute(skiRouteFeature)
            offlineMapFeature != null -> launchOfflineMapsFlow()
            userAreaFeature != null -> launchMarkup(userAreaFeature, false)
            // Ski fills are checked after pins and lines, so any of those take the tap first.
            skiZoneFillFeature != null -> launchSkiZone(skiZoneFillFeature)
            skiRegionFillFeature != null -> launchSkiRegion(skiRegionFillFeature)
            else -> false
        }
    }
}
