/*
 * Declares the map operations the guidebook relies on: collecting a location and layer list for
 * error reports, looking up snow regions, zones and routes by identifier, toggling a feature's
 * selected state, and moving the camera to a geometry with an optional completion callback.
 */
package com.galrotra.backcountry.guidebook.map

import com.mapbox.geojson.Geometry
import com.galrotra.backcountry.guidebook.GuidebookGeometryType
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.map.layers.LayerInfo
import com.galrotra.map.plugins.MapPlugin

interface GuideBookPlugin : MapPlugin {

    suspend fun collectErrorInfo(): Pair<ONXPoint, List<@JvmSuppressWildcards LayerInfo>>

    suspend fun querySnowRegionById(id: String): RequestedFeature?
    suspend fun querySnowZoneById(id: String): RequestedFeature?
    suspend fun queryGuideBookRoutesById(id: String): List<@JvmSuppressWildcards RequestedFeature?>

    fun setFeatureSelected(id: String, selected: Boolean, type: GuidebookGeometryType)

    fun panCameraTo(
        targetGeometry: Geometry,
        geometryType: GuidebookGeometryType,
        onCameraMoveCompleted: (() -> Unit)?
    )

}
