package com.galrotra.data.offline.impl.db

import androidx.room.Embedded
import androidx.room.Relation

/**
 * An offline map with all of its tilesets.
 */
data class OfflineMapAndTilesetsDatabaseModel(
    @Embedded val offlineMap: OfflineMapDatabaseModel,
    @Relation(parentColumn = "id", entityColumn = "offline_map_id")
    val tilesets: List<OfflineMapTilesetDatabaseModel>,
)
