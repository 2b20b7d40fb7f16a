package com.galrotra.landareas.map

import com.mapbox.geojson.MultiPolygon
import com.galrotra.landareas.domain.model.LandArea
import com.galrotra.map.OnxMap
import com.galrotra.map.plugins.MapPlugin

interface LandAreaSketcherPlugin: MapPlugin {
    fun startSketcher()
    fun stopSketcher()
    fun updateSketcher(landArea: LandArea)
    /**
     * Geometry is nullable, so implementations must accept an absent parcel.
     */
    fun highlightParcel(onxGeometry: MultiPolygon?)
}

/**
 * The lookup throws when the map has no such plugin.
 */
val OnxMap.landAreaSketcherPlugin
    get() = getMapPlugin(LandAreaSketcherPlugin::class)
