/*
 * Defines a GraphQL query operation for the favoriteConnection field. The constructor holds the
 * two optional variables, serializeVariables hands them to the variables adapter, and adapter()
 * parses the response into nested Data, FavoriteConnection, Edge, Node and Entity objects. Each
 * edge fetches only the entity's type name and id, and pageInfo adds hasNextPage, so a caller can
 * count the returned edges and tell whether more exist beyond them. id(), document() and name()
 * return constants from the companion object, and rootField() describes the selection tree for the
 * response root.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.adapter.SnotelFavoriteCountQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.SnotelFavoriteCountQuery_VariablesAdapter
import com.galrotra.supergraph.selections.SnotelFavoriteCountQuerySelections
import com.galrotra.supergraph.type.FavoriteFilter

/**
 * Optional separates an absent variable from one that is present with a null value, so a query
 * built with Optional.Absent and one built with a present null are unequal under equals below.
 */
class SnotelFavoriteCountQuery(
  val first: Optional<Int?>,
  val filter: Optional<FavoriteFilter?>,
) : Query<SnotelFavoriteCountQuery.Data> {
  /**
   * Holds the favorite's target: onNode and onSnowTelemetrySite are the two inline-fragment
   * branches, and both are nullable, so an entity whose type matches neither can carry only its
   * __typename.
   */
  class Entity(
    val __typename: String,
    val onNode: OnNode?,
    val onSnowTelemetrySite: OnSnowTelemetrySite?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      return other is Entity &&
        this.__typename == other.__typename &&
        this.onNode == other.onNode &&
        this.onSnowTelemetrySite == other.onSnowTelemetrySite
    }

    override fun hashCode(): Int {
      // The hash folds the fields with a multiplier of 31, in the same order as equals, and a null
      // fragment adds 0. For example, an Entity with both fragments null hashes as
      // __typename.hashCode() times 961.
      var result = __typename.hashCode()
      result = (result * 31) + (onNode?.hashCode() ?: 0)
      result = (result * 31) + (onSnowTelemetrySite?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
      "Entity(__typename=$__typename, onNode=$onNode, onSnowTelemetrySite=$onSnowTelemetrySite)"
  }

  class OnNode(
    val id: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      return other is OnNode &&
        this.id == other.id
    }

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "OnNode(id=$id)"
  }

  class OnSnowTelemetrySite(
    val id: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      return other is OnSnowTelemetrySite &&
        this.id == other.id
    }

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "OnSnowTelemetrySite(id=$id)"
  }

  /**
   * hasNextPage is the only paging signal selected, and no cursor is fetched, so this query by
   * itself cannot request a following page.
   */
  class PageInfo(
    val __typename: String,
    val hasNextPage: Boolean,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      return other is PageInfo &&
        this.__typename == other.__typename &&
        this.hasNextPage == other.hasNextPage
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = (result * 31) + hasNextPage.hashCode()
      return result
    }

    override fun toString(): String = "PageInfo(__typename=$__typename, hasNextPage=$hasNextPage)"
  }

  class Edge(
    val __typename: String,
    val node: Node?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      return other is Edge &&
        this.__typename == other.__typename &&
        this.node == other.node
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = (result * 31) + (node?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "Edge(__typename=$__typename, node=$node)"
  }

  /**
   * edges is a non-null list of non-null Edge values, so an empty favorites result is an empty
   * list, while a missing connection shows up as a null favoriteConnection in Data.
   */
  class FavoriteConnection(
    val __typename: String,
    val edges: List<Edge>,
    val pageInfo: PageInfo?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      return other is FavoriteConnection &&
        this.__typename == other.__typename &&
        this.edges == other.edges &&
        this.pageInfo == other.pageInfo
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = (result * 31) + edges.hashCode()
      result = (result * 31) + (pageInfo?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
      "FavoriteConnection(__typename=$__typename, edges=$edges, pageInfo=$pageInfo)"
  }

  /**
   * entity is declared non-null, unlike Edge.node, so every Node object carries an Entity.
   */
  class Node(
    val __typename: String,
    val entity: Entity,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      return other is Node &&
        this.__typename == other.__typename &&
        this.entity == other.entity
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = (result * 31) + entity.hashCode()
      return result
    }

    override fun toString(): String = "Node(__typename=$__typename, entity=$entity)"
  }

  class Data(
    val favoriteConnection: FavoriteConnection?,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      return other is Data &&
        this.favoriteConnection == other.favoriteConnection
    }

    override fun hashCode(): Int = favoriteConnection?.hashCode() ?: 0

    override fun toString(): String = "Data(favoriteConnection=$favoriteConnection)"
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    SnotelFavoriteCountQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = SnotelFavoriteCountQuery_ResponseAdapter.Data.obj()

  /**
   * Builds a field named "data" of the schema's Query type, with the precomputed selections under
   * it, so the expected response shape is available without parsing the document string.
   */
  override fun rootField(): CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  )
      .selections(SnotelFavoriteCountQuerySelections.__root)
      .build()

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    return other is SnotelFavoriteCountQuery &&
      this.first == other.first &&
      this.filter == other.filter
  }

  override fun hashCode(): Int {
    var result = first.hashCode()
    result = (result * 31) + filter.hashCode()
    return result
  }

  override fun toString(): String = "SnotelFavoriteCountQuery(first=$first, filter=$filter)"

  companion object {
    /**
     * Fixed operation identifier returned by id().
     */
    const val OPERATION_ID: String = "505f30a168d8c41bbdc01eeb8b767b420a6a8d5959a6be444aa6f8b59ee63cc9"

    /**
     * This is a getter rather than a const, and it returns the query text. The backslash before
     * each dollar sign stops Kotlin string templating, so $first and $filter reach the server as
     * GraphQL variables.
     */
    val OPERATION_DOCUMENT: String
      get() = "query snotelFavoriteCount(\$first: Int, \$filter: FavoriteFilter) { favoriteConnection(first: \$first, filter: \$filter) { __typename edges { __typename node { __typename entity { __typename ... on Node { id } ... on SnowTelemetrySite { id } } } } pageInfo { __typename hasNextPage } } }"

    const val OPERATION_NAME: String = "snotelFavoriteCount"
  }
}
