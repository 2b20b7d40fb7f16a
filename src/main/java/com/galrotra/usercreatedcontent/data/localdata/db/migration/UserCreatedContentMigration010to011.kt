package com.galrotra.usercreatedcontent.data.localdata.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Migration from version 10 to version 11 for User Created Content database.
 *
 * Changes:
 * - Add `legs` column to `route` table if missing (TEXT NOT NULL, default '[]')
 * - Add `distance` column to `route` table if missing (REAL NOT NULL, default 0.0)
 */
object UserCreatedContentMigration010to011 : Migration(10, 11) {

    override fun migrate(db: SupportSQLiteDatabase) {
        val cursor = db.query("PRAGMA table_info(route)")
        var hasLegs = false
        var hasDistance = false
        while (cursor.moveToNext()) {
            when (cursor.getString(cursor.getColumnIndexOrThrow("name"))) {
                "legs" -> hasLegs = true
                "distance" -> hasDistance = true
            }
        }
        cursor.close()

        if (!hasLegs) {
            // Existing routes get '[]' for legs and 0.0 for distance.
            db.execSQL("ALTER TABLE `route` ADD COLUMN `legs` TEXT NOT NULL DEFAULT '[]'")
        }
        if (!hasDistance) {
            db.execSQL("ALTER TABLE `route` ADD COLUMN `distance` REAL NOT NULL DEFAULT 0.0")
        }
    }
}
