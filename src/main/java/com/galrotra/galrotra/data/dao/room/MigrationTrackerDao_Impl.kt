/*
 * Answers whether a table is recorded as migrated with a one-shot EXISTS query, run through
 * CoroutinesRoom outside a transaction.
 */
package com.galrotra.galrotra.`data`.dao.room

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import java.util.concurrent.Callable

/** Room's implementation of [MigrationTrackerDao] over the migration_tracker table. */
public class MigrationTrackerDao_Impl(
  private val __db: RoomDatabase,
) : MigrationTrackerDao {
  override suspend fun getIsTableMigrated(tableName: String): Boolean {
    val _statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM migration_tracker WHERE table_name = ? AND is_migrated = 1)", 1)
    _statement.bindString(1, tableName)
    return CoroutinesRoom.execute(__db, false, Callable {
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        // EXISTS yields a single row holding 1 or 0, so a missing row and a row with is_migrated 0
        // both give false; the query is released here because it is never reused.
        _cursor.moveToFirst() && _cursor.getInt(0) != 0
      } finally {
        _cursor.close()
        _statement.release()
      }
    })
  }
}
