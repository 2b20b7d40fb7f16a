package com.galrotra.galrotra.layers.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

/**
 * Reads an entry of a collection's layer list: an object with a "unique_code" is a layer group
 * ([LayerGroupModel]), any other a single layer ([LayerModel]); the entry is then read as that
 * model. The models are DBFlow tables of the legacy layer library and are found by name, so this
 * adapter does not tie the API's Gson to that library.
 */
class ILayerDeserializer : JsonDeserializer<ILayer?> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext): ILayer? {
        if (json == null || json.isJsonNull) return null
        if (!json.isJsonObject) throw JsonParseException("A layer is an object: $json")
        val model = if (json.asJsonObject.has("unique_code")) LAYER_GROUP_MODEL else LAYER_MODEL
        val modelClass = try {
            Class.forName(model)
        } catch (e: ClassNotFoundException) {
            throw JsonParseException("$model is not available", e)
        }
        return context.deserialize(json, modelClass)
    }

    private companion object {
        const val LAYER_MODEL = "com.galrotra.galrotra.layers.data.LayerModel"
        const val LAYER_GROUP_MODEL = "com.galrotra.galrotra.layers.data.LayerGroupModel"
    }
}
