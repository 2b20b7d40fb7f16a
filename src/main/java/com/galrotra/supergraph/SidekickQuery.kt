/*
 * Represents the GraphQL query that sends one SidekickRequest and gets back a sidekickInquiry
 * answer: response text plus optional groups of resources. Variables go out through
 * SidekickQuery_VariablesAdapter, and the response comes back through
 * SidekickQuery_ResponseAdapter_Data. That response fills a nested tree of Data, SidekickInquiry,
 * ResourceGroup and Resource classes that mirrors the nesting in OPERATION_DOCUMENT.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.SidekickQuery_ResponseAdapter_Data
import com.galrotra.supergraph.adapter.SidekickQuery_VariablesAdapter
import com.galrotra.supergraph.selections.SidekickQuerySelections
import com.galrotra.supergraph.type.SidekickRequest
import com.galrotra.supergraph.type.SidekickResourceType
import java.io.IOException

class SidekickQuery(
val request: SidekickRequest) : Query<SidekickQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = "993e668f437926dfb23afdd32a09de08da8ec38fa3fa6b97fbb1e166d342cfad"

  override fun name(): String = "sidekickQuery"

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    SidekickQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = SidekickQuery_ResponseAdapter_Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data", type = com.galrotra.supergraph.type.Query.type).selections(SidekickQuerySelections.__root).build()

  data class Data(
    val sidekickInquiry: SidekickInquiry
  ) : Query.Data

  data class SidekickInquiry(
    val __typename: String,
    val text: String,
    val resourceGroups: kotlin.collections.List<ResourceGroup>?
  )

  data class ResourceGroup(
    val __typename: String,
    val description: String?,
    val resources: kotlin.collections.List<Resource>
  )

  data class Resource(
    val __typename: String,
    val resourceType: SidekickResourceType,
    val uri: String,
    val description: String?
  )

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "query sidekickQuery(\$request: SidekickRequest!) { sidekickInquiry(request: \$request) { __typename text resourceGroups { __typename description resources { __typename resourceType uri description } } } }"
  }
}
