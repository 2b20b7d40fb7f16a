/*
 * Lazily builds, on first access only, the JSON text of an empty GeoJSON feature collection, using
 * the library's shared JSON format.
 */
package com.galrotra.map.onyx

import kotlinx.serialization.encodeToString
import org.maplibre.spatialk.geojson.FeatureCollection
import org.maplibre.spatialk.geojson.GeoJson
import org.maplibre.spatialk.geojson.GeoJsonObject
import org.maplibre.spatialk.geojson.dsl.featureCollectionOf
import kotlin.reflect.KTypeProjection
import kotlin.reflect.typeOf

internal val EMPTY_FEATURE_COLLECTION: String by lazy {
    val emptyFC = featureCollectionOf()
    // If reflection reports star projections here, encoding uses the GeoJsonObject serializer
    // instead of the reified typed one.
    val hasStar = typeOf<FeatureCollection<Nothing?, Nothing?>>().arguments.any {
        it == KTypeProjection.STAR
    }

    if (hasStar) {
        GeoJson.jsonFormat.encodeToString(GeoJsonObject.serializer(), emptyFC)
    } else {
        GeoJson.jsonFormat.encodeToString<FeatureCollection<Nothing?, Nothing?>>(emptyFC)
    }
}
