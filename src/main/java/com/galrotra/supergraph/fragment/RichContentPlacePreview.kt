/*
 * Holds one place preview as an immutable tree of Kotlin data classes implementing Apollo's
 * Fragment.Data, with one nested class per selected object. The top-level place always carries
 * attributes, geometry and attachments, while route may be null. Most leaf fields are nullable, so
 * readers must handle absent values. Every class except the On* ones carries a __typename string.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment
import com.mapbox.geojson.Point
import com.galrotra.supergraph.type.RoutePathKind
import com.galrotra.supergraph.type.RoutePromotionReason
import com.galrotra.supergraph.type.SnowRoutePurpose

data class RichContentPlacePreview(
  val __typename: String,
  val id: String,
  val name: String,
  val category: String,
  val route: Route?,
  val attributes: Attributes,
  val geometry: Geometry,
  val attachments: Attachments,
) : Fragment.Data {
  /**
   * Each On* field holds values selected for one route kind, and only OnSnowRoute adds fields
   * beyond id. near and photos are non-null lists that may be empty, and extent is typed Any?, so
   * readers must cast it.
   */
  data class Route(
    val __typename: String,
    val id: String,
    val identifiers: List<String>?,
    val name: String?,
    val promotionReasons: List<RoutePromotionReason>?,
    val location: Point?,
    val length: Double?,
    val pathKind: RoutePathKind?,
    val extent: Any?,
    val elevationGain: Double?,
    val elevationLoss: Double?,
    val near: List<Near>,
    val photos: List<Photo>,
    val onBikeRoute: OnBikeRoute?,
    val onHikeRoute: OnHikeRoute?,
    val onOffroadRoute: OnOffroadRoute?,
    val onSnowmobileRoute: OnSnowmobileRoute?,
    val onSnowRoute: OnSnowRoute?,
  )

  data class Near(
    val __typename: String,
    val name: String?,
    val state: State?,
  )

  data class State(
    val __typename: String,
    val abbreviation: String?,
  )

  /**
   * A route photo with a nullable contentUrl, distinct from Photo1, whose url is never null.
   */
  data class Photo(
    val __typename: String,
    val contentUrl: String?,
  )

  data class OnBikeRoute(
    val id: String,
  )

  data class OnHikeRoute(
    val id: String,
  )

  data class OnOffroadRoute(
    val id: String,
  )

  data class OnSnowmobileRoute(
    val id: String,
  )

  data class OnSnowRoute(
    val id: String,
    val atesRating: Int?,
    val purpose: SnowRoutePurpose?,
    val slopeMax: Double?,
  )

  /**
   * Length and elevation fields also appear on Route; here length is named lengthInMeters, and all
   * of them are nullable.
   */
  data class Attributes(
    val __typename: String,
    val bike: Boolean?,
    val hikeBackpack: Boolean?,
    val hikeDifficultyDisplay: String?,
    val hikeHours: Double?,
    val routeType: String?,
    val motorHours: Double?,
    val technicalRating: Int?,
    val difficultyRating: String?,
    val colorRating: String?,
    val backcountrySkiBoard: Boolean?,
    val crossCountrySki: Boolean?,
    val snowshoeMicrospike: Boolean?,
    val lengthInMeters: Double?,
    val elevationGain: Double?,
    val elevationLoss: Double?,
  )

  data class Geometry(
    val __typename: String,
    val pointOnSurface: PointOnSurface,
  )

  /**
   * Coordinates here are separate non-null lat and lon Doubles, unlike Route.location, which is a
   * nullable Mapbox Point.
   */
  data class PointOnSurface(
    val __typename: String,
    val lat: Double,
    val lon: Double,
  )

  data class Attachments(
    val __typename: String,
    val photos: List<Photo1>,
  )

  data class Photo1(
    val __typename: String,
    val url: String,
  )
}
