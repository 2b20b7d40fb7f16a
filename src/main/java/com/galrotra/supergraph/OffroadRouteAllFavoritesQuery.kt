/*
 * Describes a GraphQL query that fetches one page of favorites whose entities may be off-road
 * routes, using cursor paging, sorting and filtering. The four constructor values are written as
 * request variables by the variables adapter. The reply is read by the response adapter into the
 * nested Data classes, whose shape follows the selections in OPERATION_DOCUMENT. rootField
 * supplies that same selection tree as CompiledField metadata.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.OffroadRouteAllFavoritesQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.OffroadRouteAllFavoritesQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.OffroadRouteFavoriteModel
import com.galrotra.supergraph.selections.OffroadRouteAllFavoritesQuerySelections
import com.galrotra.supergraph.type.FavoriteFilter
import com.galrotra.supergraph.type.FavoriteSort

/**
 * Each variable is an Apollo Optional, so a value can be left out of the request entirely, which
 * is distinct from sending an explicit null.
 */
data class OffroadRouteAllFavoritesQuery(
  val first: Optional<Int?>,
  val after: Optional<String?>,
  val sortBy: Optional<FavoriteSort?>,
  val filter: Optional<FavoriteFilter?>,
) : Query<OffroadRouteAllFavoritesQuery.Data> {
  /**
   * Fixed identifier string returned as the operation id; it is not derived at runtime from the
   * document text.
   */
  override fun id(): String = "049f129aae72e99238bd7618c382b17b5ac158225a1b50c86d05be874f99a250"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "offroadRouteAllFavorites"

  /**
   * Passes withDefaultValues through unchanged, so the adapter alone decides how absent variables
   * are written.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    OffroadRouteAllFavoritesQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = OffroadRouteAllFavoritesQuery_ResponseAdapter.Data.obj()

  /**
   * Roots the tree at a field named "data" of the schema's Query type, with its children taken
   * from the generated root selections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  ).selections(
    selections = OffroadRouteAllFavoritesQuerySelections.__root
  ).build()

  data class Data(
    val favoriteConnection: FavoriteConnection?,
  ) : Query.Data

  /**
   * edges is non-null while pageInfo may be null, so callers must check pageInfo before reading
   * endCursor for the next after value.
   */
  data class FavoriteConnection(
    val __typename: String,
    val edges: List<Edge>,
    val pageInfo: PageInfo?,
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
   * onNode and onOffroadRoute mirror the two inline fragments on entity, and either may be null
   * depending on the entity's __typename.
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
    val offroadRouteFavoriteModel: OffroadRouteFavoriteModel,
  )

  data class PageInfo(
    val __typename: String,
    val endCursor: String?,
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean,
    val startCursor: String?,
  )

  companion object {
    /**
     * A getter rebuilds the string on every access; ${'$'} emits a literal dollar sign, because a
     * bare $ would start a Kotlin template. Both fragment definitions are appended after the
     * query, because offroadRouteFavoriteModel spreads richContentPlacePreview and both must be
     * sent with the operation.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query offroadRouteAllFavorites(${'$'}first: Int, ${'$'}after: String, ${'$'}sortBy: FavoriteSort, ${'$'}filter: FavoriteFilter) { favoriteConnection(first: ${'$'}first, after: ${'$'}after, sortBy: ${'$'}sortBy, filter: ${'$'}filter) { __typename edges { __typename cursor node { __typename entity { __typename ... on Node { id } ... on OffroadRoute { ...offroadRouteFavoriteModel } } } } pageInfo { __typename endCursor hasNextPage hasPreviousPage startCursor } } }  fragment richContentPlacePreview on RichPlace { __typename id name category route { __typename id identifiers name promotionReasons location length pathKind extent elevationGain elevationLoss near { __typename name state { __typename abbreviation } } photos(limit: 1) { __typename contentUrl(width: 300, resizeMode: FILL) } ... on BikeRoute { id } ... on HikeRoute { id } ... on OffroadRoute { id } ... on SnowmobileRoute { id } ... on SnowRoute { id atesRating purpose slopeMax } } attributes { __typename bike hikeBackpack hikeDifficultyDisplay hikeHours routeType motorHours technicalRating difficultyRating colorRating backcountrySkiBoard crossCountrySki snowshoeMicrospike lengthInMeters elevationGain elevationLoss } geometry { __typename pointOnSurface { __typename lat lon } } attachments { __typename photos { __typename url } } }  fragment offroadRouteFavoriteModel on OffroadRoute { __typename id name description elevationGain elevationLoss elevationMax elevationMin elevationNetGain length location photos { __typename url id } richPlace { __typename ...richContentPlacePreview } }"
  }
}
