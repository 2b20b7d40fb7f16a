/*
 * Implements LocationSharingSessionDao on Room for the location_sharing_session_cache table. Each
 * suspending method hands a Callable to CoroutinesRoom.execute, which runs it off the caller's
 * thread and resumes the Continuation with the result. Writes run in a transaction; reads do not.
 * The shared statements and the upsert adapter are built once in the constructor and reused across
 * calls, while each read acquires its own RoomSQLiteQuery and releases it when done.
 */
package com.galrotra.locationsharing.impl.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocationSharingSessionDao_Impl implements LocationSharingSessionDao {
  // Database that every statement and transaction runs against; it is shared with the adapters
  // built in the constructor.
  public final RoomDatabase __db;

  // Reusable statement that deletes one row by session_id; its SQL comes from createQuery below
  // when it is first acquired.
  public final SharedSQLiteStatement __preparedStmtOfDeleteCachedSession;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAllCachedSessions;

  public final EntityUpsertionAdapter<LocationSharingCacheEntity> __upsertionAdapterOfLocationSharingCacheEntity;

  public LocationSharingSessionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteCachedSession = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM location_sharing_session_cache WHERE session_id = ?";
        return _query;
      }
    };
    // Reusable statement that empties the whole table; deleteAllCachedSessions uses it.
    this.__preparedStmtOfDeleteAllCachedSessions = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM location_sharing_session_cache";
        return _query;
      }
    };
    // The upsert tries the INSERT first. When that fails on the session_id primary key, it runs
    // the UPDATE instead, so saving a session twice replaces its row rather than failing.
    this.__upsertionAdapterOfLocationSharingCacheEntity = new EntityUpsertionAdapter<LocationSharingCacheEntity>(new EntityInsertionAdapter<LocationSharingCacheEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT INTO `location_sharing_session_cache` (`session_id`,`metadata_json`,`cached_at`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final LocationSharingCacheEntity entity) {
        statement.bindString(1, entity.getSessionId());
        statement.bindString(2, entity.getMetadataJson());
        statement.bindLong(3, entity.getCachedAt());
      }
    }, new EntityDeletionOrUpdateAdapter<LocationSharingCacheEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // session_id is bound twice, at 1 for SET and at 4 for WHERE, so the matched row is
        // rewritten with the same key.
        return "UPDATE `location_sharing_session_cache` SET `session_id` = ?,`metadata_json` = ?,`cached_at` = ? WHERE `session_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final LocationSharingCacheEntity entity) {
        statement.bindString(1, entity.getSessionId());
        statement.bindString(2, entity.getMetadataJson());
        statement.bindLong(3, entity.getCachedAt());
        statement.bindString(4, entity.getSessionId());
      }
    });
  }

  @Override
  public Object deleteAllCachedSessions(final Continuation<? super Unit> $completion) {
    // true routes the work through Room's transaction handling.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquiring the shared statement reuses one compiled DELETE. The outer finally returns the
        // statement even if the delete throws, and the inner finally ends the transaction, which
        // rolls back if setTransactionSuccessful was not reached.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCachedSessions.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllCachedSessions.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object upsertCachedSession(final LocationSharingCacheEntity cacheEntity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs inside a transaction so that the INSERT attempt and any fallback UPDATE commit
          // together.
          __upsertionAdapterOfLocationSharingCacheEntity.upsert(cacheEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getCachedSession(final String sessionId,
      final Continuation<? super LocationSharingCacheEntity> $completion) {
    final String _sql = "SELECT * FROM location_sharing_session_cache WHERE session_id = ?";
    // One bind slot, which sessionId fills at index 1. The query object comes from Room's shared
    // pool and is released in the callable's finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, sessionId);
    // Lets cancelling the coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means a plain read outside any transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LocationSharingCacheEntity>() {
      @Override
      @Nullable
      public LocationSharingCacheEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name and throw if a column is missing, so a schema
          // mismatch fails loudly instead of reading the wrong data.
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfMetadataJson = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata_json");
          final int _cursorIndexOfCachedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cached_at");
          final LocationSharingCacheEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpSessionId;
            _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            final String _tmpMetadataJson;
            _tmpMetadataJson = _cursor.getString(_cursorIndexOfMetadataJson);
            final long _tmpCachedAt;
            _tmpCachedAt = _cursor.getLong(_cursorIndexOfCachedAt);
            _result = new LocationSharingCacheEntity(_tmpSessionId,_tmpMetadataJson,_tmpCachedAt);
          } else {
            // When no row has this sessionId, the result is null, and the Continuation receives
            // that null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getMostRecentCachedSession(
      final Continuation<? super LocationSharingCacheEntity> $completion) {
    // Picks the newest row by cached_at: for example, with rows cached at 100 and 250, the row at
    // 250 is returned. When cached_at values are equal, either row may be returned, and an empty
    // table gives null.
    final String _sql = "SELECT * FROM location_sharing_session_cache ORDER BY cached_at DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LocationSharingCacheEntity>() {
      @Override
      @Nullable
      public LocationSharingCacheEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfMetadataJson = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata_json");
          final int _cursorIndexOfCachedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cached_at");
          final LocationSharingCacheEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpSessionId;
            _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            final String _tmpMetadataJson;
            _tmpMetadataJson = _cursor.getString(_cursorIndexOfMetadataJson);
            final long _tmpCachedAt;
            _tmpCachedAt = _cursor.getLong(_cursorIndexOfCachedAt);
            _result = new LocationSharingCacheEntity(_tmpSessionId,_tmpMetadataJson,_tmpCachedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // This DAO uses no type converters, so the list is empty.
    return Collections.emptyList();
  }
}
