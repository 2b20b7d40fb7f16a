/*
 * Room row that caches one session's metadata as a JSON string, keyed by session id, with a
 * timestamp used to find the newest row.
 */
package com.galrotra.locationsharing.impl.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "location_sharing_session_cache")
data class LocationSharingCacheEntity(
    @PrimaryKey
    @ColumnInfo(name = "session_id") val sessionId: String,
    @ColumnInfo(name = "metadata_json") val metadataJson: String,
    @ColumnInfo(name = "cached_at") val cachedAt: Long,
)
