/*
 * Shared UPDATE that stamps deleted_at on one user's map, leaving the row itself in offline_maps.
 */
package com.galrotra.data.offline.impl.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class UpdateOfflineMapDeletedAtQuery(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String {
        return "UPDATE offline_maps SET deleted_at = ? WHERE id = ? AND user_id = ?"
    }
}
