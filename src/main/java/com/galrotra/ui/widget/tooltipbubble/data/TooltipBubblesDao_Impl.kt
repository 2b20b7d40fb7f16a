/*
 * Carries out each TooltipBubblesDao call against the RoomDatabase passed in. Both reads go
 * through select, which runs the query through Room's coroutine support and maps each cursor row
 * to a TooltipBubbleModel. Writes run inside a transaction: inserts through one reusable insertion
 * adapter, deletes through shared prepared statements that executeUpdate releases afterwards. The
 * adapter and statements are built with the DAO and reused on every call.
 */
package com.galrotra.ui.widget.tooltipbubble.`data`

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

/** Room's implementation of [TooltipBubblesDao] over tooltip_bubble_table (dismiss as 0/1). */
public class TooltipBubblesDao_Impl(
  private val __db: RoomDatabase,
) : TooltipBubblesDao {

  /**
   * Binds in the column order of the INSERT; for example title = null and dismiss = true bind NULL
   * to parameter 4 and 1 to parameter 5.
   */
  private val __insertionAdapterOfTooltipBubbleModel = object : EntityInsertionAdapter<TooltipBubbleModel>(__db) {
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `tooltip_bubble_table` (`id`,`name`,`description`,`title`,`dismiss`,`ctaText`,`analyticEventName`) VALUES (?,?,?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: TooltipBubbleModel) {
      statement.bindString(1, entity.id)
      statement.bindString(2, entity.name)
      statement.bindString(3, entity.description)
      entity.title?.let { statement.bindString(4, it) } ?: statement.bindNull(4)
      entity.dismiss?.let { statement.bindLong(5, if (it) 1L else 0L) } ?: statement.bindNull(5)
      entity.ctaText?.let { statement.bindString(6, it) } ?: statement.bindNull(6)
      entity.analyticEventName?.let { statement.bindString(7, it) } ?: statement.bindNull(7)
    }
  }

  /**
   * Compiled once and reused; acquire hands the statement out and release must give it back, which
   * executeUpdate does.
   */
  private val __preparedStmtOfDeleteById = object : SharedSQLiteStatement(__db) {
    override fun createQuery(): String = "DELETE FROM tooltip_bubble_table WHERE id = ?"
  }

  private val __preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
    override fun createQuery(): String = "DELETE FROM tooltip_bubble_table"
  }

  override suspend fun getAll(): List<TooltipBubbleModel> =
      select(RoomSQLiteQuery.acquire("SELECT * FROM tooltip_bubble_table", 0))

  /**
   * name is not a key, so several rows may match; no match gives an empty list.
   */
  override suspend fun getByName(name: String): List<TooltipBubbleModel> {
    val _statement = RoomSQLiteQuery.acquire("SELECT * FROM tooltip_bubble_table WHERE name = ?", 1)
    _statement.bindString(1, name)
    return select(_statement)
  }

  override suspend fun insertAll(tooltips: List<TooltipBubbleModel>): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        override fun call() {
          // One transaction around the whole list: if any row fails, none of it is kept; within
          // the list a later entry with the same id replaces an earlier one.
          __db.beginTransaction()
          try {
            __insertionAdapterOfTooltipBubbleModel.insert(tooltips)
            __db.setTransactionSuccessful()
          } finally {
            __db.endTransaction()
          }
        }
      })

  override suspend fun deleteById(id: String): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        override fun call() {
          val _stmt = __preparedStmtOfDeleteById.acquire()
          _stmt.bindString(1, id)
          executeUpdate(__preparedStmtOfDeleteById, _stmt)
        }
      })

  override suspend fun deleteAll(): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        override fun call() {
          executeUpdate(__preparedStmtOfDeleteAll, __preparedStmtOfDeleteAll.acquire())
        }
      })

  private suspend fun select(statement: RoomSQLiteQuery): List<TooltipBubbleModel> =
      CoroutinesRoom.execute(__db, false, object : Callable<List<TooltipBubbleModel>> {
        override fun call(): List<TooltipBubbleModel> {
          // The cursor and the query object are freed in the finally below even when mapping a row
          // throws.
          val _cursor: Cursor = query(__db, statement, false, null)
          try {
            // getColumnIndexOrThrow throws IllegalArgumentException for a column missing from the
            // result; string() turns SQL NULL into Kotlin null.
            fun col(name: String) = _cursor.getColumnIndexOrThrow(name)
            fun string(name: String) = if (_cursor.isNull(col(name))) null else _cursor.getString(col(name))
            val _result = ArrayList<TooltipBubbleModel>(_cursor.count)
            while (_cursor.moveToNext()) {
              // Any nonzero dismiss reads as true, 0 as false and NULL as null; id, name and
              // description are read without a null check because the schema forbids NULL there.
              _result += TooltipBubbleModel(
                id = _cursor.getString(col("id")),
                name = _cursor.getString(col("name")),
                description = _cursor.getString(col("description")),
                title = string("title"),
                dismiss = if (_cursor.isNull(col("dismiss"))) null else _cursor.getInt(col("dismiss")) != 0,
                ctaText = string("ctaText"),
                analyticEventName = string("analyticEventName"),
              )
            }
            return _result
          } finally {
            _cursor.close()
            // Returns the query object to Room's pool; it must not be used after this.
            statement.release()
          }
        }
      })

  private fun executeUpdate(shared: SharedSQLiteStatement, stmt: SupportSQLiteStatement) {
    try {
      __db.beginTransaction()
      try {
        stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      // In the outer finally so the shared statement is given back even if beginTransaction
      // throws.
      shared.release(stmt)
    }
  }
}
