/*
 * Moves the user created content database from schema 1 to 2 by rebuilding
 * content_item_folder_join with its rows kept, and by replacing the photo and
 * content_item_photo_join tables with new, empty ones. The join table is rebuilt in a fixed
 * sequence of rename, create, copy, drop and index creation, where each step relies on the table
 * names left by the one before. The photo tables are dropped and created again, so any rows they
 * held at version 1 are lost.
 */
package com.galrotra.usercreatedcontent.data.localdata.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/** Migrates the user created content database from version 1 to version 2 */
object UserCreatedContentMigration001to002 : Migration(1, 2) {
    /**
     * Room calls this when upgrading across versions 1 to 2. The statements run one after another
     * on the same db, and an exception from any of them propagates out of migrate.
     */
    override fun migrate(db: SupportSQLiteDatabase) {
        // Migrate content_item_folder_join to new schema
        db.execSQL(
            // Rename the old table
            "ALTER TABLE content_item_folder_join RENAME TO content_item_folder_join_old"
        )
        // SQLite's ALTER TABLE cannot add a primary key or foreign keys to an existing table. The
        // table is therefore created again under its old name, with the composite key on
        // (collection_id, content_item_id) and cascading deletes from collection and content_item.
        db.execSQL(
            // Create the new table
            """
            CREATE TABLE content_item_folder_join (
                collection_id TEXT NOT NULL,
                content_item_id TEXT NOT NULL,
                is_on_server INTEGER NOT NULL,
                added_at INTEGER NOT NULL,
                removed_at INTEGER,
                type TEXT NOT NULL,
                PRIMARY KEY(collection_id, content_item_id),
                FOREIGN KEY(collection_id) REFERENCES collection(uuid) ON DELETE CASCADE,
                FOREIGN KEY(content_item_id) REFERENCES content_item(content_item_id) ON DELETE CASCADE
            )
            """.trimIndent()
        )
        // Columns are named on both sides, so the column order of the old table does not matter.
        // If the old table has two rows with the same collection_id and content_item_id, or a null
        // in a NOT NULL column, the insert fails and the migration throws.
        db.execSQL(
            // Copy data from the old table to the new table
            """
            INSERT INTO content_item_folder_join (
                collection_id, content_item_id, is_on_server, added_at, removed_at, type
            )
            SELECT collection_id, content_item_id, is_on_server, added_at, removed_at, type
            FROM content_item_folder_join_old
            """.trimIndent()
        )
        // Dropping the renamed table also drops any index that moved with it on rename. This frees
        // the index names used next, so IF NOT EXISTS does not skip their creation.
        db.execSQL(
            // Drop the old table
            "DROP TABLE content_item_folder_join_old"
        )
        db.execSQL(
            // Create the indices for the new table
            "CREATE INDEX IF NOT EXISTS index_content_item_folder_join_collection_id ON content_item_folder_join(collection_id)"
        )
        db.execSQL(
            "CREATE INDEX IF NOT EXISTS index_content_item_folder_join_content_item_id ON content_item_folder_join(content_item_id)"
        )

        // Recreate the photo and content_item_photo_join tables with the updated schema
        db.execSQL("DROP TABLE IF EXISTS `photo`")
        db.execSQL("DROP TABLE IF EXISTS `content_item_photo_join`")

        // The new photo table keeps an autoincrement integer id as its primary key and carries
        // uuid as a separate required column.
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

        // The unique index on uuid is what lets content_item_photo_join declare a foreign key to
        // photo(uuid), since SQLite requires a foreign key's parent columns to be a primary key or
        // uniquely indexed.
        db.execSQL(
            """
        CREATE UNIQUE INDEX IF NOT EXISTS `index_photo_uuid` ON `photo`(`uuid`)
        """.trimIndent()
        )

        // photo_id is TEXT and points at photo.uuid, not photo.id. When foreign keys are enforced,
        // deleting a photo or a content item removes its join rows.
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

        // There is one index per foreign key column, so lookups and cascaded deletes from either
        // parent can use an index instead of scanning the join table.
        db.execSQL(
            """
        CREATE INDEX IF NOT EXISTS `index_content_item_photo_join_photo_id` ON `content_item_photo_join`(`photo_id`)
        """.trimIndent()
        )

        db.execSQL(
            """
        CREATE INDEX IF NOT EXISTS `index_content_item_photo_join_content_item_id` ON `content_item_photo_join`(`content_item_id`)
        """.trimIndent()
        )
    }
}
