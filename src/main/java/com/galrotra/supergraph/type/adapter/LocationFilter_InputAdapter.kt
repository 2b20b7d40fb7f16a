/*
 * Serializes a LocationFilter's four optional spatial criteria as name/value pairs in the order
 * near, nearTile, withinBounds, withinTile, omitting each Absent one; with all four absent,
 * nothing is written.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.LocationFilter

/**
 * Writes the fields of a LocationFilter; obj() opens and closes the JSON object around them. Absent
 * optional fields are left out, Present(null) is written as an explicit null.
 */
object LocationFilter_InputAdapter : Adapter<LocationFilter> {
  /**
   * Throws IllegalStateException on any read, because this filter is only written, never parsed
   * here.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationFilter {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LocationFilter,
  ) {
    if (value.near is Optional.Present) {
      writer.name("near")
      // obj() adds the braces that Near_InputAdapter does not write, so the nested value appears
      // as an object holding lat, lon and distance.
      Near_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.near)
    }
    if (value.nearTile is Optional.Present) {
      writer.name("nearTile")
      NearTile_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.nearTile)
    }
    if (value.withinBounds is Optional.Present) {
      writer.name("withinBounds")
      // No nullable() layer is used for these four keys, so each Present value is handed to the
      // nested adapter as it is.
      Bounds_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.withinBounds)
    }
    if (value.withinTile is Optional.Present) {
      writer.name("withinTile")
      TileZXYInput_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.withinTile)
    }
  }
}
