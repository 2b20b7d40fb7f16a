/*
 * Shared UPDATE that writes download_state and download_current_size in one statement, bound as
 * state, current size, id, user id.
 */
package com.galrotra.data.offline.impl.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class UpdateOfflineMapDownloadStateAndCurrentSizeQuery(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String {
        return "\n        UPDATE offline_maps\n        SET download_state = ?, download_current_size = ?\n        WHERE id = ? AND user_id = ?\n        "
    }
}
