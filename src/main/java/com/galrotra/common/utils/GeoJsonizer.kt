/*
 * Converts colors and ONXPoint coordinates to Gson arrays in GeoJSON order (longitude, latitude,
 * optional altitude), and parses such arrays back into points.
 */
package com.galrotra.common.utils

import com.google.gson.JsonArray
import com.galrotra.common.color.RGBAColor
import com.galrotra.geometry.ONXPoint

object GeoJsonizer {

    /**
     * The array holds four elements: red, green and blue as stored, then alpha from alphaAsFloat.
     */
    fun toGeoJsonColorArray(color: RGBAColor): JsonArray =
        JsonArray().apply {
            add(color.red)
            add(color.green)
            add(color.blue)
            add(color.alphaAsFloat())
        }

    /** The same, as an extension: `with(GeoJsonizer) { color.toGeoJsonColorArray() }`. */
    @JvmName("colorToGeoJsonColorArray")
    fun RGBAColor.toGeoJsonColorArray(): JsonArray = toGeoJsonColorArray(this)

    fun to3DGeoJsonArray(coordinate: ONXPoint): JsonArray =
        toGeoJsonArray(coordinate.longitude, coordinate.latitude, coordinate.altitude)

    fun to2DGeoJsonArray(coordinate: ONXPoint): JsonArray =
        toGeoJsonArray(coordinate.longitude, coordinate.latitude)

    /**
     * Both coordinates are rounded to 6 decimals, and altitude is appended only when non-null, so
     * the 2D form has two elements.
     */
    fun toGeoJsonArray(longitude: Double, latitude: Double, altitude: Long? = null): JsonArray =
        JsonArray().apply {
            add(longitude.round(6))
            add(latitude.round(6))
            if (altitude != null) {
                add(altitude)
            }
        }

    /**
     * Index 0 is longitude and index 1 is latitude, but ONXPoint takes latitude first; for example
     * [13.4, 52.5] becomes ONXPoint(52.5, 13.4, 0), and altitude stays 0 unless the array has
     * exactly three elements.
     */
    fun buildPoint(jsonArray: JsonArray): ONXPoint {
        val latitude = jsonArray[1].asDouble
        val longitude = jsonArray[0].asDouble
        var altitude = 0L
        if (jsonArray.size() == 3) {
            altitude = jsonArray[2].asLong
        }
        return ONXPoint(latitude, longitude, altitude)
    }
}
