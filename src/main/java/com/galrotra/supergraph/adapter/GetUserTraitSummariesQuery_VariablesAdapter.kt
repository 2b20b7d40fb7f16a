/*
 * Turns a GetUserTraitSummariesQuery into the JSON variables object sent with it. Its only
 * variable is apps, a nullable list of App inputs written item by item through
 * App_ResponseAdapter.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.GetUserTraitSummariesQuery
import com.galrotra.supergraph.type.adapter.App_ResponseAdapter

/**
 * Writes the variables of GetUserTraitSummariesQuery: required ones always, optional ones only when Present.
 */
object GetUserTraitSummariesQuery_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: GetUserTraitSummariesQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // When apps is Absent, the key is left out entirely. When it is Present(null), it is still
    // written, as "apps": null.
    if (value.apps is Optional.Present) {
      writer.name("apps")
      App_ResponseAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.apps)
    }
  }
}
