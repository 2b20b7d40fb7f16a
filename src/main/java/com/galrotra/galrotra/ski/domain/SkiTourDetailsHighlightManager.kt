package com.galrotra.galrotra.ski.domain

import com.galrotra.backcountry.guidebook.GuidebookGeometryType
import com.galrotra.galrotra.map.MapRepository
import com.mapbox.geojson.Geometry
import javax.inject.Inject

/**
 * Highlights the ski region, zone or route a details card shows on the map (one at a time) and moves the camera
 * to it, through the map's guidebook plugin; without a map it does nothing.
 */
class SkiTourDetailsHighlightManager @Inject constructor(
    private val mapRepository: MapRepository,
) {
    private var selected: Pair<String, GuidebookGeometryType>? = null

    fun focusRegion(regionId: String, geometry: Geometry? = null) = focus(regionId, GuidebookGeometryType.REGION, geometry)

    fun focusZone(zoneId: String, geometry: Geometry? = null) = focus(zoneId, GuidebookGeometryType.ZONE, geometry)

    /** Without a geometry the route's shape is looked up in the map's guidebook tiles. */
    suspend fun focusRoute(routeId: String, geometry: Geometry? = null) {
        val shape = geometry ?: mapRepository.guideBookMapPlugin?.queryGuideBookRoutesById(routeId)
            ?.firstOrNull()?.feature?.geometry()
        focus(routeId, GuidebookGeometryType.ROUTE, shape)
    }

    private fun focus(id: String, type: GuidebookGeometryType, geometry: Geometry?) {
        val plugin = mapRepository.guideBookMapPlugin ?: return
        selected?.takeIf { it != id to type }?.let { (oldId, oldType) -> plugin.setFeatureSelected(oldId, false, oldType) }
        plugin.setFeatureSelected(id, true, type)
        selected = id to type
        geometry?.let { plugin.panCameraTo(it, type, null) }
    }
}
