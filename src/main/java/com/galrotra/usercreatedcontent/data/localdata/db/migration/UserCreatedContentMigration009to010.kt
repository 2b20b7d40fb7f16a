package com.galrotra.usercreatedcontent.data.localdata.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Migration from version 9 to version 10 for User Created Content database.
 *
 * Changes:
 * - Recreate area, line, route, track and waypoint tables with a non-null geometry,
 *   dropping items (and their content_item rows) that have no geometry
 * - Add user_id to content_item if missing
 */
object UserCreatedContentMigration009to010 : Migration(9, 10) {

    /**
     * All five table rebuilds follow the same order: create the _new table, copy rows that have a
     * geometry, delete the content_item rows of rows that don't, drop the old table, then rename.
     */
    override fun migrate(db: SupportSQLiteDatabase) {
        addUserIdToContentItem(db)

        // Recreate tables with updated schemas
        migrateAreaTable(db)
        migrateLineTable(db)
        migrateRouteTable(db)
        migrateTrackTable(db)
        migrateWaypointTable(db)
    }

    fun addUserIdToContentItem(db: SupportSQLiteDatabase) {
        val cursor = db.query("PRAGMA table_info(content_item)")
        // any() stops at the first match, so the cursor may not be read to the end. It is closed
        // right after either way.
        val hasUserId = generateSequence {
            if (cursor.moveToNext()) cursor else null
        }.any { cursor.getString(cursor.getColumnIndexOrThrow("name")) == "user_id" }
        cursor.close()

        if (!hasUserId) {
            // SQLite needs a non-null default to add a NOT NULL column to a table that already has
            // rows.
            db.execSQL("ALTER TABLE `content_item` ADD COLUMN `user_id` TEXT NOT NULL DEFAULT ''")
        }
    }

    /**
     * Migrate area table to a non-null geometry
     */
    fun migrateAreaTable(db: SupportSQLiteDatabase) {
        // Create new area table with updated schema
        db.execSQL("""
            CREATE TABLE IF NOT EXISTS `area_new` (
                `uuid` TEXT NOT NULL,
                `user_uuid` TEXT NOT NULL,
                `notes` TEXT NOT NULL,
                `geometry` TEXT NOT NULL,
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
        """.trimIndent())

        // Copy data from old table to new, only including non-null geometry entries
        db.execSQL("""
            INSERT INTO `area_new` (
                `uuid`, `user_uuid`, `notes`, `geometry`, `top_latitude`, `bottom_latitude`,
                `right_longitude`, `left_longitude`, `is_visible`, `has_been_shared`,
                `permissions`, `weight`, `style`, `line_color`, `fill_color`, `last_updated_on_server`
            )
            SELECT
                `uuid`, `user_uuid`, `notes`, `geometry`, `top_latitude`, `bottom_latitude`,
                `right_longitude`, `left_longitude`, `is_visible`, `has_been_shared`,
                `permissions`, `weight`, `style`, `line_color`, `fill_color`, `last_updated_on_server`
            FROM `area`
            WHERE `geometry` IS NOT NULL
        """.trimIndent())

        // Remove corresponding content_item entries for area items with null geometry
        db.execSQL("""
            DELETE FROM `content_item`
            WHERE `content_item_id` IN (
                SELECT `uuid` FROM `area` WHERE `geometry` IS NULL
            )
        """.trimIndent())

        // Drop old area table and rename new table
        db.execSQL("DROP TABLE `area`")
        // The content_item delete above reads the old table to find rows without geometry, so it
        // must run before the drop. The rename only works once the name area is free. Example: 10
        // areas with 2 null geometries leave 8 areas and 2 fewer content_item rows.
        db.execSQL("ALTER TABLE `area_new` RENAME TO `area`")
    }

    /**
     * Migrate line table to a non-null geometry
     */
    fun migrateLineTable(db: SupportSQLiteDatabase) {
        // Create new line table with updated schema
        db.execSQL("""
            CREATE TABLE IF NOT EXISTS `line_new` (
                `uuid` TEXT NOT NULL,
                `user_uuid` TEXT NOT NULL,
                `notes` TEXT NOT NULL,
                `geometry` TEXT NOT NULL,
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
                `last_updated_on_server` INTEGER,
                PRIMARY KEY(`uuid`),
                FOREIGN KEY(`uuid`) REFERENCES `content_item`(`content_item_id`) ON UPDATE CASCADE ON DELETE CASCADE
            )
        """.trimIndent())

        // Copy data from old table to new, only including non-null geometry entries
        db.execSQL("""
            INSERT INTO `line_new` (
                `uuid`, `user_uuid`, `notes`, `geometry`, `top_latitude`, `bottom_latitude`,
                `right_longitude`, `left_longitude`, `is_visible`, `has_been_shared`,
                `permissions`, `weight`, `style`, `line_color`, `last_updated_on_server`
            )
            SELECT
                `uuid`, `user_uuid`, `notes`, `geometry`, `top_latitude`, `bottom_latitude`,
                `right_longitude`, `left_longitude`, `is_visible`, `has_been_shared`,
                `permissions`, `weight`, `style`, `line_color`, `last_updated_on_server`
            FROM `line`
            WHERE `geometry` IS NOT NULL
        """.trimIndent())

        // Remove corresponding content_item entries for line items with null geometry
        db.execSQL("""
            DELETE FROM `content_item`
            WHERE `content_item_id` IN (
                SELECT `uuid` FROM `line` WHERE `geometry` IS NULL
            )
        """.trimIndent())

        // Drop old line table and rename new table
        db.execSQL("DROP TABLE `line`")
        // Same order as area: the line rows without geometry end up gone from both line and
        // content_item. Every other column is copied as is.
        db.execSQL("ALTER TABLE `line_new` RENAME TO `line`")
    }

    /**
     * Migrate route table to a non-null geometry
     */
    fun migrateRouteTable(db: SupportSQLiteDatabase) {
        // Create new route table with updated schema
        db.execSQL("""
            CREATE TABLE IF NOT EXISTS `route_new` (
                `ulid` TEXT NOT NULL,
                `user_uuid` TEXT NOT NULL,
                `shared_user_id` TEXT,
                `notes` TEXT,
                `geometry` TEXT NOT NULL,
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
                `duration` REAL NOT NULL DEFAULT 0.0,
                PRIMARY KEY(`ulid`),
                FOREIGN KEY(`ulid`) REFERENCES `content_item`(`content_item_id`) ON UPDATE CASCADE ON DELETE CASCADE
            )
        """.trimIndent())

        // Copy data from old table to new, only including non-null geometry entries
        db.execSQL("""
            INSERT INTO `route_new` (
                `ulid`, `user_uuid`, `shared_user_id`, `notes`, `geometry`, `top_latitude`,
                `bottom_latitude`, `right_longitude`, `left_longitude`, `is_visible`,
                `route_color`, `style`, `weight`, `elevation_profile`, `permissions`, `duration`
            )
            SELECT
                `ulid`, `user_uuid`, `shared_user_id`, `notes`, `geometry`, `top_latitude`,
                `bottom_latitude`, `right_longitude`, `left_longitude`, `is_visible`,
                `route_color`, `style`, `weight`, `elevation_profile`, `permissions`, `duration`
            FROM `route`
            WHERE `geometry` IS NOT NULL
        """.trimIndent())

        // Remove corresponding content_item entries for route items with null geometry
        db.execSQL("""
            DELETE FROM `content_item`
            WHERE `content_item_id` IN (
                SELECT `ulid` FROM `route` WHERE `geometry` IS NULL
            )
        """.trimIndent())

        // Drop old route table and rename new table
        db.execSQL("DROP TABLE `route`")
        // Route is keyed on ulid, not uuid, so the content_item delete matches on ulid. The
        // duration default only covers later inserts, because copied rows keep their old value.
        db.execSQL("ALTER TABLE `route_new` RENAME TO `route`")
    }

    /**
     * Rebuilds track with a non-null geometry in the same order as area, deleting the content_item
     * rows of tracks that have no geometry.
     */
    fun migrateTrackTable(db: SupportSQLiteDatabase) {
        // Create new track table with updated schema
        db.execSQL("""
            CREATE TABLE IF NOT EXISTS `track_new` (
                `uuid` TEXT NOT NULL,
                `user_uuid` TEXT NOT NULL,
                `notes` TEXT NOT NULL,
                `geometry` TEXT NOT NULL,
                `top_latitude` REAL NOT NULL,
                `bottom_latitude` REAL NOT NULL,
                `right_longitude` REAL NOT NULL,
                `left_longitude` REAL NOT NULL,
                `is_visible` INTEGER NOT NULL,
                `has_been_shared` INTEGER NOT NULL,
                `line_color` INTEGER NOT NULL,
                `style` TEXT NOT NULL,
                `weight` TEXT NOT NULL,
                `permissions` TEXT NOT NULL,
                `last_updated_on_server` INTEGER,
                PRIMARY KEY(`uuid`),
                FOREIGN KEY(`uuid`) REFERENCES `content_item`(`content_item_id`) ON UPDATE CASCADE ON DELETE CASCADE
            )
        """.trimIndent())

        // Copy data from old table to new, only including non-null geometry entries
        db.execSQL("""
            INSERT INTO `track_new` (
                `uuid`, `user_uuid`, `notes`, `geometry`, `top_latitude`,
                `bottom_latitude`, `right_longitude`, `left_longitude`, `is_visible`,
                `has_been_shared`, `line_color`, `style`, `weight`, `permissions`, `last_updated_on_server`
            )
            SELECT
                `uuid`, `user_uuid`, `notes`, `geometry`, `top_latitude`,
                `bottom_latitude`, `right_longitude`, `left_longitude`, `is_visible`,
                `has_been_shared`, `line_color`, `style`, `weight`, `permissions`, `last_updated_on_server`
            FROM `track`
            WHERE `geometry` IS NOT NULL
        """.trimIndent())

        // Remove corresponding content_item entries for track items with null geometry
        db.execSQL("""
            DELETE FROM `content_item`
            WHERE `content_item_id` IN (
                SELECT `uuid` FROM `track` WHERE `geometry` IS NULL
            )
        """.trimIndent())

        // Drop old track table and rename new table
        db.execSQL("DROP TABLE `track`")
        // The drop must come before this rename, which reuses the name track.
        db.execSQL("ALTER TABLE `track_new` RENAME TO `track`")
    }

    /**
     * Rebuilds waypoint with a non-null geometry. Unlike the other columns, notes, waypoint_color,
     * radius and wind stay nullable.
     */
    fun migrateWaypointTable(db: SupportSQLiteDatabase) {
        // Create new waypoint table with updated schema
        db.execSQL("""
            CREATE TABLE IF NOT EXISTS `waypoint_new` (
                `uuid` TEXT NOT NULL,
                `user_uuid` TEXT NOT NULL,
                `has_been_shared` INTEGER NOT NULL,
                `notes` TEXT,
                `is_visible` INTEGER NOT NULL,
                `geometry` TEXT NOT NULL,
                `top_latitude` REAL NOT NULL,
                `bottom_latitude` REAL NOT NULL,
                `right_longitude` REAL NOT NULL,
                `left_longitude` REAL NOT NULL,
                `waypoint_color` INTEGER,
                `permissions` TEXT NOT NULL,
                `last_updated_on_server` INTEGER,
                `radius` TEXT,
                `wind` TEXT,
                `icon` TEXT NOT NULL DEFAULT 'Location',
                `wind_conditions` TEXT NOT NULL DEFAULT '{"speed":null,"direction":null}',
                PRIMARY KEY(`uuid`),
                FOREIGN KEY(`uuid`) REFERENCES `content_item`(`content_item_id`) ON UPDATE CASCADE ON DELETE CASCADE
            )
        """.trimIndent())

        // Copy data from old table to new, only including non-null geometry entries
        db.execSQL("""
            INSERT INTO `waypoint_new` (
                `uuid`, `user_uuid`, `has_been_shared`, `notes`, `is_visible`, `geometry`,
                `top_latitude`, `bottom_latitude`, `right_longitude`, `left_longitude`,
                `waypoint_color`, `permissions`, `last_updated_on_server`, `radius`, `wind`,
                `icon`, `wind_conditions`
            )
            SELECT
                `uuid`, `user_uuid`, `has_been_shared`, `notes`, `is_visible`, `geometry`,
                `top_latitude`, `bottom_latitude`, `right_longitude`, `left_longitude`,
                `waypoint_color`, `permissions`, `last_updated_on_server`, `radius`, `wind`,
                `icon`, `wind_conditions`
            FROM `waypoint`
            WHERE `geometry` IS NOT NULL
        """.trimIndent())

        // Remove corresponding content_item entries for waypoint items with null geometry
        db.execSQL("""
            DELETE FROM `content_item`
            WHERE `content_item_id` IN (
                SELECT `uuid` FROM `waypoint` WHERE `geometry` IS NULL
            )
        """.trimIndent())

        // Drop old waypoint table and rename new table
        db.execSQL("DROP TABLE `waypoint`")
        // The icon and wind_conditions defaults apply only to later inserts, since the copy fills
        // those columns from the old rows.
        db.execSQL("ALTER TABLE `waypoint_new` RENAME TO `waypoint`")
    }
}
