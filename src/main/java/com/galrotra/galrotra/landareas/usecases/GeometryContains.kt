package com.galrotra.galrotra.landareas.usecases

import com.mapbox.geojson.Geometry
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.turf.TurfJoins

/** Whether [point] lies inside this polygon or multipolygon; false for no geometry or any other type. */
fun Geometry?.contains(point: Point): Boolean = when (this) {
    is Polygon -> TurfJoins.inside(point, this)
    is MultiPolygon -> TurfJoins.inside(point, this)
    else -> false
}
