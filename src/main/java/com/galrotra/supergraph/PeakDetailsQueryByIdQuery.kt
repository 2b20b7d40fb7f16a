/*
 * Defines a GraphQL query that fetches the peak matching a PeakFilter, along with its photos and
 * the routes near it, and maps the reply onto nested Kotlin data classes. The query object takes
 * its identity and text from its companion constants. It passes the filter variable to a variables
 * adapter for writing, and it parses responses through the matching response adapter into Data,
 * Peak and the route and photo wrappers. The shared fragment models are reused for photos and
 * route previews.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.mapbox.geojson.Point
import com.galrotra.supergraph.adapter.PeakDetailsQueryByIdQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.PeakDetailsQueryByIdQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.BackcountryPhotoModel
import com.galrotra.supergraph.fragment.RouteDetailsPreviewModel
import com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel
import com.galrotra.supergraph.selections.PeakDetailsQueryByIdQuerySelections
import com.galrotra.supergraph.type.PeakFilter

/**
 * The filter is the only variable and is required, because the document declares it as
 * PeakFilter!. Since this is a data class, two queries with equal filters compare equal.
 */
public data class PeakDetailsQueryByIdQuery(
  val filter: PeakFilter
) : Query<PeakDetailsQueryByIdQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Writing is handed to the variables adapter together with the custom scalar adapters, so
    // custom scalar inputs inside PeakFilter are encoded the same way as elsewhere.
    PeakDetailsQueryByIdQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * obj() wraps the response adapter so it reads a JSON object into a Data instance.
   */
  public override fun adapter(): Adapter<Data> = PeakDetailsQueryByIdQuery_ResponseAdapter.Data.obj()

  /**
   * Builds the root field named data on the schema's Query type, using the selections tree in the
   * same shape as the document text.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.galrotra.supergraph.type.Query.type
    ).selections(
      selections = PeakDetailsQueryByIdQuerySelections.__root
    ).build()

  /**
   * The document passes limit: 1 to peaks, so this list is asked for at most one peak, and it may
   * be empty.
   */
  public data class Data(
    public val peaks: List<Peak>,
  ) : Query.Data

  public data class Peak(
    public val __typename: String,
    public val id: String,
    /**
     * Description
     */
    public val description: String?,
    /**
     * Height of the peak
     */
    public val elevation: Double?,
    /**
     * Location of the Peak
     */
    public val location: Point?,
    /**
     * name of the peak
     */
    public val name: String?,
    /**
     * Photos near the Peak
     */
    public val nearbyPhotos: List<NearbyPhoto>?,
    /**
     * Routes near the Peak
     */
    public val nearbyRoutes: List<NearbyRoute>?,
    /**
     * Photos associated with the Peak
     */
    public val photos: List<Photo>,
  )

  public data class NearbyPhoto(
    public val __typename: String,
    public val backcountryPhotoModel: BackcountryPhotoModel,
  )

  /**
   * Only the inline fragment that matches the type named by __typename is filled. The others stay
   * null, so a route of some other type has all three set to null.
   */
  public data class NearbyRoute(
    public val __typename: String,
    public val onBikeRoute: OnBikeRoute?,
    public val onHikeRoute: OnHikeRoute?,
    public val onSnowRoute: OnSnowRoute?,
  )

  public data class OnBikeRoute(
    public val routeDetailsPreviewModel: RouteDetailsPreviewModel,
  )

  public data class OnHikeRoute(
    public val routeDetailsPreviewModel: RouteDetailsPreviewModel,
  )

  /**
   * Unlike the bike and hike wrappers, this one also holds id, because the document selects id
   * directly on SnowRoute beside its fragment.
   */
  public data class OnSnowRoute(
    public val id: String,
    public val skiTourRoutePreviewModel: SkiTourRoutePreviewModel,
  )

  public data class Photo(
    public val __typename: String,
    public val backcountryPhotoModel: BackcountryPhotoModel,
  )

  public companion object {
    /**
     * Returned by id() so the operation can be named by this identifier instead of its full text.
     * It must change whenever the document changes.
     */
    public const val OPERATION_ID: String =
        "f4e1ca3ddc656025804f61b9c2aeca744def9163cc92438418f652e10a01432a"

    /**
     * The minimized GraphQL document being sent to the server to save a few bytes.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query peakDetailsQueryById(\$filter: PeakFilter!) { peaks(filter: \$filter, limit: 1) { __typename id description elevation location name nearbyPhotos { __typename ...BackcountryPhotoModel } nearbyRoutes { __typename ... on BikeRoute { ...RouteDetailsPreviewModel } ... on HikeRoute { ...RouteDetailsPreviewModel } ... on SnowRoute { ...SkiTourRoutePreviewModel id } } photos { __typename ...BackcountryPhotoModel } } }  fragment BackcountryPhotoModel on Photo { __typename id caption contentUrl }  fragment RouteDetailsPreviewModel on Route { __typename id amenities(limit: 1) { __typename name } elevationGain extent identifiers length location name photos(limit: 1) { __typename ...BackcountryPhotoModel } promotionReasons ... on BikeRoute { id bikeDifficulty: difficultyRating richPlace { __typename id } } ... on HikeRoute { id hikeDifficulty: difficultyRating richPlace { __typename id } } }  fragment SkiTourRoutePreviewModel on SnowRoute { __typename id aspects atesRating avalancheForecasts { __typename dangerRating id } elevationGain elevationLoss length name photos(limit: 1) { __typename ...BackcountryPhotoModel } promotionReasons purpose }"

    /**
     * Matches the operation name written at the start of OPERATION_DOCUMENT.
     */
    public const val OPERATION_NAME: String = "peakDetailsQueryById"
  }
}
