/*
 * Defines a GraphQL query that fetches the id and favorited flag of each snow telemetry site,
 * optionally narrowed by a filter variable. The Apollo runtime calls serializeVariables to write
 * the filter into the request and sends the query text from document(). It then decodes the
 * response through adapter() into Data. rootField() gives the selection tree rooted at the Query
 * type, which the runtime can use to walk the response.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.SnotelIsFavoriteQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.SnotelIsFavoriteQuery_VariablesAdapter
import com.galrotra.supergraph.selections.SnotelIsFavoriteQuerySelections
import com.galrotra.supergraph.type.SnowTelemetrySiteFilter

data class SnotelIsFavoriteQuery(
  val filter: Optional<SnowTelemetrySiteFilter?>,
) : Query<SnotelIsFavoriteQuery.Data> {
  data class Data(
    val snowTelemetrySites: List<SnowTelemetrySite>,
  ) : Query.Data

  data class SnowTelemetrySite(
    val __typename: kotlin.String,
    val id: kotlin.String,
    val favorited: kotlin.Boolean?,
  )

  companion object {
    val OPERATION_DOCUMENT: kotlin.String
      get() = "query snotelIsFavorite(${'$'}filter: SnowTelemetrySiteFilter) { snowTelemetrySites(filter: ${'$'}filter) { __typename id favorited } }"

  }

  override fun id(): kotlin.String = "02db64f4df104b3800370651dcb7041b24d063645dcd8850840a436a90ad743b"

  override fun document(): kotlin.String = OPERATION_DOCUMENT

  override fun name(): kotlin.String = "snotelIsFavorite"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: kotlin.Boolean,
  ) {
    // The variables adapter decides how the Optional filter is written and passes
    // withDefaultValues on unchanged.
    SnotelIsFavoriteQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = SnotelIsFavoriteQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
		  CompiledField.Builder(
		    name = "data",
		    type = com.galrotra.supergraph.type.Query.type
		  ).selections(SnotelIsFavoriteQuerySelections.__root).build()
}
