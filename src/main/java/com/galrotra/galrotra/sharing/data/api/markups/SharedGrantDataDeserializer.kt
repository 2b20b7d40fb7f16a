package com.galrotra.galrotra.sharing.data.api.markups

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

/**
 * Reads a [SharedUUIDModel] from a grant's data: a bare uuid string, an object with "uuid", or an
 * object whose "data" holds either.
 */
class SharedGrantDataDeserializer : JsonDeserializer<SharedUUIDModel> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): SharedUUIDModel = when {
        json.isJsonPrimitive -> SharedUUIDModel(json.asString)
        json.isJsonObject && json.asJsonObject.has("uuid") -> SharedUUIDModel(json.asJsonObject.get("uuid").asString)
        json.isJsonObject && json.asJsonObject.has("data") -> deserialize(json.asJsonObject.get("data"), typeOfT, context)
        else -> throw JsonParseException("No shared uuid in $json")
    }
}
