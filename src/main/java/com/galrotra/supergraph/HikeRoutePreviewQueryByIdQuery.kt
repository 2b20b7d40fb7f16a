/*
 * Runs a GraphQL query that fetches a preview of one route chosen by a required filter. Each
 * node's fields come from the RouteDetailsPreviewModel fragment, which in turn uses
 * BackcountryPhotoModel for the photo. The class gives Apollo the operation id, name and text,
 * sends filter through the variables adapter and parses the reply into Data. The fragment data
 * sits inside a nested connection, edge and node chain. Equality and hashing depend only on
 * filter, in the same way as the other query classes.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.HikeRoutePreviewQueryByIdQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.HikeRoutePreviewQueryByIdQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.RouteDetailsPreviewModel
import com.galrotra.supergraph.selections.HikeRoutePreviewQueryByIdQuerySelections
import com.galrotra.supergraph.type.HikeRouteFilter

/**
 * filter is a plain non-null HikeRouteFilter rather than an Optional because the document declares
 * it as HikeRouteFilter!, so every request must supply it.
 */
class HikeRoutePreviewQueryByIdQuery(
  val filter: HikeRouteFilter,
) : Query<HikeRoutePreviewQueryByIdQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    HikeRoutePreviewQueryByIdQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<HikeRoutePreviewQueryByIdQuery.Data> =
      HikeRoutePreviewQueryByIdQuery_ResponseAdapter.Data.obj()

  /**
   * The selection tree passed here must include the fragment's fields for the response to be
   * walked the same way the document selects them.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.galrotra.supergraph.type.Query.type
      ).
      selections(HikeRoutePreviewQueryByIdQuerySelections.__root).
      build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HikeRoutePreviewQueryByIdQuery) return false

    return filter == other.filter
  }

  override fun hashCode(): Int {
    var result = filter.hashCode()
    return result
  }

  override fun toString(): String = "HikeRoutePreviewQueryByIdQuery(filter=$filter)"


  data class Data(
    val hikeRoutesConnection: HikeRoutesConnection?,
  ) : Query.Data {
    override fun toString(): String = "Data(hikeRoutesConnection=$hikeRoutesConnection)"
  }

  /**
   * As with the map query, Data.hikeRoutesConnection, each Edge in edges and Edge.node are all
   * nullable and each has to be checked on the way to the preview.
   */
  data class HikeRoutesConnection(
    val __typename: String,
    val edges: List<Edge?>,
  ) {
    override fun toString(): String = "HikeRoutesConnection(__typename=$__typename, edges=$edges)"
  }

  data class Edge(
    val __typename: String,
    val node: Node?,
  ) {
    override fun toString(): String = "Edge(__typename=$__typename, node=$node)"
  }

  /**
   * Node keeps the fragment as a non-null routeDetailsPreviewModel next to __typename, so once a
   * node is present its preview fields are read from that object rather than from Node itself.
   */
  data class Node(
    val __typename: String,
    val routeDetailsPreviewModel: RouteDetailsPreviewModel,
  ) {
    override fun toString(): String = "Node(__typename=$__typename, routeDetailsPreviewModel=$routeDetailsPreviewModel)"
  }

  companion object {
    const val OPERATION_ID: String =
        "4937791a23579d31b693498017e29b730d7e3b358942a7fe7e50793865d992ea"

    const val OPERATION_NAME: String = "hikeRoutePreviewQueryById"

    /**
     * The minimized GraphQL document sent to the server.
     * The un-minimized version is:
     *
     * query hikeRoutePreviewQueryById($filter: HikeRouteFilter!) {
     *   hikeRoutesConnection(filter: $filter, limit: 1) {
     *     __typename
     *     edges {
     *       __typename
     *       node {
     *         __typename
     *         ...RouteDetailsPreviewModel
     *       }
     *     }
     *   }
     * }
     *
     * fragment BackcountryPhotoModel on Photo {
     *   __typename
     *   id
     *   caption
     *   contentUrl
     * }
     *
     * fragment RouteDetailsPreviewModel on Route {
     *   __typename
     *   id
     *   amenities(limit: 1) {
     *     __typename
     *     name
     *   }
     *   elevationGain
     *   extent
     *   identifiers
     *   length
     *   location
     *   name
     *   photos(limit: 1) {
     *     __typename
     *     ...BackcountryPhotoModel
     *   }
     *   promotionReasons
     *   ... on BikeRoute {
     *     id
     *     bikeDifficulty: difficultyRating
     *     richPlace {
     *       __typename
     *       id
     *     }
     *   }
     *   ... on HikeRoute {
     *     id
     *     hikeDifficulty: difficultyRating
     *     richPlace {
     *       __typename
     *       id
     *     }
     *   }
     * }
     */
    val OPERATION_DOCUMENT: String =
        buildString {
          // The operation text spreads RouteDetailsPreviewModel, so the fragment definitions
          // appended below have to go in the same document string. Without them the server would
          // reject the spread as unknown.
          append("query hikeRoutePreviewQueryById(${'$'}filter: HikeRouteFilter!) { hikeRoutesConnection(filter: ${'$'}filter, limit: 1) { __typename edges { __typename node { __typename ...RouteDetailsPreviewModel } } } } ")
          // BackcountryPhotoModel is needed because RouteDetailsPreviewModel spreads it inside
          // photos. The leading and trailing spaces keep the appended pieces separated once they
          // are joined.
          append(" fragment BackcountryPhotoModel on Photo { __typename id caption contentUrl } ")
          // The inline fragments for BikeRoute and HikeRoute both select difficultyRating, but
          // under the aliases bikeDifficulty and hikeDifficulty, so each concrete route type's
          // value is kept under its own response key. Both the amenities and photos selections ask
          // for only one item through limit: 1.
          append(" fragment RouteDetailsPreviewModel on Route { __typename id amenities(limit: 1) { __typename name } elevationGain extent identifiers length location name photos(limit: 1) { __typename ...BackcountryPhotoModel } promotionReasons ... on BikeRoute { id bikeDifficulty: difficultyRating richPlace { __typename id } } ... on HikeRoute { id hikeDifficulty: difficultyRating richPlace { __typename id } } }")
        }
  }
}
