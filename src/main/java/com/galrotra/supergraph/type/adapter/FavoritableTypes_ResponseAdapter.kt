/*
 * Converts FavoritableTypes to and from a JSON string; FavoriteFilter_InputAdapter reuses it
 * inside list() to write the entityTypes array of enum strings.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.FavoritableTypes

object FavoritableTypes_ResponseAdapter : Adapter<FavoritableTypes> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavoritableTypes {
    val rawValue = reader.nextString()!!
    return FavoritableTypes.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FavoritableTypes,
  ) {
    // Writes the enum's rawValue, the same kind of string that fromJson accepts.
    writer.value(value.rawValue)
  }
}
