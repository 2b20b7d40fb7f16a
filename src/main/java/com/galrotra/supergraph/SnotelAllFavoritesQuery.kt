package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.SnotelAllFavoritesQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.SnotelAllFavoritesQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.SnowTelemetrySite
import com.galrotra.supergraph.selections.SnotelAllFavoritesQuerySelections
import com.galrotra.supergraph.type.FavoriteFilter
import com.galrotra.supergraph.type.FavoriteSort
import com.galrotra.supergraph.type.TimeInterval

/**
 * The first four variables map to nullable GraphQL variables. Optional keeps "omitted" apart from
 * "sent as null". The three TimeInterval values are required (TimeInterval!) and are always sent.
 */
class SnotelAllFavoritesQuery(
  filter: Optional<FavoriteFilter?>,
  sortBy: Optional<FavoriteSort?>,
  first: Optional<Int?>,
  after: Optional<String?>,
  interval: TimeInterval,
  snowDensityInterval: TimeInterval,
  airTemperatureInterval: TimeInterval
) : Query<SnotelAllFavoritesQuery.Data> {
  public val filter: Optional<FavoriteFilter?>

  public val sortBy: Optional<FavoriteSort?>

  public val first: Optional<Int?>

  public val after: Optional<String?>

  public val interval: TimeInterval

  public val snowDensityInterval: TimeInterval

  public val airTemperatureInterval: TimeInterval
init {
    this.filter = filter
    this.sortBy = sortBy
    this.first = first
    this.after = after
    this.interval = interval
    this.snowDensityInterval = snowDensityInterval
    this.airTemperatureInterval = airTemperatureInterval
  }
  /**
   * This id stands for the exact text of OPERATION_DOCUMENT. If the document changes, the id has
   * to change with it, or a server that resolves operations by id would run a different query.
   */
  override fun id(): String = "f7c0b3d880ff0f52d239de9bdbd8de2c0fc1b6d18004e1ce8e1a419d7dede731"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "snotelAllFavorites"

  /**
   * withDefaultValues is passed on unchanged, so the variables adapter decides how to treat values
   * that are left absent.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    SnotelAllFavoritesQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = SnotelAllFavoritesQuery_ResponseAdapter.Data.obj()

  /**
   * This selection tree starts at the Query type and must describe the same fields as
   * OPERATION_DOCUMENT, because the response is read against it.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    "data",
    com.galrotra.supergraph.type.Query.type
    
  ).selections(
    SnotelAllFavoritesQuerySelections.__root
  ).build()

  /**
   * Every variable takes part, so two queries that differ only in the after cursor are not equal.
   * hashCode must read the same fields as this method.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SnotelAllFavoritesQuery) return false
    return filter == other.filter &&
        sortBy == other.sortBy &&
        first == other.first &&
        after == other.after &&
        interval == other.interval &&
        snowDensityInterval == other.snowDensityInterval &&
        airTemperatureInterval == other.airTemperatureInterval
  }

  /**
   * This folds the fields in declaration order with a factor of 31, so reordering the terms
   * changes the hash. For example, fields hashing to 1 and 2 give 1*31+2 = 33.
   */
  override fun hashCode(): Int =
      (((((filter.hashCode() * 31 + sortBy.hashCode()) * 31 + first.hashCode()) * 31 + after.hashCode()) * 31 +
          interval.hashCode()) * 31 + snowDensityInterval.hashCode()) * 31 + airTemperatureInterval.hashCode()

  override fun toString(): String =
      "SnotelAllFavoritesQuery(filter=$filter, sortBy=$sortBy, first=$first, after=$after, interval=$interval, snowDensityInterval=$snowDensityInterval, airTemperatureInterval=$airTemperatureInterval)"


  /**
   * Connection query for favorites with cursor-based pagination and filtering.
   */
  public class FavoriteConnection(
    public val __typename: String,
    public val edges: List<Edge>,
    public val pageInfo: PageInfo?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is FavoriteConnection) return false
      return __typename == other.__typename &&
          edges == other.edges &&
          pageInfo == other.pageInfo
    }

    override fun hashCode(): Int =
        (__typename.hashCode() * 31 + edges.hashCode()) * 31 + (pageInfo?.hashCode() ?: 0)

    override fun toString(): String =
        "FavoriteConnection(__typename=$__typename, edges=$edges, pageInfo=$pageInfo)"
  }

  public class Data(
    /**
     * Connection query for favorites with cursor-based pagination and filtering.
     */
    public val favoriteConnection: FavoriteConnection?,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      return favoriteConnection == other.favoriteConnection
    }

    /**
     * favoriteConnection is nullable. Kotlin's hashCode on a null reference gives 0, so no null
     * check is needed here.
     */
    override fun hashCode(): Int = favoriteConnection.hashCode()

    override fun toString(): String = "Data(favoriteConnection=$favoriteConnection)"
  }

  public class Edge(
    public val __typename: String,
    public val node: Node?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Edge) return false
      return __typename == other.__typename &&
          node == other.node
    }

    override fun hashCode(): Int = __typename.hashCode() * 31 + (node?.hashCode() ?: 0)

    override fun toString(): String = "Edge(__typename=$__typename, node=$node)"
  }

  /**
   * onNode and onSnowTelemetrySite hold the two inline fragments. Each is null when the entity's
   * runtime type does not match that fragment, and both may be filled for a type that matches
   * both.
   */
  public class Entity(
    public val __typename: String,
    public val onNode: OnNode?,
    public val onSnowTelemetrySite: OnSnowTelemetrySite?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Entity) return false
      return __typename == other.__typename &&
          onNode == other.onNode &&
          onSnowTelemetrySite == other.onSnowTelemetrySite
    }

    override fun hashCode(): Int =
        (__typename.hashCode() * 31 + (onNode?.hashCode() ?: 0)) * 31 + (onSnowTelemetrySite?.hashCode() ?: 0)

    override fun toString(): String =
        "Entity(__typename=$__typename, onNode=$onNode, onSnowTelemetrySite=$onSnowTelemetrySite)"
  }

  /**
   * entity is non-null, while Edge.node may be null. A null node stops an edge from reaching any
   * site.
   */
  public class Node(
    public val __typename: String,
    public val entity: Entity,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Node) return false
      return __typename == other.__typename &&
          entity == other.entity
    }

    override fun hashCode(): Int = __typename.hashCode() * 31 + entity.hashCode()

    override fun toString(): String = "Node(__typename=$__typename, entity=$entity)"
  }

  public class OnNode(
    public val id: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnNode) return false
      return id == other.id
    }

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "OnNode(id=$id)"
  }

  public class OnSnowTelemetrySite(
    public val id: String,
    public val snowTelemetrySite: SnowTelemetrySite,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnSnowTelemetrySite) return false
      return id == other.id &&
          snowTelemetrySite == other.snowTelemetrySite
    }

    override fun hashCode(): Int = id.hashCode() * 31 + snowTelemetrySite.hashCode()

    override fun toString(): String =
        "OnSnowTelemetrySite(id=$id, snowTelemetrySite=$snowTelemetrySite)"
  }

  /**
   * Only the cursors are selected. Pass endCursor as the after variable of a new query to read the
   * page that follows.
   */
  public class PageInfo(
    public val __typename: String,
    public val endCursor: String?,
    public val startCursor: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PageInfo) return false
      return __typename == other.__typename &&
          endCursor == other.endCursor &&
          startCursor == other.startCursor
    }

    override fun hashCode(): Int =
        (__typename.hashCode() * 31 + (endCursor?.hashCode() ?: 0)) * 31 + (startCursor?.hashCode() ?: 0)

    override fun toString(): String =
        "PageInfo(__typename=$__typename, endCursor=$endCursor, startCursor=$startCursor)"
  }

  public companion object {
    /**
     * The ${'$'} sequences emit a literal dollar sign, because a bare $ would start a Kotlin
     * string template. The three interval variables feed snowAccumulation, snowDensity and
     * airTemperature in the fragment, respectively.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query snotelAllFavorites(${'$'}filter: FavoriteFilter, ${'$'}sortBy: FavoriteSort, ${'$'}first: Int, ${'$'}after: String, ${'$'}interval: TimeInterval!, ${'$'}snowDensityInterval: TimeInterval!, ${'$'}airTemperatureInterval: TimeInterval!) { favoriteConnection(filter: ${'$'}filter, first: ${'$'}first, after: ${'$'}after, sortBy: ${'$'}sortBy) { __typename edges { __typename node { __typename entity { __typename ... on Node { id } ... on SnowTelemetrySite { ...snowTelemetrySite id } } } } pageInfo { __typename endCursor startCursor } } }  fragment snowTelemetrySite on SnowTelemetrySite { __typename siteNumber id elevation stationId name location snowAccumulation(interval: ${'$'}interval) { __typename value status } snowDepth snowDensity(interval: ${'$'}snowDensityInterval) { __typename value status } airTemperature(interval: ${'$'}airTemperatureInterval) { __typename high low status } lastObservationAt }"
  }
}
