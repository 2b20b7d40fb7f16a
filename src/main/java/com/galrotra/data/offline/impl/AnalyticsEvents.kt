/*
 * Builds analytics event objects from an OfflineMap. Each factory takes the map's id as a string,
 * its polygon area through the squareArea extension, and size or progress figures from the map's
 * download. It then passes them by position to the matching AnalyticsEvent constructor. None of
 * these functions sends an event; each one only returns it. Progress percentages are turned into
 * whole numbers with roundToInt.
 */
package com.galrotra.data.offline.impl

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.core.measurement.geometry.AreaUnit
import com.galrotra.core.measurement.geometry.SquareArea
import com.galrotra.data.offline.OfflineMap
import com.galrotra.data.offline.analyticsValue
import com.galrotra.geometry.ONXPolygon
import kotlin.math.roundToInt

/**
 * Wraps the polygon's area in square meters in a SquareArea, so every event carries an area
 * together with its unit.
 */
internal val ONXPolygon.squareArea
    get() = SquareArea(areaInSquareMeters, AreaUnit.SQUARE_METER)

internal fun OfflineMapManuallyDeleted(
    offlineMap: OfflineMap,
    actionOrigin: AnalyticsEvent.MarketingOrigin
) = AnalyticsEvent.OfflineMapManuallyDeleted(
    offlineMap.id.toString(),
    offlineMap.polygon.squareArea,
    offlineMap.download.currentSize.b,
    actionOrigin
)

/**
 * Takes the same fields as the manual-deletion event; the two differ only in which event type they
 * return.
 */
internal fun OfflineMapRemovedLocally(
    offlineMap: OfflineMap,
    actionOrigin: AnalyticsEvent.MarketingOrigin
) = AnalyticsEvent.OfflineMapRemovedLocally(
    offlineMap.id.toString(),
    offlineMap.polygon.squareArea,
    offlineMap.download.currentSize.b,
    actionOrigin
)

/**
 * roundToInt rounds halves up, so 49.5 percent is reported as 50, and it throws if the percentage
 * is NaN.
 */
internal fun OfflineMapDownloadCancelled(
    offlineMap: OfflineMap,
    downloadType: OfflineMap.Download.Type
) = AnalyticsEvent.OfflineMapDownloadCancelled(
    offlineMap.id.toString(),
    offlineMap.polygon.squareArea,
    offlineMap.detailLevel.analyticsValue,
    downloadType.analyticsValue,
    offlineMap.download.currentSize.b,
    offlineMap.download.percentageOfBytesDownloaded.roundToInt()
)

/**
 * Unlike the other download events, this one also reports the tileset count supplied by the caller
 * alongside both the current and the total size.
 */
internal fun OfflineMapDownloadComplete(
    offlineMap: OfflineMap,
    downloadType: OfflineMap.Download.Type,
    tilesetsDownloaded: Int
) = AnalyticsEvent.OfflineMapDownloadComplete(
    offlineMap.id.toString(),
    offlineMap.polygon.squareArea,
    offlineMap.detailLevel.analyticsValue,
    downloadType.analyticsValue,
    offlineMap.download.currentSize.b,
    tilesetsDownloaded,
    offlineMap.download.totalSize.b
)

/**
 * The argument order differs from the sibling events: reason comes right after the id, and the
 * percentage comes before the current size.
 */
internal fun OfflineMapDownloadFailed(
    offlineMap: OfflineMap,
    downloadType: OfflineMap.Download.Type,
    reason: String
) = AnalyticsEvent.OfflineMapDownloadFailed(
    offlineMap.id.toString(),
    reason,
    offlineMap.polygon.squareArea,
    offlineMap.detailLevel.analyticsValue,
    downloadType.analyticsValue,
    offlineMap.download.percentageOfBytesDownloaded.roundToInt(),
    offlineMap.download.currentSize.b
)

internal fun OfflineMapDownloadInitiated(
    offlineMap: OfflineMap,
    actionOrigin: AnalyticsEvent.MarketingOrigin
) = AnalyticsEvent.OfflineMapDownloadInitiated(
    offlineMap.id.toString(),
    offlineMap.polygon.squareArea,
    offlineMap.detailLevel.analyticsValue,
    actionOrigin
)

/**
 * Reports both the current and the total size, so the rounded percentage can be compared with the
 * byte figures.
 */
internal fun OfflineMapPartiallyDownloaded(
    offlineMap: OfflineMap,
    downloadType: OfflineMap.Download.Type
) = AnalyticsEvent.OfflineMapPartiallyDownloaded(
    offlineMap.id.toString(),
    offlineMap.polygon.squareArea,
    offlineMap.detailLevel.analyticsValue,
    downloadType.analyticsValue,
    offlineMap.download.percentageOfBytesDownloaded.roundToInt(),
    offlineMap.download.currentSize.b,
    offlineMap.download.totalSize.b
)
