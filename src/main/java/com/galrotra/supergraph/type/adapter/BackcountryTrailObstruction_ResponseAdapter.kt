/*
 * Converts BackcountryTrailObstruction between its enum form and a JSON string, reading through
 * safeValueOf and writing the enum's rawValue.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.BackcountryTrailObstruction

object BackcountryTrailObstruction_ResponseAdapter : Adapter<BackcountryTrailObstruction> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BackcountryTrailObstruction {
    // The !! rejects a null from nextString with a NullPointerException, so safeValueOf gets only
    // non-null text.
    val rawValue = reader.nextString()!!
    return BackcountryTrailObstruction.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BackcountryTrailObstruction,
  ) {
    // The rawValue string is the whole JSON value, with no surrounding object or key.
    writer.value(value.rawValue)
  }
}
