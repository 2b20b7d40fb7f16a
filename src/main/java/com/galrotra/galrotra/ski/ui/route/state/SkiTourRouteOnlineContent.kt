package com.galrotra.galrotra.ski.ui.route.state

import com.galrotra.backcountry.common.ui.photo.BCPhoto
import com.galrotra.backcountry.ski.ui.custom.aspect.SlopeAspectCompassDirection
import com.galrotra.backcountry.ski.ui.model.AvalancheForecastData
import com.galrotra.backcountry.ski.ui.model.SkiTourPublisherPreviewData
import com.galrotra.backcountry.ski.ui.model.SkiTourRegionPreviewData
import com.galrotra.backcountry.ski.ui.model.SkiTourRoutePreviewData
import com.galrotra.backcountry.ski.ui.model.SkiTourRoutePromotion
import com.galrotra.backcountry.ski.ui.model.SkiTourZonePreviewData
import com.galrotra.backcountry.ski.ui.model.SnotelPreviewData
import com.galrotra.common.elevation.data.ElevationProfile
import com.galrotra.core.measurement.geometry.DistanceUnit
import kotlinx.collections.immutable.ImmutableList

/** What a ski route's overview shows online (SkiTourRouteUtils.toSkiTourRouteOnlineContent), beside its offline content. */
data class SkiTourRouteOnlineContent(
    val photos: ImmutableList<BCPhoto>,
    val promotion: SkiTourRoutePromotion?,
    val isFavorited: Boolean?,
    val publisher: SkiTourPublisherPreviewData?,
    val accessInformation: String?,
    val avalancheInformation: String?,
    val elevationProfile: ElevationProfile?,
    val description: String?,
    val exitDescription: String?,
    val avalancheForecasts: ImmutableList<AvalancheForecastData>,
    val aspectData: ImmutableList<SlopeAspectCompassDirection>,
    val cesRating: Int?,
    val snotelSites: ImmutableList<SnotelPreviewData>,
    val nearestTelemetrySiteSnowDepthAndFallUnit: DistanceUnit,
    val nearestTelemetrySiteSnowfall: Double?,
    val nearestTelemetrySiteSnowDepth: Double?,
    val descents: ImmutableList<SkiTourRoutePreviewData>,
    val showMoreDescentsButton: Boolean,
    val approaches: ImmutableList<SkiTourRoutePreviewData>,
    val showMoreApproachesButton: Boolean,
    val exits: ImmutableList<SkiTourRoutePreviewData>,
    val showMoreExitsButton: Boolean,
    val region: SkiTourRegionPreviewData?,
    val zones: ImmutableList<SkiTourZonePreviewData>,
)
