package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.galrotra.core.supergraph.adapters.geometryAdapter
import com.galrotra.supergraph.type.LandAreaByGeometriesFilter

/**
 * Writes the fields of a LandAreaByGeometriesFilter; obj() opens and closes the JSON object around them. Absent
 * optional fields are left out, Present(null) is written as an explicit null.
 */
object LandAreaByGeometriesFilter_InputAdapter : Adapter<LandAreaByGeometriesFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LandAreaByGeometriesFilter {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LandAreaByGeometriesFilter,
  ) {
    writer.name("intersects")
    geometryAdapter.list().toJson(writer, customScalarAdapters, value.intersects)
  }
}
