/*
 * Rebuilds waypoint for schema 8 by creating waypoint_new, copying every row into it, dropping the
 * old table and renaming the new one into place, so the rows survive while the column definitions
 * change. Compared with the waypoint table built by the 4-to-5 migration, last_updated_on_server
 * may now be null and a required wind_conditions column with a JSON default is declared.
 */
package com.galrotra.usercreatedcontent.data.localdata.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/** Rebuilds the `waypoint` table with the schema below, copying over the existing rows. */
object UserCreatedContentMigration007to008 : Migration(7, 8) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // The steps must run in this order: the copy needs both tables to exist, and the rename
        // needs the name waypoint to be free.
        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `waypoint_new` (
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
                `last_updated_on_server` INTEGER,
                `radius` TEXT,
                `wind` TEXT,
                `icon` TEXT NOT NULL DEFAULT 'Location',
                `wind_conditions` TEXT NOT NULL DEFAULT '{"speed":null,"direction":null}',
                PRIMARY KEY(`uuid`),
                FOREIGN KEY(`uuid`) REFERENCES `content_item`(`content_item_id`) ON UPDATE CASCADE ON DELETE CASCADE
            )
            """.trimIndent()
        )
        // The SELECT reads wind_conditions from the old table, so the version 7 waypoint must
        // already have that column or execSQL throws. The default on waypoint_new applies only to
        // inserts that omit the column. A null copied here fails its NOT NULL and aborts the
        // migration.
        db.execSQL(
            """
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
            """.trimIndent()
        )
        db.execSQL("DROP TABLE `waypoint`")
        // waypoint_new keeps its constraints through the rename, so the rebuilt table still
        // cascades from content_item.
        db.execSQL("ALTER TABLE `waypoint_new` RENAME TO `waypoint`")
    }
}
