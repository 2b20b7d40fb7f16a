/*
 * Fetches one campground's details, chosen by a required filter, as an Apollo GraphQL query.
 * Variables are written by the variables adapter, and the response is read by the response adapter
 * into the nested Data classes. Those classes mirror the selection set in OPERATION_DOCUMENT,
 * including the nearby campsites and routes. rootField links the same selections to the schema's
 * Query type so the Apollo cache can use them.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.mapbox.geojson.Point
import com.galrotra.supergraph.adapter.CampgroundDetailsQueryByIdQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.CampgroundDetailsQueryByIdQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.BackcountryPhotoModel
import com.galrotra.supergraph.fragment.RouteDetailsPreviewModel
import com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel
import com.galrotra.supergraph.selections.CampgroundDetailsQueryByIdQuerySelections
import com.galrotra.supergraph.type.CampgroundFilter
import com.galrotra.supergraph.type.CampsiteFilter
import com.galrotra.supergraph.type.RouteFilter

/**
 * An Optional.Absent variable is left out of the request, so the document's default of 50 applies
 * to either limit; Optional.Present(null) sends an explicit null instead.
 */
data class CampgroundDetailsQueryByIdQuery(
  val filter: CampgroundFilter,
  val campsiteFilter: Optional<CampsiteFilter> = Optional.Absent,
  val nearbyRouteFilter: Optional<RouteFilter> = Optional.Absent,
  val campsiteLimit: Optional<Int?> = Optional.Absent,
  val nearbyRouteLimit: Optional<Int?> = Optional.Absent
) : Query<CampgroundDetailsQueryByIdQuery.Data> {

  /**
   * This fixed identifier is returned as-is and is not derived from OPERATION_DOCUMENT at run
   * time.
   */
  override fun id(): String = "8942fc0f849e65b8cdb8b13e1e93eb9d72e875676aa559a7af8d214dfe902855"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "campgroundDetailsQueryById"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // withDefaultValues is passed through unchanged, so the adapter decides whether Absent
    // variables are written with their defaults.
    CampgroundDetailsQueryByIdQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the generated object adapter so it can parse the response object into Data.
   */
  override fun adapter(): Adapter<Data> = CampgroundDetailsQueryByIdQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is named "data" and typed as the schema's Query root, with the selections that
   * match OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  )
    .selections(selections = CampgroundDetailsQueryByIdQuerySelections.__root)
    .build()

  /**
   * The document passes limit: 1, so the list holds at most one campground if the server applies
   * the limit, and it is empty when nothing matches.
   */
  data class Data(
    val campgrounds: List<Campground>
  ) : Query.Data

  /**
   * Nullability follows the selection: photos and nearbyRoutesConnection are non-null, while
   * campsitesConnection and amenities may be null.
   */
  data class Campground(
    val __typename: String,
    val id: String,
    val description: String?,
    val location: Point?,
    val name: String?,
    val regulationsOverview: String?,
    val reservationInfo: String?,
    val reservationURL: String?,
    val amenities: List<Amenity>?,
    val photos: List<Photo>,
    val campsitesConnection: CampsitesConnection?,
    val nearbyRoutesConnection: NearbyRoutesConnection
  )

  data class Photo(
    val __typename: String,
    val backcountryPhotoModel: BackcountryPhotoModel
  )

  data class Amenity(
    val __typename: String,
    val id: String,
    val name: String?
  )

  data class CampsitesConnection(
    val __typename: String,
    val edges: List<Edge>
  )

  data class NearbyRoutesConnection(
    val __typename: String,
    val edges: List<Edge1>
  )

  /**
   * Edge belongs to campsitesConnection and Edge1 to nearbyRoutesConnection; the suffix keeps the
   * two names apart.
   */
  data class Edge(
    val __typename: String,
    val node: Node?
  )

  data class Node(
    val __typename: String,
    val id: String,
    val name: String?,
    val location: Point?
  )

  data class Edge1(
    val __typename: String,
    val node: Node1?
  )

  /**
   * Each inline fragment matches one concrete type, so at most one of these three is non-null for
   * a given __typename, and all are null for any other route type.
   */
  data class Node1(
    val __typename: String,
    val onBikeRoute: OnBikeRoute?,
    val onHikeRoute: OnHikeRoute?,
    val onSnowRoute: OnSnowRoute?
  )

  data class OnBikeRoute(
    val routeDetailsPreviewModel: RouteDetailsPreviewModel
  )

  data class OnHikeRoute(
    val routeDetailsPreviewModel: RouteDetailsPreviewModel
  )

  /**
   * The extra id comes from the document selecting id next to the SkiTourRoutePreviewModel spread.
   */
  data class OnSnowRoute(
    val id: String,
    val skiTourRoutePreviewModel: SkiTourRoutePreviewModel
  )

  companion object {
    // The getter rebuilds the same literal on each access, with the three fragment definitions
    // appended after the operation body.
    val OPERATION_DOCUMENT: String
      get() = "query campgroundDetailsQueryById(${'$'}filter: CampgroundFilter!, ${'$'}campsiteFilter: CampsiteFilter, ${'$'}nearbyRouteFilter: RouteFilter, ${'$'}campsiteLimit: Int = 50 , ${'$'}nearbyRouteLimit: Int = 50 ) { campgrounds(filter: ${'$'}filter, limit: 1) { __typename id description location name regulationsOverview reservationInfo reservationURL amenities { __typename id name } photos { __typename ...BackcountryPhotoModel } campsitesConnection(filter: ${'$'}campsiteFilter, limit: ${'$'}campsiteLimit) { __typename edges { __typename node { __typename id name location } } } nearbyRoutesConnection(filter: ${'$'}nearbyRouteFilter, limit: ${'$'}nearbyRouteLimit) { __typename edges { __typename node { __typename ... on BikeRoute { ...RouteDetailsPreviewModel } ... on HikeRoute { ...RouteDetailsPreviewModel } ... on SnowRoute { ...SkiTourRoutePreviewModel id } } } } } }  fragment BackcountryPhotoModel on Photo { __typename id caption contentUrl }  fragment RouteDetailsPreviewModel on Route { __typename id amenities(limit: 1) { __typename name } elevationGain extent identifiers length location name photos(limit: 1) { __typename ...BackcountryPhotoModel } promotionReasons ... on BikeRoute { id bikeDifficulty: difficultyRating richPlace { __typename id } } ... on HikeRoute { id hikeDifficulty: difficultyRating richPlace { __typename id } } }  fragment SkiTourRoutePreviewModel on SnowRoute { __typename id aspects atesRating avalancheForecasts { __typename dangerRating id } elevationGain elevationLoss length name photos(limit: 1) { __typename ...BackcountryPhotoModel } promotionReasons purpose }"
  }
}
