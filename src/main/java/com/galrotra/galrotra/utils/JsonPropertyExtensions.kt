package com.galrotra.galrotra.utils

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

/**
 * The property [key] whose value is JSON written as a string (as map feature properties carry
 * nested objects), parsed with [gson]; a value that is already an object or array is returned as is.
 * Null when the property is missing or JSON null.
 */
fun JsonObject.getStringifiedPropertyAsElement(gson: Gson, key: String): JsonElement? {
    val value = get(key) ?: return null
    return when {
        value.isJsonNull -> null
        value.isJsonPrimitive && value.asJsonPrimitive.isString -> gson.fromJson(value.asString, JsonElement::class.java)
        else -> value
    }
}

/** The first primitive value of [key] among this array's objects; null when none holds one. */
fun JsonArray.firstPrimitiveOrNull(key: String): JsonPrimitive? =
    firstNotNullOfOrNull { (it as? JsonObject)?.get(key) as? JsonPrimitive }
