/*
 * Adds a nullable vertical_name text column to user_subscription for the upgrade from version 2 to
 * 3, relying on the table the 1 to 2 step created.
 */
package com.galrotra.galrotra.data;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Migration class to migrate from version 2 to version 3.
 */
@SuppressWarnings({
    "unchecked",
    "deprecation"
})
public final class RoomMainDatabase_AutoMigration_2_3_Impl extends Migration {
  public RoomMainDatabase_AutoMigration_2_3_Impl() {
    super(2,3);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // Rows already in the table get NULL in the new column.
    db.execSQL("ALTER TABLE `user_subscription` ADD COLUMN `vertical_name` TEXT DEFAULT NULL");
  }
}
