/*
 * Writes the variables of a bike-routes query as JSON name/value pairs into an object the caller
 * has already opened. Each of the four variables is written only when it is Optional.Present. An
 * absent variable leaves no key at all, while a present null is written as JSON null through the
 * nullable adapter chain.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.BikeRoutesByPromotionQuery
import com.galrotra.supergraph.type.adapter.BikeRouteFilter_InputAdapter

object BikeRoutesByPromotionQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: BikeRoutesByPromotionQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The three filter variables share one adapter chain: present() unwraps the Optional,
    // nullable() allows null and obj() writes the input object.
    if (value.classicFilter is Optional.Present) {
      writer.name("classicFilter")
      BikeRouteFilter_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.classicFilter)
    }
    if (value.shortFilter is Optional.Present) {
      writer.name("shortFilter")
      BikeRouteFilter_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.shortFilter)
    }
    if (value.longFilter is Optional.Present) {
      writer.name("longFilter")
      BikeRouteFilter_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.longFilter)
    }
    if (value.limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.limit)
    }
  }
}
