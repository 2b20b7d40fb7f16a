/*
 * Moves a version 8 database to version 9 by creating the migration_tracker table. Room picks this
 * step from the database's version.
 */
package com.galrotra.galrotra.data;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Migration class to migrate from version 8 to version 9: the migration_tracker table.
 */
@SuppressWarnings({
    "unchecked",
    "deprecation"
})
public final class RoomMainDatabase_AutoMigration_8_9_Impl extends Migration {
  // super(8, 9) gives the start and end versions that Room matches against the stored database
  // version.
  public RoomMainDatabase_AutoMigration_8_9_Impl() {
    super(8,9);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // IF NOT EXISTS lets the step run when the table is already present; the statement matches the
    // one in createAllTables, so migrated and fresh databases end up with the same table.
    db.execSQL("CREATE TABLE IF NOT EXISTS `migration_tracker` (`table_name` TEXT NOT NULL, `is_migrated` INTEGER NOT NULL, PRIMARY KEY(`table_name`))");
  }
}
