/*
 * Groups a zone's detailed content: nullable text sections, photos, avalanche forecasts, slope
 * aspects, snotel previews, snow figures, three route-preview lists and an optional parent region.
 */
package com.galrotra.galrotra.ski.ui.zone.state

import com.galrotra.backcountry.common.ui.photo.BCPhoto
import com.galrotra.backcountry.ski.ui.custom.aspect.SlopeAspectCompassDirection
import com.galrotra.backcountry.ski.ui.model.AvalancheForecastData
import com.galrotra.backcountry.ski.ui.model.SkiTourPublisherPreviewData
import com.galrotra.backcountry.ski.ui.model.SkiTourRegionPreviewData
import com.galrotra.backcountry.ski.ui.model.SkiTourRoutePreviewData
import com.galrotra.backcountry.ski.ui.model.SnotelPreviewData
import com.galrotra.core.measurement.geometry.DistanceUnit
import kotlinx.collections.immutable.ImmutableList

data class SkiTourZoneOnlineContent(
    val isFavorited: Boolean?,
    val photos: ImmutableList<BCPhoto>,
    val publisherPreview: SkiTourPublisherPreviewData?,
    val hazards: String?,
    val description: String?,
    val needToKnow: String?,
    val gettingThere: String?,
    val exitDirections: String?,
    val avalancheForecasts: ImmutableList<AvalancheForecastData>,
    val aspects: ImmutableList<SlopeAspectCompassDirection>,
    val snotels: ImmutableList<SnotelPreviewData>,
    val snowfallUnits: DistanceUnit,
    val recentSnowAccumulation: Double?,
    val snowDepth: Double?,
    val descentRoutes: ImmutableList<SkiTourRoutePreviewData>,
    val moreDescentsAvailable: Boolean,
    val approachRoutes: ImmutableList<SkiTourRoutePreviewData>,
    val moreApproachesAvailable: Boolean,
    val exitRoutes: ImmutableList<SkiTourRoutePreviewData>,
    val moreExitsAvailable: Boolean,
    val parentRegion: SkiTourRegionPreviewData?
)
