/*
 * Shared SQL statement that hard-deletes one offline map row, matched on both its id and owning
 * user id.
 */
package com.galrotra.data.offline.impl.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class DeleteOfflineMapQuery(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String {
        return "DELETE FROM offline_maps WHERE id = ? AND user_id = ?"
    }
}
