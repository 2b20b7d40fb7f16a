package com.galrotra.common.color

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Reads and writes a colour in the server's form, "rgba(r,g,b,a)" with alpha as a fraction (a hex
 * string is read too). A value that is not a colour string reads as null.
 */
class RGBAColorGSONSerializer : JsonSerializer<RGBAColor>, JsonDeserializer<RGBAColor?> {
    override fun serialize(src: RGBAColor, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
        JsonPrimitive(src.toServerString())

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): RGBAColor? =
        json?.takeIf { it.isJsonPrimitive }?.let { RGBAColor.fromServerString(it.asString) }
}
