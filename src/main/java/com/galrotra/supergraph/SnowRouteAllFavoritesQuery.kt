/*
 * Models one GraphQL query that fetches a page of favorited entities, each with a cursor, plus
 * paging info. The four constructor values become the query variables through the variables
 * adapter. The response adapter decodes the JSON into the nested types: Data, then
 * FavoriteConnection, then a list of Edge, each holding a Node whose Entity carries per-type
 * fragment data. The text sent to the server comes from OPERATION_DOCUMENT. rootField describes
 * the same selection tree so the Apollo runtime can walk the result.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.SnowRouteAllFavoritesQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.SnowRouteAllFavoritesQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.SnowRouteFavoriteModel
import com.galrotra.supergraph.selections.SnowRouteAllFavoritesQuerySelections
import com.galrotra.supergraph.type.FavoriteFilter
import com.galrotra.supergraph.type.FavoriteSort

/**
 * In Apollo, Optional.Absent leaves a variable out of the request, while Optional.Present(null)
 * sends an explicit null.
 */
class SnowRouteAllFavoritesQuery(
  val first: Optional<Int?>,
  val after: Optional<String?>,
  val sortBy: Optional<FavoriteSort?>,
  val filter: Optional<FavoriteFilter?>,
) : Query<SnowRouteAllFavoritesQuery.Data> {
  /**
   * Fixed operation identifier that goes with the exact text of OPERATION_DOCUMENT, so the two
   * must be changed together.
   */
  override fun id(): String = "264a0bf4091f28a11f904dccee14106e81be06f56b300cc294f26b2fd1b6727e"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "snowRouteAllFavorites"

  /**
   * Delegates the writing of first, after, sortBy and filter to the adapter and passes
   * withDefaultValues through unchanged.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    SnowRouteAllFavoritesQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the object adapter so that it reads the whole response object into Data.
   */
  override fun adapter(): Adapter<Data> = SnowRouteAllFavoritesQuery_ResponseAdapter.Data.obj()

  /**
   * Roots the compiled selections at a field named "data" of the schema's Query type, matching the
   * shape of Data.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  ).selections(SnowRouteAllFavoritesQuerySelections.__root).build()

  /**
   * Two queries are equal when all four variables are equal, whatever instance they are.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SnowRouteAllFavoritesQuery) return false
    if (first != other.first) return false
    if (after != other.after) return false
    if (sortBy != other.sortBy) return false
    if (filter != other.filter) return false
    return true
  }

  /**
   * Folds the same four fields with a factor of 31, so equal queries always give equal hashes.
   */
  override fun hashCode(): Int {
    var result = first.hashCode()
    result = 31 * result + after.hashCode()
    result = 31 * result + sortBy.hashCode()
    result = 31 * result + filter.hashCode()
    return result
  }

  override fun toString(): String = "SnowRouteAllFavoritesQuery(first=$first, after=$after, sortBy=$sortBy, filter=$filter)"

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
    /**
     * Opaque cursor that points to a position in the connection.
     */
    val cursor: String?,
    val node: Node?,
  )

  data class Node(
    val __typename: String,
    val entity: Entity,
  )

  /**
   * onNode and onSnowRoute are each null unless the entity's runtime type matches the type
   * condition of that inline fragment. __typename tells which case applies.
   */
  data class Entity(
    val __typename: String,
    val onNode: OnNode?,
    val onSnowRoute: OnSnowRoute?,
  )

  data class OnNode(
    /**
     * The ID of the object.
     */
    val id: String,
  )

  /**
   * The fields of the snowRouteFavoriteModel fragment sit under this property rather than directly
   * on OnSnowRoute.
   */
  data class OnSnowRoute(
    val id: String,
    val snowRouteFavoriteModel: SnowRouteFavoriteModel,
  )

  data class PageInfo(
    val __typename: String,
    /**
     * When paginating forwards, the cursor to continue.
     */
    val endCursor: String?,
    /**
     * When paginating forwards, are there more items?
     */
    val hasNextPage: Boolean,
    /**
     * When paginating backwards, are there more items?
     */
    val hasPreviousPage: Boolean,
    /**
     * When paginating backwards, the cursor to continue.
     */
    val startCursor: String?,
  )

  companion object {
    /**
     * The getter builds the string on each access. ${'$'} yields a literal dollar sign, because a
     * bare $ would start a Kotlin string template. The document ends with both fragments it uses,
     * and snowRouteFavoriteModel in turn spreads richContentPlacePreview.
     */
    val OPERATION_DOCUMENT: String
      get() = "query snowRouteAllFavorites(${'$'}first: Int, ${'$'}after: String, ${'$'}sortBy: FavoriteSort, ${'$'}filter: FavoriteFilter) { favoriteConnection(first: ${'$'}first, after: ${'$'}after, sortBy: ${'$'}sortBy, filter: ${'$'}filter) { __typename edges { __typename cursor node { __typename entity { __typename ... on Node { id } ... on SnowRoute { ...snowRouteFavoriteModel id } } } } pageInfo { __typename endCursor hasNextPage hasPreviousPage startCursor } } }  fragment richContentPlacePreview on RichPlace { __typename id name category route { __typename id identifiers name promotionReasons location length pathKind extent elevationGain elevationLoss near { __typename name state { __typename abbreviation } } photos(limit: 1) { __typename contentUrl(width: 300, resizeMode: FILL) } ... on BikeRoute { id } ... on HikeRoute { id } ... on OffroadRoute { id } ... on SnowmobileRoute { id } ... on SnowRoute { id atesRating purpose slopeMax } } attributes { __typename bike hikeBackpack hikeDifficultyDisplay hikeHours routeType motorHours technicalRating difficultyRating colorRating backcountrySkiBoard crossCountrySki snowshoeMicrospike lengthInMeters elevationGain elevationLoss } geometry { __typename pointOnSurface { __typename lat lon } } attachments { __typename photos { __typename url } } }  fragment snowRouteFavoriteModel on SnowRoute { __typename id name purpose atesRating slopeMax description elevationGain elevationLoss elevationMax elevationMin elevationNetGain length location photos { __typename url id } richPlace { __typename ...richContentPlacePreview } }"
  }
}
