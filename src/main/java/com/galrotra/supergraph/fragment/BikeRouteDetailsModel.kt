/*
 * Holds a bike route's details as one immutable value that implements Apollo's Fragment.Data, so
 * it can serve as the data of a GraphQL fragment. Nested classes group the route's sub-objects,
 * and most of them pair a __typename string with a single model defined elsewhere instead of
 * repeating its fields. Values enter only through constructors, and the only behaviour is what
 * Kotlin data classes supply, such as equals, copy and componentN.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point
import com.galrotra.supergraph.type.BikeRouteDifficultyRating
import com.galrotra.supergraph.type.RoutePathKind
import com.galrotra.supergraph.type.RoutePromotionReason

/**
 * Only __typename, id, nearbyRoutesConnection and photos are non-null, so callers must null-check
 * every other field before use. Equality compares every field, including the nested lists and
 * wrappers.
 */
data class BikeRouteDetailsModel(
  val __typename: String,
  val id: String,
  val accessInformation: String?,
  val amenities: List<Amenity>?,
  val commentsConnection: CommentsConnection?,
  val communityQualityRating: CommunityQualityRating?,
  val description: String?,
  val difficultyRating: BikeRouteDifficultyRating?,
  val elevationGain: Double?,
  val elevationGradientAverage: Double?,
  val elevationGradientMax: Double?,
  val elevationLoss: Double?,
  val elevationMax: Double?,
  val elevationMin: Double?,
  val elevationProfile: Geometry?,
  val favorited: Boolean?,
  val geometry: Geometry?,
  val history: String?,
  val identifiers: List<String>?,
  val length: Double?,
  val location: Point?,
  val localExpertComplexityRating: Double?,
  val localExpertDifficultyRating: Double?,
  val localExpertQualityRating: Double?,
  val localExpertSolitudeRating: Double?,
  val name: String?,
  val nearbyRoutesConnection: NearbyRoutesConnection,
  val pathKind: RoutePathKind?,
  val photos: List<Photo>,
  val promotionReasons: List<RoutePromotionReason>?,
  val publisher: Publisher?,
  val reportsConnection: ReportsConnection?,
  val richPlace: RichPlace?,
  val summary: String?,
) : Fragment.Data {
  data class Amenity(
    val __typename: String,
    val name: String?,
  )

  data class CommentsConnection(
    val __typename: String,
    val commentConnection: CommentConnection,
  )

  data class CommunityQualityRating(
    val __typename: String,
    val activityDetailsCommunityRatingModel: ActivityDetailsCommunityRatingModel,
  )

  /**
   * The edges list itself is never null, but each Edge's node may be, so walking nearby routes
   * needs a null check per edge.
   */
  data class NearbyRoutesConnection(
    val __typename: String,
    val edges: List<Edge>,
  )

  data class Photo(
    val __typename: String,
    val backcountryPhotoModel: BackcountryPhotoModel,
  )

  data class Publisher(
    val __typename: String,
    val backcountryPublisherPreviewModel: BackcountryPublisherPreviewModel,
  )

  data class ReportsConnection(
    val __typename: String,
    val activityDetailsConditionPreviewModel: ActivityDetailsConditionPreviewModel,
  )

  data class RichPlace(
    val __typename: String,
    val id: String,
    val attributes: Attributes,
  )

  /**
   * Every text attribute may be null. trailheadElevation is an Int, unlike the route's Double
   * elevation fields.
   */
  data class Attributes(
    val __typename: String,
    val bestTime: String?,
    val congestion: String?,
    val cons: String?,
    val eBikes: String?,
    val floraAndFauna: String?,
    val needToKnow: String?,
    val overview: String?,
    val parkingPass: String?,
    val pets: String?,
    val pros: String?,
    val trailheadElevation: Int?,
  )

  /**
   * Node is reached only through Edge.node and carries a route preview model.
   */
  data class Node(
    val __typename: String,
    val routeDetailsPreviewModel: RouteDetailsPreviewModel,
  )

  data class Edge(
    val __typename: String,
    val node: Node?,
  )
}
