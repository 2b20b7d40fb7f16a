/*
 * Serializes the single filter variable of BikeRouteIsFavoriteQuery into the request JSON, writing
 * it only when the caller wrapped it in Optional.Present.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.BikeRouteIsFavoriteQuery
import com.galrotra.supergraph.type.adapter.BikeRouteFilter_InputAdapter
import java.io.IOException

object BikeRouteIsFavoriteQuery_VariablesAdapter {


    @Throws(IOException::class)
    fun serializeVariables(
        writer: JsonWriter,
        value: BikeRouteIsFavoriteQuery,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        if (value.filter is Optional.Present) {
    writer.name("filter")
    // The adapter chain unwraps Present and allows a null value. It hands a non-null filter to
    // BikeRouteFilter_InputAdapter, which writes it as a nested object.
    BikeRouteFilter_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.filter)
  }
    }
}
