/*
 * Writes entityId and entityType, both required, as the JSON variables of AddFavoriteMutation.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.AddFavoriteMutation
import com.galrotra.supergraph.type.adapter.FavoritableTypes_ResponseAdapter

/**
 * Writes the variables of AddFavoriteMutation: required ones always, optional ones only when Present.
 */
object AddFavoriteMutation_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: AddFavoriteMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("entityId")
    StringAdapter.toJson(writer, customScalarAdapters, value.entityId)
    writer.name("entityType")
    // entityType is converted by FavoritableTypes_ResponseAdapter instead of a string adapter;
    // both entries are written unconditionally, and withDefaultValues changes nothing.
    FavoritableTypes_ResponseAdapter.toJson(writer, customScalarAdapters, value.entityType)
  }
}
