/*
 * Defines a GraphQL query that looks up snow telemetry sites by filter and returns each site's id,
 * name, site number and station id. The flow matches the favorite query. serializeVariables writes
 * the optional filter, and document() supplies the query text. adapter() turns the JSON list into
 * Data, and rootField() describes the same selection set for the runtime.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.SnotelStationByIdQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.SnotelStationByIdQuery_VariablesAdapter
import com.galrotra.supergraph.selections.SnotelStationByIdQuerySelections
import com.galrotra.supergraph.type.SnowTelemetrySiteFilter

data class SnotelStationByIdQuery(
  val filter: Optional<SnowTelemetrySiteFilter?>,
) : Query<SnotelStationByIdQuery.Data> {
  data class Data(
    val snowTelemetrySites: List<SnowTelemetrySite>,
  ) : Query.Data

  data class SnowTelemetrySite(
    val __typename: kotlin.String,
    val id: kotlin.String,
    val name: kotlin.String?,
    val siteNumber: kotlin.Int?,
    val stationId: kotlin.String?,
  )

  companion object {
    val OPERATION_DOCUMENT: kotlin.String
      get() = "query snotelStationById(${'$'}filter: SnowTelemetrySiteFilter) { snowTelemetrySites(filter: ${'$'}filter) { __typename id name siteNumber stationId } }"

  }

  override fun id(): kotlin.String = "142f9292b5f7c8aea100d3f317ec55bf064f7799befa9736482d0e534e8096b7"

  override fun document(): kotlin.String = OPERATION_DOCUMENT

  override fun name(): kotlin.String = "snotelStationById"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: kotlin.Boolean,
  ) {
    SnotelStationByIdQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the Data adapter so that it reads and writes a JSON object.
   */
  override fun adapter(): Adapter<Data> = SnotelStationByIdQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
		  CompiledField.Builder(
		    name = "data",
		    type = com.galrotra.supergraph.type.Query.type
		  ).selections(SnotelStationByIdQuerySelections.__root).build()
}
