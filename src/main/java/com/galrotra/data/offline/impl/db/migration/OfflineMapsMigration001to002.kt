/*
 * Room migration from schema 1 to 2 that changes only the offlinemap_tileset rows matched by its
 * single UPDATE and leaves every other row and table alone.
 */
package com.galrotra.data.offline.impl.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal object OfflineMapsMigration001to002 : Migration(1, 2) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Reset the version numbers of the hunt-slope-angle tileset to 0,1.
        db.execSQL(
            """
            UPDATE offlinemap_tileset
            SET currentVersion = 0, updateVersion = 1
            WHERE tileset = 'hunt-slope-angle'
            """,
        )
    }
}
