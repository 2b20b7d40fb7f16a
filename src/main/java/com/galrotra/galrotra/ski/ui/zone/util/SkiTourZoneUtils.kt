/*
 * Converts ski tour zone data from a supergraph query, a preview fragment or a rendered map
 * feature into UI state and preview models, and turns offline download progress plus a size
 * estimate into one download state. Snow figures come from the first telemetry site only and pass
 * through the unit system, so they match the snowfall units stored beside them. The "more
 * available" flags count every edge, including those whose node is null, so four edges with a null
 * first node show two routes with the flag set.
 */
package com.galrotra.galrotra.ski.ui.zone.util

import com.galrotra.backcountry.common.domain.toBCPhoto
import com.galrotra.backcountry.common.util.adjustedSnowfall
import com.galrotra.backcountry.common.util.snowfallUnits
import com.galrotra.backcountry.ski.domain.toSkiTourPublisherPreviewData
import com.galrotra.backcountry.ski.ui.model.AtesLevel
import com.galrotra.backcountry.ski.ui.model.AvalancheSeverity
import com.galrotra.backcountry.ski.ui.model.SkiTourZonePreviewData
import com.galrotra.common.result.Failure
import com.galrotra.common.result.Loading
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.data.offline.offlinecontent.OfflineContentProgress
import com.galrotra.feature.offline.download.OfflineContentDownloadState
import com.galrotra.geometry.utils.getCentroid
import com.galrotra.geometry.utils.toONXGeometry
import com.galrotra.geometry.utils.toONXPoint
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.backcountry.common.domain.toSlopeAspectCompassDirectionList
import com.galrotra.backcountry.common.domain.toAvalancheForecastData
import com.galrotra.backcountry.common.domain.toSnotelPreviewData
import com.galrotra.galrotra.ski.ui.region.util.toSkiTourRegionPreviewdata
import com.galrotra.galrotra.ski.ui.route.util.toSkiTourRoutePreviewData
import com.galrotra.galrotra.ski.ui.zone.state.SkiTourZoneOfflineContent
import com.galrotra.galrotra.ski.ui.zone.state.SkiTourZoneOnlineContent
import com.galrotra.supergraph.SkiTourZoneDetailsQueryByIdQuery
import com.galrotra.supergraph.fragment.SkiTourZonePreviewModel
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

// Route lists preview at most three entries; the "has more" flags tell whether more exist.
fun SkiTourZoneDetailsQueryByIdQuery.SnowZone.toSkiTourZoneOnlineContent(unitSystem: UnitSystem) =
    SkiTourZoneOnlineContent(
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
        aspects = aspects?.toSlopeAspectCompassDirectionList()?.toImmutableList()
            ?: persistentListOf(),
        snotels = snowTelemetrySites?.map {
            // Every telemetry site becomes a preview in the chosen unit system; with no sites the
            // list is empty and both snow figures below are null.
            it.snotelPreviewModel.toSnotelPreviewData(
                unitSystem
            )
        }?.toImmutableList() ?: persistentListOf(),
        snowfallUnits = unitSystem.snowfallUnits,
        recentSnowAccumulation = snowTelemetrySites?.firstOrNull()?.let { site ->
            site.snotelPreviewModel?.snowAccumulation?.value?.let { unitSystem.adjustedSnowfall(it) }
        },
        snowDepth = snowTelemetrySites?.firstOrNull()?.snotelPreviewModel?.snowDepth?.let {
            // Depth is read from the same first site as the accumulation; a site without a depth
            // leaves null rather than a zero.
            unitSystem.adjustedSnowfall(it)
        },
        descentRoutes = descentsConnection?.edges?.take(3)?.mapNotNull { edge ->
            edge.node?.skiTourRoutePreviewModel?.toSkiTourRoutePreviewData(unitSystem)
        }?.toImmutableList() ?: persistentListOf(),
        moreDescentsAvailable = (descentsConnection?.edges?.size ?: 0) > 3,
        approachRoutes = approachesConnection?.edges?.take(3)?.mapNotNull { edge ->
            edge.node?.skiTourRoutePreviewModel?.toSkiTourRoutePreviewData(unitSystem)
        }?.toImmutableList() ?: persistentListOf(),
        moreApproachesAvailable = (approachesConnection?.edges?.size ?: 0) > 3,
        exitRoutes = exitsConnection?.edges?.take(3)?.mapNotNull { edge ->
            edge.node?.skiTourRoutePreviewModel?.toSkiTourRoutePreviewData(unitSystem)
        }?.toImmutableList() ?: persistentListOf(),
        moreExitsAvailable = (exitsConnection?.edges?.size ?: 0) > 3,
        parentRegion = region?.skiTourRegionPreviewModel?.toSkiTourRegionPreviewdata(unitSystem)
    )

/**
 * Builds the compact zone card: only the first photo and the first forecast's danger rating are
 * used, and missing lists become empty lists.
 */
fun SkiTourZonePreviewModel.toSkiTourZonePreviewData(unitSystem: UnitSystem): SkiTourZonePreviewData {
    // One shared site keeps depth and new snow describing the same station.
    val snowSite = snowTelemetrySites?.firstOrNull()
    // An absent name falls back to an empty string, so the card never holds a null name.
    return SkiTourZonePreviewData(
        id = id,
        name = name ?: "",
        photo = photos.firstOrNull()?.backcountryPhotoModel?.toBCPhoto(),
        avalancheSeverity = AvalancheSeverity.fromRating(avalancheForecasts?.firstOrNull()?.dangerRating),
        slopeAspectCompassDirections = aspects?.toSlopeAspectCompassDirectionList()?.toImmutableList()
            ?: persistentListOf(),
        snowfallUnits = unitSystem.snowfallUnits,
        snowDepth = snowSite?.snowDepth?.let { unitSystem.adjustedSnowfall(it) },
        newSnow = snowSite?.snowAccumulation?.value?.let { unitSystem.adjustedSnowfall(it) },
    )
}

/**
 * Checks in a fixed order: no progress means nothing has started, then any error, then completion,
 * otherwise in progress.
 */
fun computeDownloadState(
    downloadProgress: OfflineContentProgress?,
    downloadSizeResult: ONXResult<Bytes>?,
): OfflineContentDownloadState {
    // Before a download starts, the state depends only on the size estimate.
    return if (downloadProgress == null) {
        when (downloadSizeResult) {
            // A null estimate means none was requested; a failed estimate reports NotPrepared with
            // zero bytes, since nothing was saved.
            null -> OfflineContentDownloadState.NotDownloaded
            is Failure -> OfflineContentDownloadState.Failed(
                error = OfflineContentDownloadState.Error.NotPrepared,
                downloadedMapSize = Bytes.ZERO,
            )
            is Loading -> OfflineContentDownloadState.Preparing
            is Success -> OfflineContentDownloadState.ReadyToDownload(
                downloadSizeResult.value,
            )
        }
    } else if (downloadProgress.error != null) {
        // Errors are checked before progress, so a download that reports 1f alongside an error
        // still shows as Failed; checkNotNull re-reads the property already tested as non-null.
        OfflineContentDownloadState.Failed(
            error = when (val error = checkNotNull(downloadProgress.error)) {
                is OfflineContentProgress.Error.Connection -> OfflineContentDownloadState.Error.Connection(
                    error.cause
                )

                // Errors without data are matched by value, while Connection and Unexpected are
                // matched by type and keep their cause.
                OfflineContentProgress.Error.InsufficientStorage -> OfflineContentDownloadState.Error.InsufficientStorage
                // Every progress error has a matching state error, so the when needs no else
                // branch.
                OfflineContentProgress.Error.NoGeometry -> OfflineContentDownloadState.Error.NoGeometry
                is OfflineContentProgress.Error.Unexpected -> OfflineContentDownloadState.Error.Unexpected(
                    error.cause
                )
            },
            downloadedMapSize = downloadProgress.downloadedMapSize,
        )
    } else if (downloadProgress.progress == 1f) {
        // Completion needs progress exactly equal to 1f; 0.999f still reports Downloading.
        OfflineContentDownloadState.Downloaded(
            downloadedMapSize = downloadProgress.downloadedMapSize,
        )
    } else {
        // Any other value, including 0f, is shown as Downloading with the bytes saved so far.
        OfflineContentDownloadState.Downloading(
            progress = downloadProgress.progress,
            downloadedMapSize = downloadProgress.downloadedMapSize,
        )
    }
}

/**
 * Reads the zone from map feature properties: id and name fall back to empty strings, the location
 * is the centroid of the feature geometry, and ates_rating is truncated by toInt, so 2.7 gives
 * rank 2.
 */
internal fun RequestedFeature.toSkiTourZoneOfflineContent(): SkiTourZoneOfflineContent {
    return SkiTourZoneOfflineContent(
        id = feature.id() ?: "",
        name = feature.getStringProperty("name") ?: "",
        location = feature.geometry()?.toONXGeometry()?.getCentroid(),
        atesLevel = AtesLevel.fromLevelRank(
            feature.getNumberProperty("ates_rating")?.toInt()
        )
    )
}

/**
 * Builds the same offline model from the query result: the location is the zone's own point rather
 * than a centroid, and the rating is passed through without conversion.
 */
internal fun SkiTourZoneDetailsQueryByIdQuery.SnowZone.toSkiTourZoneOfflineContent() =
    SkiTourZoneOfflineContent(
        id = id,
        name = name ?: "",
        location = location?.toONXPoint(),
        atesLevel = AtesLevel.fromLevelRank(atesRating)
    )
