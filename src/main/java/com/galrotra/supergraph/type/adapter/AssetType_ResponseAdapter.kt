/*
 * Maps AssetType to and from its JSON string. Reading goes through AssetType.safeValueOf, and
 * writing emits the constant's rawValue.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.AssetType

object AssetType_ResponseAdapter : Adapter<AssetType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AssetType {
    // A JSON null here throws at the !!, so null must be caught before this call.
    val rawValue = reader.nextString()!!
    return AssetType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AssetType,
  ) {
    writer.value(value.rawValue)
  }
}
