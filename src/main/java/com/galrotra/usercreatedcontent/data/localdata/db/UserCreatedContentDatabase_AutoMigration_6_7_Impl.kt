/*
 * Adds a route duration column when upgrading from schema 6 to 7.
 */
package com.galrotra.usercreatedcontent.data.localdata.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class UserCreatedContentDatabase_AutoMigration_6_7_Impl : Migration(6, 7) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Existing routes read 0.0 until rewritten.
        db.execSQL("ALTER TABLE `route` ADD COLUMN `duration` REAL NOT NULL DEFAULT 0.0")
    }
}
