package com.galrotra.galrotra.markups

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.galrotra.common.migration.MarkupType

/**
 * A markup type in the server's words: "waypoint", "line" (DISTANCE), "area", "track", "route".
 * Reading goes through [MarkupType.fromString], so an unknown word reads as NONE.
 */
class APIMarkupTypeGsonAdapter : TypeAdapter<MarkupType>() {
    override fun write(out: JsonWriter, value: MarkupType?) {
        if (value == null) out.nullValue() else out.value(MarkupType.getName(value))
    }

    override fun read(reader: JsonReader): MarkupType? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        return MarkupType.fromString(reader.nextString())
    }
}
