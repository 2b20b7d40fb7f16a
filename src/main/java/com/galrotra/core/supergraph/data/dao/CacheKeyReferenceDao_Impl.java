/*
 * Room-backed access to the cache_key_reference table, which pairs saved-query ids with cache
 * keys. Each suspend method hands its work to CoroutinesRoom.execute: writes pass true so they run
 * as transactions, and reads take a cancellation signal. Inserts skip pairs that break a
 * constraint. The other methods delete all keys of one saved query, list them, or count how many
 * rows still point at one key.
 */
package com.galrotra.core.supergraph.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galrotra.core.supergraph.data.entity.CacheKeyReferenceDatabaseModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CacheKeyReferenceDao_Impl implements CacheKeyReferenceDao {
  private final RoomDatabase __db;

  // Built once per DAO and reused for every insertAll call; its SQL uses OR IGNORE, so a row that
  // breaks a uniqueness constraint is skipped instead of failing the batch.
  private final EntityInsertionAdapter<CacheKeyReferenceDatabaseModel> __insertionAdapterOfCacheKeyReferenceDatabaseModel;

  // Compiled once and shared between calls through acquire and release, so only one caller uses
  // the statement at a time.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllForSavedQuery;

  public CacheKeyReferenceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCacheKeyReferenceDatabaseModel = new EntityInsertionAdapter<CacheKeyReferenceDatabaseModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `cache_key_reference` (`saved_query_id`,`cache_key`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CacheKeyReferenceDatabaseModel entity) {
        // Values are bound in the order of the column list in the INSERT: saved_query_id first,
        // then cache_key.
        statement.bindString(1, entity.getSavedQueryId());
        statement.bindString(2, entity.getCacheKey());
      }
    };
    this.__preparedStmtOfDeleteAllForSavedQuery = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM cache_key_reference WHERE saved_query_id = ?";
      }
    };
  }

  @Override
  public Object insertAll(final List<CacheKeyReferenceDatabaseModel> references,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The whole list goes in one transaction: if an insert throws, nothing from this call is
        // kept. An empty list commits nothing.
        __db.beginTransaction();
        try {
          __insertionAdapterOfCacheKeyReferenceDatabaseModel.insert(references);
          // Without this mark, endTransaction would roll back every insert made above.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object replaceCacheKeys(final String savedQueryId,
      final List<CacheKeyReferenceDatabaseModel> references,
      final Continuation<? super Unit> $completion) {
    // The interface body (delete, then insert) runs inside one transaction, as @Transaction asks.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> CacheKeyReferenceDao.super.replaceCacheKeys(savedQueryId, references, __cont), $completion);
  }

  @Override
  public Object deleteAllForSavedQuery(final String savedQueryId,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // The statement is released in the outer finally, so it returns to the shared pool even
        // when the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllForSavedQuery.acquire();
        _stmt.bindString(1, savedQueryId);
        try {
          __db.beginTransaction();
          try {
            // The number of rows removed, which is 0 when the saved query has no cache keys.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllForSavedQuery.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getCacheKeysForSavedQuery(final String savedQueryId,
      final Continuation<? super List<String>> $completion) {
    // The query object is taken from Room's pool here and returned in the finally after the cursor
    // closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT cache_key FROM cache_key_reference WHERE saved_query_id = ?", 1);
    _statement.bindString(1, savedQueryId);
    // The signal lets a cancelled coroutine stop the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      @NonNull
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // An empty list, never null, when the saved query has no keys; with no ORDER BY, the
          // order of the keys is not fixed.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(_cursor.getString(0));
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
  public Object countReferences(final String cacheKey,
      final Continuation<? super Integer> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM cache_key_reference WHERE cache_key = ?", 1);
    _statement.bindString(1, cacheKey);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // COUNT(*) always yields one row, so the 0 fallback only covers a cursor that returns no
          // row.
          return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // The columns are plain strings, so no type converters are needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
