/*
 * Creates the user_subscription table when Room upgrades the database from schema version 1 to 2.
 * The table is keyed on the pair of user_uuid and product_code, so a user holds at most one row
 * per product. The later steps that alter this table depend on it.
 */
package com.galrotra.galrotra.data;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Migration class to migrate from version 1 to version 2.
 */
@SuppressWarnings({
    "unchecked",
    "deprecation"
})
public final class RoomMainDatabase_AutoMigration_1_2_Impl extends Migration {
  public RoomMainDatabase_AutoMigration_1_2_Impl() {
    super(1,2);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // IF NOT EXISTS makes the statement do nothing when the table is already present, so it does
    // not fail in that case. An existing table with a different layout is left as it is.
    db.execSQL("CREATE TABLE IF NOT EXISTS `user_subscription` (`user_uuid` TEXT NOT NULL, `product_code` TEXT NOT NULL, `type` TEXT NOT NULL, `started_at` INTEGER NOT NULL, `expires_at` INTEGER NOT NULL, `is_referred` INTEGER NOT NULL, `canceled_at` INTEGER, `membership_level` TEXT, `next_subscription_action` TEXT, `next_membership_level` TEXT, `renewal_product` TEXT, `state` TEXT, `original_product_code` TEXT, PRIMARY KEY(`user_uuid`, `product_code`))");
  }
}
