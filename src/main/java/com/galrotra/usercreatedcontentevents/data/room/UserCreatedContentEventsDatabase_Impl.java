/*
 * Builds the Room database that stores user-created-content events in one table,
 * user_created_content_events, keyed by eventId. createOpenHelper wires in an anonymous
 * RoomOpenHelper.Delegate that creates, drops and validates that schema at version 1 and forwards
 * lifecycle events to registered callbacks. On open, that delegate hands the database to the
 * invalidation tracker built by createInvalidationTracker. The DAO is created lazily and then
 * shared. clearAllTables wipes the table inside a transaction and then compacts the file. No
 * auto-migration specs or auto-migrations are declared.
 */
package com.galrotra.usercreatedcontentevents.data.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.galrotra.usercreatedcontentevents.data.room.dao.UserCreatedContentEventsDao;
import com.galrotra.usercreatedcontentevents.data.room.dao.UserCreatedContentEventsDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class UserCreatedContentEventsDatabase_Impl extends UserCreatedContentEventsDatabase {
  /**
   * Cached DAO instance. It is volatile so that the unlocked null check in
   * userCreatedContentEventsDao sees a fully built object published by another thread.
   */
  public volatile UserCreatedContentEventsDao _userCreatedContentEventsDao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(1) sets the schema version to 1. The first hash passed after the delegate must
    // equal the one createAllTables writes into room_master_table, because RoomOpenHelper compares
    // the two on open to detect a schema change. The second string is the legacy hash.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // eventId is the text primary key, and processedAtTimestamp, payload and cursor are the
        // only nullable columns. Every statement uses IF NOT EXISTS, so rerunning it against an
        // existing file changes nothing.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_created_content_events` (`eventId` TEXT NOT NULL, `userId` TEXT NOT NULL, `entityType` TEXT NOT NULL, `entityId` TEXT NOT NULL, `action` TEXT NOT NULL, `actionTimestamp` INTEGER NOT NULL, `eventTimestamp` INTEGER NOT NULL, `processedAtTimestamp` INTEGER, `payload` TEXT, `cursor` TEXT, PRIMARY KEY(`eventId`))");
        // The unique eventId index repeats the primary key's uniqueness but must stay:
        // onValidateSchema expects exactly these four indices, and if one is missing validation
        // fails.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_created_content_events_eventId` ON `user_created_content_events` (`eventId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_created_content_events_userId` ON `user_created_content_events` (`userId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_created_content_events_entityId` ON `user_created_content_events` (`entityId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_created_content_events_eventTimestamp` ON `user_created_content_events` (`eventTimestamp`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the identity hash, and it must match the hash given to RoomOpenHelper for
        // the open to pass its integrity check.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '845160ee82e7d8af80c0e244cc18027b')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs for destructive migrations. The table is dropped before callbacks get
        // onDestructiveMigration, and createAllTables rebuilds it afterwards.
        db.execSQL("DROP TABLE IF EXISTS `user_created_content_events`");
        // Each forwarding loop does nothing when mCallbacks is null; otherwise it calls every
        // registered callback in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set and the invalidation tracker initialised before user callbacks run, so
        // tracking is already in place when they execute.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes Room's FTS sync triggers before migrations run. onPostMigrate has nothing to
        // restore, because the tracker below declares no FTS shadow tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Builds the expected table column by column. Each Column gives the name, SQL type,
        // not-null flag, primary key position (1 only for eventId, 0 elsewhere) and no default,
        // and must agree with the CREATE TABLE statement.
        final HashMap<String, TableInfo.Column> _columnsUserCreatedContentEvents = new HashMap<String, TableInfo.Column>(10);
        _columnsUserCreatedContentEvents.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCreatedContentEvents.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCreatedContentEvents.put("entityType", new TableInfo.Column("entityType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCreatedContentEvents.put("entityId", new TableInfo.Column("entityId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCreatedContentEvents.put("action", new TableInfo.Column("action", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCreatedContentEvents.put("actionTimestamp", new TableInfo.Column("actionTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCreatedContentEvents.put("eventTimestamp", new TableInfo.Column("eventTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The three nullable columns pass false for not-null, which matches the columns created
        // without NOT NULL.
        _columnsUserCreatedContentEvents.put("processedAtTimestamp", new TableInfo.Column("processedAtTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCreatedContentEvents.put("payload", new TableInfo.Column("payload", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCreatedContentEvents.put("cursor", new TableInfo.Column("cursor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // There are no foreign keys and four ascending single-column indices, and only eventId's
        // index is unique.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserCreatedContentEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserCreatedContentEvents = new HashSet<TableInfo.Index>(4);
        _indicesUserCreatedContentEvents.add(new TableInfo.Index("index_user_created_content_events_eventId", true, Arrays.asList("eventId"), Arrays.asList("ASC")));
        _indicesUserCreatedContentEvents.add(new TableInfo.Index("index_user_created_content_events_userId", false, Arrays.asList("userId"), Arrays.asList("ASC")));
        _indicesUserCreatedContentEvents.add(new TableInfo.Index("index_user_created_content_events_entityId", false, Arrays.asList("entityId"), Arrays.asList("ASC")));
        _indicesUserCreatedContentEvents.add(new TableInfo.Index("index_user_created_content_events_eventTimestamp", false, Arrays.asList("eventTimestamp"), Arrays.asList("ASC")));
        final TableInfo _infoUserCreatedContentEvents = new TableInfo("user_created_content_events", _columnsUserCreatedContentEvents, _foreignKeysUserCreatedContentEvents, _indicesUserCreatedContentEvents);
        // Reads the table as it exists on disk and compares it with the expected description. Any
        // difference in columns, keys or indices returns an invalid result that carries both
        // versions, and RoomOpenHelper turns that result into a failed open.
        final TableInfo _existingUserCreatedContentEvents = TableInfo.read(db, "user_created_content_events");
        if (!_infoUserCreatedContentEvents.equals(_existingUserCreatedContentEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "user_created_content_events(com.galrotra.usercreatedcontentevents.data.room.entities.UserCreatedContentEventEntity).\n"
                  + " Expected:\n" + _infoUserCreatedContentEvents + "\n"
                  + " Found:\n" + _existingUserCreatedContentEvents);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "845160ee82e7d8af80c0e244cc18027b", "a89873a61dcc837721227236013edc91");
    // The SQLite helper is built from the configuration's context and name with the Room callback
    // attached, and the configured factory chooses the concrete helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so both maps are empty and the tracker watches only
    // user_created_content_events.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_created_content_events");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread, because the delete, checkpoint and VACUUM below block on
    // disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The DELETE is all-or-nothing: setTransactionSuccessful is reached only if it did not
      // throw, and otherwise endTransaction rolls it back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user_created_content_events`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, even on failure, a full WAL checkpoint writes logged pages
      // into the main file. VACUUM then runs only if no outer transaction is still open, because
      // SQLite rejects VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The only required converters are those the DAO reports, keyed by the DAO class.
    _typeConvertersMap.put(UserCreatedContentEventsDao.class, UserCreatedContentEventsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // The set here and the list below are both empty, so no version change is handled
    // automatically.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public UserCreatedContentEventsDao userCreatedContentEventsDao() {
    // Double-checked locking: the fast path returns the cached DAO without locking. Otherwise the
    // null check repeats under the database's monitor, so racing threads create only one instance.
    if (_userCreatedContentEventsDao != null) {
      return _userCreatedContentEventsDao;
    } else {
      synchronized(this) {
        if(_userCreatedContentEventsDao == null) {
          _userCreatedContentEventsDao = new UserCreatedContentEventsDao_Impl(this);
        }
        return _userCreatedContentEventsDao;
      }
    }
  }
}
