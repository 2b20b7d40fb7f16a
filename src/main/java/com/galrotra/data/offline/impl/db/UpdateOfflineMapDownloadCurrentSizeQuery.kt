/*
 * Shared UPDATE that sets download_current_size alone for one map, matching on both id and user
 * id.
 */
package com.galrotra.data.offline.impl.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class UpdateOfflineMapDownloadCurrentSizeQuery(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String {
        return "UPDATE offline_maps SET download_current_size = ? WHERE id = ? AND user_id = ?"
    }
}
