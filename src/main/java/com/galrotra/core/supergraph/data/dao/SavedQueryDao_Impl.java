/*
 * Room-backed access to the saved_query table: upsert one row, delete by id, read one row or all
 * rows, and observe one row as a Flow. Writes pass true to CoroutinesRoom.execute and run inside a
 * transaction; reads take a cancellation signal. Every read turns cursor rows into
 * SavedQueryDatabaseModel through readRow, so the mapping from columns to fields lives in one
 * place. observeById re-runs its query whenever Room marks the saved_query table as changed.
 */
package com.galrotra.core.supergraph.data.dao;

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

import com.galrotra.core.supergraph.data.entity.SavedQueryDatabaseModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SavedQueryDao_Impl implements SavedQueryDao {
  private final RoomDatabase __db;

  // Pairs a plain INSERT with an UPDATE keyed by id. The adapter tries the insert first and runs
  // the update when the insert fails on a uniqueness conflict, so a row that already has this id
  // is overwritten in place.
  private final EntityUpsertionAdapter<SavedQueryDatabaseModel> __upsertionAdapterOfSavedQueryDatabaseModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public SavedQueryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__upsertionAdapterOfSavedQueryDatabaseModel = new EntityUpsertionAdapter<SavedQueryDatabaseModel>(new EntityInsertionAdapter<SavedQueryDatabaseModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // No OR clause here: a duplicate id has to raise the conflict that sends the upsert to its
        // UPDATE.
        return "INSERT INTO `saved_query` (`id`,`query_class_name`,`serialized_args`,`created_at`,`updated_at`,`last_synced_at`,`state`,`refresh_policy_json`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SavedQueryDatabaseModel entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getQueryClassName());
        statement.bindBlob(3, entity.getSerializedArgs());
        statement.bindLong(4, entity.getCreatedAt());
        statement.bindLong(5, entity.getUpdatedAt());
        // A query that has never synced has a null lastSyncedAt, which is stored as SQL NULL;
        // readRow turns it back into null.
        if (entity.getLastSyncedAt() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getLastSyncedAt());
        }
        // The state and the refresh policy are stored as plain strings; this DAO does not check
        // their content.
        statement.bindString(7, entity.getState());
        statement.bindString(8, entity.getRefreshPolicyJson());
      }
    }, new EntityDeletionOrUpdateAdapter<SavedQueryDatabaseModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `saved_query` SET `id` = ?,`query_class_name` = ?,`serialized_args` = ?,`created_at` = ?,`updated_at` = ?,`last_synced_at` = ?,`state` = ?,`refresh_policy_json` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SavedQueryDatabaseModel entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getQueryClassName());
        statement.bindBlob(3, entity.getSerializedArgs());
        statement.bindLong(4, entity.getCreatedAt());
        statement.bindLong(5, entity.getUpdatedAt());
        if (entity.getLastSyncedAt() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getLastSyncedAt());
        }
        statement.bindString(7, entity.getState());
        statement.bindString(8, entity.getRefreshPolicyJson());
        // The ninth value is the WHERE id. Column 1 is set to the same id, so the row keeps its
        // key.
        statement.bindString(9, entity.getId());
      }
    });
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM saved_query WHERE id = ?";
      }
    };
  }

  @Override
  public Object upsert(final SavedQueryDatabaseModel entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs inside the transaction opened above, so the insert and any update that follows it
          // commit together or not at all.
          __upsertionAdapterOfSavedQueryDatabaseModel.upsert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteById(final String id, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // The shared statement is released in the outer finally, even when the delete or the
        // commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        _stmt.bindString(1, id);
        try {
          __db.beginTransaction();
          try {
            // The number of rows removed, which is 0 when no row has this id.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getById(final String id,
      final Continuation<? super SavedQueryDatabaseModel> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM saved_query WHERE id = ?", 1);
    _statement.bindString(1, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SavedQueryDatabaseModel>() {
      @Override
      @Nullable
      public SavedQueryDatabaseModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Null when no row has this id.
          return _cursor.moveToFirst() ? readRow(_cursor) : null;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<SavedQueryDatabaseModel> observeById(final String id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM saved_query WHERE id = ?", 1);
    _statement.bindString(1, id);
    // Room re-runs the callable whenever the saved_query table is marked changed and emits the
    // row, or null when it is gone. A write to any other row of the table also causes a re-query.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"saved_query"}, new Callable<SavedQueryDatabaseModel>() {
      @Override
      @Nullable
      public SavedQueryDatabaseModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? readRow(_cursor) : null;
        } finally {
          _cursor.close();
        }
      }

      // The flow may re-run the query many times, so the statement is released only when the
      // callable is garbage-collected, not after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getAll(final Continuation<? super List<SavedQueryDatabaseModel>> $completion) {
    // Newest first by created_at; rows with the same created_at have no fixed order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM saved_query ORDER BY created_at DESC", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SavedQueryDatabaseModel>>() {
      @Override
      @NonNull
      public List<SavedQueryDatabaseModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<SavedQueryDatabaseModel> _result = new ArrayList<SavedQueryDatabaseModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(readRow(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Column indexes are looked up by name on every call; a missing column throws
  // IllegalArgumentException, so any query passed here must select all eight columns.
  private static SavedQueryDatabaseModel readRow(final Cursor _cursor) {
    final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _queryClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "query_class_name");
    final int _serializedArgs = CursorUtil.getColumnIndexOrThrow(_cursor, "serialized_args");
    final int _createdAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
    final int _updatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
    final int _lastSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_synced_at");
    final int _state = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
    final int _refreshPolicyJson = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_policy_json");
    // Arguments follow the constructor order. last_synced_at is checked with isNull first, so a
    // never-synced row comes back as null and not as a number.
    return new SavedQueryDatabaseModel(
        _cursor.getString(_id),
        _cursor.getString(_queryClassName),
        _cursor.getBlob(_serializedArgs),
        _cursor.getLong(_createdAt),
        _cursor.getLong(_updatedAt),
        _cursor.isNull(_lastSyncedAt) ? null : _cursor.getLong(_lastSyncedAt),
        _cursor.getString(_state),
        _cursor.getString(_refreshPolicyJson));
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
