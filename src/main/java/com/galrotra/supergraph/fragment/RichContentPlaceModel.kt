/*
 * Holds the typed result of a GraphQL fragment that describes a place: its identity and source
 * strings, an optional route, photo attachments, a large set of optional attributes and a
 * geometry. The outer class implements Apollo's Fragment.Data, so Apollo's parsing fills it from a
 * response and callers read it as immutable nested data classes. Every field declared nullable may
 * come back null, so readers must handle that case. The non-null fields, such as id, name,
 * category and geometry, always hold a value once parsing succeeds.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment
import com.galrotra.supergraph.type.RoutePromotionReason

/**
 * The route, attachments, attributes and geometry types are nested below, and those nested types
 * are reachable only through this class.
 */
data class RichContentPlaceModel(
  val __typename: String,
  val id: String,
  val name: String,
  val category: String,
  val source: String,
  val versionDate: String,
  val route: Route?,
  val attachments: Attachments,
  val attributes: Attributes,
  val geometry: Geometry
) : Fragment.Data {
  /**
   * Null when the place has no route. Each onX field comes from a type-conditioned selection.
   * Apollo sets it only when the route's concrete __typename matches that condition and leaves it
   * null otherwise, so per-activity details are found by checking which one is set.
   */
  data class Route(
    val __typename: String,
    val id: String,
    val name: String?,
    val elevationProfile: com.mapbox.geojson.Geometry?,
    val elevationGain: Double?,
    val elevationLoss: Double?,
    val elevationMax: Double?,
    val elevationMin: Double?,
    val promotionReasons: List<RoutePromotionReason>?,
    val onHikeRoute: OnHikeRoute?,
    val onOffroadRoute: OnOffroadRoute?,
    val onSnowmobileRoute: OnSnowmobileRoute?,
    val onSnowRoute: OnSnowRoute?,
    val onBikeRoute: OnBikeRoute?
  )

  /**
   * photos is non-null but may be an empty list, so a place with no pictures still has an
   * Attachments value.
   */
  data class Attachments(
    val __typename: String,
    val photos: List<Photo>
  )

  /**
   * Every attribute is nullable, so a missing value reads as null rather than a default. The
   * Boolean flags therefore have three states: true, false, or null for unknown.
   */
  data class Attributes(
    val __typename: String,
    val accessDescription: String?,
    val areaIds: List<String>?,
    val bestTime: String?,
    val bike: Boolean?,
    val blurb: String?,
    val description: String?,
    val difficultyRating: String?,
    val difficultySymbol: String?,
    val dirtBike: Boolean?,
    val eBikes: String?,
    val fiftyInch: Boolean?,
    val history: String?,
    val hikeHours: Double?,
    val hikeDifficultyDisplay: String?,
    val elevationMax: Double?,
    val modified: Boolean?,
    val overview: String?,
    val floraAndFauna: String?,
    val pets: String?,
    val needToKnow: String?,
    val sixtyInch: Boolean?,
    val snowmobile: Boolean?,
    val submittedBy: String?,
    val suv: Boolean?,
    val technicalRating: Int?,
    val motorHours: Double?,
    val elevationGain: Double?,
    val elevationLoss: Double?,
    val elevationMin: Double?,
    val elevationPreview: List<Double>?,
    val riddenWith: String?,
    val routeType: String?,
    val cons: String?,
    val congestion: String?,
    val parkingPass: String?,
    val pros: String?,
    val lengthInMeters: Double?,
    val primaryAspect: String?,
    val verticalDescent: Int?,
    val trailheadElevation: Int?,
    val hikeBackpack: Boolean?,
    val mountaineer: Boolean?,
    val backcountrySkiBoard: Boolean?,
    val crossCountrySki: Boolean?,
    val snowshoeMicrospike: Boolean?,
    val features: String?,
    val specialConsiderations: String?,
    val primarySurface: String?,
    val itinerary: String?,
    val otherActivities: String?,
    val sideTrips: String?,
    val colorRating: String?,
    val parking: List<String>?,
    val maintenance: String?,
    val maintenanceFrequency: String?,
    val maintenanceSeason: String?,
    val maintenanceBy: String?,
    val maintenanceWebsite: String?,
    val width: String?
  )

  /**
   * Same shape as CommentsConnection1, but a separate type: OnHikeRoute refers to this one and
   * OnBikeRoute to the numbered one, so values of the two cannot be passed for each other.
   */
  data class CommentsConnection(
    val __typename: String,
    val totalCount: Int?
  )

  data class CommentsConnection1(
    val __typename: String,
    val totalCount: Int?
  )

  /**
   * ratingCount and ratingValue are nullable independently, so a value can be present with no
   * count, or the reverse.
   */
  data class CommunityQualityRating(
    val __typename: String,
    val ratingCount: Int?,
    val ratingValue: Double?
  )

  data class CommunityQualityRating1(
    val __typename: String,
    val ratingCount: Int?,
    val ratingValue: Double?
  )

  /**
   * coordinates and geobuf are typed Any, so callers must check their runtime type before use.
   * pointOnSurface always supplies one lat/lon pair.
   */
  data class Geometry(
    val __typename: String,
    val type: String,
    val coordinates: Any,
    val geobuf: Any,
    val pointOnSurface: PointOnSurface
  )

  /**
   * Carries the same rating and comment fields as OnHikeRoute, but typed with the numbered
   * CommunityQualityRating1 and CommentsConnection1.
   */
  data class OnBikeRoute(
    val id: String,
    val name: String?,
    val favorited: Boolean?,
    val communityQualityRating: CommunityQualityRating1?,
    val localExpertComplexityRating: Double?,
    val localExpertDifficultyRating: Double?,
    val localExpertQualityRating: Double?,
    val localExpertSolitudeRating: Double?,
    val commentsConnection: CommentsConnection1?
  )

  data class OnHikeRoute(
    val id: String,
    val name: String?,
    val favorited: Boolean?,
    val communityQualityRating: CommunityQualityRating?,
    val localExpertComplexityRating: Double?,
    val localExpertDifficultyRating: Double?,
    val localExpertQualityRating: Double?,
    val localExpertSolitudeRating: Double?,
    val commentsConnection: CommentsConnection?
  )

  /**
   * Offroad, snow and snowmobile routes select only id, name and favorited, with no ratings or
   * comment counts.
   */
  data class OnOffroadRoute(
    val id: String,
    val name: String?,
    val favorited: Boolean?
  )

  data class OnSnowRoute(
    val id: String,
    val name: String?,
    val favorited: Boolean?
  )

  data class OnSnowmobileRoute(
    val id: String,
    val name: String?,
    val favorited: Boolean?
  )

  data class Photo(
    val __typename: String,
    val url: String
  )

  /**
   * lat and lon are non-null doubles, and no range check is applied to them here.
   */
  data class PointOnSurface(
    val __typename: String,
    val lat: Double,
    val lon: Double
  )
}
