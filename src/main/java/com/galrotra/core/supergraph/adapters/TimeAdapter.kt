/*
 * Converts a GraphQL time scalar between JSON strings and ZonedDateTime for Apollo, parsing with
 * the default ISO zoned format and writing with a fixed second-precision offset pattern.
 */
package com.galrotra.core.supergraph.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

public val timeAdapter: Adapter<ZonedDateTime> = object : Adapter<ZonedDateTime> {
    // Writes whole seconds only, and the offset as "Z" when it is zero, otherwise e.g. "+01:00" or
    // "+05:30".
    private val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")

    // nextString fails on a non-string token, and parse throws DateTimeParseException on malformed
    // text.
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ZonedDateTime = ZonedDateTime.parse(reader.nextString())

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ZonedDateTime
    ) {
        // A value at 10:15:30.5 with offset +01:00 writes as ...T10:15:30+01:00, dropping the
        // fraction and any region ID.
        writer.value(value.format(formatter))
    }
}
