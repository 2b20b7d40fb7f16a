/*
 * Stores one upgrade directive row per user in the DeviceUpgrade table and reads it back as a Flow
 * that re-queries whenever that table changes. Every write runs inside a database transaction: a
 * replacing insert of the whole row, an update of the directive fields, a launch counter bump and
 * a delete. The insert and delete suspend through CoroutinesRoom, while the update and the counter
 * bump block on the caller's thread and must not be called inside a suspending transaction.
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
import com.galrotra.galrotra.`data`.tables.room.DeviceUpgradeEntity
import java.util.Date
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/** Room's implementation of [DeviceUpgradeDaoRoom] over the DeviceUpgrade table (dates as epoch milliseconds). */
@Suppress("UNCHECKED_CAST")
public class DeviceUpgradeDaoRoom_Impl(
  private val __db: RoomDatabase,
) : DeviceUpgradeDaoRoom {

  /**
   * Because user_uuid is the primary key, OR REPLACE swaps out any existing row for that user,
   * launch_count included, rather than failing.
   */
  private val __insertionAdapterOfDeviceUpgradeEntity = object : EntityInsertionAdapter<DeviceUpgradeEntity>(__db) {
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `DeviceUpgrade` (`user_uuid`,`upgrade`,`reason`,`last_use_date`,`max_launches`,`launch_count`) VALUES (?,?,?,?,?,?)"

    // Bind indices 1 to 6 follow the column list of the query above; nullable fields are bound as
    // SQL NULL and dates as their millisecond time.
    override fun bind(statement: SupportSQLiteStatement, entity: DeviceUpgradeEntity) {
      statement.bindString(1, entity.userUUID)
      entity.upgrade?.let { statement.bindString(2, it) } ?: statement.bindNull(2)
      entity.reason?.let { statement.bindString(3, it) } ?: statement.bindNull(3)
      entity.lastUseDate?.let { statement.bindLong(4, it.time) } ?: statement.bindNull(4)
      entity.maxLaunches?.let { statement.bindLong(5, it.toLong()) } ?: statement.bindNull(5)
      statement.bindLong(6, entity.launchCount.toLong())
    }
  }

  private val __preparedStmtOfUpdateDeviceUpgradeDetails = object : SharedSQLiteStatement(__db) {
    override fun createQuery(): String =
        "UPDATE DeviceUpgrade SET upgrade = ?, reason = ?, last_use_date = ?, max_launches = ? WHERE user_uuid = ?"
  }

  private val __preparedStmtOfIncrementLaunchCount = object : SharedSQLiteStatement(__db) {
    override fun createQuery(): String = "UPDATE DeviceUpgrade SET launch_count = launch_count + 1 WHERE user_uuid = ?"
  }

  private val __preparedStmtOfClearDeviceUpgradeDetails = object : SharedSQLiteStatement(__db) {
    override fun createQuery(): String = "DELETE FROM DeviceUpgrade WHERE user_uuid = ?"
  }

  /**
   * The query stays bound to userUUID for the Flow's whole life, since Room re-runs it each time
   * the DeviceUpgrade table is invalidated; with user_uuid as the key, at most one row comes back.
   */
  override fun getDeviceUpgradeDetails(userUUID: String): Flow<DeviceUpgradeEntity> {
    val _statement = RoomSQLiteQuery.acquire("SELECT * FROM DeviceUpgrade WHERE user_uuid = ?", 1)
    _statement.bindString(1, userUUID)
    // Like Room's generated code, this emits null while the user has no row.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("DeviceUpgrade"), object : Callable<DeviceUpgradeEntity?> {
      override fun call(): DeviceUpgradeEntity? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          if (!_cursor.moveToFirst()) return null
          // getColumnIndexOrThrow fails the read if a column is missing, rather than reading at a
          // wrong index.
          fun col(name: String) = _cursor.getColumnIndexOrThrow(name)
          return DeviceUpgradeEntity(
            userUUID = _cursor.getString(col("user_uuid")),
            upgrade = if (_cursor.isNull(col("upgrade"))) null else _cursor.getString(col("upgrade")),
            reason = if (_cursor.isNull(col("reason"))) null else _cursor.getString(col("reason")),
            lastUseDate = if (_cursor.isNull(col("last_use_date"))) null else Date(_cursor.getLong(col("last_use_date"))),
            maxLaunches = if (_cursor.isNull(col("max_launches"))) null else _cursor.getInt(col("max_launches")),
            launchCount = _cursor.getInt(col("launch_count")),
          )
        } finally {
          _cursor.close()
        }
      }

      // The acquired query is released only when this callable is collected, because every
      // emission of the Flow reuses it.
      protected fun finalize() {
        _statement.release()
      }
    }) as Flow<DeviceUpgradeEntity>
  }

  override suspend fun insertDeviceUpgradeDetails(deviceUpgradeEntity: DeviceUpgradeEntity): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        override fun call() {
          __db.beginTransaction()
          try {
            __insertionAdapterOfDeviceUpgradeEntity.insert(deviceUpgradeEntity)
            __db.setTransactionSuccessful()
          } finally {
            __db.endTransaction()
          }
        }
      })

  /**
   * Rewrites the directive fields of an existing row and leaves launch_count as it is; cutoffDate
   * goes into last_use_date. Returns the number of rows changed, 0 when the user has no row, since
   * UPDATE never inserts.
   */
  override fun updateDeviceUpgradeDetails(
    userUUID: String,
    upgrade: String?,
    reason: String?,
    cutoffDate: Date?,
    maxLaunches: Int?,
  ): Int {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateDeviceUpgradeDetails.acquire()
    upgrade?.let { _stmt.bindString(1, it) } ?: _stmt.bindNull(1)
    reason?.let { _stmt.bindString(2, it) } ?: _stmt.bindNull(2)
    cutoffDate?.let { _stmt.bindLong(3, it.time) } ?: _stmt.bindNull(3)
    maxLaunches?.let { _stmt.bindLong(4, it.toLong()) } ?: _stmt.bindNull(4)
    _stmt.bindString(5, userUUID)
    return executeUpdate(__preparedStmtOfUpdateDeviceUpgradeDetails, _stmt)
  }

  /**
   * Adds one in SQL, so no read is needed: a row with launch_count 3 becomes 4 and the call
   * returns 1, while with no row for the user nothing is created and it returns 0.
   */
  override fun incrementLaunchCount(userUUID: String): Int {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfIncrementLaunchCount.acquire()
    _stmt.bindString(1, userUUID)
    return executeUpdate(__preparedStmtOfIncrementLaunchCount, _stmt)
  }

  override suspend fun clearDeviceUpgradeDetails(userUUID: String): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        override fun call() {
          val _stmt: SupportSQLiteStatement = __preparedStmtOfClearDeviceUpgradeDetails.acquire()
          _stmt.bindString(1, userUUID)
          executeUpdate(__preparedStmtOfClearDeviceUpgradeDetails, _stmt)
        }
      })

  /**
   * Runs a bound shared statement in its own transaction and returns the rows it touched. The
   * outer finally hands the statement back to its SharedSQLiteStatement even when starting or
   * executing the transaction throws, so later calls can acquire it again.
   */
  private fun executeUpdate(shared: SharedSQLiteStatement, stmt: SupportSQLiteStatement): Int {
    try {
      __db.beginTransaction()
      try {
        val _result = stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    } finally {
      shared.release(stmt)
    }
  }
}
