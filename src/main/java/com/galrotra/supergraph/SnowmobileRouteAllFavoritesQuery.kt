/*
 * Describes one GraphQL query that fetches a paginated connection of favorites, where each edge
 * carries a cursor and a node whose entity is read as a Node id and, for a SnowmobileRoute, as the
 * snowmobileRouteFavoriteModel fragment. The query object holds the four paging, sorting and
 * filtering variables, and serializeVariables hands them to the generated variables adapter.
 * adapter() parses the response into the nested classes, which mirror the document's selections
 * field for field, and rootField() exposes the same selection tree.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.SnowmobileRouteAllFavoritesQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.SnowmobileRouteAllFavoritesQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.SnowmobileRouteFavoriteModel
import com.galrotra.supergraph.selections.SnowmobileRouteAllFavoritesQuerySelections
import com.galrotra.supergraph.type.FavoriteFilter
import com.galrotra.supergraph.type.FavoriteSort

/**
 * Each variable is an Optional, so Optional.Absent leaves it out of the request while a present
 * null sends an explicit null.
 */
public data class SnowmobileRouteAllFavoritesQuery(
  public val first: Optional<Int?>,
  public val after: Optional<String?>,
  public val sortBy: Optional<FavoriteSort?>,
  public val filter: Optional<FavoriteFilter?>,
) : Query<SnowmobileRouteAllFavoritesQuery.Data> {
  override fun id(): String = "7660bd2f850ff11395d302058b323074f58ba0e7566a1679e7590ac5c92dd215"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "snowmobileRouteAllFavorites"

  /**
   * Delegates to the generated variables adapter and passes withDefaultValues through unchanged.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    SnowmobileRouteAllFavoritesQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = SnowmobileRouteAllFavoritesQuery_ResponseAdapter.Data.obj()

  /**
   * Roots the compiled selection tree at a "data" field of the schema's Query type, using the
   * generated root selections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  ).selections(SnowmobileRouteAllFavoritesQuerySelections.__root).build()

  public data class Data(
    public val favoriteConnection: FavoriteConnection?,
  ) : Query.Data

  /**
   * To fetch the next page, pass endCursor back as the after variable while hasNextPage is true.
   */
  public data class FavoriteConnection(
    public val __typename: String,
    public val edges: List<Edge>,
    public val pageInfo: PageInfo?,
  )

  public data class Edge(
    public val __typename: String,
    public val cursor: String?,
    public val node: Node?,
  )

  public data class Node(
    public val __typename: String,
    public val entity: Entity,
  )

  /**
   * onNode and onSnowmobileRoute hold the results of the two inline fragments and are null when
   * the entity's __typename does not meet that type condition, so a route can fill both.
   */
  public data class Entity(
    public val __typename: String,
    public val onNode: OnNode?,
    public val onSnowmobileRoute: OnSnowmobileRoute?,
  )

  public data class OnNode(
    public val id: String,
  )

  public data class OnSnowmobileRoute(
    public val snowmobileRouteFavoriteModel: SnowmobileRouteFavoriteModel,
  )

  public data class PageInfo(
    public val __typename: String,
    public val endCursor: String?,
    public val hasNextPage: Boolean,
    public val hasPreviousPage: Boolean,
    public val startCursor: String?,
  )

  public companion object {
    /**
     * ${'$'} produces a literal dollar sign for the GraphQL variable names. Both fragments are
     * appended after the query because it spreads snowmobileRouteFavoriteModel, and that fragment
     * in turn spreads richContentPlacePreview.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query snowmobileRouteAllFavorites(${'$'}first: Int, ${'$'}after: String, ${'$'}sortBy: FavoriteSort, ${'$'}filter: FavoriteFilter) { favoriteConnection(first: ${'$'}first, after: ${'$'}after, sortBy: ${'$'}sortBy, filter: ${'$'}filter) { __typename edges { __typename cursor node { __typename entity { __typename ... on Node { id } ... on SnowmobileRoute { ...snowmobileRouteFavoriteModel } } } } pageInfo { __typename endCursor hasNextPage hasPreviousPage startCursor } } }  fragment richContentPlacePreview on RichPlace { __typename id name category route { __typename id identifiers name promotionReasons location length pathKind extent elevationGain elevationLoss near { __typename name state { __typename abbreviation } } photos(limit: 1) { __typename contentUrl(width: 300, resizeMode: FILL) } ... on BikeRoute { id } ... on HikeRoute { id } ... on OffroadRoute { id } ... on SnowmobileRoute { id } ... on SnowRoute { id atesRating purpose slopeMax } } attributes { __typename bike hikeBackpack hikeDifficultyDisplay hikeHours routeType motorHours technicalRating difficultyRating colorRating backcountrySkiBoard crossCountrySki snowshoeMicrospike lengthInMeters elevationGain elevationLoss } geometry { __typename pointOnSurface { __typename lat lon } } attachments { __typename photos { __typename url } } }  fragment snowmobileRouteFavoriteModel on SnowmobileRoute { __typename id name description elevationGain elevationLoss elevationMax elevationMin elevationNetGain length location photos { __typename url id } richPlace { __typename ...richContentPlacePreview } }"
  }
}
