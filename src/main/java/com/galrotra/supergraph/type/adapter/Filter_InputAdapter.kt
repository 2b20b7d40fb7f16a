/*
 * Serializes the Filter input for a GraphQL request by writing up to eight fields in a fixed
 * order, each guarded by an Optional.Present check. Nested inputs go to their own input adapters
 * through obj(). Each chain is built outward from the element adapter, so present() unwraps the
 * Optional first and the inner layers then handle null and lists.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.Filter

/**
 * Writes the fields of a Filter; obj() opens and closes the JSON object around them. Absent
 * optional fields are left out, Present(null) is written as an explicit null.
 */
object Filter_InputAdapter : Adapter<Filter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Filter {
    // Input types only travel from client to server, so there is no response JSON to parse.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Filter,
  ) {
    if (value.attribute is Optional.Present) {
      // The name and its value stay inside one check; a name written without its value would leave
      // the JSON object malformed.
      writer.name("attribute")
      AttributeWhere_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.attribute)
    }
    if (value.attributes is Optional.Present) {
      writer.name("attributes")
      // From the value inward: present() unwraps it, the outer list may be null, and it holds
      // lists whose elements are AttributeFilter objects or null, as in [[{...}, null]].
      AttributeFilter_InputAdapter.obj().nullable().list().list().nullable().present().toJson(writer, customScalarAdapters, value.attributes)
    }
    if (value.categoryIn is Optional.Present) {
      writer.name("categoryIn")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.categoryIn)
    }
    if (value.categoryNotIn is Optional.Present) {
      writer.name("categoryNotIn")
      // Unlike categoryIn, the elements here go through StringAdapter, so the list may be null but
      // its entries may not.
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.categoryNotIn)
    }
    if (value.nameContains is Optional.Present) {
      writer.name("nameContains")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.nameContains)
    }
    if (value.pointOnSurface is Optional.Present) {
      writer.name("pointOnSurface")
      PointInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pointOnSurface)
    }
    if (value.withinBounds is Optional.Present) {
      writer.name("withinBounds")
      Bounds_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.withinBounds)
    }
    if (value.withinRadius is Optional.Present) {
      writer.name("withinRadius")
      RadiusInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.withinRadius)
    }
  }
}
