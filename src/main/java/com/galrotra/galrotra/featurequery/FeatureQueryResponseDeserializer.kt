/*
 * Turns one JSON object from a feature query response into a FeatureQueryResponseResult, with its
 * attribute map and a geometry chosen by its geometryType string. A null or non-object element is
 * logged and gives null. The scalar fields are read straight from the object. The geometry element
 * goes to the point, polyline or polygon deserializer that matches the type, with the same context
 * passed on. Any other or absent type leaves geometry null.
 */
package com.galrotra.galrotra.featurequery

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.galrotra.geometry.ONXGeometry
import com.galrotra.galrotra.featurequery.FeatureQueryResponse.FeatureQueryResponseResult
import com.galrotra.search.response.ONXLineStringDeserializer
import com.galrotra.search.response.ONXPointDeserializer
import com.galrotra.search.response.ONXPolygonDeserializer
import timber.log.Timber
import java.lang.reflect.Type

class FeatureQueryResponseDeserializer : JsonDeserializer<FeatureQueryResponseResult?> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): FeatureQueryResponseResult? {
        val resultObject = try {
            json?.asJsonObject
        } catch (e: Exception) {
            Timber.e(e)
            null
        } ?: return null

        // The other constructor values are placeholders that the fields below overwrite. Only the object
        // conversion above is guarded, so a missing or non-primitive field here throws out of
        // deserialize.
        return FeatureQueryResponseResult(0, "", "", resultObject["value"].asString, emptyMap(), null).apply {
            layerId = resultObject["layerId"].asInt
            layerName = resultObject["layerName"].asString
            displayFieldName = resultObject["displayFieldName"].asString
            // A fresh Gson with AttributesTypeToken reads the attributes object as a map of
            // nullable string keys to nullable string values.
            attributes = Gson().fromJson(
                resultObject.getAsJsonObject("attributes"),
                AttributesTypeToken().type
            )
            // A JSON null and a missing geometryType both become null and fall to the else branch.
            val geometryType: String? = resultObject["geometryType"]?.takeUnless { it.isJsonNull }?.asString
            val geometryObject = resultObject["geometry"]
            // For example, geometryType "esriGeometryPolyline" hands the geometry element to
            // ONXLineStringDeserializer, with ONXGeometry as the target type.
            geometry = when (geometryType) {
                "esriGeometryPoint" -> {
                    ONXPointDeserializer().deserialize(geometryObject, ONXGeometry::class.java, context)
                }
                "esriGeometryPolyline" -> {
                    ONXLineStringDeserializer().deserialize(geometryObject, ONXGeometry::class.java, context)
                }
                "esriGeometryPolygon" -> {
                    ONXPolygonDeserializer().deserialize(geometryObject, ONXGeometry::class.java, context)
                }
                else -> null
            }
        }
    }
}
