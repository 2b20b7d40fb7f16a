/*
 * Implements the guidebook map actions on a Mapbox map view: selection highlighting through
 * feature state, snow region, zone and route lookups, capture of the camera center with its
 * rendered layers for error reports, and camera moves to a guidebook geometry. The suspending snow
 * area queries and the error capture switch to mainDispatcher before they touch the map.
 * panCameraTo first checks whether the target is already visible at a suitable zoom, and it
 * animates the camera only when it is not.
 */
package com.galrotra.galrotra.map.mapbox.plugins

import com.mapbox.geojson.Geometry
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiLineString
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.turf.TurfJoins
import com.galrotra.backcountry.guidebook.GuidebookGeometryType
import com.galrotra.backcountry.guidebook.map.GuideBookPlugin
import com.galrotra.backcountry.map.plugins.getSnowFeatureQueryPlugin
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.utils.toMapboxPolygon
import com.galrotra.geometry.utils.toONXPolygon
import com.galrotra.map.ONXCameraPosition
import com.galrotra.map.ONXZoomLevel
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.map.layers.LayerInfo
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.map.mapbox.components.MbCameraComponent
import com.galrotra.map.plugins.SelectedState
import com.galrotra.galrotra.map.mapbox.getCameraTarget
import com.galrotra.galrotra.map.plugins.galroTraFeatureQueryPlugin
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class MbGuideBookPlugin(
    val mapView: ONXMapboxView,
    val mainDispatcher: CoroutineDispatcher,
) : GuideBookPlugin {
    /**
     * Cast on first use, so a camera that is not an MbCameraComponent fails here at that point and
     * not at construction.
     */
    private val camera: MbCameraComponent by lazy {
        mapView.camera as MbCameraComponent
    }

    override fun onAddToMap() {
        super.onAddToMap()
    }

    /**
     * Queries rendered features at the camera's center point and keeps only the LayerInfo entries,
     * then returns them paired with that same point.
     */
    override suspend fun collectErrorInfo(): Pair<ONXPoint, List<LayerInfo>> = withContext(mainDispatcher) {
        val cameraCenter = camera.camera.point
        val layers = mapView.galroTraFeatureQueryPlugin
            .queryRenderedFeatures(cameraCenter)
            .layerInfoList.filterIsInstance<LayerInfo>()
        Pair(cameraCenter, layers)
    }

    /**
     * Each geometry type maps to a fixed pair of style identifiers, and the feature id and flag
     * are passed through unchanged.
     */
    override fun setFeatureSelected(id: String, selected: Boolean, type: GuidebookGeometryType) {
        val state = when (type) {
            GuidebookGeometryType.REGION -> SelectedState("snow-areas", "snow-region:geometry", id, selected)
            GuidebookGeometryType.ZONE -> SelectedState("snow-areas", "snow-zone:geometry", id, selected)
            GuidebookGeometryType.ROUTE -> SelectedState("backcountry", "rich_content_adventure_line", id, selected)
        }
        mapView.featureQuery.setFeatureState(state)
    }

    /**
     * Differs from querySnowZoneById only in the area kind string that is passed to the snow
     * query.
     */
    override suspend fun querySnowRegionById(id: String): RequestedFeature? = withContext(mainDispatcher) {
        mapView.getSnowFeatureQueryPlugin().querySnowAreaById(id, "snow-region")
    }

    override suspend fun querySnowZoneById(id: String): RequestedFeature? = withContext(mainDispatcher) {
        mapView.getSnowFeatureQueryPlugin().querySnowAreaById(id, "snow-zone")
    }

    /**
     * Unlike the two snow area queries above, this does not switch to mainDispatcher, so it runs
     * in the caller's context.
     */
    override suspend fun queryGuideBookRoutesById(id: String): List<RequestedFeature> {
        return mapView.getSnowFeatureQueryPlugin().queryGuideBookRoutesById(id)
    }

    override fun panCameraTo(targetGeometry: Geometry, geometryType: GuidebookGeometryType, onCameraMoveCompleted: (() -> Unit)?) {
        // Polygons contribute only their outer rings, and holes are ignored. Any other geometry
        // type yields null, which makes the on-screen check false, so the camera always moves for
        // it.
        val coordinates: List<Point>? = when (targetGeometry) {
            is Point -> listOf(targetGeometry)
            is LineString -> targetGeometry.coordinates()
            is MultiLineString -> targetGeometry.coordinates().flatten()
            is Polygon -> targetGeometry.outer()?.coordinates()
            is MultiPolygon -> targetGeometry.polygons().flatMap { it.outer()?.coordinates().orEmpty() }
            else -> null
        }

        // True only when every coordinate lies inside the top half of the visible map
        val coordinatesAlreadyOnScreen = coordinates?.let { points ->
            mapView.projection.topHalfEnvelope
                ?.toONXPolygon()
                ?.toMapboxPolygon()
                ?.let { envelopePolygon -> points.all { coordinate -> TurfJoins.inside(coordinate, envelopePolygon) } }
        } == true

        // A missing zoom level counts as 0, so it passes the range check only when the type's
        // range includes 0.
        val currentZoomLevel = (mapView.camera.zoomLevel?.nearestLevel ?: 0)
        val (minZoom, maxZoom) = geometryType.zoomLevelRange.let { it.first to it.last }
        // For example, with a range of 10..14, a current level of 12 and all points visible, only
        // the callback runs and the camera does not move.
        if (coordinatesAlreadyOnScreen && currentZoomLevel in minZoom..maxZoom) {
            onCameraMoveCompleted?.invoke()
            return
        }

        val targetCameraPosition = getCameraTarget(targetGeometry)
        val (minZoomForBounds, maxZoomForBounds) = geometryType.zoomLevelRange.let { it.first to it.last }
        // This is the rounded zoom that fits the target bounds. For example, 8.6 rounds to 9,
        // which is below a range of 10..14, so the fallback position is used.
        val zoomForBounds = camera.getZoomForCameraBounds(targetCameraPosition).roundToInt()
        val isZoomTooSmall = minZoomForBounds > zoomForBounds
        val isZoomTooLarge = zoomForBounds > maxZoomForBounds
        val cameraPosition = if (isZoomTooSmall || isZoomTooLarge) {
            val totalHeight = mapView.measuredHeight
            // The fallback centers on the bounds' center at the type's default zoom. Its offset is
            // the bottom padding times the view's measured height, so 0.5 × 2000 gives 1000f.
            ONXCameraPosition.PointWithOffset(
                targetCameraPosition.bounds.center,
                (targetCameraPosition.padding.bottom * totalHeight).toFloat(),
                ONXZoomLevel.fromLevel(geometryType.defaultZoomLevel),
            )
        } else {
            targetCameraPosition
        }

        // The move is animated with a duration of 2_000, and the completion callback is handed to
        // the camera.
        camera.setCameraPosition(cameraPosition, true, 2_000, onCameraMoveCompleted = onCameraMoveCompleted)
    }
}
