package com.galrotra.common.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Reads and writes an enum by its `value` property (the name the server uses) rather than by the
 * constant's name. A value no constant has reads as null.
 */
class EnumByValueAdapter<T : Enum<T>> : JsonSerializer<T>, JsonDeserializer<T?> {
    override fun serialize(src: T, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
        JsonPrimitive(valueOf(src))

    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext?): T? {
        val value = json?.takeIf { it.isJsonPrimitive }?.asString ?: return null
        @Suppress("UNCHECKED_CAST")
        val constants = (typeOfT as Class<T>).enumConstants ?: return null
        return constants.firstOrNull { valueOf(it) == value }
    }

    private fun valueOf(constant: T): String =
        constant.javaClass.getMethod("getValue").invoke(constant).toString()
}
