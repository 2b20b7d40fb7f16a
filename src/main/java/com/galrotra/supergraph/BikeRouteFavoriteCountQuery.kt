/*
 * Builds a GraphQL query that reads a page of favorites. Page size and filter are both optional,
 * and the result holds the id of each favorited entity plus whether another page follows.
 * Variables go out through a variables adapter, and the response adapter from adapter() builds
 * Data. Results nest as Data, FavoriteConnection, Edge, Node and Entity, and the connection,
 * pageInfo, each edge and each node may all be null.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.BikeRouteFavoriteCountQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.BikeRouteFavoriteCountQuery_VariablesAdapter
import com.galrotra.supergraph.selections.BikeRouteFavoriteCountQuerySelections
import com.galrotra.supergraph.type.FavoriteFilter

/**
 * Both fields are Optional and nullable because $first and $filter are both nullable in the
 * document, so either can be left out.
 */
data class BikeRouteFavoriteCountQuery(
  val first: Optional<Int?>,
  val filter: Optional<FavoriteFilter?>,
) : Query<BikeRouteFavoriteCountQuery.Data> {
  override fun id(): String = "29b3df0e56df841d422879a2902b66bc1fce66a31cbbd3810bf6b40aca076605"

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * This string must match the operation name written in OPERATION_DOCUMENT, including its
   * lowercase first letter.
   */
  override fun name(): String = "bikeRouteFavoriteCount"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    BikeRouteFavoriteCountQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> =
      BikeRouteFavoriteCountQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = com.galrotra.supergraph.type.Query.type
    )
    .selections(BikeRouteFavoriteCountQuerySelections.__root)
    .build()
  }

  /**
   * Edges hold nullable entries, so a caller counting them must decide whether null edges count.
   */
  data class FavoriteConnection(
    val __typename: String,
    val edges: List<Edge?>,
    val pageInfo: PageInfo?,
  )

  data class PageInfo(
    val __typename: String,
    val hasNextPage: Boolean,
  )

  data class Edge(
    val __typename: String,
    val node: Node?,
  )

  data class Node(
    val __typename: String,
    val entity: Entity,
  )

  data class Data(
    val favoriteConnection: FavoriteConnection?,
  ) : Query.Data

  /**
   * onNode and onBikeRoute each come from one inline fragment and are null when the entity's type
   * does not match it, so check both before treating the id as missing.
   */
  data class Entity(
    /**
     * The name of the object type of the current selection.
     */
    val __typename: String,
    val onNode: OnNode?,
    val onBikeRoute: OnBikeRoute?,
  )

  data class OnNode(
    val id: String,
  )

  data class OnBikeRoute(
    val id: String,
  )

  companion object {
    /**
     * ${'$'} puts a literal dollar sign into the Kotlin string. Only hasNextPage is read from
     * pageInfo, with no cursor, so this query alone cannot request a following page.
     */
    val OPERATION_DOCUMENT: String =
        "query bikeRouteFavoriteCount(${'$'}first: Int, ${'$'}filter: FavoriteFilter) { favoriteConnection(first: ${'$'}first, filter: ${'$'}filter) { __typename edges { __typename node { __typename entity { __typename ... on Node { id } ... on BikeRoute { id } } } } pageInfo { __typename hasNextPage } } }"
  }
}
