/*
 * Builds a GraphQL query that fetches a page of favorites, each with its entity's id and whether
 * more pages follow. The query object carries two optional variables, hands their JSON writing to
 * a variables adapter, and supplies a response adapter that turns the server reply into the nested
 * Data classes below. The query text, operation name, id and root field selections come from fixed
 * values in this class and the selections object.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.OffroadRouteFavoriteCountQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.OffroadRouteFavoriteCountQuery_VariablesAdapter
import com.galrotra.supergraph.selections.OffroadRouteFavoriteCountQuerySelections
import com.galrotra.supergraph.type.FavoriteFilter

/**
 * Each variable is an Apollo Optional, so Optional.Absent leaves the variable out of the request
 * entirely, while Optional.Present(null) sends an explicit null.
 */
data class OffroadRouteFavoriteCountQuery(
  val first: Optional<Int?>,
  val filter: Optional<FavoriteFilter?>,
) : Query<OffroadRouteFavoriteCountQuery.Data> {
  override fun id(): String = "53c5f264576560c6f9f505f9017a9a1e09b1d1644524fa6d27ea7ff9745303e5"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "offroadRouteFavoriteCount"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Variable writing is delegated with this instance as the value, and withDefaultValues is
    // passed through unchanged.
    OffroadRouteFavoriteCountQuery_VariablesAdapter.serializeVariables(
      writer = writer,
      value = this,
      customScalarAdapters = customScalarAdapters,
      withDefaultValues = withDefaultValues,
    )
  }

  /**
   * obj() wraps the object adapter so the reply's data field is read as a JSON object into Data.
   */
  override fun adapter(): Adapter<Data> = OffroadRouteFavoriteCountQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is typed as the schema Query type and takes its nested selections from
   * OffroadRouteFavoriteCountQuerySelections.__root.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  )
      .selections(OffroadRouteFavoriteCountQuerySelections.__root)
      .build()

  data class Data(
    val favoriteConnection: FavoriteConnection?,
  ) : Query.Data

  data class FavoriteConnection(
    val __typename: String,
    val edges: List<Edge>,
    val pageInfo: PageInfo?,
  )

  data class Edge(
    val __typename: String,
    val node: Node?,
  )

  data class Node(
    val __typename: String,
    val entity: Entity,
  )

  /**
   * The two fragment fields are filled only when the entity's runtime type matches that fragment,
   * and are null otherwise, so both may carry the same id.
   */
  data class Entity(
    val __typename: String,
    val onNode: OnNode?,
    val onOffroadRoute: OnOffroadRoute?,
  )

  data class OnNode(
    val id: String,
  )

  data class OnOffroadRoute(
    val id: String,
  )

  /**
   * hasNextPage is the only paging signal selected, and pageInfo itself may be null.
   */
  data class PageInfo(
    val __typename: String,
    val hasNextPage: Boolean,
  )

  companion object {
    /**
     * The GraphQL document sent to the server, which is:
     * ```
     * query offroadRouteFavoriteCount(${'$'}first: Int, ${'$'}filter: FavoriteFilter) {
     *   favoriteConnection(first: ${'$'}first, filter: ${'$'}filter) {
     *     __typename
     *     edges {
     *       __typename
     *       node {
     *         __typename
     *         entity {
     *           __typename
     *           ... on Node {
     *             id
     *           }
     *           ... on OffroadRoute {
     *             id
     *           }
     *         }
     *       }
     *     }
     *     pageInfo {
     *       __typename
     *       hasNextPage
     *     }
     *   }
     * }
     * ```
     */
    val OPERATION_DOCUMENT: String
    get() {
      // Each ${'$'} yields a literal dollar sign, so the text reads "$first: Int" and matches the
      // documented query above.
      return "query offroadRouteFavoriteCount(${'$'}first: Int, ${'$'}filter: FavoriteFilter) { favoriteConnection(first: ${'$'}first, filter: ${'$'}filter) { __typename edges { __typename node { __typename entity { __typename ... on Node { id } ... on OffroadRoute { id } } } } pageInfo { __typename hasNextPage } } }"
    }
  }
}
