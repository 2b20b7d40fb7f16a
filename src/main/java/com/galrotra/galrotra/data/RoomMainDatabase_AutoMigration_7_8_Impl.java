/*
 * Adds an is_direct_purchase integer column to user_filter for the upgrade from version 7 to 8.
 */
package com.galrotra.galrotra.data;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Migration class to migrate from version 7 to version 8.
 */
@SuppressWarnings({
    "unchecked",
    "deprecation"
})
public final class RoomMainDatabase_AutoMigration_7_8_Impl extends Migration {
  public RoomMainDatabase_AutoMigration_7_8_Impl() {
    super(7,8);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // The default of 0 fills existing rows, which is what lets the column be NOT NULL. The step
    // relies on the table the 3 to 4 step created.
    db.execSQL("ALTER TABLE `user_filter` ADD COLUMN `is_direct_purchase` INTEGER NOT NULL DEFAULT 0");
  }
}
