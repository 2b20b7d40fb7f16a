/*
 * Defines a GraphQL query that asks for a page of favorites, limited by an optional count and
 * filter, and describes the typed result tree. A client first writes the two variables through
 * serializeVariables. It then sends either the operation text from document() or the fixed
 * identifier from id(), and parses the JSON reply with adapter() into Data, which nests
 * FavoriteConnection, Edge, Node and Entity, with PageInfo beside the edges. rootField() gives the
 * same field selections as a tree rooted at the schema's Query type. Every class compares and
 * hashes by value, so two queries with equal variables, or two equal replies, count as equal.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.SnowmobileRouteFavoriteCountQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.SnowmobileRouteFavoriteCountQuery_VariablesAdapter
import com.galrotra.supergraph.selections.SnowmobileRouteFavoriteCountQuerySelections
import com.galrotra.supergraph.type.FavoriteFilter

/**
 * Both variables are Optional: Absent leaves a variable out of the request, while Present(null)
 * sends an explicit null, and the two are different values here.
 */
class SnowmobileRouteFavoriteCountQuery(
  first: Optional<Int?>,
  filter: Optional<FavoriteFilter?>,
) : Query<SnowmobileRouteFavoriteCountQuery.Data> {
  val first: Optional<Int?> = first
  val filter: Optional<FavoriteFilter?> = filter

  override fun id(): String = "728b84165ef4321488c228e480a12cba89ae5fa87f35d1fc9713739ce8fb9e37"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "snowmobileRouteFavoriteCount"

  /**
   * Writing is handed to the variables adapter with this query as the source, and
   * withDefaultValues is passed through unchanged.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    SnowmobileRouteFavoriteCountQuery_VariablesAdapter.serializeVariables(
      writer,
      this,
      customScalarAdapters,
      withDefaultValues,
    )
  }

  /**
   * Returns an adapter that reads the reply's data object into Data; obj() turns the field adapter
   * into one for a whole JSON object.
   */
  override fun adapter(): Adapter<Data> = SnowmobileRouteFavoriteCountQuery_ResponseAdapter.Data.obj()

  /**
   * The root is named data and typed as the schema's Query, with its selection tree taken from the
   * selections object, so code walking the reply can match each field to its selection.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type,
    ).selections(SnowmobileRouteFavoriteCountQuerySelections.__root)
    .build()

  /**
   * Compares the Optional wrappers, so an absent first and a present null first make two queries
   * unequal.
   */
  override fun equals(other: Any?): kotlin.Boolean = this === other || other is SnowmobileRouteFavoriteCountQuery &&
      first == other.first &&
      filter == other.filter

  /**
   * Folds the two hashes as first * 31 + filter; with hashes 2 and 5 the result is 67.
   */
  override fun hashCode(): kotlin.Int = first.hashCode() * 31 + filter.hashCode()

  override fun toString(): kotlin.String = "SnowmobileRouteFavoriteCountQuery(first=$first, filter=$filter)"

  class Data(
    val favoriteConnection: FavoriteConnection?,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean = this === other || other is Data && this.favoriteConnection == other.favoriteConnection

    override fun hashCode(): Int = favoriteConnection.hashCode()

    override fun toString(): String = "Data(favoriteConnection=$favoriteConnection)"
  }

  /**
   * edges is a non-null list that may be empty, while pageInfo may be null.
   */
  class FavoriteConnection(
    val __typename: String,
    val edges: List<Edge>,
    val pageInfo: PageInfo?,
  ) {
    override fun equals(other: Any?): kotlin.Boolean = this === other || other is FavoriteConnection &&
        this.__typename == other.__typename &&
        this.edges == other.edges &&
        this.pageInfo == other.pageInfo

    override fun hashCode(): kotlin.Int {
      var result = __typename.hashCode()
      result = 31 * result + edges.hashCode()
      // A null pageInfo adds 0 instead of calling hashCode on null.
      result = 31 * result + (pageInfo?.hashCode() ?: 0)
      return result
    }

    override fun toString(): kotlin.String = "FavoriteConnection(__typename=$__typename, edges=$edges, pageInfo=$pageInfo)"
  }

  class Edge(
    val __typename: String,
    val node: Node?,
  ) {
    override fun equals(other: Any?): kotlin.Boolean = this === other || other is Edge &&
        this.__typename == other.__typename &&
        this.node == other.node

    override fun hashCode(): kotlin.Int {
      var result = __typename.hashCode()
      result = 31 * result + (node?.hashCode() ?: 0)
      return result
    }

    override fun toString(): kotlin.String = "Edge(__typename=$__typename, node=$node)"
  }

  /**
   * hasNextPage is non-null, so a caller can decide whether to request another page without a null
   * check.
   */
  class PageInfo(
    val __typename: String,
    val hasNextPage: kotlin.Boolean,
  ) {
    override fun equals(other: Any?): kotlin.Boolean = this === other || other is PageInfo &&
        this.__typename == other.__typename &&
        this.hasNextPage == other.hasNextPage

    override fun hashCode(): kotlin.Int {
      var result = __typename.hashCode()
      result = 31 * result + hasNextPage.hashCode()
      return result
    }

    override fun toString(): kotlin.String = "PageInfo(__typename=$__typename, hasNextPage=$hasNextPage)"
  }

  class Node(
    val __typename: String,
    val entity: Entity,
  ) {
    override fun equals(other: Any?): kotlin.Boolean = this === other || other is Node &&
        this.__typename == other.__typename &&
        this.entity == other.entity

    override fun hashCode(): kotlin.Int {
      var result = __typename.hashCode()
      result = 31 * result + entity.hashCode()
      return result
    }

    override fun toString(): kotlin.String = "Node(__typename=$__typename, entity=$entity)"
  }

  /**
   * The entity is read through two type conditions, Node and SnowmobileRoute, each holding an id.
   * Each holder is null when __typename does not meet its condition, and both can be set when the
   * type meets both.
   */
  class Entity(
    val __typename: String,
    val onNode: OnNode?,
    val onSnowmobileRoute: OnSnowmobileRoute?,
  ) {
    override fun equals(other: Any?): kotlin.Boolean = this === other || other is Entity &&
        this.__typename == other.__typename &&
        this.onNode == other.onNode &&
        this.onSnowmobileRoute == other.onSnowmobileRoute

    override fun hashCode(): kotlin.Int {
      var result = __typename.hashCode()
      result = 31 * result + (onNode?.hashCode() ?: 0)
      result = 31 * result + (onSnowmobileRoute?.hashCode() ?: 0)
      return result
    }

    override fun toString(): kotlin.String =
        "Entity(__typename=$__typename, onNode=$onNode, onSnowmobileRoute=$onSnowmobileRoute)"
  }

  class OnSnowmobileRoute(
    val id: String,
  ) {
    override fun equals(other: Any?): kotlin.Boolean = this === other || other is OnSnowmobileRoute &&
        this.id == other.id

    override fun hashCode(): kotlin.Int = id.hashCode()

    override fun toString(): kotlin.String = "OnSnowmobileRoute(id=$id)"
  }

  class OnNode(
    val id: String,
  ) {
    override fun equals(other: Any?): kotlin.Boolean = this === other || other is OnNode &&
        this.id == other.id

    override fun hashCode(): kotlin.Int = id.hashCode()

    override fun toString(): kotlin.String = "OnNode(id=$id)"
  }

  /**
   * Each read of OPERATION_DOCUMENT builds the text again by concatenation; the dollar signs are
   * split off or escaped so Kotlin keeps them as literal characters instead of string templates.
   */
  companion object {
    /**
     * Query snowmobileRouteFavoriteCount($first: Int, $filter: FavoriteFilter) { favoriteConnection(first: $first, filter: $filter) { __typename edges { __typename node { __typename entity { __typename ... on Node { id } ... on SnowmobileRoute { id } } } } pageInfo { __typename hasNextPage } } }
     */
    val OPERATION_DOCUMENT: String
      get() = "query snowmobileRouteFavoriteCount($" + "first: Int, $" + "filter: FavoriteFilter) { favoriteConnection(first: " +
        "\$" + "first, filter: " +
        "\$" + "filter) { __typename edges { " +
        "__typename node { __typename entity { __typename ... on Node { id } ... on SnowmobileRoute { id } } } } pageInfo { __typename hasNextPage } } }"
  }
}
