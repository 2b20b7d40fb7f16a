/*
 * Implements the offline map DAO over Room: suspend writes change rows of offline_maps, and Flow
 * reads turn its rows into model objects, with one read also attaching the matching
 * offline_map_tilesets rows. The init block builds one set of type converters, the insert and
 * update adapters, an upsert wrapper over those two, and shared statement objects for the
 * single-purpose SQL writes. Each statement-based write acquires its shared statement, binds
 * arguments in placeholder order, runs it inside a transaction, releases it and returns the
 * affected row count. Reads convert columns through the same converters and the enum string
 * helpers near the end of the class, so stored text must match the strings those helpers produce
 * exactly.
 */
package com.galrotra.data.offline.impl.db

import android.database.Cursor
import androidx.collection.ArrayMap
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.EntityUpsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.newStringBuilder
import androidx.room.util.query
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.db.SupportSQLiteStatement
import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.core.storage.db.RoomTypeConverters
import com.galrotra.data.offline.OfflineMap.DetailLevel
import com.galrotra.data.offline.OfflineMap.Download.State
import java.util.UUID
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant

/**
 * Holds the database and the prepared helpers for its whole lifetime; the adapters and statement
 * objects are created once in init and reused across calls rather than rebuilt per call.
 */
@Suppress("ktlint")
public class OfflineMapDao_Impl(
  __db: RoomDatabase,
) : OfflineMapDao {
  /**
   * Every write, query, transaction and flow in this class runs against this database, and it is
   * passed to each adapter and statement object built in init.
   */
  public val __db: RoomDatabase

  /**
   * One converter instance, used by this class and by both entity adapters through their dao
   * reference; it maps UUID and Instant values to the text bound with bindString and Bytes values
   * to the long bound with bindLong, and back again on reads.
   */
  public val __roomTypeConverters: RoomTypeConverters

  /**
   * Binds all fourteen columns of a row for a plain INSERT; in this class it is reached only
   * through the upsertion adapter below.
   */
  public val __insertionAdapterOfOfflineMapDatabaseModel: EntityInsertionAdapter<OfflineMapDatabaseModel>

  /**
   * Rewrites every column of the row whose id matches; updateOfflineMap calls it directly and the
   * upsert uses it as its update half.
   */
  public val __updateAdapterOfOfflineMapDatabaseModel: EntityDeletionOrUpdateAdapter<OfflineMapDatabaseModel>

  /**
   * Pairs the insert and update adapters so insertOfflineMap can write a row whether or not its id
   * already exists.
   */
  public val __upsertionAdapterOfOfflineMapDatabaseModel: EntityUpsertionAdapter<OfflineMapDatabaseModel>

  /**
   * Shared UPDATE of download_state for one id and user id; both forceDownloadState and the
   * three-argument updateOfflineMapDownload acquire this same object.
   */
  public val __preparedStmtOfForceDownloadState: SharedSQLiteStatement

  /**
   * Shared UPDATE setting deleted_at for one id and user id; acquired by
   * updateOfflineMapDeletedAt.
   */
  public val __preparedStmtOfUpdateOfflineMapDeletedAt: SharedSQLiteStatement

  /**
   * Shared UPDATE setting or clearing synced_at for one id and user id; acquired by
   * updateOfflineMapSyncedAt.
   */
  public val __preparedStmtOfUpdateOfflineMapSyncedAt: SharedSQLiteStatement

  public val __preparedStmtOfUpdateOfflineMapDownload: SharedSQLiteStatement

  /**
   * Sets download_state and download_current_size together; acquired by the four-argument
   * updateOfflineMapDownload.
   */
  public val __preparedStmtOfUpdateOfflineMapDownload_1: SharedSQLiteStatement

  /**
   * Sets download_state and both size columns together; acquired by the five-argument
   * updateOfflineMapDownload.
   */
  public val __preparedStmtOfUpdateOfflineMapDownload_2: SharedSQLiteStatement

  public val __preparedStmtOfUpdateOfflineMapDownload_3: SharedSQLiteStatement

  /**
   * Shared DELETE for one id and user id; acquired by deleteOfflineMap.
   */
  public val __preparedStmtOfDeleteOfflineMap: SharedSQLiteStatement

  /**
   * The converters are assigned before the adapters receive this; the adapters only store the
   * reference and read the converters and enum helpers when they bind, not when they are built.
   */
  init {
    this.__db = __db
    this.__roomTypeConverters = RoomTypeConverters()
    this.__insertionAdapterOfOfflineMapDatabaseModel = OfflineMapInsertionAdapter(__db, this)
    this.__updateAdapterOfOfflineMapDatabaseModel = OfflineMapUpdateAdapter(__db, this)
    // Built after both adapters because it wraps them, so they must already be assigned.
    this.__upsertionAdapterOfOfflineMapDatabaseModel = EntityUpsertionAdapter(__insertionAdapterOfOfflineMapDatabaseModel, __updateAdapterOfOfflineMapDatabaseModel)
    this.__preparedStmtOfForceDownloadState = ForceDownloadStateQuery(__db)
    this.__preparedStmtOfUpdateOfflineMapDeletedAt = UpdateOfflineMapDeletedAtQuery(__db)
    this.__preparedStmtOfUpdateOfflineMapSyncedAt = UpdateOfflineMapSyncedAtQuery(__db)
    this.__preparedStmtOfUpdateOfflineMapDownload = UpdateOfflineMapDownloadCurrentSizeQuery(__db)
    this.__preparedStmtOfUpdateOfflineMapDownload_1 = UpdateOfflineMapDownloadStateAndCurrentSizeQuery(__db)
    this.__preparedStmtOfUpdateOfflineMapDownload_2 = UpdateOfflineMapDownloadStateAndSizesQuery(__db)
    this.__preparedStmtOfUpdateOfflineMapDownload_3 = UpdateOfflineMapDownloadSizesQuery(__db)
    this.__preparedStmtOfDeleteOfflineMap = DeleteOfflineMapQuery(__db)
  }

  /**
   * An insert that conflicts on an existing id becomes an update of that row, so the row is never
   * deleted and its tilesets stay.
   */
  public override suspend fun insertOfflineMap(offlineMap: OfflineMapDatabaseModel): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    // The upsert runs inside an explicit transaction: if upsert throws, setTransactionSuccessful
    // is never reached and endTransaction in finally rolls the write back, leaving the table
    // unchanged.
    public override fun call() {
      __db.beginTransaction()
      try {
        __upsertionAdapterOfOfflineMapDatabaseModel.upsert(offlineMap)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Returns the number of rows whose id matched, 0 when none did; this path never inserts a
   * missing row.
   */
  public override suspend fun updateOfflineMap(offlineMap: OfflineMapDatabaseModel): Int = CoroutinesRoom.execute(__db, true, object : Callable<Int> {
    public override fun call(): Int {
      __db.beginTransaction()
      try {
        // handle reports the changed-row count of the adapter's UPDATE, which becomes the method's
        // result after the commit.
        val _tmp: Int = __updateAdapterOfOfflineMapDatabaseModel.handle(offlineMap)
        __db.setTransactionSuccessful()
        return _tmp
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Sets download_state on the row matching both id and userId and returns the number of rows
   * changed, 0 when the id does not exist for that user; no other column is touched.
   */
  public override suspend fun forceDownloadState(
    id: UUID,
    userId: String,
    downloadState: State,
  ): Int = CoroutinesRoom.execute(__db, true, object : Callable<Int> {
    public override fun call(): Int {
      // Acquired before the try, and handed back in the outer finally even when the update throws,
      // so the shared object is free for the next acquire.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfForceDownloadState.acquire()
      var _argIndex: Int = 1
      // Argument positions follow the SQL placeholders: 1 is the state text, 2 the id text, 3 the
      // user id.
      _stmt.bindString(_argIndex, __State_enumToString(downloadState))
      _argIndex = 2
      _stmt.bindString(_argIndex, __roomTypeConverters.fromUuid(id))
      _argIndex = 3
      _stmt.bindString(_argIndex, userId)
      try {
        // The transaction is opened inside the outer try, so release still runs if
        // beginTransaction itself fails.
        __db.beginTransaction()
        try {
          // executeUpdateDelete returns the changed-row count; setTransactionSuccessful runs only
          // when it did not throw, so endTransaction commits on success and rolls back otherwise.
          val _result: Int = _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
          return _result
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfForceDownloadState.release(_stmt)
      }
    }
  })

  /**
   * Stamps deleted_at on the matching row without removing it; every read in this class filters
   * only on id or user_id, so such a row still appears in their results with deletedAt set.
   */
  public override suspend fun updateOfflineMapDeletedAt(
    id: UUID,
    userId: String,
    deletedAt: Instant,
  ): Int = CoroutinesRoom.execute(__db, true, object : Callable<Int> {
    public override fun call(): Int {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateOfflineMapDeletedAt.acquire()
      var _argIndex: Int = 1
      // deletedAt is non-null here, so this method can set the timestamp but never clear it; the
      // text form comes from fromInstantToIso8601 as on every other timestamp write.
      _stmt.bindString(_argIndex, __roomTypeConverters.fromInstantToIso8601(deletedAt))
      _argIndex = 2
      _stmt.bindString(_argIndex, __roomTypeConverters.fromUuid(id))
      _argIndex = 3
      _stmt.bindString(_argIndex, userId)
      try {
        __db.beginTransaction()
        try {
          val _result: Int = _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
          return _result
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfUpdateOfflineMapDeletedAt.release(_stmt)
      }
    }
  })

  /**
   * Unlike deletedAt, syncedAt may be null, and a null clears synced_at on the matching row.
   */
  public override suspend fun updateOfflineMapSyncedAt(
    id: UUID,
    userId: String,
    syncedAt: Instant?,
  ): Int = CoroutinesRoom.execute(__db, true, object : Callable<Int> {
    public override fun call(): Int {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateOfflineMapSyncedAt.acquire()
      var _argIndex: Int = 1
      // A null instant stays null through let, so the branch below binds SQL NULL without calling
      // the converter.
      val _tmp: String? = syncedAt?.let{ __roomTypeConverters.fromInstantToIso8601(it) }
      if (_tmp == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, _tmp)
      }
      _argIndex = 2
      _stmt.bindString(_argIndex, __roomTypeConverters.fromUuid(id))
      _argIndex = 3
      _stmt.bindString(_argIndex, userId)
      try {
        __db.beginTransaction()
        try {
          val _result: Int = _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
          return _result
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfUpdateOfflineMapSyncedAt.release(_stmt)
      }
    }
  })

  /**
   * Changes only download_state, with the same bind order and returned count as
   * forceDownloadState; both size columns keep their stored values.
   */
  public override suspend fun updateOfflineMapDownload(
    id: UUID,
    userId: String,
    downloadState: State,
  ): Int = CoroutinesRoom.execute(__db, true, object : Callable<Int> {
    public override fun call(): Int {
      // Runs on the same download-state statement as forceDownloadState.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfForceDownloadState.acquire()
      var _argIndex: Int = 1
      _stmt.bindString(_argIndex, __State_enumToString(downloadState))
      _argIndex = 2
      _stmt.bindString(_argIndex, __roomTypeConverters.fromUuid(id))
      _argIndex = 3
      _stmt.bindString(_argIndex, userId)
      try {
        __db.beginTransaction()
        try {
          val _result: Int = _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
          return _result
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfForceDownloadState.release(_stmt)
      }
    }
  })

  /**
   * Sets the state and download_current_size in one UPDATE, so a reader never sees one of the two
   * changed without the other; download_total_size keeps its stored value.
   */
  public override suspend fun updateOfflineMapDownload(
    id: UUID,
    userId: String,
    downloadState: State,
    downloadCurrentSize: Bytes,
  ): Int = CoroutinesRoom.execute(__db, true, object : Callable<Int> {
    public override fun call(): Int {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateOfflineMapDownload_1.acquire()
      var _argIndex: Int = 1
      _stmt.bindString(_argIndex, __State_enumToString(downloadState))
      _argIndex = 2
      // Sizes bind as longs through fromBytes; the full order is state, current size, id, user id,
      // matching the placeholders of the state-and-current-size query.
      _stmt.bindLong(_argIndex, __roomTypeConverters.fromBytes(downloadCurrentSize))
      _argIndex = 3
      _stmt.bindString(_argIndex, __roomTypeConverters.fromUuid(id))
      _argIndex = 4
      _stmt.bindString(_argIndex, userId)
      try {
        __db.beginTransaction()
        try {
          val _result: Int = _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
          return _result
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfUpdateOfflineMapDownload_1.release(_stmt)
      }
    }
  })

  /**
   * Writes state, current size and total size in a single statement, bound 1 to 5 as state,
   * current size, total size, id, user id.
   */
  public override suspend fun updateOfflineMapDownload(
    id: UUID,
    userId: String,
    downloadState: State,
    downloadCurrentSize: Bytes,
    downloadTotalSize: Bytes,
  ): Int = CoroutinesRoom.execute(__db, true, object : Callable<Int> {
    public override fun call(): Int {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateOfflineMapDownload_2.acquire()
      var _argIndex: Int = 1
      _stmt.bindString(_argIndex, __State_enumToString(downloadState))
      _argIndex = 2
      _stmt.bindLong(_argIndex, __roomTypeConverters.fromBytes(downloadCurrentSize))
      _argIndex = 3
      _stmt.bindLong(_argIndex, __roomTypeConverters.fromBytes(downloadTotalSize))
      _argIndex = 4
      _stmt.bindString(_argIndex, __roomTypeConverters.fromUuid(id))
      _argIndex = 5
      _stmt.bindString(_argIndex, userId)
      try {
        __db.beginTransaction()
        try {
          val _result: Int = _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
          return _result
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfUpdateOfflineMapDownload_2.release(_stmt)
      }
    }
  })

  /**
   * Removes the row for this id and userId and returns the number of rows removed, 0 if none
   * matched; this method issues no statement against offline_map_tilesets.
   */
  public override suspend fun deleteOfflineMap(id: UUID, userId: String): Int = CoroutinesRoom.execute(__db, true, object : Callable<Int> {
    public override fun call(): Int {
      // Bind order is id then user id, since the DELETE has no SET placeholder ahead of them.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteOfflineMap.acquire()
      var _argIndex: Int = 1
      _stmt.bindString(_argIndex, __roomTypeConverters.fromUuid(id))
      _argIndex = 2
      _stmt.bindString(_argIndex, userId)
      try {
        __db.beginTransaction()
        try {
          val _result: Int = _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
          return _result
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfDeleteOfflineMap.release(_stmt)
      }
    }
  })

  /**
   * Emits the row for this id and userId, or null when none matches, and emits again whenever
   * offline_maps is invalidated, as it is by each write method in this class.
   */
  public override fun getOfflineMapFlow(id: UUID, userId: String): Flow<OfflineMapDatabaseModel?> {
    val _sql: String = "SELECT * FROM offline_maps WHERE id = ? AND user_id = ?"
    // The query is taken from Room's pool and bound once, here; every later emission reruns this
    // same bound object instead of binding again.
    val _statement: RoomSQLiteQuery = acquire(_sql, 2)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, __roomTypeConverters.fromUuid(id))
    _argIndex = 2
    _statement.bindString(_argIndex, userId)
    // false means each run goes without a transaction, unlike getOfflineMapsAndTilesetsFlow, which
    // passes true because it reads two tables.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("offline_maps"), object : Callable<OfflineMapDatabaseModel?> {
      public override fun call(): OfflineMapDatabaseModel? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // getColumnIndexOrThrow throws if SELECT * lacks one of the fourteen columns, so a
          // changed schema fails here instead of reading from a wrong index.
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "user_id")
          val _cursorIndexOfVersion: Int = getColumnIndexOrThrow(_cursor, "version")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfNotes: Int = getColumnIndexOrThrow(_cursor, "notes")
          val _cursorIndexOfPolyline: Int = getColumnIndexOrThrow(_cursor, "polyline")
          val _cursorIndexOfDetailLevel: Int = getColumnIndexOrThrow(_cursor, "detail_level")
          val _cursorIndexOfDownloadState: Int = getColumnIndexOrThrow(_cursor, "download_state")
          val _cursorIndexOfDownloadCurrentSize: Int = getColumnIndexOrThrow(_cursor, "download_current_size")
          val _cursorIndexOfDownloadTotalSize: Int = getColumnIndexOrThrow(_cursor, "download_total_size")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "created_at")
          val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updated_at")
          val _cursorIndexOfDeletedAt: Int = getColumnIndexOrThrow(_cursor, "deleted_at")
          val _cursorIndexOfSyncedAt: Int = getColumnIndexOrThrow(_cursor, "synced_at")
          // Only the first row is read; an empty cursor gives null.
          val _result: OfflineMapDatabaseModel?
          if (_cursor.moveToFirst()) {
            val _tmpId: UUID
            val _tmp: String
            _tmp = _cursor.getString(_cursorIndexOfId)
            _tmpId = __roomTypeConverters.toUuid(_tmp)
            val _tmpUserId: String
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
            val _tmpVersion: Int
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion)
            val _tmpName: String
            _tmpName = _cursor.getString(_cursorIndexOfName)
            // notes is nullable, so a NULL cell becomes null; required columns such as name and
            // polyline are read with no isNull check.
            val _tmpNotes: String?
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes)
            }
            val _tmpPolyline: String
            _tmpPolyline = _cursor.getString(_cursorIndexOfPolyline)
            val _tmpDetailLevel: DetailLevel
            val _tmp_1: String
            _tmp_1 = _cursor.getString(_cursorIndexOfDetailLevel)
            // Enum columns hold the names written by the enumToString helpers; any other text
            // makes the stringToEnum helper throw IllegalArgumentException, which propagates out
            // of this flow.
            _tmpDetailLevel = __DetailLevel_stringToEnum(_tmp_1)
            val _tmpDownloadState: State
            val _tmp_2: String
            _tmp_2 = _cursor.getString(_cursorIndexOfDownloadState)
            _tmpDownloadState = __State_stringToEnum(_tmp_2)
            val _tmpDownloadCurrentSize: Bytes
            val _tmp_3: Long
            _tmp_3 = _cursor.getLong(_cursorIndexOfDownloadCurrentSize)
            _tmpDownloadCurrentSize = __roomTypeConverters.toBytes(_tmp_3)
            val _tmpDownloadTotalSize: Bytes
            val _tmp_4: Long
            _tmp_4 = _cursor.getLong(_cursorIndexOfDownloadTotalSize)
            _tmpDownloadTotalSize = __roomTypeConverters.toBytes(_tmp_4)
            val _tmpCreatedAt: Instant
            val _tmp_5: String
            _tmp_5 = _cursor.getString(_cursorIndexOfCreatedAt)
            _tmpCreatedAt = __roomTypeConverters.toInstantFromIso8601(_tmp_5)
            val _tmpUpdatedAt: Instant?
            val _tmp_6: String?
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfUpdatedAt)
            }
            // updated_at, deleted_at and synced_at are optional: a NULL cell yields null without
            // reaching toInstantFromIso8601, while created_at is always converted.
            _tmpUpdatedAt = _tmp_6?.let{ __roomTypeConverters.toInstantFromIso8601(it) }
            val _tmpDeletedAt: Instant?
            val _tmp_7: String?
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfDeletedAt)
            }
            _tmpDeletedAt = _tmp_7?.let{ __roomTypeConverters.toInstantFromIso8601(it) }
            val _tmpSyncedAt: Instant?
            val _tmp_8: String?
            if (_cursor.isNull(_cursorIndexOfSyncedAt)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfSyncedAt)
            }
            _tmpSyncedAt = _tmp_8?.let{ __roomTypeConverters.toInstantFromIso8601(it) }
            // Arguments follow the column order above; every read in this class passes the
            // fifteenth as null.
            _result = OfflineMapDatabaseModel(_tmpId,_tmpUserId,_tmpVersion,_tmpName,_tmpNotes,_tmpPolyline,_tmpDetailLevel,_tmpDownloadState,_tmpDownloadCurrentSize,_tmpDownloadTotalSize,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpSyncedAt,null)
          } else {
            _result = null
          }
          return _result
        } finally {
          // Closing in finally frees the cursor even when a conversion throws.
          _cursor.close()
        }
      }

      // Runs when the garbage collector finalizes this Callable; because every emission reuses the
      // bound query, only then is it returned to Room's pool.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Emits all of a user's maps, including ones with deleted_at set, sorted by the stored
   * created_at text in descending order; the result is an empty list, not null, when the user has
   * none.
   */
  public override fun getOfflineMapsFlow(userId: String): Flow<List<OfflineMapDatabaseModel>> {
    val _sql: String = "SELECT * FROM offline_maps WHERE user_id = ? ORDER BY created_at DESC"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, userId)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("offline_maps"), object : Callable<List<OfflineMapDatabaseModel>> {
      public override fun call(): List<OfflineMapDatabaseModel> {
        // A single query over one table, run without an explicit transaction.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "user_id")
          val _cursorIndexOfVersion: Int = getColumnIndexOrThrow(_cursor, "version")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfNotes: Int = getColumnIndexOrThrow(_cursor, "notes")
          val _cursorIndexOfPolyline: Int = getColumnIndexOrThrow(_cursor, "polyline")
          val _cursorIndexOfDetailLevel: Int = getColumnIndexOrThrow(_cursor, "detail_level")
          val _cursorIndexOfDownloadState: Int = getColumnIndexOrThrow(_cursor, "download_state")
          val _cursorIndexOfDownloadCurrentSize: Int = getColumnIndexOrThrow(_cursor, "download_current_size")
          val _cursorIndexOfDownloadTotalSize: Int = getColumnIndexOrThrow(_cursor, "download_total_size")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "created_at")
          val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updated_at")
          val _cursorIndexOfDeletedAt: Int = getColumnIndexOrThrow(_cursor, "deleted_at")
          val _cursorIndexOfSyncedAt: Int = getColumnIndexOrThrow(_cursor, "synced_at")
          // Presized to the row count, so the list does not grow while it fills.
          val _result: MutableList<OfflineMapDatabaseModel> = ArrayList<OfflineMapDatabaseModel>(_cursor.getCount())
          // Each row goes through the same conversions as getOfflineMapFlow; a bad enum or
          // timestamp in any row fails the whole list, not just that row.
          while (_cursor.moveToNext()) {
            val _item: OfflineMapDatabaseModel
            val _tmpId: UUID
            val _tmp: String
            _tmp = _cursor.getString(_cursorIndexOfId)
            _tmpId = __roomTypeConverters.toUuid(_tmp)
            val _tmpUserId: String
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
            val _tmpVersion: Int
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion)
            val _tmpName: String
            _tmpName = _cursor.getString(_cursorIndexOfName)
            val _tmpNotes: String?
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes)
            }
            val _tmpPolyline: String
            _tmpPolyline = _cursor.getString(_cursorIndexOfPolyline)
            val _tmpDetailLevel: DetailLevel
            val _tmp_1: String
            _tmp_1 = _cursor.getString(_cursorIndexOfDetailLevel)
            _tmpDetailLevel = __DetailLevel_stringToEnum(_tmp_1)
            val _tmpDownloadState: State
            val _tmp_2: String
            _tmp_2 = _cursor.getString(_cursorIndexOfDownloadState)
            _tmpDownloadState = __State_stringToEnum(_tmp_2)
            val _tmpDownloadCurrentSize: Bytes
            val _tmp_3: Long
            _tmp_3 = _cursor.getLong(_cursorIndexOfDownloadCurrentSize)
            _tmpDownloadCurrentSize = __roomTypeConverters.toBytes(_tmp_3)
            val _tmpDownloadTotalSize: Bytes
            val _tmp_4: Long
            _tmp_4 = _cursor.getLong(_cursorIndexOfDownloadTotalSize)
            _tmpDownloadTotalSize = __roomTypeConverters.toBytes(_tmp_4)
            val _tmpCreatedAt: Instant
            val _tmp_5: String
            _tmp_5 = _cursor.getString(_cursorIndexOfCreatedAt)
            _tmpCreatedAt = __roomTypeConverters.toInstantFromIso8601(_tmp_5)
            val _tmpUpdatedAt: Instant?
            val _tmp_6: String?
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfUpdatedAt)
            }
            _tmpUpdatedAt = _tmp_6?.let{ __roomTypeConverters.toInstantFromIso8601(it) }
            val _tmpDeletedAt: Instant?
            val _tmp_7: String?
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfDeletedAt)
            }
            _tmpDeletedAt = _tmp_7?.let{ __roomTypeConverters.toInstantFromIso8601(it) }
            val _tmpSyncedAt: Instant?
            val _tmp_8: String?
            if (_cursor.isNull(_cursorIndexOfSyncedAt)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfSyncedAt)
            }
            _tmpSyncedAt = _tmp_8?.let{ __roomTypeConverters.toInstantFromIso8601(it) }
            _item = OfflineMapDatabaseModel(_tmpId,_tmpUserId,_tmpVersion,_tmpName,_tmpNotes,_tmpPolyline,_tmpDetailLevel,_tmpDownloadState,_tmpDownloadCurrentSize,_tmpDownloadTotalSize,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpSyncedAt,null)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Emits each of the user's maps with its tileset rows attached, in the same order as
   * getOfflineMapsFlow, and reruns when either offline_maps or offline_map_tilesets changes.
   */
  public override fun getOfflineMapsAndTilesetsFlow(userId: String): Flow<List<OfflineMapAndTilesetsDatabaseModel>> {
    // Only offline_maps is selected here; the tilesets come from a second query that the
    // relationship fetch runs on every emission.
    val _sql: String = "SELECT * FROM offline_maps WHERE offline_maps.user_id = ? ORDER BY offline_maps.created_at DESC"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, userId)
    // Passing true together with the explicit beginTransaction below runs both queries inside one
    // transaction, so they see the same state of both tables; both table names are listed so a
    // change to tilesets alone also triggers a new emission.
    return CoroutinesRoom.createFlow(__db, true, arrayOf("offline_map_tilesets", "offline_maps"), object : Callable<List<OfflineMapAndTilesetsDatabaseModel>> {
      public override fun call(): List<OfflineMapAndTilesetsDatabaseModel> {
        __db.beginTransaction()
        try {
          // The cursor is walked twice, first to collect keys and then to build items.
          val _cursor: Cursor = query(__db, _statement, true, null)
          try {
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "user_id")
            val _cursorIndexOfVersion: Int = getColumnIndexOrThrow(_cursor, "version")
            val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
            val _cursorIndexOfNotes: Int = getColumnIndexOrThrow(_cursor, "notes")
            val _cursorIndexOfPolyline: Int = getColumnIndexOrThrow(_cursor, "polyline")
            val _cursorIndexOfDetailLevel: Int = getColumnIndexOrThrow(_cursor, "detail_level")
            val _cursorIndexOfDownloadState: Int = getColumnIndexOrThrow(_cursor, "download_state")
            val _cursorIndexOfDownloadCurrentSize: Int = getColumnIndexOrThrow(_cursor, "download_current_size")
            val _cursorIndexOfDownloadTotalSize: Int = getColumnIndexOrThrow(_cursor, "download_total_size")
            val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "created_at")
            val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updated_at")
            val _cursorIndexOfDeletedAt: Int = getColumnIndexOrThrow(_cursor, "deleted_at")
            val _cursorIndexOfSyncedAt: Int = getColumnIndexOrThrow(_cursor, "synced_at")
            // Maps each map id, as the raw text of the id column, to the list its tilesets will be
            // appended to; tileset rows are matched on that same text, so both tables must store
            // ids in one string form.
            val _collectionOfflineMapTilesets: ArrayMap<String, ArrayList<OfflineMapTilesetDatabaseModel>> = ArrayMap<String, ArrayList<OfflineMapTilesetDatabaseModel>>()
            while (_cursor.moveToNext()) {
              val _tmpKey: String
              _tmpKey = _cursor.getString(_cursorIndexOfId)
              // A repeated id keeps its first list instead of replacing it, so the fetch fills one
              // list for each distinct id.
              if (!_collectionOfflineMapTilesets.containsKey(_tmpKey)) {
                _collectionOfflineMapTilesets.put(_tmpKey, ArrayList<OfflineMapTilesetDatabaseModel>())
              }
            }
            // Rewinds to before the first row so the second loop starts at row 0; without it,
            // moveToNext would return false at once and the result would be empty.
            _cursor.moveToPosition(-1)
            // Fills the lists in the map in place before any item is built; a map with no tilesets
            // keeps its empty list.
            __fetchRelationshipofflineMapTilesetsAscomGalrotraDataOfflineImplDbOfflineMapTilesetDatabaseModel(_collectionOfflineMapTilesets)
            // getCount still reports every row after the rewind, so the presize matches the number
            // of items.
            val _result: MutableList<OfflineMapAndTilesetsDatabaseModel> = ArrayList<OfflineMapAndTilesetsDatabaseModel>(_cursor.getCount())
            while (_cursor.moveToNext()) {
              val _item: OfflineMapAndTilesetsDatabaseModel
              val _tmpOfflineMap: OfflineMapDatabaseModel
              val _tmpId: UUID
              val _tmp: String
              _tmp = _cursor.getString(_cursorIndexOfId)
              _tmpId = __roomTypeConverters.toUuid(_tmp)
              val _tmpUserId: String
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
              val _tmpVersion: Int
              _tmpVersion = _cursor.getInt(_cursorIndexOfVersion)
              val _tmpName: String
              _tmpName = _cursor.getString(_cursorIndexOfName)
              val _tmpNotes: String?
              if (_cursor.isNull(_cursorIndexOfNotes)) {
                _tmpNotes = null
              } else {
                _tmpNotes = _cursor.getString(_cursorIndexOfNotes)
              }
              val _tmpPolyline: String
              _tmpPolyline = _cursor.getString(_cursorIndexOfPolyline)
              val _tmpDetailLevel: DetailLevel
              val _tmp_1: String
              _tmp_1 = _cursor.getString(_cursorIndexOfDetailLevel)
              _tmpDetailLevel = __DetailLevel_stringToEnum(_tmp_1)
              val _tmpDownloadState: State
              val _tmp_2: String
              _tmp_2 = _cursor.getString(_cursorIndexOfDownloadState)
              _tmpDownloadState = __State_stringToEnum(_tmp_2)
              val _tmpDownloadCurrentSize: Bytes
              val _tmp_3: Long
              _tmp_3 = _cursor.getLong(_cursorIndexOfDownloadCurrentSize)
              _tmpDownloadCurrentSize = __roomTypeConverters.toBytes(_tmp_3)
              val _tmpDownloadTotalSize: Bytes
              val _tmp_4: Long
              _tmp_4 = _cursor.getLong(_cursorIndexOfDownloadTotalSize)
              _tmpDownloadTotalSize = __roomTypeConverters.toBytes(_tmp_4)
              val _tmpCreatedAt: Instant
              val _tmp_5: String
              _tmp_5 = _cursor.getString(_cursorIndexOfCreatedAt)
              _tmpCreatedAt = __roomTypeConverters.toInstantFromIso8601(_tmp_5)
              val _tmpUpdatedAt: Instant?
              val _tmp_6: String?
              if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmp_6 = null
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfUpdatedAt)
              }
              _tmpUpdatedAt = _tmp_6?.let{ __roomTypeConverters.toInstantFromIso8601(it) }
              val _tmpDeletedAt: Instant?
              val _tmp_7: String?
              if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
                _tmp_7 = null
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfDeletedAt)
              }
              _tmpDeletedAt = _tmp_7?.let{ __roomTypeConverters.toInstantFromIso8601(it) }
              val _tmpSyncedAt: Instant?
              val _tmp_8: String?
              if (_cursor.isNull(_cursorIndexOfSyncedAt)) {
                _tmp_8 = null
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfSyncedAt)
              }
              _tmpSyncedAt = _tmp_8?.let{ __roomTypeConverters.toInstantFromIso8601(it) }
              _tmpOfflineMap = OfflineMapDatabaseModel(_tmpId,_tmpUserId,_tmpVersion,_tmpName,_tmpNotes,_tmpPolyline,_tmpDetailLevel,_tmpDownloadState,_tmpDownloadCurrentSize,_tmpDownloadTotalSize,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpSyncedAt,null)
              val _tmpOfflineMapTilesetsCollection: ArrayList<OfflineMapTilesetDatabaseModel>
              val _tmpKey_1: String
              // The key is read again as raw text, not as the converted UUID, so it finds the
              // entry the first pass stored; getValue cannot miss, because that pass put an entry
              // for every row's id.
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId)
              _tmpOfflineMapTilesetsCollection = _collectionOfflineMapTilesets.getValue(_tmpKey_1)
              _item = OfflineMapAndTilesetsDatabaseModel(_tmpOfflineMap,_tmpOfflineMapTilesetsCollection)
              _result.add(_item)
            }
            // Reached only after both queries and every conversion succeed; any exception skips
            // it, and endTransaction in the outer finally still closes the transaction.
            __db.setTransactionSuccessful()
            return _result
          } finally {
            _cursor.close()
          }
        } finally {
          __db.endTransaction()
        }
      }

      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Maps each DetailLevel to the exact text stored in detail_level. The when is exhaustive, so a
   * new constant fails to compile until a branch is added here, but __DetailLevel_stringToEnum
   * needs its branch added by hand, since its else would otherwise throw at read time.
   */
  public fun __DetailLevel_enumToString(_value: DetailLevel): String {
    val _result: String
    _result = when (_value) {
      DetailLevel.TOPO -> "TOPO"
      DetailLevel.LOW -> "LOW"
      DetailLevel.MEDIUM -> "MEDIUM"
      DetailLevel.HIGH -> "HIGH"
      DetailLevel.HIGHEST -> "HIGHEST"
    }
    return _result
  }

  /**
   * Supplies the download_state text for both adapters and every state-changing statement; the
   * stored text is the constant's name, for example State.DOWNLOADING becomes "DOWNLOADING".
   */
  public fun __State_enumToString(_value: State): String {
    val _result: String
    _result = when (_value) {
      State.AVAILABLE -> "AVAILABLE"
      State.QUEUED_FOR_DOWNLOAD -> "QUEUED_FOR_DOWNLOAD"
      State.DOWNLOADING -> "DOWNLOADING"
      State.PAUSED -> "PAUSED"
      State.FAILED -> "FAILED"
      State.DOWNLOADED -> "DOWNLOADED"
      State.UPDATE_AVAILABLE -> "UPDATE_AVAILABLE"
      State.UPDATE_REQUIRED -> "UPDATE_REQUIRED"
    }
    return _result
  }

  /**
   * Inverse of __DetailLevel_enumToString; matching is exact and case-sensitive, so "low" or a
   * renamed constant throws IllegalArgumentException carrying the stored value.
   */
  public fun __DetailLevel_stringToEnum(_value: String): DetailLevel {
    val _result: DetailLevel
    _result = when (_value) {
      "MEDIUM" -> DetailLevel.MEDIUM
      "LOW" -> DetailLevel.LOW
      "HIGH" -> DetailLevel.HIGH
      "TOPO" -> DetailLevel.TOPO
      "HIGHEST" -> DetailLevel.HIGHEST
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: ${_value}")
    }
    return _result
  }

  /**
   * Inverse of __State_enumToString; every read of download_state passes through it, so one
   * unknown value in any row makes that whole query throw.
   */
  public fun __State_stringToEnum(_value: String): State {
    val _result: State
    _result = when (_value) {
      "UPDATE_REQUIRED" -> State.UPDATE_REQUIRED
      "QUEUED_FOR_DOWNLOAD" -> State.QUEUED_FOR_DOWNLOAD
      "PAUSED" -> State.PAUSED
      "DOWNLOADED" -> State.DOWNLOADED
      "DOWNLOADING" -> State.DOWNLOADING
      "UPDATE_AVAILABLE" -> State.UPDATE_AVAILABLE
      "AVAILABLE" -> State.AVAILABLE
      "FAILED" -> State.FAILED
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: ${_value}")
    }
    return _result
  }

  /**
   * Appends each tileset row to the list keyed by its offline_map_id in _map, changing the map's
   * lists in place and returning nothing; keys with no tileset rows keep an empty list.
   */
  public
      fun __fetchRelationshipofflineMapTilesetsAscomGalrotraDataOfflineImplDbOfflineMapTilesetDatabaseModel(_map: ArrayMap<String, ArrayList<OfflineMapTilesetDatabaseModel>>) {
    // With no map ids there is nothing to look up, so no query is built or run.
    if (_map.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks to stay under the bind-argument limit.
    if (_map.size > 999) {
      // recursiveFetchArrayMap calls this same method again with smaller maps drawn from _map, so
      // the code below runs once per chunk.
      recursiveFetchArrayMap(_map, true) {
        __fetchRelationshipofflineMapTilesetsAscomGalrotraDataOfflineImplDbOfflineMapTilesetDatabaseModel(it)
      }
      return
    }
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append("SELECT `offline_map_id`,`name`,`current_version`,`update_version`,`z_min`,`z_max`,`downloaded_size`,`total_size`,`downloaded_tile_count`,`total_tile_count`,`download_cursor`,`updated_at` FROM `offline_map_tilesets` WHERE `offline_map_id` IN (")
    val _inputSize: Int = _map.size
    // Writes one placeholder per key, separated by commas: with 3 maps, the clause ends IN
    // (?,?,?).
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // Pooled query sized to the key count; the loop below binds it from position 1 in key order.
    val _stmt: RoomSQLiteQuery = acquire(_sql, _inputSize)
    var _argIndex: Int = 1
    for (i in 0 until _map.size) {
      // keyAt walks the map by position, so argument i+1 binds the key at index i.
      val _item: String = _map.keyAt(i)
      _stmt.bindString(_argIndex, _item)
      _argIndex++
    }
    // Runs on the calling thread's connection; when called from getOfflineMapsAndTilesetsFlow,
    // that is inside its open transaction.
    val _cursor: Cursor = query(__db, _stmt, false, null)
    try {
      // The key column is looked up by name, but the fields below use fixed positions that mirror
      // the SELECT list order, so a change to that list must update both. If the key column is
      // absent, the method returns and every list stays empty.
      val _itemKeyIndex: Int = getColumnIndex(_cursor, "offline_map_id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfOfflineMapId: Int = 0
      val _cursorIndexOfName: Int = 1
      val _cursorIndexOfCurrentVersion: Int = 2
      val _cursorIndexOfUpdateVersion: Int = 3
      val _cursorIndexOfZMin: Int = 4
      val _cursorIndexOfZMax: Int = 5
      val _cursorIndexOfDownloadedSize: Int = 6
      val _cursorIndexOfTotalSize: Int = 7
      val _cursorIndexOfDownloadedTileCount: Int = 8
      val _cursorIndexOfTotalTileCount: Int = 9
      val _cursorIndexOfDownloadCursor: Int = 10
      val _cursorIndexOfUpdatedAt: Int = 11
      // Each result row is one tileset; one map id can appear on many rows, and each of them is
      // appended to the same list.
      while (_cursor.moveToNext()) {
        val _tmpKey: String
        _tmpKey = _cursor.getString(_itemKeyIndex)
        // A row whose key has no entry in _map is skipped rather than added.
        val _tmpRelation: ArrayList<OfflineMapTilesetDatabaseModel>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: OfflineMapTilesetDatabaseModel
          val _tmpOfflineMapId: UUID
          val _tmp: String
          _tmp = _cursor.getString(_cursorIndexOfOfflineMapId)
          _tmpOfflineMapId = __roomTypeConverters.toUuid(_tmp)
          val _tmpName: String
          _tmpName = _cursor.getString(_cursorIndexOfName)
          // current_version, update_version, z_max, total_tile_count, download_cursor and
          // updated_at can be NULL and come back as null; z_min and downloaded_tile_count are read
          // as plain ints.
          val _tmpCurrentVersion: Int?
          if (_cursor.isNull(_cursorIndexOfCurrentVersion)) {
            _tmpCurrentVersion = null
          } else {
            _tmpCurrentVersion = _cursor.getInt(_cursorIndexOfCurrentVersion)
          }
          val _tmpUpdateVersion: Int?
          if (_cursor.isNull(_cursorIndexOfUpdateVersion)) {
            _tmpUpdateVersion = null
          } else {
            _tmpUpdateVersion = _cursor.getInt(_cursorIndexOfUpdateVersion)
          }
          val _tmpZMin: Int
          _tmpZMin = _cursor.getInt(_cursorIndexOfZMin)
          val _tmpZMax: Int?
          if (_cursor.isNull(_cursorIndexOfZMax)) {
            _tmpZMax = null
          } else {
            _tmpZMax = _cursor.getInt(_cursorIndexOfZMax)
          }
          val _tmpDownloadedSize: Bytes
          val _tmp_1: Long
          _tmp_1 = _cursor.getLong(_cursorIndexOfDownloadedSize)
          // Sizes come back through toBytes from the stored long, as for the map size columns.
          _tmpDownloadedSize = __roomTypeConverters.toBytes(_tmp_1)
          val _tmpTotalSize: Bytes
          val _tmp_2: Long
          _tmp_2 = _cursor.getLong(_cursorIndexOfTotalSize)
          _tmpTotalSize = __roomTypeConverters.toBytes(_tmp_2)
          val _tmpDownloadedTileCount: Int
          _tmpDownloadedTileCount = _cursor.getInt(_cursorIndexOfDownloadedTileCount)
          val _tmpTotalTileCount: Int?
          if (_cursor.isNull(_cursorIndexOfTotalTileCount)) {
            _tmpTotalTileCount = null
          } else {
            _tmpTotalTileCount = _cursor.getInt(_cursorIndexOfTotalTileCount)
          }
          val _tmpDownloadCursor: String?
          if (_cursor.isNull(_cursorIndexOfDownloadCursor)) {
            _tmpDownloadCursor = null
          } else {
            _tmpDownloadCursor = _cursor.getString(_cursorIndexOfDownloadCursor)
          }
          val _tmpUpdatedAt: Instant?
          val _tmp_3: String?
          if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedAt)
          }
          _tmpUpdatedAt = _tmp_3?.let{ __roomTypeConverters.toInstantFromIso8601(it) }
          // Tilesets are appended in cursor order, and since this query has no ORDER BY, that
          // order is whatever SQLite returns.
          _item_1 = OfflineMapTilesetDatabaseModel(_tmpOfflineMapId,_tmpName,_tmpCurrentVersion,_tmpUpdateVersion,_tmpZMin,_tmpZMax,_tmpDownloadedSize,_tmpTotalSize,_tmpDownloadedTileCount,_tmpTotalTileCount,_tmpDownloadCursor,_tmpUpdatedAt)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      // Closed in finally, so the cursor is freed even when a conversion throws partway through.
      _cursor.close()
    }
  }

  public companion object {
    /**
     * Lists no converter classes; this DAO builds its own RoomTypeConverters in init instead.
     */
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
