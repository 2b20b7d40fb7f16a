/*
 * Defines a GraphQL query, run through Apollo Kotlin, that fetches campsites matching a filter,
 * together with their amenities, photos, nearby routes and the campground's own nearby routes. The
 * constructor values are written out as JSON variables by the generated variables adapter, and the
 * server's "data" object is parsed into the nested Data classes by the generated response adapter.
 * The query text is OPERATION_DOCUMENT, and rootField describes the same selection set as a
 * compiled field tree. Each nested class mirrors one selection level of that text, so a field
 * added to the document must also appear here.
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
import com.galrotra.supergraph.adapter.CampsiteDetailsQueryByIdQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.CampsiteDetailsQueryByIdQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.BackcountryPhotoModel
import com.galrotra.supergraph.fragment.RouteDetailsPreviewModel
import com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel
import com.galrotra.supergraph.selections.CampsiteDetailsQueryByIdQuerySelections
import com.galrotra.supergraph.type.CampsiteFilter
import com.galrotra.supergraph.type.RouteFilter
import java.io.IOException

/**
 * Each Optional.Absent variable is left out of the request, so for the two limits the document's
 * own default of 3 applies on the server, while Optional.Present(null) sends an explicit null.
 */
public class CampsiteDetailsQueryByIdQuery(
  public val filter: CampsiteFilter,
  public val campsiteNearbyFilter: Optional<RouteFilter?> = Optional.Absent,
  public val campgroundNearbyFilter: Optional<RouteFilter?> = Optional.Absent,
  public val campsiteNearbyLimit: Optional<Int?> = Optional.Absent,
  public val campgroundNearbyLimit: Optional<Int?> = Optional.Absent,
) : Query<CampsiteDetailsQueryByIdQuery.Data> {
  /**
   * Identifier of the operation, which Apollo can send in place of the full document text, for
   * example with persisted queries.
   */
  public override fun id(): String = "41de07ea25c5c7e0c67b0c002951505679ead230e6cfed97701f66b3552e692e"

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = "campsiteDetailsQueryById"

  /**
   * Delegates to the generated adapter, which reads the five properties of this instance;
   * withDefaultValues controls whether defaulted variables are written.
   */
  @Throws(IOException::class)
  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ): Unit = CampsiteDetailsQueryByIdQuery_VariablesAdapter.serializeVariables(
    writer, this,
    customScalarAdapters, withDefaultValues
  )

  /**
   * obj() wraps the generated object adapter so that it reads and writes the response's data
   * object as a Data instance.
   */
  public override fun adapter(): Adapter<Data> =
      CampsiteDetailsQueryByIdQuery_ResponseAdapter.Data.obj()

  /**
   * The compiled selections start from the schema's Query type, matching the top level of
   * OPERATION_DOCUMENT.
   */
  public override fun rootField(): CompiledField =
      CompiledField.Builder("data", com.galrotra.supergraph.type.Query.type)
      .selections(CampsiteDetailsQueryByIdQuerySelections.__root)
      .build()

  /**
   * Two queries are equal exactly when all five variables are equal, so instances built with the
   * same arguments count as the same request.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CampsiteDetailsQueryByIdQuery) return false
    if (filter != other.filter) return false
    if (campsiteNearbyFilter != other.campsiteNearbyFilter) return false
    if (campgroundNearbyFilter != other.campgroundNearbyFilter) return false
    if (campsiteNearbyLimit != other.campsiteNearbyLimit) return false
    if (campgroundNearbyLimit != other.campgroundNearbyLimit) return false
    return true
  }

  /**
   * Combines the same five fields as equals with the usual 31 multiplier, so equal queries hash
   * alike.
   */
  public override fun hashCode(): Int {
    var result = filter.hashCode()
    result = 31 * result + campsiteNearbyFilter.hashCode()
    result = 31 * result + campgroundNearbyFilter.hashCode()
    result = 31 * result + campsiteNearbyLimit.hashCode()
    result = 31 * result + campgroundNearbyLimit.hashCode()
    return result
  }

  public override fun toString(): String = "CampsiteDetailsQueryByIdQuery(filter=$filter, campsiteNearbyFilter=$campsiteNearbyFilter, campgroundNearbyFilter=$campgroundNearbyFilter, campsiteNearbyLimit=$campsiteNearbyLimit, campgroundNearbyLimit=$campgroundNearbyLimit)"

  /**
   * Holds the campsites list returned for the filter, which the document requests with limit: 1.
   */
  public data class Data(
    public val campsites: List<Campsite>,
  ) : Query.Data

  /**
   * Mirrors the campsites selection, and location arrives as a custom scalar that the custom
   * scalar adapters turn into a Mapbox Point.
   */
  public data class Campsite(
    public val __typename: String,
    public val id: String,
    public val description: String?,
    public val location: Point?,
    public val name: String?,
    public val reservationURL: String?,
    public val amenities: List<Amenity>?,
    public val photos: List<Photo>,
    public val campsiteRoutes: CampsiteRoutes,
    public val campground: Campground?,
  )

  public data class Amenity(
    public val __typename: String,
    public val id: String,
    public val name: String?,
    public val description: String?,
    public val slug: String?,
  )

  public data class Photo(
    public val __typename: String,
    public val backcountryPhotoModel: BackcountryPhotoModel,
  )

  public data class CampsiteRoutes(
    public val __typename: String,
    public val edges: List<Edge>,
  )

  public data class Edge(
    public val __typename: String,
    public val node: Node?,
  )

  /**
   * The node's __typename decides which inline fragment is filled: a HikeRoute node gives a
   * non-null onHikeRoute and null onBikeRoute and onSnowRoute.
   */
  public data class Node(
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
   * Carries id beside the fragment because the document selects id next to the
   * SkiTourRoutePreviewModel spread.
   */
  public data class OnSnowRoute(
    public val id: String,
    public val skiTourRoutePreviewModel: SkiTourRoutePreviewModel,
  )

  public data class Campground(
    public val __typename: String,
    public val id: String,
    public val name: String?,
    public val campgroundRoutes: CampgroundRoutes,
  )

  public data class CampgroundRoutes(
    public val __typename: String,
    public val edges: List<Edge1>,
  )

  /**
   * Edge1, Node1 and the numbered On classes repeat the campsite route shapes under campground,
   * because each selection path gets its own classes.
   */
  public data class Edge1(
    public val __typename: String,
    public val node: Node1?,
  )

  public data class Node1(
    public val __typename: String,
    public val onBikeRoute: OnBikeRoute1?,
    public val onHikeRoute: OnHikeRoute1?,
    public val onSnowRoute: OnSnowRoute1?,
  )

  public data class OnBikeRoute1(
    public val routeDetailsPreviewModel: RouteDetailsPreviewModel,
  )

  public data class OnHikeRoute1(
    public val routeDetailsPreviewModel: RouteDetailsPreviewModel,
  )

  public data class OnSnowRoute1(
    public val id: String,
    public val skiTourRoutePreviewModel: SkiTourRoutePreviewModel,
  )

  public companion object {
    // Built on every access, with the dollar signs escaped so the variables reach the server
    // literally. The fragment definitions are appended after the query body.
    public val OPERATION_DOCUMENT: String
      get() = "query campsiteDetailsQueryById(\$filter: CampsiteFilter!, \$campsiteNearbyFilter: RouteFilter, \$campgroundNearbyFilter: RouteFilter, \$campsiteNearbyLimit: Int = 3 , \$campgroundNearbyLimit: Int = 3 ) { campsites(filter: \$filter, limit: 1) { __typename id description location name reservationURL amenities { __typename id name description slug } photos { __typename ...BackcountryPhotoModel } campsiteRoutes: nearbyRoutesConnection(filter: \$campsiteNearbyFilter, limit: \$campsiteNearbyLimit) { __typename edges { __typename node { __typename ... on BikeRoute { ...RouteDetailsPreviewModel } ... on HikeRoute { ...RouteDetailsPreviewModel } ... on SnowRoute { ...SkiTourRoutePreviewModel id } } } } campground { __typename id name campgroundRoutes: nearbyRoutesConnection(filter: \$campgroundNearbyFilter, limit: \$campgroundNearbyLimit) { __typename edges { __typename node { __typename ... on BikeRoute { ...RouteDetailsPreviewModel } ... on HikeRoute { ...RouteDetailsPreviewModel } ... on SnowRoute { ...SkiTourRoutePreviewModel id } } } } } } }  fragment BackcountryPhotoModel on Photo { __typename id caption contentUrl }  fragment RouteDetailsPreviewModel on Route { __typename id amenities(limit: 1) { __typename name } elevationGain extent identifiers length location name photos(limit: 1) { __typename ...BackcountryPhotoModel } promotionReasons ... on BikeRoute { id bikeDifficulty: difficultyRating richPlace { __typename id } } ... on HikeRoute { id hikeDifficulty: difficultyRating richPlace { __typename id } } }  fragment SkiTourRoutePreviewModel on SnowRoute { __typename id aspects atesRating avalancheForecasts { __typename dangerRating id } elevationGain elevationLoss length name photos(limit: 1) { __typename ...BackcountryPhotoModel } promotionReasons purpose }"
  }
}
