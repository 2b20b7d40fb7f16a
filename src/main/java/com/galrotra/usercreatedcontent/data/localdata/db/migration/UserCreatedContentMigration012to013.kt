package com.galrotra.usercreatedcontent.data.localdata.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Migration from version 12 to version 13 for User Created Content database.
 *
 * Changes:
 * - Create `track_point` table if missing (id, latitude, longitude, altitude, created_at)
 */
object UserCreatedContentMigration012to013 : Migration(12, 13) {

    /**
     * Looks up track_point in sqlite_master and creates it only when absent, so an existing table
     * keeps its rows. AUTOINCREMENT keeps ids from being reused after deletes.
     */
    override fun migrate(db: SupportSQLiteDatabase) {
        val cursor = db.query("SELECT name FROM sqlite_master WHERE type='table' AND name='track_point'")
        val hasTable = cursor.count > 0
        cursor.close()

        if (!hasTable) {
            db.execSQL("""
                CREATE TABLE IF NOT EXISTS `track_point` (
                    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    `latitude` REAL NOT NULL,
                    `longitude` REAL NOT NULL,
                    `altitude` INTEGER NOT NULL,
                    `created_at` INTEGER NOT NULL
                )
            """.trimIndent())
        }
    }
}
