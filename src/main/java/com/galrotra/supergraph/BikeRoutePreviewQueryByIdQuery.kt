/*
 * Describes a query that loads preview data for one route picked by a required BikeRouteFilter,
 * limited to a single edge. Node does not list the route fields itself. It wraps them in the
 * RouteDetailsPreviewModel fragment alongside __typename. The document text carries the
 * definitions of both fragments it spreads, BackcountryPhotoModel and RouteDetailsPreviewModel, so
 * the server can resolve each spread from the request alone.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.BikeRoutePreviewQueryByIdQuery_ResponseAdapter_Data
import com.galrotra.supergraph.adapter.BikeRoutePreviewQueryByIdQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.RouteDetailsPreviewModel
import com.galrotra.supergraph.selections.BikeRoutePreviewQueryByIdQuerySelections
import com.galrotra.supergraph.type.BikeRouteFilter

/**
 * Unlike the favorite query, filter is not Optional here, matching BikeRouteFilter! in the
 * document, so every instance must supply a filter.
 */
data class BikeRoutePreviewQueryByIdQuery(
  val filter: BikeRouteFilter,
) : Query<BikeRoutePreviewQueryByIdQuery.Data> {
  override fun id(): String = "efc15699cc6fe52a2ee297fbaee06c8e08b99037e2ab18dc493283095ec4a841"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "bikeRoutePreviewQueryById"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    BikeRoutePreviewQueryByIdQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = BikeRoutePreviewQueryByIdQuery_ResponseAdapter_Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.galrotra.supergraph.type.Query.type
      ).selections(BikeRoutePreviewQueryByIdQuerySelections.__root).build()

  data class Data(
    val bikeRoutesConnection: BikeRoutesConnection?,
  ) : Query.Data

  data class BikeRoutesConnection(
    val __typename: String,
    val edges: List<Edge>,
  )

  data class Edge(
    val __typename: String,
    val node: Node?,
  )

  /**
   * The fragment property is non-null, so whenever a node is present its preview fields are
   * present too.
   */
  data class Node(
    val __typename: String,
    val routeDetailsPreviewModel: RouteDetailsPreviewModel,
  )

  companion object {
    /**
     * difficultyRating is read twice under the aliases bikeDifficulty and hikeDifficulty, once in
     * each inline fragment, so the bike and hike variants expose it under distinct names.
     * amenities and photos are each limited to one item for the preview.
     */
    val OPERATION_DOCUMENT: String
      get() = "query bikeRoutePreviewQueryById(${'$'}filter: BikeRouteFilter!) { bikeRoutesConnection(filter: ${'$'}filter, limit: 1) { __typename edges { __typename node { __typename ...RouteDetailsPreviewModel } } } }  fragment BackcountryPhotoModel on Photo { __typename id caption contentUrl }  fragment RouteDetailsPreviewModel on Route { __typename id amenities(limit: 1) { __typename name } elevationGain extent identifiers length location name photos(limit: 1) { __typename ...BackcountryPhotoModel } promotionReasons ... on BikeRoute { id bikeDifficulty: difficultyRating richPlace { __typename id } } ... on HikeRoute { id hikeDifficulty: difficultyRating richPlace { __typename id } } }"
  }
}
