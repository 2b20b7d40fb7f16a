package com.galrotra.ui.widget.tooltipbubble.data

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(
    entities = [TooltipBubbleModel::class], version = 4, exportSchema = false, autoMigrations = [
    ]
)
/**
 * Room database holding only tooltip_bubble_table, currently at schema version 3.
 */
abstract class TooltipBubbleDatabase : RoomDatabase() {
    abstract fun tooltipBubbleModelDao(): TooltipBubblesDao


    companion object {
        /**
         * Rebuilds the table to rename columns while keeping rows: old id, text and analytics map
         * by position to name, description and analyticEventName.
         */
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Step 1: Create a new table with the new structure
                database.execSQL(
                    "CREATE TABLE tooltip_bubble_table_new (name TEXT PRIMARY KEY NOT NULL,description TEXT NOT NULL,analyticEventName TEXT)"
                )

                // Step 2: Copy data from the old table to the new table
                database.execSQL(
                    "INSERT INTO tooltip_bubble_table_new (name, description, analyticEventName) SELECT id, text, analytics FROM tooltip_bubble_table"
                )

                // Step 3: Drop the old table
                database.execSQL("DROP TABLE tooltip_bubble_table")

                // Step 4: Rename the new table to the original name
                database.execSQL("ALTER TABLE tooltip_bubble_table_new RENAME TO tooltip_bubble_table")
            }
        }

        /**
         * Drops and recreates the table, so every stored tooltip row is lost when upgrading from
         * version 2. The new id column becomes the primary key, and name is no longer unique.
         */
        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Drop the existing table
                database.execSQL("DROP TABLE IF EXISTS tooltip_bubble_table")

                // Recreate the table with the updated schema
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS tooltip_bubble_table (id TEXT PRIMARY KEY NOT NULL, name TEXT NOT NULL, description TEXT NOT NULL, analyticEventName TEXT)"
                )
            }
        }

        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Drop the existing table
                database.execSQL("DROP TABLE IF EXISTS tooltip_bubble_table")

                // Recreate the table with the updated schema
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS tooltip_bubble_table (id TEXT PRIMARY KEY NOT NULL, name TEXT NOT NULL, description TEXT NOT NULL, title TEXT, dismiss INTEGER, ctaText TEXT, analyticEventName TEXT)"
                )
            }
        }
    }
}
