/*
 * Holds one route preview as read from a GraphQL response, with nested forecast and photo types;
 * only __typename, id and photos are non-nullable, so any other field may come back null.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment
import com.galrotra.supergraph.type.RoutePromotionReason
import com.galrotra.supergraph.type.SlopeAspect
import com.galrotra.supergraph.type.SnowRoutePurpose

data class SkiTourRoutePreviewModel(
  val __typename: String,
  val id: String,
  val aspects: List<SlopeAspect>?,
  val atesRating: Int?,
  val avalancheForecasts: List<AvalancheForecast>?,
  val elevationGain: Double?,
  val elevationLoss: Double?,
  val length: Double?,
  val name: String?,
  val photos: List<Photo>,
  val promotionReasons: List<RoutePromotionReason>?,
  val purpose: SnowRoutePurpose?,
) : Fragment.Data {
  data class AvalancheForecast(
    val __typename: String,
    val dangerRating: Int?,
    val id: String,
  )

  /**
   * Pairs the photo's own __typename with the photo fragment, and the adapter fills both from the
   * same JSON object.
   */
  data class Photo(
    val __typename: String,
    val backcountryPhotoModel: BackcountryPhotoModel,
  )
}
