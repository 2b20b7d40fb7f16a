/*
 * Defines one GraphQL query, run through Apollo, that fetches waterfall details matching a filter.
 * The runtime identifies the operation through id, document and name. It writes the filter
 * variable with serializeVariables and parses the response into the nested data classes with
 * adapter. rootField returns the compiled selection tree rooted at the schema's Query type. The
 * nested classes mirror the query's selection set: photo lists wrap a shared photo fragment model,
 * and each nearby route holds one nullable field per concrete route type.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.mapbox.geojson.Point
import com.galrotra.supergraph.adapter.WaterfallDetailsQueryByIdQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.WaterfallDetailsQueryByIdQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.BackcountryPhotoModel
import com.galrotra.supergraph.fragment.RouteDetailsPreviewModel
import com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel
import com.galrotra.supergraph.selections.WaterfallDetailsQueryByIdQuerySelections
import com.galrotra.supergraph.type.WaterfallFilter

/**
 * The filter is the only variable and is non-null, matching WaterfallFilter! in the document, so a
 * query cannot be built without one.
 */
data class WaterfallDetailsQueryByIdQuery(
  val filter: WaterfallFilter,
) : Query<WaterfallDetailsQueryByIdQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Writing is delegated to the generated variables adapter, which receives this instance so it
    // can read filter; withDefaultValues is passed through unchanged.
    WaterfallDetailsQueryByIdQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = WaterfallDetailsQueryByIdQuery_ResponseAdapter.Data.obj()

  /**
   * The root is named "data" and typed as the schema Query, so the selections line up with the
   * top-level response object.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", com.galrotra.supergraph.type.Query.type)
      .selections(WaterfallDetailsQueryByIdQuerySelections.__root)
      .build()

  /**
   * The document requests waterfalls with limit: 1, so a matching filter yields a list with at
   * most one entry, and no match yields an empty list.
   */
  data class Data(
    val waterfalls: List<Waterfall>,
  ) : Query.Data

  data class Waterfall(
    val __typename: String,
    val id: String,
    val description: String?,
    val elevation: Double?,
    val location: Point?,
    val name: String?,
    val nearbyPhotos: List<NearbyPhoto>?,
    val nearbyRoutes: List<NearbyRoute>?,
    val photos: List<Photo>,
  )

  data class NearbyPhoto(
    val __typename: String,
    val backcountryPhotoModel: BackcountryPhotoModel,
  )

  /**
   * The three inline fragments target different concrete types, so the non-null field is the one
   * that matches __typename, for example a BikeRoute fills onBikeRoute.
   */
  data class NearbyRoute(
    val __typename: String,
    val onBikeRoute: OnBikeRoute?,
    val onHikeRoute: OnHikeRoute?,
    val onSnowRoute: OnSnowRoute?,
  )

  data class Photo(
    val __typename: String,
    val backcountryPhotoModel: BackcountryPhotoModel,
  )

  data class OnBikeRoute(
    val routeDetailsPreviewModel: RouteDetailsPreviewModel,
  )

  data class OnHikeRoute(
    val routeDetailsPreviewModel: RouteDetailsPreviewModel,
  )

  /**
   * Besides the fragment, the document also selects id directly on SnowRoute, which is why this is
   * the only branch with its own id.
   */
  data class OnSnowRoute(
    val id: String,
    val skiTourRoutePreviewModel: SkiTourRoutePreviewModel,
  )

  companion object {
    const val OPERATION_ID: String = "0a1d66634b4ae8df957bd5b79c4f9a5bd9dd66e162ec7a8254069e3e74db4f10"

    const val OPERATION_NAME: String = "waterfallDetailsQueryById"

    /**
     * Each ${"$"} writes a literal dollar sign inside the raw string, while $OPERATION_NAME
     * interpolates the name. The aliases bikeDifficulty and hikeDifficulty let both
     * difficultyRating selections appear in one fragment.
     */
    val OPERATION_DOCUMENT: String =
      """
      query $OPERATION_NAME(${"$"}filter: WaterfallFilter!) { waterfalls(filter: ${"$"}filter, limit: 1) { __typename id description elevation location name nearbyPhotos { __typename ...BackcountryPhotoModel } nearbyRoutes { __typename ... on BikeRoute { ...RouteDetailsPreviewModel } ... on HikeRoute { ...RouteDetailsPreviewModel } ... on SnowRoute { ...SkiTourRoutePreviewModel id } } photos { __typename ...BackcountryPhotoModel } } }  fragment BackcountryPhotoModel on Photo { __typename id caption contentUrl }  fragment RouteDetailsPreviewModel on Route { __typename id amenities(limit: 1) { __typename name } elevationGain extent identifiers length location name photos(limit: 1) { __typename ...BackcountryPhotoModel } promotionReasons ... on BikeRoute { id bikeDifficulty: difficultyRating richPlace { __typename id } } ... on HikeRoute { id hikeDifficulty: difficultyRating richPlace { __typename id } } }  fragment SkiTourRoutePreviewModel on SnowRoute { __typename id aspects atesRating avalancheForecasts { __typename dangerRating id } elevationGain elevationLoss length name photos(limit: 1) { __typename ...BackcountryPhotoModel } promotionReasons purpose }
      """.trimIndent()
  }
}
