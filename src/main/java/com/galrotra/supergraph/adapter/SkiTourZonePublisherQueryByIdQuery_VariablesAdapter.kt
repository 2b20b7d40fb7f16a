/*
 * Writes the zoneId variable of the zone-publisher-by-id query as one string pair into a JSON
 * object that the caller has already opened and will close.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.SkiTourZonePublisherQueryByIdQuery

/**
 * Writes the variables of SkiTourZonePublisherQueryByIdQuery: required ones always, optional ones only when Present.
 */
object SkiTourZonePublisherQueryByIdQuery_VariablesAdapter {
  /**
   * withDefaultValues is never read; zoneId is written on every call.
   */
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: SkiTourZonePublisherQueryByIdQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("zoneId")
    StringAdapter.toJson(writer, customScalarAdapters, value.zoneId)
  }
}
