/*
 * Writes the variables of the zone routes list query into a JSON object that the caller has
 * opened. zoneId is always written as a string, and purpose follows only when the caller supplied
 * one.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.SkiTourZoneRoutesListQuery
import com.galrotra.supergraph.type.adapter.SnowRoutePurpose_ResponseAdapter

/**
 * Writes the variables of SkiTourZoneRoutesListQuery: required ones always, optional ones only when Present.
 */
object SkiTourZoneRoutesListQuery_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: SkiTourZoneRoutesListQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("zoneId")
    StringAdapter.toJson(writer, customScalarAdapters, value.zoneId)
    // Absent leaves out the purpose key. Present(null) still writes purpose: null, because the
    // enum adapter is made nullable before present() unwraps the Optional.
    if (value.purpose is Optional.Present) {
      writer.name("purpose")
      SnowRoutePurpose_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.purpose)
    }
  }
}
