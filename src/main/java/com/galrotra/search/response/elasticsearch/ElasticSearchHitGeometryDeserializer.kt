/*
 * Turns a search hit's GeoJSON geometry object into the app's geometry types and swaps each
 * [longitude, latitude] position into a point. Gson uses it for the hit's geometry class.
 */
package com.galrotra.search.response.elasticsearch

import com.galrotra.geometry.ONXLineString
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ONXPolygon
import com.galrotra.search.response.elasticsearch.APIElasticSearchResponse.ElasticSearchHit.ElasticSearchHitGeometry
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads a hit's GeoJSON geometry ({"type": ..., "coordinates": ...}). Point, LineString and
 * Polygon (its outer ring) are read; any other type leaves the coordinates null.
 */
class ElasticSearchHitGeometryDeserializer : JsonDeserializer<ElasticSearchHitGeometry> {
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): ElasticSearchHitGeometry {
        val geometry = json.asJsonObject
        val coordinates = geometry["coordinates"]
        // Missing or non-array coordinates give an empty geometry instead of throwing, so one such
        // hit doesn't fail the whole answer.
        if (coordinates == null || !coordinates.isJsonArray) return ElasticSearchHitGeometry()
        val array = coordinates.asJsonArray
        // A missing type reaches else through the safe call and gives null; a Polygon keeps only
        // array[0], its outer ring, so any holes are dropped.
        return ElasticSearchHitGeometry(
            when (geometry["type"]?.asString) {
                "Point" -> array.toPoint()
                "LineString" -> ONXLineString(array.map { it.asJsonArray.toPoint() })
                "Polygon" -> ONXPolygon(array[0].asJsonArray.map { it.asJsonArray.toPoint() })
                else -> null
            }
        )
    }

    // GeoJSON positions are [longitude, latitude].
    private fun JsonArray.toPoint() = ONXPoint(this[1].asDouble, this[0].asDouble)
}
