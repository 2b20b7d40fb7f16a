/*
 * Writes the single filter variable of FishingAreaIsFavoriteQuery, and only when it is
 * Optional.Present. An Absent filter leaves the variable out, so nothing at all is written.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.FishingAreaIsFavoriteQuery
import com.galrotra.supergraph.type.adapter.FishingAreaFilter_InputAdapter

object FishingAreaIsFavoriteQuery_VariablesAdapter {

  fun serializeVariables(writer: JsonWriter, value: FishingAreaIsFavoriteQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // Present(null) still writes "filter": null, since nullable() accepts the null that present()
    // unwraps.
    if (value.filter is Optional.Present) {
      writer.name("filter")
      FishingAreaFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.filter)
    }
  }
}
