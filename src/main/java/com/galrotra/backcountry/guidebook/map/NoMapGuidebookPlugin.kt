/*
 * Implements the guidebook plugin with no map behind it. Every lookup reports nothing found, and
 * selection and camera calls have no effect.
 */
package com.galrotra.backcountry.guidebook.map

import com.mapbox.geojson.Geometry
import com.galrotra.backcountry.guidebook.GuidebookGeometryType
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.map.layers.LayerInfo

class NoMapGuidebookPlugin : GuideBookPlugin {

    /**
     * Reports the point at zero latitude and longitude with no layers, since there is no map to
     * read them from.
     */
    override suspend fun collectErrorInfo(): Pair<ONXPoint, List<LayerInfo>> {
        // we don't have a view, so we can't do anything
        return ONXPoint(0.0, 0.0) to emptyList()
    }

    override suspend fun querySnowRegionById(id: String): RequestedFeature? = null
    override suspend fun querySnowZoneById(id: String): RequestedFeature? = null

    override suspend fun queryGuideBookRoutesById(id: String): List<RequestedFeature> = emptyList()


    override fun setFeatureSelected(id: String, selected: Boolean, type: GuidebookGeometryType) {
        // do nothing
    }

    /**
     * Returns without invoking onCameraMoveCompleted, so a caller waiting on that callback is
     * never notified.
     */
    override fun panCameraTo(
        targetGeometry: Geometry,
        geometryType: GuidebookGeometryType,
        onCameraMoveCompleted: (() -> Unit)?
    ) {
        // do nothing
    }
}
