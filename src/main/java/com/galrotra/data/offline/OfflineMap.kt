package com.galrotra.data.offline

import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.core.measurement.geometry.SquareArea
import com.galrotra.geometry.ONXPolygon
import java.util.Locale
import java.util.UUID
import kotlinx.datetime.Instant

/**
 * Value to be used in analytics, to represent the DetailLevel
 */
val OfflineMap.DetailLevel.analyticsValue: String
    get() {
        return name.lowercase(Locale.ROOT)
    }

/**
 * Value to be used in analytics, to represent the [OfflineMap.Download.Type]
 */
val OfflineMap.Download.Type.analyticsValue: String
    get() {
        // Exhaustive when over Type, so a new Type constant fails compilation until it gets an
        // analytics string.
        return when (this) {
            OfflineMap.Download.Type.FULL -> "full map"
            OfflineMap.Download.Type.MANUAL_UPDATE -> "update manual"
            OfflineMap.Download.Type.AUTOMATIC_UPDATE -> "update auto"
        }
    }

/**
 * A user's offline map: an area ([polygon]) downloaded at one [detailLevel], made of [tilesets].
 */
data class OfflineMap(
    val id: UUID,
    val userId: String,
    val version: Int,
    val name: String,
    val notes: String?,
    val polygon: ONXPolygon,
    val detailLevel: DetailLevel,
    val download: Download,
    val createdAt: Instant,
    val updatedAt: Instant? = null,
    val deletedAt: Instant? = null,
    val tilesets: List<Tileset> = emptyList(),
) {
    /** How much map detail (which tilesets and zoom levels) an offline map holds. */
    enum class DetailLevel {
        TOPO,
        LOW,
        MEDIUM,
        HIGH,
        HIGHEST;

        /** What a detail level allows: the largest area and the tilesets with their zoom ranges. */
        data class MapDetailInfo(
            val detailLevel: DetailLevel,
            val maxArea: SquareArea,
            val tilesetZoomExtents: List<TilesetZoomExtent>,
        )
    }

    /** The download of an offline map's tiles. */
    data class Download(
        val state: State,
        val currentSize: Bytes,
        val totalSize: Bytes,
    ) {
        enum class Type { FULL, MANUAL_UPDATE, AUTOMATIC_UPDATE }

        enum class State {
            AVAILABLE,
            QUEUED_FOR_DOWNLOAD,
            DOWNLOADING,
            PAUSED,
            FAILED,
            DOWNLOADED,
            UPDATE_AVAILABLE,
            UPDATE_REQUIRED,
        }

        /** Downloaded share of the total size, 0 to 100. */
        val percentageOfBytesDownloaded: Float
            get() = if (totalSize.b <= 0L) 0f else (currentSize.b * 100f / totalSize.b).coerceIn(0f, 100f)

        /** Downloaded share of the total size, 0 to 1. */
        val progress: Float
            get() = percentageOfBytesDownloaded / 100f

        /** The size downloaded so far. */
        val sizeSummary: Bytes
            get() = currentSize

        /** Whether this download takes one of the user's active download slots. */
        val countsTowardsLimit: Boolean
            get() = state == State.QUEUED_FOR_DOWNLOAD || state == State.DOWNLOADING
    }

    /** One tileset of an offline map, with its versions and download progress. */
    data class Tileset(
        val offlineMapId: UUID,
        val name: String,
        val currentVersion: Int?,
        val updateVersion: Int?,
        val zMin: Int,
        val zMax: Int?,
        val downloadedSize: Bytes,
        val totalSize: Bytes,
        val downloadedTileCount: Int,
        val totalTileCount: Int?,
        val downloadCursor: String?,
        val updatedAt: Instant?,
    )
}
