/*
 * Writes the query's two variables, the waterbody identifier list and the fish type slug, as named
 * JSON values for the request.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.galrotra.supergraph.GetWaterbodyFishManagementDataQuery
import com.galrotra.supergraph.type.URL

object GetWaterbodyFishManagementDataQuery_VariablesAdapter {
    fun serializeVariables(
        writer: JsonWriter,
        value: GetWaterbodyFishManagementDataQuery,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        writer.name("waterbodyIdentifiers")
        // Each identifier is encoded by whichever adapter customScalarAdapters has registered for
        // the URL scalar; the list itself is not wrapped in nullable().
        customScalarAdapters.responseAdapterFor<Any>(URL.type).list().toJson(writer, customScalarAdapters, value.waterbodyIdentifiers)

        writer.name("fishTypeSlug")
        StringAdapter.toJson(writer, customScalarAdapters, value.fishTypeSlug)
    }
}
