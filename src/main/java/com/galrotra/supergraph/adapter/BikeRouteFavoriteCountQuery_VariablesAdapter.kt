/*
 * Writes the variables of BikeRouteFavoriteCountQuery into a request's JSON body, emitting only
 * the ones the caller set as present. An absent Optional writes no key at all, so the server
 * applies its own default.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.BikeRouteFavoriteCountQuery
import com.galrotra.supergraph.type.adapter.FavoriteFilter_InputAdapter
import java.io.IOException

object BikeRouteFavoriteCountQuery_VariablesAdapter {


    @Throws(IOException::class)
    fun serializeVariables(
        writer: JsonWriter,
        value: BikeRouteFavoriteCountQuery,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Present(null) still writes "first": null, which is not the same as leaving the key out.
        if (value.first is Optional.Present) {
    writer.name("first")
    NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.first)
  }
        if (value.filter is Optional.Present) {
    writer.name("filter")
    // A present filter is written as a nested input object by FavoriteFilter_InputAdapter.
    FavoriteFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.filter)
  }
    }
}
