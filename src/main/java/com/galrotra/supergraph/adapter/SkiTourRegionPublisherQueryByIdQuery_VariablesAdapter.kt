/*
 * Writes the query's single variable into a JSON object that the caller must already have opened:
 * the key regionId, then its non-null string value through StringAdapter, so the value attaches to
 * that key.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.SkiTourRegionPublisherQueryByIdQuery

/**
 * Writes the variables of SkiTourRegionPublisherQueryByIdQuery: required ones always, optional ones only when Present.
 */
object SkiTourRegionPublisherQueryByIdQuery_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: SkiTourRegionPublisherQueryByIdQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("regionId")
    StringAdapter.toJson(writer, customScalarAdapters, value.regionId)
  }
}
