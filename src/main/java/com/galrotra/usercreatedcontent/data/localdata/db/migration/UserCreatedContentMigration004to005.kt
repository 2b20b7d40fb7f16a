/*
 * Resets the user created content database from schema 4 to 5 by dropping every content table and
 * creating it again empty, so no row from version 4 is carried over. content_item is the shared
 * parent: line, waypoint, route, area, track and collection each use their own primary key as a
 * foreign key to content_item_id, so each row extends exactly one content item. The two join
 * tables link content items to collections and to photos. Drops run from referencing tables to
 * referenced ones, and creates run the other way.
 */
package com.galrotra.usercreatedcontent.data.localdata.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/** Migrates the user created content database from version 4 to version 5 */
object UserCreatedContentMigration004to005 : Migration(4, 5) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // The join tables go first because they reference collection, photo and content_item. The
        // typed tables and collection follow, and content_item goes last since every other table
        // points at it. With foreign keys enforced, a DROP TABLE performs an implicit delete,
        // which fails if a remaining child still references the rows.
        db.execSQL("DROP TABLE IF EXISTS `content_item_photo_join`")
        db.execSQL("DROP TABLE IF EXISTS `content_item_folder_join`")
        db.execSQL("DROP TABLE IF EXISTS `line`")
        db.execSQL("DROP TABLE IF EXISTS `waypoint`")
        db.execSQL("DROP TABLE IF EXISTS `route`")
        db.execSQL("DROP TABLE IF EXISTS `area`")
        db.execSQL("DROP TABLE IF EXISTS `track`")
        db.execSQL("DROP TABLE IF EXISTS `collection`")
        db.execSQL("DROP TABLE IF EXISTS `photo`")
        db.execSQL("DROP TABLE IF EXISTS `content_item`")

        // content_item holds the fields every kind of item shares. Its content_item_id is the key
        // that all typed tables and both join tables reference.
        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `content_item` (
                `content_item_id` TEXT NOT NULL,
                `name` TEXT NOT NULL,
                `updated_at` INTEGER NOT NULL,
                `created_at` INTEGER NOT NULL,
                `content_item_type` TEXT NOT NULL,
                `is_ahead_of_server` INTEGER NOT NULL,
                `is_on_server` INTEGER NOT NULL,
                `deleted` INTEGER NOT NULL,
                PRIMARY KEY(`content_item_id`)
            )
            """.trimIndent()
        )

        // Unlike the photo table of the 1-to-2 and 3-to-4 migrations, uuid is now the primary key
        // and there is no integer id column. This alone satisfies the photo join's foreign key, so
        // no separate unique index on uuid is created.
        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `photo` (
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
                `origin` TEXT,
                PRIMARY KEY(`uuid`)
            )
            """.trimIndent()
        )

        // When foreign keys are enforced, ON UPDATE CASCADE makes a changed content_item_id
        // rewrite this row's uuid, and ON DELETE CASCADE removes the line when its content item is
        // deleted. Every typed table and collection below uses the same pair of actions.
        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `line` (
                `uuid` TEXT NOT NULL,
                `user_uuid` TEXT NOT NULL,
                `notes` TEXT NOT NULL,
                `geometry` TEXT,
                `top_latitude` REAL NOT NULL,
                `bottom_latitude` REAL NOT NULL,
                `right_longitude` REAL NOT NULL,
                `left_longitude` REAL NOT NULL,
                `is_visible` INTEGER NOT NULL,
                `has_been_shared` INTEGER NOT NULL,
                `line_color` INTEGER NOT NULL,
                `weight` TEXT NOT NULL,
                `style` TEXT NOT NULL,
                `permissions` TEXT NOT NULL,
                `last_updated_on_server` INTEGER,
                PRIMARY KEY(`uuid`),
                FOREIGN KEY(`uuid`) REFERENCES `content_item`(`content_item_id`) ON UPDATE CASCADE ON DELETE CASCADE
            )
            """.trimIndent()
        )

        // Unlike the other shape tables, waypoint has nullable notes and waypoint_color and a
        // required last_updated_on_server. icon falls back to 'Location' when an insert omits it.
        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `waypoint` (
                `uuid` TEXT NOT NULL,
                `user_uuid` TEXT NOT NULL,
                `has_been_shared` INTEGER NOT NULL,
                `notes` TEXT,
                `is_visible` INTEGER NOT NULL,
                `geometry` TEXT,
                `top_latitude` REAL NOT NULL,
                `bottom_latitude` REAL NOT NULL,
                `right_longitude` REAL NOT NULL,
                `left_longitude` REAL NOT NULL,
                `waypoint_color` INTEGER,
                `permissions` TEXT NOT NULL,
                `last_updated_on_server` INTEGER NOT NULL,
                `radius` TEXT,
                `wind` TEXT,
                `icon` TEXT NOT NULL DEFAULT 'Location',
                PRIMARY KEY(`uuid`),
                FOREIGN KEY(`uuid`) REFERENCES `content_item`(`content_item_id`) ON UPDATE CASCADE ON DELETE CASCADE
            )
            """.trimIndent()
        )

        // route names its key column ulid rather than uuid, but that key must still equal an
        // existing content_item_id.
        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `route` (
                `ulid` TEXT NOT NULL,
                `user_uuid` TEXT NOT NULL,
                `shared_user_id` TEXT,
                `notes` TEXT,
                `geometry` TEXT,
                `top_latitude` REAL NOT NULL,
                `bottom_latitude` REAL NOT NULL,
                `right_longitude` REAL NOT NULL,
                `left_longitude` REAL NOT NULL,
                `is_visible` INTEGER NOT NULL,
                `route_color` INTEGER NOT NULL,
                `style` TEXT NOT NULL,
                `weight` TEXT NOT NULL,
                `elevation_profile` TEXT,
                `permissions` TEXT NOT NULL,
                PRIMARY KEY(`ulid`),
                FOREIGN KEY(`ulid`) REFERENCES `content_item`(`content_item_id`) ON UPDATE CASCADE ON DELETE CASCADE
            )
            """.trimIndent()
        )

        // area carries both line_color and fill_color, whereas line and track have only
        // line_color.
        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `area` (
                `uuid` TEXT NOT NULL,
                `user_uuid` TEXT NOT NULL,
                `notes` TEXT NOT NULL,
                `geometry` TEXT,
                `top_latitude` REAL NOT NULL,
                `bottom_latitude` REAL NOT NULL,
                `right_longitude` REAL NOT NULL,
                `left_longitude` REAL NOT NULL,
                `is_visible` INTEGER NOT NULL,
                `has_been_shared` INTEGER NOT NULL,
                `permissions` TEXT NOT NULL,
                `weight` TEXT NOT NULL,
                `style` TEXT NOT NULL,
                `line_color` INTEGER NOT NULL,
                `fill_color` INTEGER NOT NULL,
                `last_updated_on_server` INTEGER,
                PRIMARY KEY(`uuid`),
                FOREIGN KEY(`uuid`) REFERENCES `content_item`(`content_item_id`) ON UPDATE CASCADE ON DELETE CASCADE
            )
            """.trimIndent()
        )

        // track has exactly the same columns and constraints as line.
        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `track` (
                `uuid` TEXT NOT NULL,
                `user_uuid` TEXT NOT NULL,
                `notes` TEXT NOT NULL,
                `geometry` TEXT,
                `top_latitude` REAL NOT NULL,
                `bottom_latitude` REAL NOT NULL,
                `right_longitude` REAL NOT NULL,
                `left_longitude` REAL NOT NULL,
                `is_visible` INTEGER NOT NULL,
                `has_been_shared` INTEGER NOT NULL,
                `line_color` INTEGER NOT NULL,
                `weight` TEXT NOT NULL,
                `style` TEXT NOT NULL,
                `permissions` TEXT NOT NULL,
                `last_updated_on_server` INTEGER,
                PRIMARY KEY(`uuid`),
                FOREIGN KEY(`uuid`) REFERENCES `content_item`(`content_item_id`) ON UPDATE CASCADE ON DELETE CASCADE
            )
            """.trimIndent()
        )

        // collection is the parent that content_item_folder_join.collection_id points at. Deleting
        // a collection's content item therefore cascades to the collection row and from there to
        // its join rows.
        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `collection` (
                `uuid` TEXT NOT NULL,
                `created_by` TEXT NOT NULL,
                `is_name_ahead_of_server` INTEGER NOT NULL,
                `type` TEXT NOT NULL,
                `notes` TEXT,
                `collection_permissions` TEXT,
                PRIMARY KEY(`uuid`),
                FOREIGN KEY(`uuid`) REFERENCES `content_item`(`content_item_id`) ON UPDATE CASCADE ON DELETE CASCADE
            )
            """.trimIndent()
        )

        // The composite primary key lets a content item appear once per collection. With ON UPDATE
        // NO ACTION, changing a referenced parent key fails while join rows still point at it.
        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `content_item_folder_join` (
                `collection_id` TEXT NOT NULL,
                `content_item_id` TEXT NOT NULL,
                `is_on_server` INTEGER NOT NULL,
                `added_at` INTEGER NOT NULL,
                `removed_at` INTEGER,
                `type` TEXT NOT NULL,
                PRIMARY KEY(`collection_id`, `content_item_id`),
                FOREIGN KEY(`collection_id`) REFERENCES `collection`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE,
                FOREIGN KEY(`content_item_id`) REFERENCES `content_item`(`content_item_id`) ON UPDATE NO ACTION ON DELETE CASCADE
            )
            """.trimIndent()
        )

        // photo_id now references photo's primary key directly.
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

        // Indices are created after all tables exist, each on one foreign key column of a join
        // table. IF NOT EXISTS cannot skip anything here, because dropping the join tables above
        // removed their old indices.
        db.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_content_item_folder_join_collection_id` ON `content_item_folder_join`(`collection_id`)"
        )
        db.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_content_item_folder_join_content_item_id` ON `content_item_folder_join`(`content_item_id`)"
        )
        db.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_content_item_photo_join_photo_id` ON `content_item_photo_join`(`photo_id`)"
        )
        db.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_content_item_photo_join_content_item_id` ON `content_item_photo_join`(`content_item_id`)"
        )
    }
}
