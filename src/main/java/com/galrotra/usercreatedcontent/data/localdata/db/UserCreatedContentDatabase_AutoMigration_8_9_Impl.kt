/*
 * Adds a user id column to every content item row when upgrading from schema 8 to 9.
 */
package com.galrotra.usercreatedcontent.data.localdata.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class UserCreatedContentDatabase_AutoMigration_8_9_Impl : Migration(8, 9) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Rows that predate version 9 all receive the declared default.
        db.execSQL("ALTER TABLE `content_item` ADD COLUMN `user_id` TEXT NOT NULL DEFAULT ''")
    }
}
