/*
 * Converts LayerType to and from its JSON string; a word that matches an entry's name in any
 * letter case reads as that entry.
 */
package com.galrotra.galrotra.layers.data

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.galrotra.common.map.LayerType

/**
 * A layer's service type, sent lowercase ("dynamic"); an unknown word reads as UNKNOWN.
 */
class LayerTypeGsonAdapter : TypeAdapter<LayerType>() {
    override fun write(out: JsonWriter, value: LayerType?) {
        if (value == null) out.nullValue() else out.value(value.name.lowercase())
    }

    /**
     * A JSON null is consumed and read as null rather than as UNKNOWN, so an absent type stays
     * distinct from an unrecognised one.
     */
    override fun read(reader: JsonReader): LayerType? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        val word = reader.nextString()
        return LayerType.entries.firstOrNull { it.name.equals(word, ignoreCase = true) } ?: LayerType.UNKNOWN
    }
}
