/*
 * Implements LandAreaSketcherPlugin with empty bodies, so no sketcher call has any effect.
 */
package com.galrotra.landareas.nomap

import com.mapbox.geojson.MultiPolygon
import com.galrotra.landareas.domain.model.LandArea
import com.galrotra.landareas.map.LandAreaSketcherPlugin

class NoMapLandAreaSketcherPlugin : LandAreaSketcherPlugin {
    override fun startSketcher() {}
    override fun stopSketcher() {}
    override fun updateSketcher(landArea: LandArea) {}
    /**
     * A null geometry is accepted and ignored like any other.
     */
    override fun highlightParcel(onxGeometry: MultiPolygon?) {}
}
