/*
 * Builds a camera target that frames a geometry's bounding box, with padding set only on the top.
 */
package com.galrotra.galrotra.map.mapbox

import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfMeasurement
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.utils.toONXPoint
import com.galrotra.map.ONXCameraPadding
import com.galrotra.map.ONXCameraPosition

fun getCameraTarget(geometry: Geometry): ONXCameraPosition.Bounds {
    // Turf orders the box as west, south, east, north, so indices 0–1 give the south-west corner
    // and 2–3 the north-east corner.
    val bbox = TurfMeasurement.bbox(geometry)

    return ONXCameraPosition.Bounds(
        ONXEnvelope(
            Point.fromLngLat(bbox[0], bbox[1]).toONXPoint(),
            Point.fromLngLat(bbox[2], bbox[3]).toONXPoint(),
        ),
        padding = ONXCameraPadding(top = 0.5)
    )
}
