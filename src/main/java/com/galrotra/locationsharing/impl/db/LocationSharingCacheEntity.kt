package com.galrotra.locationsharing.impl.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * sessionId is the primary key, so each session keeps one cached row.
 */
@Entity(tableName = "cached_sessions")
data class LocationSharingCacheEntity(
    @PrimaryKey
    val sessionId: String,
    val metadataJson: String,
    val cachedAt: Long,
)
