/*
 * Adds a required integer flag, is_in_intro_offer_period, to user_subscription for the upgrade
 * from version 5 to 6.
 */
package com.galrotra.galrotra.data;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Migration class to migrate from version 5 to version 6.
 */
@SuppressWarnings({
    "unchecked",
    "deprecation"
})
public final class RoomMainDatabase_AutoMigration_5_6_Impl extends Migration {
  public RoomMainDatabase_AutoMigration_5_6_Impl() {
    super(5,6);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // SQLite allows NOT NULL on an added column only when a non-null default is given. Existing
    // rows receive that default, false.
    db.execSQL("ALTER TABLE `user_subscription` ADD COLUMN `is_in_intro_offer_period` INTEGER NOT NULL DEFAULT false");
  }
}
