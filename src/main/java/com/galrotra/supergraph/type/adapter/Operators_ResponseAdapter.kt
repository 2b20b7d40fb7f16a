/*
 * Converts Operators between a JSON string and the Kotlin value: safeValueOf on read, rawValue on
 * write.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.Operators

object Operators_ResponseAdapter : Adapter<Operators> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Operators {
    // A null from nextString() makes the !! throw NullPointerException.
    val rawValue = reader.nextString()!!
    return Operators.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Operators,
  ) {
    writer.value(value.rawValue)
  }
}
