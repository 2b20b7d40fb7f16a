/*
 * Writes a CampsiteFilter's optional fields into an open JSON object for a request, and rejects
 * any attempt to read one. Only Present fields are emitted, each as a name followed by its value.
 * The nested location, geometry, error, name and identifier filters go to their own adapters
 * wrapped in obj().
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.CampsiteFilter

/**
 * Writes the fields of a CampsiteFilter; obj() opens and closes the JSON object around them. Absent
 * optional fields are left out, Present(null) is written as an explicit null.
 */
object CampsiteFilter_InputAdapter : Adapter<CampsiteFilter> {
  /**
   * Always throws IllegalStateException, because input objects are never parsed from responses.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CampsiteFilter {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CampsiteFilter,
  ) {
    // Checking Present before calling name() keeps each key with its value: an Absent field leaves
    // no trace, not even the key.
    if (value.location is Optional.Present) {
      writer.name("location")
      LocationFilter_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.location)
    }
    if (value.geometry is Optional.Present) {
      writer.name("geometry")
      GeometryFilter_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.geometry)
    }
    if (value.locationError is Optional.Present) {
      writer.name("locationError")
      SpatialErrorFilter_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.locationError)
    }
    if (value.q is Optional.Present) {
      writer.name("q")
      // StringAdapter.present() unwraps the Optional and writes the string as a JSON string value.
      StringAdapter.present().toJson(writer, customScalarAdapters, value.q)
    }
    if (value.name is Optional.Present) {
      writer.name("name")
      StringFilter_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.name)
    }
    if (value.sameAs is Optional.Present) {
      writer.name("sameAs")
      // sameAs and identifiers both use StringsFilter, which is a different adapter from the
      // StringFilter used by name.
      StringsFilter_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.sameAs)
    }
    if (value.identifiers is Optional.Present) {
      writer.name("identifiers")
      StringsFilter_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.identifiers)
    }
    if (value.typenames is Optional.Present) {
      writer.name("typenames")
      // list() writes a JSON array, running StringAdapter on each element in order.
      StringAdapter.list().present().toJson(writer, customScalarAdapters, value.typenames)
    }
    if (value.id is Optional.Present) {
      writer.name("id")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.id)
    }
    if (value.`null` is Optional.Present) {
      writer.name("null")
      // The key written is the literal text null; the backticks only escape the keyword.
      BooleanAdapter.present().toJson(writer, customScalarAdapters, value.`null`)
    }
    if (value.statuses is Optional.Present) {
      writer.name("statuses")
      Status_ResponseAdapter.list().present().toJson(writer, customScalarAdapters, value.statuses)
    }
  }
}
