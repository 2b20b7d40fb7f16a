/*
 * Shared UPDATE writing download_current_size and download_total_size together for one map and
 * user; SQLite ignores the surrounding newlines and indentation.
 */
package com.galrotra.data.offline.impl.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class UpdateOfflineMapDownloadSizesQuery(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String {
        return "\n        UPDATE offline_maps\n        SET download_current_size = ?, download_total_size = ?\n        WHERE id = ? AND user_id = ?\n        "
    }
}
