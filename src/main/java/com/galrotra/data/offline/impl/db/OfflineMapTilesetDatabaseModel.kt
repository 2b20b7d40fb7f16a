package com.galrotra.data.offline.impl.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import com.galrotra.core.measurement.bytes.Bytes
import java.util.UUID
import kotlinx.datetime.Instant

/**
 * A row of `offline_map_tilesets`: the download of one tileset of an offline map. The versions
 * are the downloaded one and the one available on the server; [downloadCursor] resumes an
 * interrupted download.
 */
@Entity(
    tableName = "offline_map_tilesets",
    primaryKeys = ["offline_map_id", "name"],
    foreignKeys = [
        ForeignKey(
            entity = OfflineMapDatabaseModel::class,
            parentColumns = ["id"],
            childColumns = ["offline_map_id"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
)
data class OfflineMapTilesetDatabaseModel(
    @ColumnInfo(name = "offline_map_id") val offlineMapId: UUID,
    val name: String,
    @ColumnInfo(name = "current_version") val currentVersion: Int?,
    @ColumnInfo(name = "update_version") val updateVersion: Int?,
    @ColumnInfo(name = "z_min", defaultValue = "8") val zMin: Int,
    @ColumnInfo(name = "z_max") val zMax: Int?,
    @ColumnInfo(name = "downloaded_size") val downloadedSize: Bytes,
    @ColumnInfo(name = "total_size") val totalSize: Bytes,
    @ColumnInfo(name = "downloaded_tile_count") val downloadedTileCount: Int,
    @ColumnInfo(name = "total_tile_count") val totalTileCount: Int?,
    @ColumnInfo(name = "download_cursor") val downloadCursor: String?,
    @ColumnInfo(name = "updated_at") val updatedAt: Instant?,
)
