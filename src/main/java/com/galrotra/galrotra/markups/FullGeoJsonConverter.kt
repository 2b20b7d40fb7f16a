package com.galrotra.galrotra.markups

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.raizlabs.android.dbflow.converter.TypeConverter

/** Stores a markup's whole GeoJSON Feature as JSON text. */
class FullGeoJsonConverter : TypeConverter<String, JsonObject>() {
    override fun getDBValue(model: JsonObject?): String? = model?.toString()

    override fun getModelValue(data: String?): JsonObject? = data?.let { JsonParser.parseString(it).asJsonObject }
}
