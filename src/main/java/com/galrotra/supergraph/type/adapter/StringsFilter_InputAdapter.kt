/*
 * Writes a multi-valued string filter's contains, intersects and within entries, skipping any that
 * are Absent. Parent filters such as the route filter call it through obj(), which supplies the
 * surrounding braces.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.StringsFilter

internal object StringsFilter_InputAdapter : Adapter<StringsFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StringsFilter {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StringsFilter) {
    if (value.contains is Optional.Present) {
      writer.name("contains")
      // contains alone takes a single nullable string, so Present(null) writes "contains": null.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.contains)
    }
    if (value.intersects is Optional.Present) {
      writer.name("intersects")
      // The intersects list may be null as a whole but its elements may not; within, below, allows
      // neither a null list nor null elements.
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.intersects)
    }
    if (value.within is Optional.Present) {
      writer.name("within")
      StringAdapter.list().present().toJson(writer, customScalarAdapters, value.within)
    }
  }
}
