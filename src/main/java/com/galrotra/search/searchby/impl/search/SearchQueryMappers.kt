package com.galrotra.search.searchby.impl.search

import com.galrotra.geometry.ONXEnvelope
import com.galrotra.search.About
import com.galrotra.supergraph.SearchQuery
import com.galrotra.supergraph.type.BoundsInput

/** The envelope as the search's bounds (degrees); null for no envelope. */
internal fun ONXEnvelope?.toBoundsInput(): BoundsInput? = this?.let {
    BoundsInput(left = it.lowerLeft.longitude, right = it.upperRight.longitude, top = it.upperRight.latitude, bottom = it.lowerLeft.latitude)
}

/** A result's presentation rows as label/value maps; rows without a label or a value are dropped. */
internal fun List<SearchQuery.Presentation?>.mapPresentation(): List<Map<String, String>> = mapNotNull { row ->
    val label = row?.label ?: return@mapNotNull null
    val value = row.value ?: return@mapNotNull null
    mapOf("label" to label, "value" to value)
}

/** What a result is about, by the type the supergraph names; null for a type the search does not open. */
internal fun SearchQuery.About.toAboutEntity(): About? = when {
    onSnowRoute != null -> About.SnowRoute(onSnowRoute.id, __typename)
    onHikeRoute != null -> About.HikeRoute(onHikeRoute.id, __typename)
    onBikeRoute != null -> About.BikeRoute(onBikeRoute.id, __typename)
    onTrailhead != null -> About.TrailHead(onTrailhead.id, __typename)
    onOffroadRoute != null -> About.OffroadRoute(onOffroadRoute.id, __typename)
    onSnowmobileRoute != null -> About.SnowmobileRoute(onSnowmobileRoute.id, __typename)
    onLake != null -> About.Lake(onLake.id, __typename)
    onWaterAccessSite != null -> About.WaterAccessSite(onWaterAccessSite.id, __typename, onWaterAccessSite.primaryAmenity?.slug)
    onFishingArea != null -> About.FishingArea(onFishingArea.id, __typename)
    else -> null
}
