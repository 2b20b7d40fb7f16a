/*
 * Moves the map camera toward a nearby trail or a private property and, in the query variants,
 * calls the injected delayedQuery once the camera request reports completion. Both trail methods
 * share performNearbyTrailZoom, which frames either a bounding box or an offset point taken from
 * NearbyTrailQueryDependencies. zoomAndQueryPrivateProperty instead chooses between a point view
 * at a minimum zoom and a padded bounds view, based on the size of the area. Every camera change
 * goes through mapViewModel.requestCameraPosition with animation on, and buyNow only forwards its
 * text to the callback.
 */
package com.galrotra.galrotra.discover.discovertrails.model

import com.mapbox.turf.TurfMeasurement
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.utils.toPoint
import com.galrotra.map.ONXCameraPadding
import com.galrotra.map.ONXCameraPosition
import com.galrotra.map.ONXZoomLevel
import com.galrotra.galrotra.featurequery.richcontent.richcontent.FeatureQueryDiscoverOrigin
import com.galrotra.galrotra.map.MapViewModel
import com.galrotra.galrotra.map.ONXGenericMap
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A trails interaction class that houses the interaction logic for both regular trails and private trails.
 */
class TrailsInteraction(
    private val mapView: ONXGenericMap?,
    private val mapViewModel: MapViewModel,
    private val buyNowCallBack: (String) -> Unit,
    private val delayedQuery: (
        point: ONXPoint,
        triggeredByNative: Boolean,
        kgId: String?,
        commonIds: List<String>?,
        richContentPlaceId: String?,
        featureTypeName: String?,
        basicTrailId: String?,
        previousFeatureName: String?,
        origin: FeatureQueryDiscoverOrigin,
        originContentType: String?,
    ) -> Unit,
) : TrailsInteractionListener {
    /**
     * Both values are null when there is no mapView; only the zoom level is read below.
     */
    private val mapCenterAndZoomLevel: Pair<ONXPoint?, ONXZoomLevel?>
        get() = mapView?.run { Pair(camera.center, camera.zoomLevel) }
            ?: Pair(null, null)

    override fun zoomNearbyTrail(
        queryDependencies: NearbyTrailQueryDependencies,
        postZoomAction: () -> Unit,
    ) = performNearbyTrailZoom(queryDependencies, postZoomAction)

    /**
     * The query is passed as the post-zoom action, so it runs only after the camera move finishes,
     * with triggeredByNative set to false.
     */
    override fun zoomAndQueryNearbyTrail(
        queryDependencies: NearbyTrailQueryDependencies,
        origin: FeatureQueryDiscoverOrigin,
        originContentType: String?,
    ) = performNearbyTrailZoom(
        queryDependencies,
        {
            delayedQuery.invoke(
                queryDependencies.point,
                false,
                queryDependencies.kgId,
                queryDependencies.identifiers,
                queryDependencies.richPlaceId,
                queryDependencies.featureTypename,
                queryDependencies.basicTrailId,
                queryDependencies.previousFeatureName,
                origin,
                originContentType,
            )
        },
    )

    override fun zoomAndQueryPrivateProperty(
        pointToQuery: ONXPoint,
        boundingArea: ONXEnvelope,
        performQuery: Boolean,
    ) {
        // Turf returns the corner-to-corner distance in kilometres by default; this diagonal
        // decides the framing below.
        val lineLength: Double =
            TurfMeasurement.distance(
                boundingArea.upperLeft.toPoint(),
                boundingArea.lowerRight.toPoint(),
            )
        // A missing view-model zoom becomes THE_EARTH before the comparison with PRIVATE_PROPERTY.
        val zoomLevel = mapViewModel.zoomLevel ?: ONXZoomLevel.THE_EARTH
        val cameraPosition =
            if (lineLength > 15.0) {
                // Large areas (diagonal over 15) are shown centred on the point, raised to at
                // least PRIVATE_PROPERTY zoom while a closer current zoom is kept. A 20 km
                // diagonal takes this path, while a 10 km diagonal fits the whole envelope
                // instead.
                val zoomLevelForCameraPosition =
                    if (zoomLevel < ONXZoomLevel.PRIVATE_PROPERTY) {
                        ONXZoomLevel.PRIVATE_PROPERTY
                    } else {
                        zoomLevel
                    }
                ONXCameraPosition.Point(pointToQuery, zoomLevelForCameraPosition)
            } else {
                ONXCameraPosition.Bounds(
                    boundingArea,
                    padding = ONXCameraPadding.defaultWithAdjustment(bottom = 0.4),
                )
            }

        mapViewModel.requestCameraPosition(cameraPosition, true) {
            if (performQuery) {
                // Once the camera request completes, this waits 500 ms on the main dispatcher and
                // then queries only the point with DISCOVER origin, leaving every identifier null.
                CoroutineScope(Dispatchers.Main).launch {
                    delay(500)
                    delayedQuery.invoke(
                        pointToQuery,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        FeatureQueryDiscoverOrigin.DISCOVER,
                        null,
                    )
                }
            }
        }
    }

    override fun buyNow(buttonText: String) = buyNowCallBack.invoke(buttonText)

    private fun performNearbyTrailZoom(
        queryDependencies: NearbyTrailQueryDependencies,
        postZoomAction: () -> Unit,
    ) {
        // An unknown current zoom falls back to NEARBY_TRAIL.
        val currentZoomLevel =
            mapCenterAndZoomLevel.second ?: ONXZoomLevel.NEARBY_TRAIL
        // Zoom levels at or below QUERY_ZOOM_THRESHOLD are raised to NEARBY_TRAIL, and closer
        // zooms are kept. This value is used only by the point-with-offset fallback.
        val zoomLevel =
            if (currentZoomLevel <= ONXZoomLevel.QUERY_ZOOM_THRESHOLD) {
                ONXZoomLevel.NEARBY_TRAIL
            } else {
                currentZoomLevel
            }
        // Only the Double entries of a list-shaped bounding box are used
        val boundingBox = (queryDependencies.boundingBox as? List<*>)?.filterIsInstance<Double>()
        // Indices 2 and 3 are longitude and latitude of the top-right corner, and indices 0 and 1
        // are the bottom-left corner. For example, [-105.3, 39.9, -105.1, 40.1] gives bottomLeft
        // (lat 39.9, lon -105.3) and topRight (lat 40.1, lon -105.1). Because non-Double entries
        // were filtered out, the indices are counted over the remaining Doubles, and fewer than
        // four of them leaves a corner null.
        val topRight: ONXPoint? =
            boundingBox?.let { box ->
                box.getOrNull(2)?.let { longitude ->
                    box.getOrNull(3)?.let { ONXPoint(latitude = it, longitude = longitude) }
                }
            }
        val bottomLeft: ONXPoint? =
            boundingBox?.let { box ->
                box.getOrNull(0)?.let { longitude ->
                    box.getOrNull(1)?.let { ONXPoint(latitude = it, longitude = longitude) }
                }
            }

        // This is the fraction used both as bottom padding and as the vertical offset factor; the
        // third vertical gets 0.45 and the others get 0.4.
        val yOffsetMultiplier: Double =
            handleVerticalSpecificBehavior(
                { 0.4 },
                { 0.4 },
                { 0.45f.toDouble() },
                { 0.4 },
            )

        val cameraPosition =
            when {
                // An ONXEnvelope bounding box wins first, then a list with both corners, and
                // otherwise the camera centres on the point.
                queryDependencies.boundingBox is ONXEnvelope -> {
                    ONXCameraPosition.Bounds(
                        queryDependencies.boundingBox,
                        padding =
                            ONXCameraPadding.defaultWithAdjustment(
                                bottom = yOffsetMultiplier,
                            ),
                    )
                }

                bottomLeft != null && topRight != null -> {
                    ONXCameraPosition.Bounds(
                        ONXEnvelope(bottomLeft, topRight),
                        padding =
                            ONXCameraPadding.defaultWithAdjustment(
                                bottom = yOffsetMultiplier,
                            ),
                    )
                }

                else -> {
                    // Offset in pixels is the multiplier times the map height; for example 0.4 ×
                    // 2000 gives 800. It becomes 0 when mapView is null.
                    ONXCameraPosition.PointWithOffset(
                        queryDependencies.point,
                        offsetY = (yOffsetMultiplier * (mapView?.measuredHeight ?: 0)).toFloat(),
                        zoom = zoomLevel,
                    )
                }
            }
        // The caller's postZoomAction runs after this camera request, and the query variant
        // depends on that.
        mapViewModel.requestCameraPosition(cameraPosition, true, postZoomAction = postZoomAction)
    }
}
