/*
 * Shared UPDATE that sets synced_at for one map and user; binding NULL clears the timestamp.
 */
package com.galrotra.data.offline.impl.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class UpdateOfflineMapSyncedAtQuery(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String {
        return "UPDATE offline_maps SET synced_at = ? WHERE id = ? AND user_id = ?"
    }
}
