/*
 * Marks destinations and adventure routes on a Mapbox map by setting selected or targeted feature
 * state, and pans the camera to a destination. Each select or target call first clears the
 * previous mark, then turns the app id into a map feature id through a cache, querying the map
 * only on a miss. It records the result so the matching clear call can reset the same feature.
 * Destinations keep their BackcountryMapFeature with the id because its source and source layer
 * address the state, while routes use one fixed source and layer.
 */
package com.galrotra.backcountry.destination.map

import com.mapbox.turf.TurfJoins
import com.galrotra.backcountry.map.domain.model.BackcountryMapFeature
import com.galrotra.backcountry.map.domain.model.MapFeatureId
import com.galrotra.backcountry.map.plugins.backcountryFeatureQueryPlugin
import com.galrotra.backcountry.map.plugins.trailsFeatureQueryPlugin
import com.galrotra.backcountry.map.util.sourceId
import com.galrotra.backcountry.map.util.sourceLayerId
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.utils.toMapboxPolygon
import com.galrotra.geometry.utils.toPoint
import com.galrotra.map.ONXCameraPosition
import com.galrotra.map.ONXZoomLevel
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.map.featurequery.onxType
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.map.plugins.SelectedState
import com.galrotra.map.plugins.TargetedState

class MbDestinationPlugin(val mapView: ONXMapboxView) : DestinationPlugin {

    /**
     * Kept as a pair so clearSelectedDestination can rebuild the same source and source layer;
     * null when nothing is selected.
     */
    private var selectedDestinationFeatureId: Pair<MapFeatureId, BackcountryMapFeature>? = null
    private var targetedDestinationId: Pair<MapFeatureId, BackcountryMapFeature>? = null
    /**
     * Holds the map feature id value, not the routeId passed to targetRoute.
     */
    private var targetedRouteId: String? = null
    /**
     * Zoom levels at which a destination is shown without reframing; panCameraToDestination clamps
     * into it, e.g. level 5 becomes 10 and level 19 becomes 17.
     */
    private val destinationZoomLevelRange = 10..17

    // used to cache the mapboxId for destinations and routes
    private val destinationIdToFeatureId: MutableMap<String, MapFeatureId?> =
        mutableMapOf()
    private val routeIdsToFeatureIds: MutableMap<String, MapFeatureId?> =
        mutableMapOf()

    override fun onAddToMap() {
        super.onAddToMap()
    }

    override suspend fun fetchDestinationById(
        id: String,
        featureType: BackcountryMapFeature
    ): RequestedFeature? {
        // The predicate accepts only features whose onxType equals featureType.tileType, ignoring
        // case.
        val feature = mapView.backcountryFeatureQueryPlugin.queryPoiById(id) {
            it.onxType.equals(featureType.tileType, true)
        }

        return feature
    }

    override suspend fun selectDestination(id: String, featureType: BackcountryMapFeature) {
        // Clearing first means a failed lookup leaves nothing selected rather than the previous
        // destination.
        clearSelectedDestination()
        // The key has the form "<tileType>/<id>" and is shared with targetDestination, so one
        // query serves both; getOrPut treats a stored null as absent, so an id that failed to
        // resolve is queried again on the next call.
        val mapboxId = destinationIdToFeatureId.getOrPut("${featureType.tileType}/$id") {
            val destinationObject = fetchDestinationById(id, featureType)
            destinationObject?.feature?.id()?.let { MapFeatureId(it) }
        }
        // Nothing is recorded or marked if no feature id was found.
        mapboxId?.value?.let {
            selectedDestinationFeatureId = MapFeatureId(it) to featureType
            setIsDestinationSelected(MapFeatureId(it), true, featureType)
        }
    }

    override fun panCameraToDestination(
        point: ONXPoint,
        onCompletion: (() -> Unit)?
    ) {
        // If the destination is in the top half of the screen:
        // - If current level within the allowed range (between 10 and 17 in this case), just center it
        // - else, pick the nearest level between 10 and 17 and reframe
        // if the destination is not in the top half, we do a full reframe
        val isInTopHalf = mapView.projection.topHalfBbox?.toPolygon()?.toMapboxPolygon()?.let {
            // A null bounding box or polygon yields false, which forces a reframe.
            TurfJoins.inside(
                point.toPoint(),
                it
            )
        } ?: false
        // A missing zoom level becomes 0, outside the range, so it also reframes and lands at
        // level 10.
        val currentLevel = mapView.camera.zoomLevel?.nearestLevel ?: 0
        if (isInTopHalf && currentLevel in destinationZoomLevelRange) {
            onCompletion?.invoke()
        } else {
            // offsetY is half the measured view height, e.g. 1000 px gives 500; onCompletion is
            // handed to the camera instead of being invoked here.
            mapView.camera.setCameraPosition(
                ONXCameraPosition.PointWithOffset(
                    point = point,
                    offsetY = mapView.measuredHeight * 0.5f,
                    ONXZoomLevel.fromLevel(
                        currentLevel.coerceIn(destinationZoomLevelRange)
                    )
                ),
                animated = true,
                onCompletion = onCompletion
            )
        }
    }

    override fun clearSelectedDestination() {
        // Uses the stored type so the state is reset on the same source and source layer it was
        // set on.
        selectedDestinationFeatureId?.let { setIsDestinationSelected(it.first, false, it.second) }
        selectedDestinationFeatureId = null
    }

    override suspend fun targetRoute(routeId: String) {
        clearTargetedRoute()

        val mapboxId = routeIdsToFeatureIds.getOrPut(routeId) {
            val features = mapView.trailsFeatureQueryPlugin.queryVisibleTrailsById(routeId)
            // Only a match in the rich_content_adventure_line source layer counts, the same layer
            // setIsRouteTargeted writes to.
            features?.firstOrNull { it.sourceLayer == "rich_content_adventure_line" }?.feature?.id()?.let { MapFeatureId(it) }
        }

        mapboxId?.value?.let {
            targetedRouteId = it
            setIsRouteTargeted(MapFeatureId(it), true)
        }
    }

    override fun clearTargetedRoute() {
        targetedRouteId?.let { setIsRouteTargeted(MapFeatureId(it), false) }
        targetedRouteId = null
    }

    override suspend fun targetDestination(id: String, featureType: BackcountryMapFeature) {
        clearTargetedDestination()

        val mapboxId = destinationIdToFeatureId.getOrPut("${featureType.tileType}/$id") {
            val destinationObject = fetchDestinationById(id, featureType)
            destinationObject?.feature?.id()?.let { MapFeatureId(it) }
        }
        mapboxId?.value?.let {
            targetedDestinationId = MapFeatureId(it) to featureType
            setIsDestinationTargeted(MapFeatureId(it), true, featureType)
        }
    }

    override fun clearTargetedDestination() {
        targetedDestinationId?.let { setIsDestinationTargeted(it.first, false, it.second) }
        targetedDestinationId = null
    }

    private fun setIsDestinationSelected(featureId: MapFeatureId, isSelected: Boolean, featureType: BackcountryMapFeature) {
        // Feature state is addressed by source, source layer and feature id, so all three must
        // match those used when it was set.
        mapView.featureQuery.setFeatureState(
            SelectedState(featureType.sourceId, featureType.sourceLayerId, featureId.value, isSelected)
        )
    }

    private fun setIsRouteTargeted(featureId: MapFeatureId, isTargeted: Boolean) {
        // Source and layer are fixed here, unlike destinations, whose source comes from
        // featureType.
        mapView.featureQuery.setFeatureState(
            TargetedState("backcountry", "rich_content_adventure_line", featureId.value, isTargeted)
        )
    }

    private fun setIsDestinationTargeted(featureId: MapFeatureId, isTargeted: Boolean, featureType: BackcountryMapFeature) {
        mapView.featureQuery.setFeatureState(
            TargetedState(featureType.sourceId, featureType.sourceLayerId, featureId.value, isTargeted)
        )
    }
}
