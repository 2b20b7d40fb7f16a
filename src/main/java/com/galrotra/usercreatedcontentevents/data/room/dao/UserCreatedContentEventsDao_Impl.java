/*
 * Writes and reads rows of the user_created_content_events table through one shared RoomDatabase.
 * The constructor prepares two statements: an insert-or-replace adapter that binds the ten entity
 * columns, and an UPDATE that sets processedAtTimestamp by eventId. insertEvent suspends while the
 * adapter runs inside a transaction. fetchEventsByEntityId returns a Flow that re-runs its SELECT
 * whenever Room reports a change to the table. One converters instance turns the entity type into
 * a string on write and back on read, so the two directions must agree.
 */
package com.galrotra.usercreatedcontentevents.data.room.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galrotra.usercreatedcontentevents.data.room.converters.UserCreatedContentEventsConverters;
import com.galrotra.usercreatedcontentevents.data.room.entities.UserCreatedContentEventEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserCreatedContentEventsDao_Impl implements UserCreatedContentEventsDao {
  // Every statement, query and transaction in this class goes through this database. It also
  // tracks the table changes that make the Flow from fetchEventsByEntityId run its query again.
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<UserCreatedContentEventEntity> __insertionAdapterOfUserCreatedContentEventEntity;

  // Both bind (fromEntityType) and the row mapping (toEntityType) use this one instance, so a
  // string written by one must read back as the same entity type through the other.
  public final UserCreatedContentEventsConverters __userCreatedContentEventsConverters = new UserCreatedContentEventsConverters();

  public final SharedSQLiteStatement __preparedStmtOfUpdateProcessedTimestamp;

  public UserCreatedContentEventsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Placeholder positions in bind must match the column list in createQuery one for one, so
    // adding or moving a column means changing both places.
    this.__insertionAdapterOfUserCreatedContentEventEntity = new EntityInsertionAdapter<UserCreatedContentEventEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE deletes a row that breaks a constraint, such as a duplicate key, and inserts
        // the new one. Re-inserting an event that is already stored overwrites the stored row.
        return "INSERT OR REPLACE INTO `user_created_content_events` (`eventId`,`userId`,`entityType`,`entityId`,`action`,`actionTimestamp`,`eventTimestamp`,`processedAtTimestamp`,`payload`,`cursor`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final UserCreatedContentEventEntity entity) {
        // Columns 1 to 7 are bound with no null check, so the entity must supply values there.
        // Only columns 8 to 10 can be written as SQL NULL.
        statement.bindString(1, entity.getEventId());
        statement.bindString(2, entity.getUserId());
        // The entity type is stored as the string the converter returns, not as an object, and
        // toEntityType parses it back in the fetch mapping.
        statement.bindString(3, __userCreatedContentEventsConverters.fromEntityType(entity.getEntityType()));
        statement.bindString(4, entity.getEntityId());
        statement.bindString(5, entity.getAction());
        statement.bindLong(6, entity.getActionTimestamp());
        statement.bindLong(7, entity.getEventTimestamp());
        // processedAtTimestamp is a boxed Long, so it is tested for null before bindLong unboxes
        // it. A null value is written as NULL and comes back as null from fetchEventsByEntityId.
        if (entity.getProcessedAtTimestamp() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getProcessedAtTimestamp());
        }
        if (entity.getPayload() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getPayload());
        }
        if (entity.getCursor() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCursor());
        }
      }
    };
    // Placeholder 1 takes the new processedAtTimestamp and placeholder 2 the eventId. An eventId
    // with no stored row matches nothing and changes nothing.
    this.__preparedStmtOfUpdateProcessedTimestamp = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE user_created_content_events SET processedAtTimestamp = ? WHERE eventId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertEvent(final UserCreatedContentEventEntity event,
      final Continuation<? super Unit> $completion) {
    // The true flag makes Room run the Callable on its transaction executor and suspend the caller
    // until it finishes. The Unit result is what resumes $completion.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // setTransactionSuccessful is reached only when insert returns normally. If insert throws,
        // endTransaction in the finally block runs without the success mark, so the write rolls
        // back and the exception reaches the caller.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserCreatedContentEventEntity.insert(event);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<UserCreatedContentEventEntity>> fetchEventsByEntityId(final String entityId) {
    // Results come oldest first by eventTimestamp. An entityId with no rows gives an empty list,
    // not null.
    final String _sql = "SELECT * FROM user_created_content_events WHERE entityId = ? ORDER BY eventTimestamp ASC";
    // The query holds one argument slot, bound once here. Every re-run of the Flow reuses the same
    // bound statement, and finalize below releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, entityId);
    // The Flow watches only this table name. Any write to the table, such as insertEvent, triggers
    // the Callable again and emits a fresh list. The false flag runs the read outside a
    // transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"user_created_content_events"}, new Callable<List<UserCreatedContentEventEntity>>() {
      @Override
      @NonNull
      public List<UserCreatedContentEventEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name on each run, so the column order of SELECT * does
          // not matter. A missing column throws here before any row is read.
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "entityType");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
          final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
          final int _cursorIndexOfActionTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "actionTimestamp");
          final int _cursorIndexOfEventTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTimestamp");
          final int _cursorIndexOfProcessedAtTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "processedAtTimestamp");
          final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
          final int _cursorIndexOfCursor = CursorUtil.getColumnIndexOrThrow(_cursor, "cursor");
          // getCount presizes the list to the number of matched rows. For example, three stored
          // events for the entityId give a list with capacity three.
          final List<UserCreatedContentEventEntity> _result = new ArrayList<UserCreatedContentEventEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserCreatedContentEventEntity _item;
            final String _tmpEventId;
            _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final com.galrotra.usercreatedcontentevents.domain.model.UserCreatedContentEventEntity _tmpEntityType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfEntityType);
            _tmpEntityType = __userCreatedContentEventsConverters.toEntityType(_tmp);
            final String _tmpEntityId;
            _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
            final String _tmpAction;
            _tmpAction = _cursor.getString(_cursorIndexOfAction);
            final long _tmpActionTimestamp;
            _tmpActionTimestamp = _cursor.getLong(_cursorIndexOfActionTimestamp);
            final long _tmpEventTimestamp;
            _tmpEventTimestamp = _cursor.getLong(_cursorIndexOfEventTimestamp);
            final Long _tmpProcessedAtTimestamp;
            // Nullable columns are checked with isNull first, so a NULL in the table stays null in
            // the entity instead of being read as a number or string.
            if (_cursor.isNull(_cursorIndexOfProcessedAtTimestamp)) {
              _tmpProcessedAtTimestamp = null;
            } else {
              _tmpProcessedAtTimestamp = _cursor.getLong(_cursorIndexOfProcessedAtTimestamp);
            }
            final String _tmpPayload;
            if (_cursor.isNull(_cursorIndexOfPayload)) {
              _tmpPayload = null;
            } else {
              _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
            }
            final String _tmpCursor;
            if (_cursor.isNull(_cursorIndexOfCursor)) {
              _tmpCursor = null;
            } else {
              _tmpCursor = _cursor.getString(_cursorIndexOfCursor);
            }
            _item = new UserCreatedContentEventEntity(_tmpEventId,_tmpUserId,_tmpEntityType,_tmpEntityId,_tmpAction,_tmpActionTimestamp,_tmpEventTimestamp,_tmpProcessedAtTimestamp,_tmpPayload,_tmpCursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when mapping a row throws.
          _cursor.close();
        }
      }

      // The pooled query is released only when this Callable is collected. That keeps the bound
      // entityId available for every re-run of the Flow until then.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // The list is empty because this class creates its converters object directly instead of
  // receiving one from the database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
