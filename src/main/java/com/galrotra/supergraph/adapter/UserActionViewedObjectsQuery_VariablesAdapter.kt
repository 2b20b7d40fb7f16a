/*
 * Writes the single optional filter variable of UserActionViewedObjectsQuery. When filter is
 * absent, nothing is written at all.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.UserActionViewedObjectsQuery
import com.galrotra.supergraph.type.adapter.UserActionFilter_InputAdapter

internal object UserActionViewedObjectsQuery_VariablesAdapter {
    fun serializeVariables(
        writer: JsonWriter,
        value: UserActionViewedObjectsQuery,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // With Optional.Present(null), the key is still written, holding a JSON null through
        // nullable(). A non-null filter is written as a nested object by
        // UserActionFilter_InputAdapter through obj().
        if (value.filter is Optional.Present) {
            writer.name("filter")
            UserActionFilter_InputAdapter.obj().nullable().present().toJson(writer,
                customScalarAdapters, value.filter)
        }
    }
}
