/*
 * Repairs the photo tables when moving from schema 3 to 4. It checks whether photo has a uuid
 * column and, only if it does not, drops photo and content_item_photo_join and creates both again
 * with the same schema and indices as the 1-to-2 migration. When uuid is present nothing changes,
 * so existing photo rows survive. Otherwise all photo and join rows are discarded.
 */
package com.galrotra.usercreatedcontent.data.localdata.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/** Recreates the photo tables when the existing `photo` table has no `uuid` column. */
object UserCreatedContentMigration003to004 : Migration(3, 4) {
    override fun migrate(db: SupportSQLiteDatabase) {
        val hasUuid = db.query("PRAGMA table_info(`photo`)").use {
            var found = false
            val nameIdx = it.getColumnIndex("name")
            while (it.moveToNext()) {
                // The loop stops at the first match. A table without a uuid column reads every row
                // and leaves found false.
                if (it.getString(nameIdx) == "uuid") { found = true; break }
            }
            found
        }
        if (!hasUuid) {
            // The join table is dropped before photo because it holds the foreign key to
            // photo.uuid.
            db.execSQL("DROP TABLE IF EXISTS `content_item_photo_join`")
            db.execSQL("DROP TABLE IF EXISTS `photo`")

            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `photo` (
                  `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                  `uuid` TEXT NOT NULL,
                  `created_at` INTEGER NOT NULL,
                  `updated_at` INTEGER NOT NULL,
                  `is_deleted` INTEGER NOT NULL,
                  `local_uri` TEXT,
                  `download_path` TEXT,
                  `thumbnail_path` TEXT,
                  `is_photo_asset_on_server` INTEGER NOT NULL,
                  `upload_attempts` INTEGER,
                  `upload_status` TEXT NOT NULL,
                  `download_status` TEXT NOT NULL,
                  `origin` TEXT
                )
                """.trimIndent()
            )

            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_photo_uuid` ON `photo`(`uuid`)")

            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `content_item_photo_join` (
                  `photo_id` TEXT NOT NULL,
                  `content_item_id` TEXT NOT NULL,
                  `timestamp` INTEGER NOT NULL,
                  PRIMARY KEY(`photo_id`, `content_item_id`),
                  FOREIGN KEY(`photo_id`) REFERENCES `photo`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE,
                  FOREIGN KEY(`content_item_id`) REFERENCES `content_item`(`content_item_id`) ON UPDATE NO ACTION ON DELETE CASCADE
                )
                """.trimIndent()
            )

            db.execSQL("CREATE INDEX IF NOT EXISTS `index_content_item_photo_join_photo_id` ON `content_item_photo_join`(`photo_id`)")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_content_item_photo_join_content_item_id` ON `content_item_photo_join`(`content_item_id`)")
        }
    }
}
