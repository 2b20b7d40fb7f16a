/*
 * Turns a JSON string into a FishLifeStage with safeValueOf, and writes the constant back as its
 * rawValue.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.FishLifeStage

object FishLifeStage_ResponseAdapter : Adapter<FishLifeStage> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FishLifeStage {
    // Non-null only: a null from nextString() fails at !!, so nullable fields need nullable()
    // around this adapter.
    val rawValue = reader.nextString()!!
    return FishLifeStage.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FishLifeStage,
  ) {
    writer.value(value.rawValue)
  }
}
