/*
 * Writes the hike-route query's variables as JSON name/value pairs into an object the caller has
 * already opened. Each of the four variables is written only when its Optional is Present, so an
 * absent variable is left out of the request rather than sent as null.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.HikeRoutesByPromotionQuery
import com.galrotra.supergraph.type.adapter.HikeRouteFilter_InputAdapter

object HikeRoutesByPromotionQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: HikeRoutesByPromotionQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // All three filters use the same input adapter. present() unwraps the Optional before the
    // object adapter writes the filter's fields.
    if (value.classicFilter is Optional.Present) {
      writer.name("classicFilter")
      HikeRouteFilter_InputAdapter.obj().present()
          .toJson(writer, customScalarAdapters, value.classicFilter)
    }
    if (value.shortFilter is Optional.Present) {
      writer.name("shortFilter")
      HikeRouteFilter_InputAdapter.obj().present()
          .toJson(writer, customScalarAdapters, value.shortFilter)
    }
    if (value.longFilter is Optional.Present) {
      writer.name("longFilter")
      HikeRouteFilter_InputAdapter.obj().present()
          .toJson(writer, customScalarAdapters, value.longFilter)
    }
    if (value.limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.limit)
    }
  }
}
