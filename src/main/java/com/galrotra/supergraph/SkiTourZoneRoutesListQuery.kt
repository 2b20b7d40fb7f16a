/*
 * Defines a GraphQL query that lists the routes of one snow zone, optionally filtered by route
 * purpose, and parses each route into a SkiTourRoutePreviewModel fragment. Its methods follow the
 * same pattern as the other query: identity strings, variable serialization through the variables
 * adapter, a response adapter for Data and the compiled root selections.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.SkiTourZoneRoutesListQuery_ResponseAdapter.Data as ResponseAdapterData
import com.galrotra.supergraph.adapter.SkiTourZoneRoutesListQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel
import com.galrotra.supergraph.selections.SkiTourZoneRoutesListQuerySelections
import com.galrotra.supergraph.type.SnowRoutePurpose

data class SkiTourZoneRoutesListQuery(
  val zoneId: String,
  val purpose: Optional<SnowRoutePurpose?>,
) : Query<SkiTourZoneRoutesListQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    SkiTourZoneRoutesListQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ResponseAdapterData.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.galrotra.supergraph.type.Query.type)
  		.selections(selections = SkiTourZoneRoutesListQuerySelections.__root)
  		.build()

  data class Data(
    val snowZone: SnowZone?,
  ) : Query.Data

  /**
   * routes is nullable, so both a missing zone and a zone with no route list reach callers as
   * null.
   */
  data class SnowZone(
    val __typename: String,
    val routes: List<Route>?,
    val id: String,
  )

  /**
   * id is selected both directly and inside the fragment, so it appears here and again in
   * skiTourRoutePreviewModel.
   */
  data class Route(
    val __typename: String,
    val id: String,
    val skiTourRoutePreviewModel: SkiTourRoutePreviewModel,
  )

  companion object {
    const val OPERATION_ID: String =
        "3979e0feb56cdd2c88c93b0982197fad3145b67f9a84c4bd36e63a4aa1cf7dd3"

    /**
     * The purpose variable is wrapped in a filter object as eq, and photos(limit: 1) asks for at
     * most one photo per route preview.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query skiTourZoneRoutesListQuery(${'$'}zoneId: ID!, ${'$'}purpose: SnowRoutePurpose) { snowZone(id: ${'$'}zoneId) { __typename routes(filter: { purpose: { eq: ${'$'}purpose }  } ) { __typename ...SkiTourRoutePreviewModel id } id } }  fragment BackcountryPhotoModel on Photo { __typename id caption contentUrl }  fragment SkiTourRoutePreviewModel on SnowRoute { __typename id aspects atesRating avalancheForecasts { __typename dangerRating id } elevationGain elevationLoss length name photos(limit: 1) { __typename ...BackcountryPhotoModel } promotionReasons purpose }"

    /**
     * Matches the operation name in the document, including its lowercase first letter.
     */
    const val OPERATION_NAME: String = "skiTourZoneRoutesListQuery"
  }
}
