/*
 * Writes the single required entityId variable of the remove-favorite mutation as a JSON string.
 * Only the key and value are written, never the surrounding braces, and withDefaultValues is never
 * read.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.RemoveFavoriteMutation

/**
 * Writes the variables of RemoveFavoriteMutation: required ones always, optional ones only when Present.
 */
object RemoveFavoriteMutation_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: RemoveFavoriteMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("entityId")
    StringAdapter.toJson(writer, customScalarAdapters, value.entityId)
  }
}
