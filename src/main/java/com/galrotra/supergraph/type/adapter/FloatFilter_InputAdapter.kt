/*
 * Writes the gt, lt and between fields of a FloatFilter into a GraphQL input object, omitting any
 * that are Absent, and refuses to decode.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.FloatFilter

internal object FloatFilter_InputAdapter : Adapter<FloatFilter> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FloatFilter {
      error("Input type used in output position")
      }
    
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FloatFilter,
      ) {
            // gt and lt are written with NullableDoubleAdapter, so Present(2.5) writes 2.5 and
            // Present(null) writes an explicit null.
            if (value.gt is Optional.Present) {
              writer.name("gt")
              NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.gt)
            }
            if (value.lt is Optional.Present) {
              writer.name("lt")
              NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.lt)
            }
            if (value.between is Optional.Present) {
              writer.name("between")
              // between is handed to FloatRangeFilter_InputAdapter, and obj() wraps that adapter's
              // fields in their own braces as a nested object under the "between" key.
              FloatRangeFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.between)
            }
      }
    }
