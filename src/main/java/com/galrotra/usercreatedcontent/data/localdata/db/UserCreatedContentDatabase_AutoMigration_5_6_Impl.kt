/*
 * Adds a wind-conditions column to existing waypoint rows when upgrading from schema 5 to 6.
 */
package com.galrotra.usercreatedcontent.data.localdata.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class UserCreatedContentDatabase_AutoMigration_5_6_Impl : Migration(5, 6) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // SQLite needs a default when adding a NOT NULL column.
        db.execSQL("ALTER TABLE `waypoint` ADD COLUMN `wind_conditions` TEXT NOT NULL DEFAULT '{\"speed\":null,\"direction\":null}'")
    }
}
