/*
 * Holds one favorited snowmobile route as read from a GraphQL response. Nested types cover each
 * photo and the optional rich place preview.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment
import com.mapbox.geojson.Point

/**
 * Fields of a favorited snowmobile route shown on a favorites page (fragment snowmobileRouteFavoriteModel on SnowmobileRoute).
 */
data class SnowmobileRouteFavoriteModel(
  val __typename: String,
  val id: String,
  val name: String?,
  val description: String?,
  val elevationGain: Double?,
  val elevationLoss: Double?,
  val elevationMax: Double?,
  val elevationMin: Double?,
  val elevationNetGain: Double?,
  val length: Double?,
  val location: Point?,
  val photos: List<Photo>,
  val richPlace: RichPlace?
) : Fragment.Data {
  /**
   * One entry in photos: id is always present, while url may be null.
   */
  data class Photo(
    val __typename: String,
    val url: String?,
    val id: String
  )

  /**
   * Pairs the object's __typename with the RichContentPlacePreview fragment decoded from that same
   * JSON object.
   */
  data class RichPlace(
    val __typename: String,
    val richContentPlacePreview: RichContentPlacePreview
  )
}
