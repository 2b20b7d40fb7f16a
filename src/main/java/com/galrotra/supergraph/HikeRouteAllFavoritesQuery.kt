/*
 * Defines a GraphQL query that fetches one page of the favorite connection and the typed tree its
 * response is read into. The four optional variables set page size, cursor, sort order and filter.
 * The Apollo runtime uses id, document and name to identify the operation and serializeVariables
 * to write the variables. It uses adapter and rootField to turn the JSON response into Data. Each
 * edge's entity is polymorphic, so its typed branches are filled only when the returned type
 * matches.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.HikeRouteAllFavoritesQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.HikeRouteAllFavoritesQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.HikeRouteFavoriteModel
import com.galrotra.supergraph.selections.HikeRouteAllFavoritesQuerySelections
import com.galrotra.supergraph.type.FavoriteFilter
import com.galrotra.supergraph.type.FavoriteSort

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
class HikeRouteAllFavoritesQuery(
  val first: Optional<Int?>,
  val after: Optional<String?>,
  val sortBy: Optional<FavoriteSort?>,
  val filter: Optional<FavoriteFilter?>,
) : Query<HikeRouteAllFavoritesQuery.Data> {
  /**
   * A constant string shared by every instance whatever its variables, so it identifies the
   * operation text and not a particular request.
   */
  override fun id(): String = "3aadc710ddf36d3700d7d3c11ae1505c5e30abdaaf2739b32570d3c7c9726172"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "hikeRouteAllFavorites"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // The separate adapter writes each variable that is present, and withDefaultValues is passed
    // through unchanged.
    HikeRouteAllFavoritesQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * obj() wraps the Data adapter so it reads the response as a JSON object.
   */
  override fun adapter(): Adapter<Data> = HikeRouteAllFavoritesQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is named "data" and typed as the schema's Query. Its selections mirror
   * OPERATION_DOCUMENT, so the two must change together.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  )
  .selections(HikeRouteAllFavoritesQuerySelections.__root)
  .build()

  /**
   * Equality depends only on the four variables, so two instances with the same variables are
   * interchangeable as keys.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HikeRouteAllFavoritesQuery) return false

    if (first != other.first) return false
    if (after != other.after) return false
    if (sortBy != other.sortBy) return false
    if (filter != other.filter) return false
    return true
  }

  override fun hashCode(): Int {
    var result = first.hashCode()
    result = 31 * result + after.hashCode()
    result = 31 * result + sortBy.hashCode()
    result = 31 * result + filter.hashCode()
    return result
  }

  override fun toString(): String {
    return "HikeRouteAllFavoritesQuery(first=$first, after=$after, sortBy=$sortBy, filter=$filter)"
  }

  data class Data(
    val favoriteConnection: FavoriteConnection?,
  ) : Query.Data

  data class FavoriteConnection(
    val __typename: String,
    val edges: List<Edge>,
    val pageInfo: PageInfo?,
  )

  data class PageInfo(
    val __typename: String,
    val endCursor: String?,
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean,
    val startCursor: String?,
  )

  data class Edge(
    val __typename: String,
    val cursor: String?,
    val node: Node?,
  )

  data class Node(
    val __typename: String,
    val entity: Entity,
  )

  /**
   * __typename gives the concrete type. onNode is non-null when that type matches Node, and
   * onHikeRoute when it is HikeRoute, so a HikeRoute that is also a Node fills both.
   */
  data class Entity(
    val __typename: String,
    val onNode: OnNode?,
    val onHikeRoute: OnHikeRoute?,
  )

  data class OnNode(
    val id: String,
  )

  data class OnHikeRoute(
    val hikeRouteFavoriteModel: HikeRouteFavoriteModel,
  )

  companion object {
    /**
     * hikeRouteFavoriteModel spreads richContentPlacePreview, so the document carries both
     * fragment definitions after the query; removing either leaves a spread with no definition.
     */
    val OPERATION_DOCUMENT: String
      get() = "query hikeRouteAllFavorites(\$first: Int, \$after: String, \$sortBy: FavoriteSort, \$filter: FavoriteFilter) { favoriteConnection(first: \$first, after: \$after, sortBy: \$sortBy, filter: \$filter) { __typename edges { __typename cursor node { __typename entity { __typename ... on Node { id } ... on HikeRoute { ...hikeRouteFavoriteModel } } } } pageInfo { __typename endCursor hasNextPage hasPreviousPage startCursor } } }  fragment richContentPlacePreview on RichPlace { __typename id name category route { __typename id identifiers name promotionReasons location length pathKind extent elevationGain elevationLoss near { __typename name state { __typename abbreviation } } photos(limit: 1) { __typename contentUrl(width: 300, resizeMode: FILL) } ... on BikeRoute { id } ... on HikeRoute { id } ... on OffroadRoute { id } ... on SnowmobileRoute { id } ... on SnowRoute { id atesRating purpose slopeMax } } attributes { __typename bike hikeBackpack hikeDifficultyDisplay hikeHours routeType motorHours technicalRating difficultyRating colorRating backcountrySkiBoard crossCountrySki snowshoeMicrospike lengthInMeters elevationGain elevationLoss } geometry { __typename pointOnSurface { __typename lat lon } } attachments { __typename photos { __typename url } } }  fragment hikeRouteFavoriteModel on HikeRoute { __typename id name description difficultyScore elevationGain elevationLoss elevationMax elevationMin elevationNetGain length location photos { __typename url id } promotionReasons richPlace { __typename ...richContentPlacePreview } }"
  }
}
