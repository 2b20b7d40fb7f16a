/*
 * Holds the result of one GraphQL fragment describing a hike route as immutable values,
 * implementing Apollo's Fragment.Data. Nested classes mirror nested selections: most wrap exactly
 * one other fragment model beside a __typename, while NearbyRoutesConnection reaches
 * RouteDetailsPreviewModel through Edge and then Node. Shapes and the route location use Mapbox
 * GeoJSON Geometry and Point.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point
import com.galrotra.supergraph.type.HikeRouteDifficultyRating
import com.galrotra.supergraph.type.RoutePathKind
import com.galrotra.supergraph.type.RoutePromotionReason

/**
 * Only __typename, id, nearbyRoutesConnection and photos are non-null; every other field may be
 * absent, and photos may still contain null entries.
 */
data class HikeRouteDetailsModel(
  val __typename: String,
  val id: String,
  val accessInformation: String?,
  val amenities: List<Amenity?>?,
  val commentsConnection: CommentsConnection?,
  val communityQualityRating: CommunityQualityRating?,
  val description: String?,
  val difficultyRating: HikeRouteDifficultyRating?,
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
  val photos: List<Photo?>,
  val promotionReasons: List<RoutePromotionReason?>?,
  val publisher: Publisher?,
  val reportsConnection: ReportsConnection?,
  val richPlace: RichPlace?,
  val summary: String?,
  val trailRunInformation: String?,
) : Fragment.Data {
  /**
   * Besides __typename it carries only a CommentConnection model, so comment data is read as
   * commentsConnection?.commentConnection.
   */
  data class CommentsConnection(
    val __typename: String,
    val commentConnection: CommentConnection,
  )

  data class CommunityQualityRating(
    val __typename: String,
    val activityDetailsCommunityRatingModel: ActivityDetailsCommunityRatingModel,
  )

  /**
   * Unlike the other wrappers, it keeps its own id next to an inline Attributes selection rather
   * than a separate fragment model.
   */
  data class RichPlace(
    val __typename: String,
    val id: String,
    val attributes: Attributes,
  )

  /**
   * The edges list itself is non-null, but each Edge's node may be null, so reaching a
   * RouteDetailsPreviewModel needs a null check per edge.
   */
  data class NearbyRoutesConnection(
    val __typename: String,
    val edges: List<Edge>,
  )

  data class Amenity(
    val __typename: String,
    val name: String?,
  )

  data class Photo(
    val __typename: String,
    val backcountryPhotoModel: BackcountryPhotoModel,
  )

  data class ReportsConnection(
    val __typename: String,
    val activityDetailsConditionPreviewModel: ActivityDetailsConditionPreviewModel,
  )

  data class Publisher(
    val __typename: String,
    val backcountryPublisherPreviewModel: BackcountryPublisherPreviewModel,
  )

  data class Node(
    val __typename: String,
    val routeDetailsPreviewModel: RouteDetailsPreviewModel,
  )

  /**
   * All entries are optional text except trailheadElevation, which is an Int while the route's
   * elevation fields are Double.
   */
  data class Attributes(
    val __typename: String,
    val bestTime: String?,
    val congestion: String?,
    val cons: String?,
    val floraAndFauna: String?,
    val needToKnow: String?,
    val overview: String?,
    val parkingPass: String?,
    val pets: String?,
    val pros: String?,
    val trailheadElevation: Int?,
  )

  data class Edge(
    val __typename: String,
    val node: Node?,
  )
}
