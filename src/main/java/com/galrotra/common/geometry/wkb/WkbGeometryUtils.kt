/*
 * Builds WKB bytes from GeoJSON-shaped Gson objects by reading coordinate arrays into
 * simple-features points and serializing them with GeometryWriter. A null object or a missing
 * geometry or coordinates member yields null. Also Base64-encodes and decodes nullable values.
 */
package com.galrotra.common.geometry.wkb

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import mil.nga.sf.LineString
import mil.nga.sf.Point
import mil.nga.sf.Polygon
import mil.nga.sf.wkb.GeometryWriter

/**
 * Follows GeoJSON order [longitude, latitude]. Any further elements, such as altitude, are
 * ignored.
 */
fun JsonArray.toSFPoint(): Point = Point(get(LONGITUDE_IDX).asDouble, get(LATITUDE_IDX).asDouble)

/**
 * A null input passes through as null.
 */
@OptIn(ExperimentalEncodingApi::class)
fun ByteArray?.base64Encode(): String? = this?.let { Base64.encode(it) }

@OptIn(ExperimentalEncodingApi::class)
fun String?.base64Decode(): ByteArray? = this?.let { Base64.decode(it) }

fun JsonObject?.toLineStringWkb(): ByteArray? {
    return this?.run {
        get("geometry")?.asJsonObject
            ?.get("coordinates")?.asJsonArray?.map { coordinateArray ->
                (coordinateArray as JsonArray).toSFPoint()
            }
    }?.let { pointList ->
        GeometryWriter.writeGeometry(LineString(pointList))
    }
}

/**
 * Reads only the first ring, the polygon's outer boundary, so any inner rings are dropped.
 */
fun JsonObject?.toPolygonWkb(): ByteArray? {
    return this?.run {
        get("geometry")?.asJsonObject
            ?.get("coordinates")?.asJsonArray
            ?.get(0)?.asJsonArray
            ?.map { coordinateArray -> (coordinateArray as JsonArray).toSFPoint() }
    }?.let { pointList ->
        GeometryWriter.writeGeometry(Polygon(LineString(pointList)))
    }
}

private const val LONGITUDE_IDX = 0

private const val LATITUDE_IDX = 1
