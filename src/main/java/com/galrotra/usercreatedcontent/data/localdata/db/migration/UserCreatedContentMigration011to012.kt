package com.galrotra.usercreatedcontent.data.localdata.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import kotlin.io.use

/**
 * Migration from version 11 to version 12 for User Created Content.
 *
 * Changes:
 * - Add `is_ahead_of_server` column to `content_item` if missing (INTEGER NOT NULL DEFAULT 0)
 * - Add `is_on_server` column to `content_item` if missing (INTEGER NOT NULL DEFAULT 0)
 * - Add `deleted` column to `content_item` if missing (INTEGER NOT NULL DEFAULT 0)
 * - Add `user_id` column to `content_item` if missing (TEXT NOT NULL DEFAULT '')
 */
object UserCreatedContentMigration011to012 : Migration(11, 12) {

    /**
     * Each column is added only when missing, so a content_item that already has some of them,
     * such as user_id from version 10, keeps them. Existing rows get 0 or ''.
     */
    override fun migrate(db: SupportSQLiteDatabase) {
        val cols = getExistingColumns(db, "content_item")

        if ("is_ahead_of_server" !in cols)
            db.execSQL("ALTER TABLE `content_item` ADD COLUMN `is_ahead_of_server` INTEGER NOT NULL DEFAULT 0")

        if ("is_on_server" !in cols)
            db.execSQL("ALTER TABLE `content_item` ADD COLUMN `is_on_server` INTEGER NOT NULL DEFAULT 0")

        if ("deleted" !in cols)
            db.execSQL("ALTER TABLE `content_item` ADD COLUMN `deleted` INTEGER NOT NULL DEFAULT 0")

        if ("user_id" !in cols)
            db.execSQL("ALTER TABLE `content_item` ADD COLUMN `user_id` TEXT NOT NULL DEFAULT ''")
    }

    /**
     * Returns the column names of tableName. A table that doesn't exist gives an empty set. use
     * closes the cursor even if reading throws.
     */
    fun getExistingColumns(db: SupportSQLiteDatabase, tableName: String): Set<String> {
        val result = mutableSetOf<String>()
        db.query("PRAGMA table_info(`$tableName`)").use { cursor ->
            val nameIndex = cursor.getColumnIndexOrThrow("name")
            while (cursor.moveToNext()) {
                result.add(cursor.getString(nameIndex))
            }
        }
        return result
    }
}
