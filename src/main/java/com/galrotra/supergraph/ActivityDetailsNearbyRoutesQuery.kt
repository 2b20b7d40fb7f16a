/*
 * Defines a GraphQL query that finds one route matching filter and up to 25 routes near it that
 * match nearbyFilter. The nested data classes follow the response shape: Data, then
 * RoutesConnection, Edge and Node for the main route, then NearbyRoutesConnection, Edge1 and Node1
 * for each nearby route. Each nearby route carries a RouteDetailsPreviewModel fragment. Apollo
 * serializes both filters through the variables adapter and parses the reply with the Data
 * response adapter.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point
import com.galrotra.supergraph.adapter.ActivityDetailsNearbyRoutesQuery_ResponseAdapter_Data
import com.galrotra.supergraph.adapter.ActivityDetailsNearbyRoutesQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.RouteDetailsPreviewModel
import com.galrotra.supergraph.selections.ActivityDetailsNearbyRoutesQuerySelections
import com.galrotra.supergraph.type.RouteFilter

/**
 * Both filters are Optional because the document declares them nullable with no `!`, so a caller
 * may leave either variable out of the request.
 */
data class ActivityDetailsNearbyRoutesQuery(
  val filter: Optional<RouteFilter>,
  val nearbyFilter: Optional<RouteFilter>,
) : Query<ActivityDetailsNearbyRoutesQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    ActivityDetailsNearbyRoutesQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ActivityDetailsNearbyRoutesQuery_ResponseAdapter_Data.obj()

  /**
   * The selection tree passed here describes the same fields as OPERATION_DOCUMENT and is read
   * when the response is normalized.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.galrotra.supergraph.type.Query.type)
      .selections(ActivityDetailsNearbyRoutesQuerySelections.__root)
      .build()

  data class Data(
    val routesConnection: RoutesConnection?,
  ) : Query.Data

  data class RoutesConnection(
    val __typename: String,
    val edges: List<Edge>,
  )

  /**
   * node is nullable, so a caller must skip edges whose node is null rather than assume every edge
   * holds a route.
   */
  data class Edge(
    val __typename: String,
    val node: Node?,
  )

  /**
   * geometry and location arrive as GraphQL scalars and are typed as Mapbox GeoJSON Geometry and
   * Point, both nullable. nearbyRoutesConnection is non-null, though its edge list can be empty.
   */
  data class Node(
    val __typename: String,
    val id: String,
    val geometry: Geometry?,
    val location: Point?,
    val nearbyRoutesConnection: NearbyRoutesConnection,
  )

  data class NearbyRoutesConnection(
    val __typename: String,
    val edges: List<Edge1>,
  )

  /**
   * The 1 suffix keeps these nested types apart from the outer Edge and Node, which have the same
   * GraphQL field names.
   */
  data class Edge1(
    val __typename: String,
    val node: Node1?,
  )

  data class Node1(
    val __typename: String,
    val routeDetailsPreviewModel: RouteDetailsPreviewModel,
  )

  companion object {
    const val OPERATION_ID: String =
        "114c4f2ad5ae13fd884baaa2bb79486cff9980db257f3c2c54f0044a0c18b086"

    /**
     * The outer `limit: 1` keeps just the first matching route, and the inner `limit: 25` caps its
     * nearby routes. The fragment aliases difficultyRating as bikeDifficulty and as
     * hikeDifficulty, so the two route subtypes have different response names.
     */
    val OPERATION_DOCUMENT: String
      get() = "query ActivityDetailsNearbyRoutes(${'$'}filter: RouteFilter, ${'$'}nearbyFilter: RouteFilter) { routesConnection(filter: ${'$'}filter, limit: 1) { __typename edges { __typename node { __typename id geometry location nearbyRoutesConnection(filter: ${'$'}nearbyFilter, limit: 25) { __typename edges { __typename node { __typename ...RouteDetailsPreviewModel } } } } } } }  fragment BackcountryPhotoModel on Photo { __typename id caption contentUrl }  fragment RouteDetailsPreviewModel on Route { __typename id amenities(limit: 1) { __typename name } elevationGain extent identifiers length location name photos(limit: 1) { __typename ...BackcountryPhotoModel } promotionReasons ... on BikeRoute { id bikeDifficulty: difficultyRating richPlace { __typename id } } ... on HikeRoute { id hikeDifficulty: difficultyRating richPlace { __typename id } } }"

    const val OPERATION_NAME: String = "ActivityDetailsNearbyRoutes"
  }
}
