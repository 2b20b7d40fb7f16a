/*
 * Writes the variables of the snowmobile-route favorite query into a JSON writer. The only
 * variable is the optional filter, and it is written only when present; a present null filter is
 * still written, as a JSON null.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.SnowmobileRouteIsFavoriteQuery
import com.galrotra.supergraph.type.adapter.SnowmobileRouteFilter_InputAdapter

public object SnowmobileRouteIsFavoriteQuery_VariablesAdapter {
  public fun serializeVariables(writer: JsonWriter, value: SnowmobileRouteIsFavoriteQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // Only variables that were explicitly provided are written
    if (value.filter is Optional.Present) {
      writer.name("filter")
      // The chain unwraps the Optional, accepts a null filter, and writes a non-null one as a
      // nested input object through the filter's input adapter.
      SnowmobileRouteFilter_InputAdapter
          .obj()
          .nullable()
          .present()
          .toJson(writer, customScalarAdapters, value.filter)
    }
  }
}
