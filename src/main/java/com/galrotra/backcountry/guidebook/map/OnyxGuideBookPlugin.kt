/*
 * Implements the guidebook map operations on an Onyx map view. Region, zone and route lookups are
 * delegated to the view's snow feature query plugin. Selection maps each geometry type to a source
 * and source layer, then sets that feature's state. A camera move first checks whether the
 * geometry is already visible at a suitable zoom. If not, it either fits the geometry's bounds or
 * centres on it at the type's default zoom. Error information comes from the injected provider,
 * not from the view.
 */
package com.galrotra.backcountry.guidebook.map

import com.mapbox.geojson.Geometry
import com.galrotra.backcountry.guidebook.GuidebookGeometryType
import com.galrotra.backcountry.map.plugins.getSnowFeatureQueryPlugin
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.utils.boundingBox
import com.galrotra.geometry.utils.extractCoordinates
import com.galrotra.map.ONXCameraPadding
import com.galrotra.map.ONXCameraPosition
import com.galrotra.map.ONXZoomLevel
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.map.layers.LayerInfo
import com.galrotra.map.onyx.OnxOnyxView
import com.galrotra.map.plugins.SelectedState
import kotlin.math.roundToInt

class OnyxGuideBookPlugin(
    val mapView: OnxOnyxView,
    val collectErrorInfoProvider: suspend () -> Pair<ONXPoint, List<@JvmSuppressWildcards LayerInfo>>,
) : GuideBookPlugin {

    override suspend fun collectErrorInfo(): Pair<ONXPoint, List<LayerInfo>> = collectErrorInfoProvider.invoke()

    override suspend fun querySnowRegionById(id: String) =
        with(mapView.getSnowFeatureQueryPlugin()) {
            // Regions and zones share querySnowAreaById and differ only in this layer name.
            querySnowAreaById(id, "snow-region")
        }

    override suspend fun querySnowZoneById(id: String): RequestedFeature? =
       with(mapView.getSnowFeatureQueryPlugin()) {
            querySnowAreaById(id, "snow-zone")
        }

    override suspend fun queryGuideBookRoutesById(id: String): List<RequestedFeature> =
        with(mapView.getSnowFeatureQueryPlugin()) {
            queryGuideBookRoutesById(id)
        }

    override fun setFeatureSelected(id: String, selected: Boolean, type: GuidebookGeometryType) {
        // Regions and zones live in the same snow-areas source and differ only by source layer.
        // Routes use a separate source, so the id must belong to the layer that the type selects.
        mapView.featureQuery.setFeatureState(
            when (type) {
                GuidebookGeometryType.REGION -> {
                    SelectedState(
                        sourceId = "snow-areas",
                        sourceLayerId = "snow-region:geometry",
                        featureId = id,
                        selected = selected,
                    )
                }

                GuidebookGeometryType.ZONE -> {
                    SelectedState(
                        sourceId = "snow-areas",
                        sourceLayerId = "snow-zone:geometry",
                        featureId = id,
                        selected = selected
                    )
                }

                GuidebookGeometryType.ROUTE -> {
                    SelectedState(
                        sourceId = "backcountry",
                        sourceLayerId = "rich_content_adventure_line",
                        featureId = id,
                        selected = selected
                    )
                }
            }
        )
    }

    override fun panCameraTo(
        targetGeometry: Geometry,
        geometryType: GuidebookGeometryType,
        onCameraMoveCompleted: (() -> Unit)?,
    ) {
        val targetCoords = targetGeometry.extractCoordinates()

        // True only when coordinates exist, the top-half bbox is available, and every coordinate
        // lies inside it. Any null makes it false, which forces a camera move.
        val withinCameraBounds = targetCoords
            ?.let { coords -> mapView.projection.topHalfBbox?.let { bbox -> coords.all { bbox.intersects(it) } } } == true

        val zoomLevelRange = geometryType.zoomLevelRange
        val minZoom = zoomLevelRange.first
        val maxZoom = zoomLevelRange.last

        // An unknown zoom counts as 0. That lies outside every type's range, so it also forces a
        // move.
        val currentZoom = mapView.camera.zoomLevel?.nearestLevel ?: 0
        // Example: a zone lying entirely in the top half at zoom 12, inside 9..13, needs no move,
        // so the callback fires at once.
        if (withinCameraBounds && (currentZoom in minZoom..maxZoom)) {
            onCameraMoveCompleted?.invoke()
            return
        }

        val bounds = targetGeometry.boundingBox()
        if (bounds != null) {
            // The fallback offset below multiplies this bottom padding by measuredHeight, treating
            // it as a fraction of the view height.
            val boundsPosition = ONXCameraPosition.Bounds(
                bounds = bounds,
                padding = ONXCameraPadding(bottom = 0.5)
            )

            val boundsZoomRange = geometryType.zoomLevelRange
            val minBoundsZoom = boundsZoomRange.first
            val maxBoundsZoom = boundsZoomRange.last
            // The bounds fit is kept only if its rounded zoom falls in the type's range. For
            // example, a route whose bounds fit at 9.6 rounds to 10, which is outside 11..16. The
            // camera then centres on the bounds at zoom 13 instead, offset by half the view
            // height, which is 800 for a 1600-pixel view.
            val positionForCamera = if (mapView.camera.getZoomForCameraBounds(boundsPosition).roundToInt() in minBoundsZoom..maxBoundsZoom) {
                boundsPosition
            } else {
                // fly to `geometryType.defaultZoomLevel`
                ONXCameraPosition.PointWithOffset(
                    point = boundsPosition.bounds.center,
                    offsetY = (boundsPosition.padding.bottom * mapView.measuredHeight).toFloat(),
                    zoom = ONXZoomLevel.fromLevel(geometryType.defaultZoomLevel),
                )
            }
            // Animates the move with a duration argument of 2_000 and hands the callback to the
            // camera, which invokes it instead of this method.
            mapView.camera.setCameraPosition(
                positionForCamera,
                true,
                2_000,
                onCameraMoveCompleted = onCameraMoveCompleted)
        } else {
            // No bounds to move the camera to
            onCameraMoveCompleted?.invoke()
        }
    }
}
