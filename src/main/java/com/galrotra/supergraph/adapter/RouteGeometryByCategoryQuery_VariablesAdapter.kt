/*
 * Writes the variables of the route-geometry-by-category query into a JSON writer. filter is
 * written every time. sort, after and limit are Optional, and each one is written only when it is
 * Present, so an Absent value leaves its key out entirely.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.RouteGeometryByCategoryQuery
import com.galrotra.supergraph.type.adapter.Filter_InputAdapter
import com.galrotra.supergraph.type.adapter.Sort_InputAdapter

@Suppress(
  "RedundantVisibilityModifier",
  "unused",
  "RedundantUnitReturnType",
  "RemoveRedundantQualifierName",
  "UnusedImport",
  "ReplaceArrayOfWithLiteral",
  "LocalVariableName",
  "MemberVisibilityCanBePrivate",
  "PropertyName",
  "RemoveEmptyPrimaryConstructor"
)
public object RouteGeometryByCategoryQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: RouteGeometryByCategoryQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("filter")
    // filter is not Optional, so its key always appears in the variables.
    Filter_InputAdapter.obj().toJson(writer, customScalarAdapters, value.filter)
    if (value.sort is Optional.Present) {
      writer.name("sort")
      // present() unwraps the Optional.Present before the nullable list adapter runs, so
      // Present(null) writes "sort": null.
      Sort_InputAdapter.obj().list().nullable().present()
          .toJson(writer, customScalarAdapters, value.sort)
    }
    if (value.after is Optional.Present) {
      writer.name("after")
      // For example, after = Optional.Present("abc") writes "after":"abc", while Optional.Absent
      // writes nothing.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.after)
    }
    if (value.limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.limit)
    }
  }
}
