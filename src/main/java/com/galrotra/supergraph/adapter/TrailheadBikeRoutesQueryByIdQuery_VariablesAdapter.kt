/*
 * Writes the single id variable of TrailheadBikeRoutesQueryByIdQuery into the request's variables
 * object.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.TrailheadBikeRoutesQueryByIdQuery

/**
 * Writes the variables of TrailheadBikeRoutesQueryByIdQuery: required ones always, optional ones only when Present.
 */
object TrailheadBikeRoutesQueryByIdQuery_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: TrailheadBikeRoutesQueryByIdQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // id is written as a plain string on every call, and withDefaultValues plays no part in it.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
