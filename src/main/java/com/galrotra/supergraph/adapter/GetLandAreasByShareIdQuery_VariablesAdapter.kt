/*
 * Serializes the share-id land-area query's variables. shareId is always written as a non-null
 * string, and sort is added after it only when it is Optional.Present.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.GetLandAreasByShareIdQuery
import com.galrotra.supergraph.type.adapter.LandAreaSort_InputAdapter

/**
 * Writes the variables of GetLandAreasByShareIdQuery: required ones always, optional ones only when Present.
 */
object GetLandAreasByShareIdQuery_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: GetLandAreasByShareIdQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // shareId has no Present check, so it is always the first key written.
    writer.name("shareId")
    StringAdapter.toJson(writer, customScalarAdapters, value.shareId)
    if (value.sort is Optional.Present) {
      writer.name("sort")
      // Present(null) writes "sort": null, whereas Absent leaves the key out entirely, so the two
      // give different JSON.
      LandAreaSort_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.sort)
    }
  }
}
