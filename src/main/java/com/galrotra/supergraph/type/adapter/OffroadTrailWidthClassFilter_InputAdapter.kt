/*
 * Serializes an OffroadTrailWidthClassFilter with up to three optional comparisons against
 * OffroadTrailWidthClass values, written in the order contains, intersects, within and skipped
 * when Absent.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.OffroadTrailWidthClassFilter

/**
 * Writes the fields of a OffroadTrailWidthClassFilter; obj() opens and closes the JSON object around them. Absent
 * optional fields are left out, Present(null) is written as an explicit null.
 */
object OffroadTrailWidthClassFilter_InputAdapter : Adapter<OffroadTrailWidthClassFilter> {
  /**
   * Reading throws IllegalStateException; only the write direction is supported.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OffroadTrailWidthClassFilter {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: OffroadTrailWidthClassFilter,
  ) {
    if (value.contains is Optional.Present) {
      writer.name("contains")
      // contains takes a single enum value or null, and a non-null value is written through
      // OffroadTrailWidthClass_ResponseAdapter as its rawValue.
      OffroadTrailWidthClass_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.contains)
    }
    if (value.intersects is Optional.Present) {
      writer.name("intersects")
      // intersects and within take lists; Present(emptyList()) writes [], which differs from
      // Absent, where the key is left out altogether.
      OffroadTrailWidthClass_ResponseAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.intersects)
    }
    if (value.within is Optional.Present) {
      writer.name("within")
      OffroadTrailWidthClass_ResponseAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.within)
    }
  }
}
