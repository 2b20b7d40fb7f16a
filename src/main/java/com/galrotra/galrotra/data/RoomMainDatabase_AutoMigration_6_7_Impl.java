/*
 * Creates the DeviceUpgrade table for the upgrade from version 6 to 7, with one row per user_uuid.
 */
package com.galrotra.galrotra.data;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Migration class to migrate from version 6 to version 7.
 */
@SuppressWarnings({
    "unchecked",
    "deprecation"
})
public final class RoomMainDatabase_AutoMigration_6_7_Impl extends Migration {
  public RoomMainDatabase_AutoMigration_6_7_Impl() {
    super(6,7);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // Apart from the key, launch_count is the only NOT NULL column and it has no default, so every
    // insert must supply it. The upgrade, reason, last_use_date and max_launches columns may be
    // null.
    db.execSQL("CREATE TABLE IF NOT EXISTS `DeviceUpgrade` (`user_uuid` TEXT NOT NULL, `upgrade` TEXT, `reason` TEXT, `last_use_date` INTEGER, `max_launches` INTEGER, `launch_count` INTEGER NOT NULL, PRIMARY KEY(`user_uuid`))");
  }
}
