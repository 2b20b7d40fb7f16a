/*
 * Writes the single filter variable of SnotelGraphIdFromStationIdQuery into a JSON object the
 * caller has already opened. The key is skipped when filter is Absent. When it is Present,
 * SnowTelemetrySiteFilter_InputAdapter encodes the object, and the nullable() wrapper lets
 * Present(null) come out as "filter": null.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.SnotelGraphIdFromStationIdQuery
import com.galrotra.supergraph.type.adapter.SnowTelemetrySiteFilter_InputAdapter

/**
 * Writes the variables of SnotelGraphIdFromStationIdQuery: required ones always, optional ones only when Present.
 */
object SnotelGraphIdFromStationIdQuery_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: SnotelGraphIdFromStationIdQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    if (value.filter is Optional.Present) {
      writer.name("filter")
      SnowTelemetrySiteFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.filter)
    }
  }
}
