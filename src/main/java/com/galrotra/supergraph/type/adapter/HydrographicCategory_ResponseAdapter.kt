/*
 * Reads a HydrographicCategory from a JSON string with safeValueOf and writes it back as rawValue;
 * the object holds no state.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.HydrographicCategory

object HydrographicCategory_ResponseAdapter : Adapter<HydrographicCategory> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HydrographicCategory {
    // nextString() consumes the token, and a null result throws at !! rather than reaching
    // safeValueOf.
    val rawValue = reader.nextString()!!
    return HydrographicCategory.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HydrographicCategory,
  ) {
    writer.value(value.rawValue)
  }
}
