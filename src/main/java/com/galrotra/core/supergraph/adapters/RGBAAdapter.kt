/*
 * Converts RGBAColor values to and from a string scalar using the color class's own hex parse and
 * format functions.
 */
package com.galrotra.core.supergraph.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.common.color.RGBAColor

val rgbaAdapter: Adapter<RGBAColor> = object : Adapter<RGBAColor> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): RGBAColor {
        val colorHexString = reader.nextString()
        // A null result from parsing means the string is not accepted, which is reported as an
        // IllegalStateException naming the input.
        return RGBAColor.parseRGBHexString(colorHexString)
            ?: throw IllegalStateException("unsupported color format in rgbaAdapter $colorHexString")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RGBAColor,
    ) {
        // Formatting can also return null, and that case throws rather than writing a null value.
        writer.value(
            value.toRGBHexString()
                ?: throw IllegalStateException("unsupported color: $value"),
        )
    }
}
