package com.galrotra.data.offline.impl.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.data.offline.OfflineMap
import java.util.UUID
import kotlinx.datetime.Instant

/**
 * A row of `offline_maps`: one offline map of one user, with its download state and sizes.
 * [tilesets] is not a column; it is filled only where a map is read together with its tilesets.
 */
@Entity(tableName = "offline_maps", indices = [Index("user_id")])
data class OfflineMapDatabaseModel(
    @PrimaryKey val id: UUID,
    @ColumnInfo(name = "user_id") val userId: String,
    val version: Int,
    val name: String,
    val notes: String?,
    val polyline: String,
    @ColumnInfo(name = "detail_level") val detailLevel: OfflineMap.DetailLevel,
    @ColumnInfo(name = "download_state") val downloadState: OfflineMap.Download.State,
    @ColumnInfo(name = "download_current_size") val downloadCurrentSize: Bytes,
    @ColumnInfo(name = "download_total_size") val downloadTotalSize: Bytes,
    @ColumnInfo(name = "created_at") val createdAt: Instant,
    @ColumnInfo(name = "updated_at") val updatedAt: Instant?,
    @ColumnInfo(name = "deleted_at") val deletedAt: Instant?,
    @ColumnInfo(name = "synced_at") val syncedAt: Instant?,
    @Ignore val tilesets: List<OfflineMapTilesetDatabaseModel>? = null,
)
