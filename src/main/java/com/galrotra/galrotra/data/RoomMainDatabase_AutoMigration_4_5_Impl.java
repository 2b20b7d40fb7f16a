/*
 * Adds four nullable text columns to user_subscription for the upgrade from version 4 to 5. Every
 * existing row gets NULL in each of them.
 */
package com.galrotra.galrotra.data;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Migration class to migrate from version 4 to version 5.
 */
@SuppressWarnings({
    "unchecked",
    "deprecation"
})
public final class RoomMainDatabase_AutoMigration_4_5_Impl extends Migration {
  public RoomMainDatabase_AutoMigration_4_5_Impl() {
    super(4,5);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // SQLite's ALTER TABLE adds one column per statement, so the four statements run one after
    // another.
    db.execSQL("ALTER TABLE `user_subscription` ADD COLUMN `subscriptionLevel` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `user_subscription` ADD COLUMN `subscriptionTerm` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `user_subscription` ADD COLUMN `trialLevel` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `user_subscription` ADD COLUMN `trialTerm` TEXT DEFAULT NULL");
  }
}
