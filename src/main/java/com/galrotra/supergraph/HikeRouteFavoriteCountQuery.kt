/*
 * Defines an Apollo Kotlin query that asks the server for a favorites connection and models the
 * reply as nested immutable classes. Both arguments are optional: `first` limits how many
 * favorites come back and `filter` narrows them. Apollo gets the variables from serializeVariables
 * and the query text from the companion object, then parses the reply through adapter() into Data.
 * Data holds a FavoriteConnection, whose edges hold Nodes that each wrap an Entity, plus a
 * PageInfo. Every class compares, hashes and prints itself by all its fields.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.HikeRouteFavoriteCountQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.HikeRouteFavoriteCountQuery_VariablesAdapter
import com.galrotra.supergraph.selections.HikeRouteFavoriteCountQuerySelections
import com.galrotra.supergraph.type.FavoriteFilter

/**
 * Both variables are nullable in the document, so each is wrapped in Optional. An absent value is
 * left out of the sent variables, which is not the same as sending an explicit null.
 */
class HikeRouteFavoriteCountQuery(
  val first: Optional<Int?>,
  val filter: Optional<FavoriteFilter?>,
) : Query<HikeRouteFavoriteCountQuery.Data> {
  override fun id(): String = "3ee1409ee41ae608103bd13fbca1c3c93b26cbc99ab8288696901607ed727ab0"

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Must stay identical to the operation name in OPERATION_DOCUMENT, including its lowercase first
   * letter.
   */
  override fun name(): String = "hikeRouteFavoriteCount"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Delegates to the variables adapter, passing this query so the adapter can read `first` and
    // `filter`, and forwarding withDefaultValues unchanged.
    HikeRouteFavoriteCountQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() turns the object's field adapter into an Adapter for the whole Data object.
   */
  override fun adapter(): Adapter<Data> = HikeRouteFavoriteCountQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the selection tree under the root `data` object, typed as the schema's Query type,
   * so code can walk the response field by field instead of through the adapter.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.galrotra.supergraph.type.Query.type
  ).selections(HikeRouteFavoriteCountQuerySelections.__root).build()

  override fun equals(other: kotlin.Any?): kotlin.Boolean {
    if (this === other) return true
    if (other !is HikeRouteFavoriteCountQuery) return false
    if (first != other.first) return false
    if (filter != other.filter) return false
    return true
  }

  /**
   * Hashes the same two fields that equals compares, so equal queries get equal hashes and can
   * serve as map keys; the result is 31 * first.hashCode() + filter.hashCode().
   */
  override fun hashCode(): kotlin.Int {
    var __result = first.hashCode()
    __result = 31 * __result + filter.hashCode()
    return __result
  }

  override fun toString(): String = "HikeRouteFavoriteCountQuery(first=$first, filter=$filter)"

  /**
   * Null when the server returns no favoriteConnection, so callers must check it before reading
   * edges.
   */
  class Data(
    val favoriteConnection: FavoriteConnection?,
  ) : Query.Data {
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (favoriteConnection != other.favoriteConnection) return false
      return true
    }

    override fun hashCode(): kotlin.Int = favoriteConnection.hashCode()

    override fun toString(): String = "Data(favoriteConnection=$favoriteConnection)"
  }

  /**
   * node may be null even when the edge exists; hashCode then counts it as 0.
   */
  class Edge(
    val __typename: String,
    val node: Node?,
  ) {
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is Edge) return false
      if (__typename != other.__typename) return false
      if (node != other.node) return false
      return true
    }

    override fun hashCode(): kotlin.Int {
      var __result = __typename.hashCode()
      __result = 31 * __result + (node?.hashCode() ?: 0)
      return __result
    }

    override fun toString(): String = "Edge(__typename=$__typename, node=$node)"
  }

  /**
   * Each inline fragment in the document becomes one nullable field. Depending on the entity's
   * __typename, one, both or neither may be filled, so callers should check __typename or test
   * both fields.
   */
  class Entity(
    val __typename: String,
    val onNode: OnNode?,
    val onHikeRoute: OnHikeRoute?,
  ) {
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is Entity) return false
      if (__typename != other.__typename) return false
      if (onNode != other.onNode) return false
      if (onHikeRoute != other.onHikeRoute) return false
      return true
    }

    override fun hashCode(): kotlin.Int {
      var __result = __typename.hashCode()
      // Missing fragments add 0, so an entity with neither fragment hashes to 961 *
      // __typename.hashCode(), from 31 * (31 * t + 0) + 0.
      __result = 31 * __result + (onNode?.hashCode() ?: 0)
      __result = 31 * __result + (onHikeRoute?.hashCode() ?: 0)
      return __result
    }

    override fun toString(): String =
        "Entity(__typename=$__typename, onNode=$onNode, onHikeRoute=$onHikeRoute)"
  }

  /**
   * The list itself is never null, but each element may be. Its size gives only the favorites in
   * this page; pageInfo tells whether more exist beyond the `first` limit.
   */
  class FavoriteConnection(
    val __typename: String,
    val edges: List<Edge?>,
    val pageInfo: PageInfo?,
  ) {
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is FavoriteConnection) return false
      if (__typename != other.__typename) return false
      if (edges != other.edges) return false
      if (pageInfo != other.pageInfo) return false
      return true
    }

    override fun hashCode(): kotlin.Int {
      var __result = __typename.hashCode()
      __result = 31 * __result + edges.hashCode()
      __result = 31 * __result + (pageInfo?.hashCode() ?: 0)
      return __result
    }

    override fun toString(): String =
        "FavoriteConnection(__typename=$__typename, edges=$edges, pageInfo=$pageInfo)"
  }

  /**
   * Unlike Edge.node, entity is not nullable here, so a Node always carries an Entity.
   */
  class Node(
    val __typename: String,
    val entity: Entity,
  ) {
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is Node) return false
      if (__typename != other.__typename) return false
      if (entity != other.entity) return false
      return true
    }

    override fun hashCode(): kotlin.Int {
      var __result = __typename.hashCode()
      __result = 31 * __result + entity.hashCode()
      return __result
    }

    override fun toString(): String = "Node(__typename=$__typename, entity=$entity)"
  }

  class OnHikeRoute(
    val id: String,
  ) {
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is OnHikeRoute) return false
      if (id != other.id) return false
      return true
    }

    override fun hashCode(): kotlin.Int = id.hashCode()

    override fun toString(): String = "OnHikeRoute(id=$id)"
  }

  class OnNode(
    val id: String,
  ) {
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is OnNode) return false
      if (id != other.id) return false
      return true
    }

    override fun hashCode(): kotlin.Int = id.hashCode()

    override fun toString(): String = "OnNode(id=$id)"
  }

  /**
   * Only hasNextPage is selected and no cursor is, so this response shows that more favorites
   * exist but gives no position to fetch them from.
   */
  class PageInfo(
    val __typename: String,
    val hasNextPage: Boolean,
  ) {
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is PageInfo) return false
      if (__typename != other.__typename) return false
      if (hasNextPage != other.hasNextPage) return false
      return true
    }

    override fun hashCode(): kotlin.Int {
      var __result = __typename.hashCode()
      __result = 31 * __result + hasNextPage.hashCode()
      return __result
    }

    override fun toString(): String = "PageInfo(__typename=$__typename, hasNextPage=$hasNextPage)"
  }

  /**
   * ${'$'} writes a literal dollar sign so Kotlin does not read the GraphQL variables as string
   * templates. trimIndent then strips the shared indentation and the blank first and last lines.
   */
  companion object {
    /**
     * The minimized GraphQL document.
     * The un-minimized version is:
     *
     * query hikeRouteFavoriteCount($first: Int, $filter: FavoriteFilter) {
     *   favoriteConnection(first: $first, filter: $filter) {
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
     *           ... on HikeRoute {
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
     */
    val OPERATION_DOCUMENT: String =
        """
        query hikeRouteFavoriteCount(${'$'}first: Int, ${'$'}filter: FavoriteFilter) { favoriteConnection(first: ${'$'}first, filter: ${'$'}filter) { __typename edges { __typename node { __typename entity { __typename ... on Node { id } ... on HikeRoute { id } } } } pageInfo { __typename hasNextPage } } }
        """.trimIndent()
  }
}
