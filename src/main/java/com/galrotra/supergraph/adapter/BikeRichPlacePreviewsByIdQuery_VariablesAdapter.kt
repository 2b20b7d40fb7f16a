/*
 * Turns a BikeRichPlacePreviewsByIdQuery into its JSON variables by writing name/value pairs into
 * an object the caller has already opened; with filter Absent nothing is written.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.BikeRichPlacePreviewsByIdQuery
import com.galrotra.supergraph.type.adapter.BikeRouteFilter_InputAdapter

/**
 * Writes the variables of BikeRichPlacePreviewsByIdQuery: required ones always, optional ones only when Present.
 */
object BikeRichPlacePreviewsByIdQuery_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: BikeRichPlacePreviewsByIdQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    if (value.filter is Optional.Present) {
      writer.name("filter")
      // The chain unwraps the Optional, then writes Present(null) as JSON null and any other
      // Present value as a BikeRouteFilter object.
      BikeRouteFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.filter)
    }
  }
}
