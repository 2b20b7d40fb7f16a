/*
 * Describes a GraphQL query for the favoriteConnection field that takes optional first and filter
 * arguments and reads back, for each edge, the id of the favorited entity and whether a next page
 * exists. The Apollo runtime calls serializeVariables to write the arguments as JSON. It sends the
 * text from document() or the identifier from id(), then turns the JSON response into Data through
 * adapter(). The nested data classes follow the shape of the selection set in OPERATION_DOCUMENT,
 * so the query text and these classes must change together.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.SnowRouteFavoriteCountQuery_ResponseAdapter.Data as ResponseAdapterData
import com.galrotra.supergraph.adapter.SnowRouteFavoriteCountQuery_VariablesAdapter
import com.galrotra.supergraph.selections.SnowRouteFavoriteCountQuerySelections
import com.galrotra.supergraph.type.FavoriteFilter

/**
 * Query for a page of favorites with the ids of their entities and whether more pages follow
 */
data class SnowRouteFavoriteCountQuery(
    val first: Optional<Int?>,
    val filter: Optional<FavoriteFilter?>,
) : Query<SnowRouteFavoriteCountQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // A variable held as Optional.Absent is left out of the request, while Present(null) is sent
    // as an explicit null.
    SnowRouteFavoriteCountQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ResponseAdapterData.obj()

  /**
   * Describes the top-level "data" field against the schema's Query type, carrying the same
   * selections the document asks for.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  )
      .selections(SnowRouteFavoriteCountQuerySelections.__root)
      .build()

  /**
   * This is null when the server returns no favoriteConnection.
   */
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
   * onNode and onSnowRoute correspond to the "... on Node" and "... on SnowRoute" fragments in the
   * document, and each of them selects only id.
   */
  data class Entity(
    val __typename: String,
    val onNode: OnNode?,
    val onSnowRoute: OnSnowRoute?,
  )

  data class OnNode(
    val id: String,
  )

  data class OnSnowRoute(
    val id: String,
  )

  /**
   * Callers check hasNextPage to decide whether another request with a larger first would return
   * more edges.
   */
  data class PageInfo(
    val __typename: String,
    val hasNextPage: Boolean,
  )

  companion object {
    const val OPERATION_ID: String =
        "9bd49be1e008ee1bfdb38cf544409d6e0a01f63f04c1eaeb0f788efc77e90483"

    const val OPERATION_NAME: String = "snowRouteFavoriteCount"

    /**
     * The backslashes keep Kotlin from treating $first and $filter as string templates, so the
     * sent text contains the GraphQL variables literally.
     */
    val OPERATION_DOCUMENT: String
      get() = "query snowRouteFavoriteCount(\$first: Int, \$filter: FavoriteFilter) { favoriteConnection(first: \$first, filter: \$filter) { __typename edges { __typename node { __typename entity { __typename ... on Node { id } ... on SnowRoute { id } } } } pageInfo { __typename hasNextPage } } }"
  }
}
