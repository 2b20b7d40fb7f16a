/*
 * Keeps at most one filter row per user in user_filter. A replacing insert writes it, a Flow
 * re-reads it whenever the table changes, and a shared delete statement removes it. The insert and
 * the delete each run in their own transaction through CoroutinesRoom.
 */
package com.galrotra.galrotra.`data`.dao.room

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.galrotra.galrotra.`data`.tables.room.UserFilterEntity
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/** Room's implementation of [UserFilterDaoRoom] over the user_filter table. */
public class UserFilterDaoRoom_Impl(
  private val __db: RoomDatabase,
) : UserFilterDaoRoom {

  /**
   * OR REPLACE on the user_uuid key makes each save overwrite the user's earlier filter instead of
   * failing on the conflict.
   */
  private val __insertionAdapterOfUserFilterEntity = object : EntityInsertionAdapter<UserFilterEntity>(__db) {
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `user_filter` (`user_uuid`,`product_term_filter`,`product_level_filter`,`is_direct_purchase`) VALUES (?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: UserFilterEntity) {
      statement.bindString(1, entity.userUUID)
      statement.bindString(2, entity.productTermFilter)
      statement.bindString(3, entity.productLevelFilter)
      // The Boolean is kept as 1 or 0, which the read side turns back with != 0.
      statement.bindLong(4, if (entity.isDirectPurchase) 1L else 0L)
    }
  }

  private val __preparedStmtOfClearUserProductFilters = object : SharedSQLiteStatement(__db) {
    override fun createQuery(): String = "DELETE FROM user_filter WHERE user_uuid = ?"
  }

  /**
   * The bound query lives as long as the Flow, because Room runs it again on each invalidation of
   * user_filter; it is released in finalize, not after one read.
   */
  override fun getUserProductFilter(userUUID: String): Flow<UserFilterEntity?> {
    val _statement = RoomSQLiteQuery.acquire("SELECT * FROM user_filter WHERE user_uuid = ?", 1)
    _statement.bindString(1, userUUID)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("user_filter"), object : Callable<UserFilterEntity?> {
      override fun call(): UserFilterEntity? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // No row for the user gives null rather than an exception.
          if (!_cursor.moveToFirst()) return null
          return UserFilterEntity(
            userUUID = _cursor.getString(_cursor.getColumnIndexOrThrow("user_uuid")),
            productTermFilter = _cursor.getString(_cursor.getColumnIndexOrThrow("product_term_filter")),
            productLevelFilter = _cursor.getString(_cursor.getColumnIndexOrThrow("product_level_filter")),
            isDirectPurchase = _cursor.getInt(_cursor.getColumnIndexOrThrow("is_direct_purchase")) != 0,
          )
        } finally {
          _cursor.close()
        }
      }

      protected fun finalize() {
        _statement.release()
      }
    })
  }

  override suspend fun insertUserProductFilter(userFilter: UserFilterEntity): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        override fun call() {
          __db.beginTransaction()
          try {
            __insertionAdapterOfUserFilterEntity.insert(userFilter)
            __db.setTransactionSuccessful()
          } finally {
            __db.endTransaction()
          }
        }
      })

  override suspend fun clearUserProductFilters(userUUID: String): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        override fun call() {
          // The statement is acquired and bound before the transaction begins, and the outer
          // finally returns it to the shared pool whether the delete succeeds or throws. A failure
          // ends the transaction without marking it successful, so nothing is committed.
          val _stmt: SupportSQLiteStatement = __preparedStmtOfClearUserProductFilters.acquire()
          _stmt.bindString(1, userUUID)
          try {
            __db.beginTransaction()
            try {
              _stmt.executeUpdateDelete()
              __db.setTransactionSuccessful()
            } finally {
              __db.endTransaction()
            }
          } finally {
            __preparedStmtOfClearUserProductFilters.release(_stmt)
          }
        }
      })
}
