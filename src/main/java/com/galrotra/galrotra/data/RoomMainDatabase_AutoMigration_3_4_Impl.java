/*
 * Creates the user_filter table for the upgrade from version 3 to 4. It holds one row per
 * user_uuid with two required text filter values.
 */
package com.galrotra.galrotra.data;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Migration class to migrate from version 3 to version 4.
 */
@SuppressWarnings({
    "unchecked",
    "deprecation"
})
public final class RoomMainDatabase_AutoMigration_3_4_Impl extends Migration {
  public RoomMainDatabase_AutoMigration_3_4_Impl() {
    super(3,4);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // Because user_uuid alone is the primary key, a second row for the same user violates the key.
    db.execSQL("CREATE TABLE IF NOT EXISTS `user_filter` (`user_uuid` TEXT NOT NULL, `product_term_filter` TEXT NOT NULL, `product_level_filter` TEXT NOT NULL, PRIMARY KEY(`user_uuid`))");
  }
}
