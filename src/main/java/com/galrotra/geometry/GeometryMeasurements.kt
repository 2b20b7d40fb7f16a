@file:JvmName("GeometryMeasurements")

package com.galrotra.geometry

import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.measurement.geometry.AreaUnit
import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.core.measurement.geometry.SquareArea
import com.galrotra.geometry.utils.toMapboxPolygon
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.mapbox.turf.TurfMeasurement

private const val SQUARE_METERS_PER_ACRE = 4046.8564224

/**
 * Length of the line through [points] along the great circle, in the system's base unit (yards or
 * metres). Fewer than two points give 0.
 */
fun calculateDistance(points: List<ONXPoint>, unitSystem: UnitSystem): Distance =
    Distance(points.zipWithNext { a, b -> a.distanceTo(b) }.sum(), DistanceUnit.METER).convertTo(unitSystem)

@JvmName("calculateDistanceOf")
fun List<ONXPoint>.calculateDistance(unitSystem: UnitSystem): Distance = calculateDistance(this, unitSystem)

/**
 * Geodesic area of the polygon whose ring is [points], in square metres (metric) or acres
 * (imperial). Fewer than three points give 0.
 */
fun calculateSquareArea(points: List<ONXPoint>, unitSystem: UnitSystem): SquareArea {
    val squareMeters = if (points.size < 3) 0.0 else TurfMeasurement.area(ONXPolygon(points).toMapboxPolygon())
    return squareMeters.squareMetersToSquareArea(unitSystem)
}

@JvmName("calculateSquareAreaOf")
fun List<ONXPoint>.calculateSquareArea(unitSystem: UnitSystem): SquareArea = calculateSquareArea(this, unitSystem)

/** Square metres to square metres (metric) or acres (imperial). */
fun Double.squareMetersToSquareArea(unitSystem: UnitSystem): SquareArea =
    SquareArea(this, AreaUnit.SQUARE_METER).let {
        when (unitSystem) {
            UnitSystem.METRIC -> it
            UnitSystem.IMPERIAL -> it.convertTo(AreaUnit.ACRE)
        }
    }

fun Double.acresToSquareMeters(): SquareArea = SquareArea(this * SQUARE_METERS_PER_ACRE, AreaUnit.SQUARE_METER)

/** Metres to the system's base unit (yards or metres). */
fun Double.metersToDistance(unitSystem: UnitSystem): Distance = Distance(this, DistanceUnit.METER).convertTo(unitSystem)

/** Metres to centimetres (metric) or inches (imperial). */
fun Double.toSubMeterUnit(unitSystem: UnitSystem): Distance = Distance(this, DistanceUnit.METER).convertTo(
    when (unitSystem) {
        UnitSystem.METRIC -> DistanceUnit.CENTIMETER
        UnitSystem.IMPERIAL -> DistanceUnit.INCH
    },
)

/** A GeoJSON Point feature at this position, with the given properties. */
fun ONXPoint.toPointGeoJson(vararg properties: Pair<String, JsonElement>): JsonObject = JsonObject().apply {
    addProperty("type", "Feature")
    add("geometry", JsonObject().apply {
        addProperty("type", "Point")
        add("coordinates", com.google.gson.JsonArray().apply {
            add(longitude)
            add(latitude)
        })
    })
    add("properties", JsonObject().apply { properties.forEach { (key, value) -> add(key, value) } })
}

/**
 * Points on the line from [from] to [to] (interpolated in degrees), one every mile (imperial) or km (metric) of distance,
 * starting with [from] and ending with [to].
 */
fun buildMileMarkers(from: ONXPoint, to: ONXPoint, unitSystem: UnitSystem): List<ONXPoint> {
    val stepMeters = Distance(1.0, if (unitSystem == UnitSystem.IMPERIAL) DistanceUnit.MILE else DistanceUnit.KILOMETER)
        .convertTo(DistanceUnit.METER).value
    val total = from.distanceTo(to)
    val markers = mutableListOf(from)
    var travelled = stepMeters
    while (travelled < total) {
        val fraction = travelled / total
        markers.add(ONXPoint(from.latitude + (to.latitude - from.latitude) * fraction, from.longitude + (to.longitude - from.longitude) * fraction))
        travelled += stepMeters
    }
    if (to != from) markers.add(to)
    return markers
}
