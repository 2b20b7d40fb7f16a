/*
 * Serializes a GeometryFilter into a GraphQL input object by writing each Present spatial field as
 * a nested object through its own input adapter, and refuses to decode. Absent fields are left out
 * of the JSON. Several fields can be Present at once, and each of them is written in the order of
 * the checks below.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.GeometryFilter

internal object GeometryFilter_InputAdapter : Adapter<GeometryFilter> {
      /**
       * Decoding throws through error() because this type is only ever sent, never read from a
       * response.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GeometryFilter {
      error("Input type used in output position")
      }
    
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GeometryFilter,
      ) {
            if (value.near is Optional.Present) {
              writer.name("near")
              Near_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.near)
            }
            if (value.nearTile is Optional.Present) {
              writer.name("nearTile")
              NearTile_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.nearTile)
            }
            if (value.withinBounds is Optional.Present) {
              writer.name("withinBounds")
              // withinBounds and intersectsBounds share Bounds_InputAdapter, so the two fields
              // differ only in the key written before the object.
              Bounds_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.withinBounds)
            }
            if (value.intersectsBounds is Optional.Present) {
              writer.name("intersectsBounds")
              Bounds_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.intersectsBounds)
            }
            if (value.boundsIntersectsTile is Optional.Present) {
              writer.name("boundsIntersectsTile")
              // boundsIntersectsTile takes a TileZXYInput object, written nested like the other
              // fields, or a JSON null when the Present value is null.
              TileZXYInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.boundsIntersectsTile)
            }
      }
    }
