/*
 * Shared UPDATE that sets only download_state, bound in order as state text, map id, then user id.
 */
package com.galrotra.data.offline.impl.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class ForceDownloadStateQuery(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String {
        return "UPDATE offline_maps SET download_state = ? WHERE id = ? AND user_id = ?"
    }
}
