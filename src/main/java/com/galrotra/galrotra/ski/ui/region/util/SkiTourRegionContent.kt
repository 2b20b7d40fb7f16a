/*
 * Builds a region card's content from two sources. Offline content can come from a map feature or
 * from the supergraph region; online content comes from the supergraph region only. From a map
 * feature, a missing id or name falls back to an empty string, and the location is the centroid of
 * the feature's geometry. The online builder turns missing lists into empty persistent lists and
 * drops zone edges that have no node. zoneCount prefers the connection's count, then the number of
 * fetched edges, then 0; for example, a null count with 5 edges gives 5.
 */
package com.galrotra.galrotra.ski.ui.region.util

import com.galrotra.backcountry.common.domain.toAvalancheForecastData
import com.galrotra.backcountry.common.domain.toBCPhoto
import com.galrotra.backcountry.common.domain.toSnotelPreviewData
import com.galrotra.backcountry.common.util.snowfallUnits
import com.galrotra.backcountry.ski.domain.toSkiTourPublisherPreviewData
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.galrotra.ski.ui.region.state.SkiTourRegionOfflineContent
import com.galrotra.galrotra.ski.ui.region.state.SkiTourRegionOnlineContent
import com.galrotra.galrotra.ski.ui.zone.util.toSkiTourZonePreviewData
import com.galrotra.geometry.utils.getCentroid
import com.galrotra.geometry.utils.toONXGeometry
import com.galrotra.geometry.utils.toONXPoint
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/** A region's card content from the map's snow-region feature (its centroid as the location). */
fun RequestedFeature.toSkiTourRegionOfflineContent() = SkiTourRegionOfflineContent(
    id = feature.id() ?: "",
    name = feature.getStringProperty("name") ?: "",
    location = feature.geometry()?.toONXGeometry()?.getCentroid(),
)

/**
 * From the supergraph, the location is taken directly as a point rather than as a centroid.
 */
fun SkiTourRegionDetailsQueryByIdQuery.SnowRegion.toSkiTourRegionOfflineContent() = SkiTourRegionOfflineContent(
    id = id,
    name = name ?: "",
    location = location?.toONXPoint(),
)

/** A region's card content from the supergraph; a guide, where there is one, is shown as its publisher. */
fun SkiTourRegionDetailsQueryByIdQuery.SnowRegion.toSkiTourRegionOnlineContent(unitSystem: UnitSystem) =
    SkiTourRegionOnlineContent(
        isFavorited = favorited,
        photos = photos.mapNotNull { it.backcountryPhotoModel.toBCPhoto() }.toImmutableList(),
        publisherPreview = guides.firstOrNull()?.backcountryGuidePreviewModel?.toSkiTourPublisherPreviewData()
            ?: publisher?.backcountryPublisherPreviewModel?.toSkiTourPublisherPreviewData(),
        hazards = avalancheInformation,
        description = description,
        needToKnow = advice,
        gettingThere = arrivalDirections,
        exitDirections = departureDirections,
        avalancheForecasts = avalancheForecasts?.map { it.avalancheForecastModel.toAvalancheForecastData() }
            ?.toImmutableList() ?: persistentListOf(),
        snotels = snowTelemetrySites?.map { it.snotelPreviewModel.toSnotelPreviewData(unitSystem) }
            ?.toImmutableList() ?: persistentListOf(),
        snowfallUnits = unitSystem.snowfallUnits,
        zones = zonesConnection?.edges?.mapNotNull { it.node?.skiTourZonePreviewModel?.toSkiTourZonePreviewData(unitSystem) }
            ?.toImmutableList() ?: persistentListOf(),
        zoneCount = zonesConnection?.count ?: zonesConnection?.edges?.size ?: 0,
    )
