/*
 * Holds the lake preview fragment data as immutable values, where only __typename and id are
 * always present.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment
import com.mapbox.geojson.Point
import com.galrotra.supergraph.type.WaterbodyAttribute

/**
 * trophyFish and fishingAreas allow both a null list and null entries, while attributes allows
 * only a null list.
 */
data class LakePreviewFragment(
  val __typename: String,
  val id: String,
  val name: String?,
  val area: Double?,
  val location: Point?,
  val maxDepth: Double?,
  val attributes: List<WaterbodyAttribute>?,
  val latestFishSurveyYear: Int?,
  val trophyFish: List<TrophyFish?>?,
  val coverPhoto: CoverPhoto?,
  val fishingAreas: List<FishingArea?>?,
) : Fragment.Data {
  data class CoverPhoto(
    val __typename: String,
    val contentUrl: String?,
  )

  data class FishingArea(
    val __typename: String,
    val name: String?,
    val label: String?,
  )

  data class TrophyFish(
    val __typename: String,
    val slug: String?,
  )
}
