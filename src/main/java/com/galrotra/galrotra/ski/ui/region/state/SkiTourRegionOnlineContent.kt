package com.galrotra.galrotra.ski.ui.region.state

import com.galrotra.backcountry.common.ui.photo.BCPhoto
import com.galrotra.backcountry.ski.ui.model.AvalancheForecastData
import com.galrotra.backcountry.ski.ui.model.SkiTourPublisherPreviewData
import com.galrotra.backcountry.ski.ui.model.SkiTourZonePreviewData
import com.galrotra.backcountry.ski.ui.model.SnotelPreviewData
import com.galrotra.core.measurement.geometry.DistanceUnit
import kotlinx.collections.immutable.ImmutableList

/** What a ski region's card shows from the supergraph. */
data class SkiTourRegionOnlineContent(
    val isFavorited: Boolean?,
    val photos: ImmutableList<BCPhoto>,
    val publisherPreview: SkiTourPublisherPreviewData?,
    val hazards: String?,
    val description: String?,
    val needToKnow: String?,
    val gettingThere: String?,
    val exitDirections: String?,
    val avalancheForecasts: ImmutableList<AvalancheForecastData>,
    val snotels: ImmutableList<SnotelPreviewData>,
    val snowfallUnits: DistanceUnit,
    val zones: ImmutableList<SkiTourZonePreviewData>,
    val zoneCount: Int,
)
