/*
 * Converts LocalDate values to and from the year-month-day text of a date scalar, using one shared
 * formatter for reading and writing so both directions stay in step.
 */
package com.galrotra.core.supergraph.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

val dateAdapter: Adapter<LocalDate> = object : Adapter<LocalDate> {
    private val formatter: DateTimeFormatter = DateTimeFormatter
        .ofPattern("yyyy-MM-dd", Locale.US)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocalDate {
        // Text that does not match the pattern makes LocalDate.parse throw a
        // DateTimeParseException.
        return LocalDate.parse(reader.nextString(), formatter)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LocalDate,
    ) {
        writer.value(value.format(formatter))
    }
}
