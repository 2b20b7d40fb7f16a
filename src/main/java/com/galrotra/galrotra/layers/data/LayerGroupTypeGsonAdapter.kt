package com.galrotra.galrotra.layers.data

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.galrotra.map.utils.LayerGroupType

/**
 * How a group's layers turn on, sent lowercase ("show_all", "show_one", "show_many"); an unknown word reads as SHOW_ALL, the groups' default.
 */
class LayerGroupTypeGsonAdapter : TypeAdapter<LayerGroupType>() {
    override fun write(out: JsonWriter, value: LayerGroupType?) {
        if (value == null) out.nullValue() else out.value(value.name.lowercase())
    }

    override fun read(reader: JsonReader): LayerGroupType? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        val word = reader.nextString()
        return LayerGroupType.entries.firstOrNull { it.name.equals(word, ignoreCase = true) } ?: LayerGroupType.SHOW_ALL
    }
}
