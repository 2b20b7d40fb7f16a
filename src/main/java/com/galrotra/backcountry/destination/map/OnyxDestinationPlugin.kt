/*
 * Marks destinations and routes on an Onyx map view as selected or targeted, and moves the camera
 * to destinations. A destination id is turned into a map feature id by a POI query and cached per
 * tile type. A route id is turned into one by a visible-trails query. The feature id is then
 * flagged through the view's feature-state API. Each select or target call first clears the flag
 * it set before, using the stored id and type, so that flag is turned off on the same source
 * layer.
 */
package com.galrotra.backcountry.destination.map

import com.galrotra.backcountry.map.domain.model.BackcountryMapFeature
import com.galrotra.backcountry.map.domain.model.MapFeatureId
import com.galrotra.backcountry.map.plugins.backcountryFeatureQueryPlugin
import com.galrotra.backcountry.map.plugins.trailsFeatureQueryPlugin
import com.galrotra.backcountry.map.util.sourceId
import com.galrotra.backcountry.map.util.sourceLayerId
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.ONXCameraPosition
import com.galrotra.map.ONXZoomLevel
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.map.featurequery.onxType
import com.galrotra.map.onyx.OnxOnyxView
import com.galrotra.map.plugins.SelectedState
import com.galrotra.map.plugins.TargetedState

class OnyxDestinationPlugin(
    val mapView: OnxOnyxView,
) : DestinationPlugin {

    /**
     * Keeps the feature type alongside the id so clearing can rebuild the same source and
     * source-layer ids.
     */
    private var selectedDestinationFeatureId: Pair<MapFeatureId, BackcountryMapFeature>? = null
    private var targetedDestinationId: Pair<MapFeatureId, BackcountryMapFeature>? = null
    private var targetedRouteId: String? = null
    /**
     * Zoom levels treated as suitable for viewing a destination; panning clamps the camera zoom
     * into this range.
     */
    private val destinationZoomLevelRange = 10..17
    /**
     * Keyed by "tileType/id". Kotlin's getOrPut treats a stored null as absent, so a lookup that
     * found nothing is queried again on the next call.
     */
    private val destinationIdToFeatureId = mutableMapOf<String, MapFeatureId?>()
    private val routeIdsToFeatureIds = mutableMapOf<String, MapFeatureId?>()

    override suspend fun selectDestination(id: String, featureType: BackcountryMapFeature) {
        clearSelectedDestination()
        // The tile type in the key keeps equal ids of different feature types apart;
        // targetDestination reads and writes the same cache.
        val featureId = destinationIdToFeatureId.getOrPut("${featureType.tileType}/$id") {
            val requestedFeature = fetchDestinationById(id, featureType)
            requestedFeature?.feature?.id()?.let { MapFeatureId(it) }
        }
        featureId?.value?.let {
            selectedDestinationFeatureId = Pair(MapFeatureId(it), featureType)
            setIsDestinationSelected(it, true, featureType)
        }

    }

    override suspend fun fetchDestinationById(
        id: String,
        featureType: BackcountryMapFeature,
    ): RequestedFeature? {
        // Only a POI whose onxType matches the feature's tile type, ignoring case, counts as a
        // match.
        return mapView.backcountryFeatureQueryPlugin.queryPoiById(id) {
            it.onxType.equals(featureType.tileType, ignoreCase = true)
        }
    }

    override fun panCameraToDestination(point: ONXPoint, onCompletion: (() -> Unit)?) {
        val bbox = mapView.projection.topHalfBbox
        // Needs both a non-null top-half bounding box containing the point and a zoom in range. A
        // missing zoom counts as 0, which is out of range, so the camera moves.
        val isInView = bbox?.intersects(point) == true && (mapView.camera.zoomLevel?.nearestLevel ?: 0) in destinationZoomLevelRange

        if (isInView) {
            onCompletion?.invoke()
            return
        }

        // Zoom is clamped into range, e.g. nearest level 5 becomes 10, 19 becomes 17 and 12 stays
        // 12. The offset is half the view's measured height.
        mapView.camera.setCameraPosition(
            cameraPosition = ONXCameraPosition.PointWithOffset(
                point = point,
                offsetPx = mapView.measuredHeight * 0.5f,
                zoomLevel = ONXZoomLevel.fromLevel((mapView.camera.zoomLevel?.nearestLevel
                    ?: 0).coerceIn(destinationZoomLevelRange)),
            ),
            isAnimated = true,
            onCompletion = onCompletion
        )
    }

    override fun clearSelectedDestination() {
        selectedDestinationFeatureId?.let { (id, featureType) ->
            setIsDestinationSelected(
                id.value,
                false,
                featureType
            )
        }
        // Reset even when nothing was selected, so repeated calls are harmless.
        selectedDestinationFeatureId = null
    }

    private fun setIsDestinationSelected(
        featureId: String,
        isSelected: Boolean,
        featureType: BackcountryMapFeature,
    ) {
        mapView.featureQuery.setFeatureState(
            SelectedState(
                sourceId = featureType.sourceId,
                sourceLayerId = featureType.sourceLayerId,
                featureId = featureId,
                isSelected = isSelected
            )
        )
    }

    override suspend fun targetRoute(richPlaceId: String) {
        clearTargetedRoute()
        // Uses the first visible trail feature on the adventure-line layer; other layers returned
        // by the query are ignored.
        val featureId = routeIdsToFeatureIds.getOrPut(richPlaceId) {
            mapView.trailsFeatureQueryPlugin.queryVisibleTrailsById(richPlaceId)
                ?.firstOrNull { it.sourceLayer == "rich_content_adventure_line" }?.feature?.id()
                ?.let { MapFeatureId(it) }
        }
        featureId?.value?.let {
            targetedRouteId = it
            setIsRouteTargeted(it, true)
        }
    }

    private fun setIsRouteTargeted(
        featureId: String,
        isSelected: Boolean,
    ) {
        // Uses a fixed source and layer, the same layer name the lookup in targetRoute filters on.
        mapView.featureQuery.setFeatureState(
            TargetedState(
                sourceId = "backcountry",
                sourceLayerId = "rich_content_adventure_line",
                featureId = featureId,
                isTargeted = isSelected
            )
        )
    }

    override fun clearTargetedRoute() {
        targetedRouteId?.let { setIsRouteTargeted(it, false) }
        targetedRouteId = null
    }

    override suspend fun targetDestination(id: String, featureType: BackcountryMapFeature) {
        clearTargetedDestination()
        val featureId = destinationIdToFeatureId.getOrPut("${featureType.tileType}/$id") {
            val requestedFeature = fetchDestinationById(id, featureType)
            requestedFeature?.feature?.id()?.let { MapFeatureId(it) }
        }
        // A null feature id leaves nothing targeted, since the previous target was already cleared
        // above.
        featureId?.value?.let {
            targetedDestinationId = Pair(MapFeatureId(it), featureType)
            setIsDestinationTargeted(it, true, featureType)
        }

    }

    override fun clearTargetedDestination() {
        targetedDestinationId?.let { (id, featureType) ->
            setIsDestinationTargeted(
                id.value,
                false,
                featureType
            )
        }
        targetedDestinationId = null
    }

    private fun setIsDestinationTargeted(
        featureId: String,
        isSelected: Boolean,
        featureType: BackcountryMapFeature,
    ) {
        mapView.featureQuery.setFeatureState(
            TargetedState(
                sourceId = featureType.sourceId,
                sourceLayerId = featureType.sourceLayerId,
                featureId = featureId,
                isTargeted = isSelected
            )
        )
    }
}
