package com.galrotra.galrotra.layers.data

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.galrotra.galrotra.utils.constants.CollectionType

/**
 * A collection's kind by the name the server sends in its "type" field ([CollectionType.value]); an unknown name reads as null.
 */
class CollectionTypeGsonAdapter : TypeAdapter<CollectionType>() {
    override fun write(out: JsonWriter, value: CollectionType?) {
        if (value == null) out.nullValue() else out.value(value.value)
    }

    override fun read(reader: JsonReader): CollectionType? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        val word = reader.nextString()
        return CollectionType.entries.firstOrNull { it.value == word }
    }
}
