/*
 * Stand-in for the Mapbox Maps SDK v10 class com.mapbox.bindgen.Value: a JSON-like value (null,
 * boolean, number, string, list or string-keyed map) passed to the native map; here it only holds
 * its contents.
 */
package com.mapbox.bindgen

open class Value(val contents: Any?) {
    override fun equals(other: Any?): Boolean = other is Value && other.contents == contents

    override fun hashCode(): Int = contents?.hashCode() ?: 0

    override fun toString(): String = contents.toString()

    companion object {
        @JvmStatic fun nullValue(): Value = Value(null)
        @JvmStatic fun valueOf(value: Boolean): Value = Value(value)
        @JvmStatic fun valueOf(value: Long): Value = Value(value)
        @JvmStatic fun valueOf(value: Double): Value = Value(value)
        @JvmStatic fun valueOf(value: String): Value = Value(value)
        @JvmStatic fun valueOf(value: List<Value>): Value = Value(value)
        @JvmStatic fun valueOf(value: HashMap<String, Value>): Value = Value(value)

        /** Parses JSON text into nested values; malformed text gives the parser's message. */
        @JvmStatic fun fromJson(json: String): Expected<String, Value> = try {
            Expected.ofValue(fromJsonElement(com.google.gson.JsonParser.parseString(json)))
        } catch (e: Exception) {
            Expected.ofError(e.message ?: "invalid JSON")
        }

        private fun fromJsonElement(e: com.google.gson.JsonElement): Value = when {
            e.isJsonNull -> nullValue()
            e.isJsonArray -> valueOf(e.asJsonArray.map { fromJsonElement(it) })
            e.isJsonObject -> valueOf(HashMap(e.asJsonObject.entrySet().associate { it.key to fromJsonElement(it.value) }))
            e.asJsonPrimitive.isBoolean -> valueOf(e.asBoolean)
            e.asJsonPrimitive.isNumber -> valueOf(e.asDouble)
            else -> valueOf(e.asString)
        }
    }
}
