/*
 * Describes one GraphQL query that fetches a page of favorites, with optional page size, cursor,
 * sort and filter variables. The Apollo runtime writes the variables through serializeVariables,
 * sends the text from document() under name(), and then parses the response with adapter() into
 * Data. From Data, each edge leads to a Node and then to an Entity, whose type-conditional views
 * hold the bike route fragment.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.BikeRouteAllFavoritesQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.BikeRouteAllFavoritesQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.BikeRouteFavoriteModel
import com.galrotra.supergraph.selections.BikeRouteAllFavoritesQuerySelections
import com.galrotra.supergraph.type.FavoriteFilter
import com.galrotra.supergraph.type.FavoriteSort

/**
 * Each argument is an Optional, so a variable can be left absent, and then it is not written at
 * all, which is different from sending an explicit null.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "CONFLICTING_OVERLOADS", "RedundantVisibilityModifier", "SENSELESS_COMPARISON", "UNUSED_BUILDER_OPERATORS_PROCESSOR")
public data class BikeRouteAllFavoritesQuery(
  val first: Optional<Int?>,
  val after: Optional<String?>,
  val sortBy: Optional<FavoriteSort?>,
  val filter: Optional<FavoriteFilter?>
) : Query<BikeRouteAllFavoritesQuery.Data> {
  /**
   * The same fixed identifier is returned for every instance, whatever the variables are. It
   * therefore identifies the operation text, not a single request.
   */
  override fun id(): String = "925cb892c2853a41d119a4596a8b0a8da8d033747d385cb96508a8011de8f7f5"

  /**
   * The text includes both fragment definitions. The query spreads bikeRouteFavoriteModel, which
   * in turn spreads richContentPlacePreview, so the server needs all three definitions together.
   */
  override fun document(): String = OPERATION_DOCUMENT

  /**
   * This must stay equal to the operation name written inside OPERATION_DOCUMENT.
   */
  override fun name(): String = "bikeRouteAllFavorites"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // The variables adapter decides which Optional values are written; withDefaultValues is passed
    // through unchanged.
    BikeRouteAllFavoritesQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the field-level adapter so that it reads and writes a whole JSON object, which is
   * the response's data object.
   */
  override fun adapter(): Adapter<Data> =
      BikeRouteAllFavoritesQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is named data and typed as the schema's Query type, and the selections tree
   * mirrors the document. Apollo uses this field to walk the response, for example when
   * normalizing it into a cache.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.galrotra.supergraph.type.Query.type
  ).selections(BikeRouteAllFavoritesQuerySelections.__root).build()

  /**
   * Pagination result for favorites
   */
  public data class FavoriteConnection(
    public val __typename: String,
    public val edges: List<Edge>,
    /**
     * Standard GraphQL PageInfo type for cursor pagination.
     */
    public val pageInfo: PageInfo?
  )

  /**
   * An edge in the connection.
   */
  public data class Edge(
    public val __typename: String,
    public val cursor: String?,
    public val node: Node?
  )

  /**
   * Standard GraphQL PageInfo type for cursor pagination.
   */
  public data class PageInfo(
    public val __typename: String,
    /**
     * When paginating forwards, the cursor to continue.
     */
    public val endCursor: String?,
    /**
     * When paginating forwards, are there more items?
     */
    public val hasNextPage: Boolean,
    /**
     * When paginating backwards, are there more items?
     */
    public val hasPreviousPage: Boolean,
    /**
     * When paginating backwards, the cursor to continue.
     */
    public val startCursor: String?
  )

  /**
   * Unlike edge.node, entity is non-null, so a response without it fails to parse.
   */
  public data class Node(
    public val __typename: String,
    public val entity: Entity
  )

  /**
   * Which views are filled depends on the response's __typename. A type that matches both
   * conditions fills onNode and onBikeRoute, while any other type leaves both null.
   */
  public data class Entity(
    public val __typename: String,
    public val onNode: OnNode?,
    public val onBikeRoute: OnBikeRoute?
  )

  public data class OnNode(
    public val id: String
  )

  /**
   * Holds every field that the bikeRouteFavoriteModel fragment selects, including the nested rich
   * place preview.
   */
  public data class OnBikeRoute(
    public val bikeRouteFavoriteModel: BikeRouteFavoriteModel
  )

  /**
   * favoriteConnection is nullable, so callers must handle a missing connection before they read
   * edges or pageInfo.
   */
  public data class Data(
    public val favoriteConnection: FavoriteConnection?
  ) : Query.Data

  public companion object {
    /**
     * The getter returns the same literal on each access. Keep it in step with the selections and
     * adapters, because the response is parsed against them.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query bikeRouteAllFavorites(\$first: Int, \$after: String, \$sortBy: FavoriteSort, \$filter: FavoriteFilter) { favoriteConnection(first: \$first, after: \$after, sortBy: \$sortBy, filter: \$filter) { __typename edges { __typename cursor node { __typename entity { __typename ... on Node { id } ... on BikeRoute { ...bikeRouteFavoriteModel } } } } pageInfo { __typename endCursor hasNextPage hasPreviousPage startCursor } } }  fragment richContentPlacePreview on RichPlace { __typename id name category route { __typename id identifiers name promotionReasons location length pathKind extent elevationGain elevationLoss near { __typename name state { __typename abbreviation } } photos(limit: 1) { __typename contentUrl(width: 300, resizeMode: FILL) } ... on BikeRoute { id } ... on HikeRoute { id } ... on OffroadRoute { id } ... on SnowmobileRoute { id } ... on SnowRoute { id atesRating purpose slopeMax } } attributes { __typename bike hikeBackpack hikeDifficultyDisplay hikeHours routeType motorHours technicalRating difficultyRating colorRating backcountrySkiBoard crossCountrySki snowshoeMicrospike lengthInMeters elevationGain elevationLoss } geometry { __typename pointOnSurface { __typename lat lon } } attachments { __typename photos { __typename url } } }  fragment bikeRouteFavoriteModel on BikeRoute { __typename id name description elevationGain elevationLoss elevationMax elevationMin elevationNetGain length location photos { __typename url id } promotionReasons richPlace { __typename ...richContentPlacePreview } }"
  }
}
