/*
 * Implements the Room database that holds one table, location_sharing_session_cache, keyed by
 * session_id. Room calls createOpenHelper when the database is built. Its delegate creates the
 * table on first open, validates the on-disk schema against the expected columns, and starts
 * invalidation tracking on each open. sessionDao() lazily creates the single DAO that reads and
 * writes the table, and clearAllTables() empties it. The schema is at version 1, and no
 * auto-migrations or type converters are declared.
 */
package com.galrotra.locationsharing.impl.db;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocationSharingDatabase_Impl extends LocationSharingDatabase {
  // Volatile so that a DAO published by one thread is seen fully built by other threads in the
  // double-checked locking of sessionDao().
  public volatile LocationSharingSessionDao _locationSharingSessionDao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 passed to Delegate is the schema version Room compares with the file's stored version
    // when deciding on migration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs only for a new database. session_id is the primary key, so the table holds at most
        // one row per session.
        db.execSQL("CREATE TABLE IF NOT EXISTS `location_sharing_session_cache` (`session_id` TEXT NOT NULL, `metadata_json` TEXT NOT NULL, `cached_at` INTEGER NOT NULL, PRIMARY KEY(`session_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the same identity hash that RoomOpenHelper receives below; on later opens Room
        // compares the stored hash to tell whether the file's schema matches this code.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4fb66a6e24719d5f44904bb7fdd86485')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Dropping the table loses every cached session; registered callbacks are then told
        // through onDestructiveMigration.
        db.execSQL("DROP TABLE IF EXISTS `location_sharing_session_cache`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stores the open handle first and then starts invalidation tracking on it, before the
        // user callbacks run, so those callbacks see a database that is ready to use.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes Room's FTS content-sync triggers before migration; this schema declares no FTS
        // tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Expected shape of the table: primary-key position 1 marks session_id as the key, and 0
        // marks a plain column. All three columns are NOT NULL and have no default.
        final HashMap<String, TableInfo.Column> _columnsLocationSharingSessionCache = new HashMap<String, TableInfo.Column>(3);
        _columnsLocationSharingSessionCache.put("session_id", new TableInfo.Column("session_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationSharingSessionCache.put("metadata_json", new TableInfo.Column("metadata_json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationSharingSessionCache.put("cached_at", new TableInfo.Column("cached_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocationSharingSessionCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocationSharingSessionCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocationSharingSessionCache = new TableInfo("location_sharing_session_cache", _columnsLocationSharingSessionCache, _foreignKeysLocationSharingSessionCache, _indicesLocationSharingSessionCache);
        // Reads the actual table from the file; an extra, missing or retyped column makes the two
        // TableInfo objects unequal.
        final TableInfo _existingLocationSharingSessionCache = TableInfo.read(db, "location_sharing_session_cache");
        if (!_infoLocationSharingSessionCache.equals(_existingLocationSharingSessionCache)) {
          // A false result makes Room reject the open with this message, which lists the expected
          // and the found schema.
          return new RoomOpenHelper.ValidationResult(false, "location_sharing_session_cache(com.galrotra.locationsharing.impl.db.LocationSharingCacheEntity).\n"
                  + " Expected:\n" + _infoLocationSharingSessionCache + "\n"
                  + " Found:\n" + _existingLocationSharingSessionCache);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4fb66a6e24719d5f44904bb7fdd86485", "36ed0e8f8dec7c83ab42cd5fb080709f");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow or view tables, so the tracker watches only
    // location_sharing_session_cache.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "location_sharing_session_cache");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the delete and the VACUUM below block on disk
    // I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `location_sharing_session_cache`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete commits, a full WAL checkpoint flushes the log into the main file. VACUUM
      // is skipped while an outer transaction is still open, because SQLite cannot vacuum inside a
      // transaction.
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
    // The DAO asks for no converters, so Room has nothing to check for this database.
    _typeConvertersMap.put(LocationSharingSessionDao.class, LocationSharingSessionDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, because this version-1 schema has no auto-migration specs or auto-migrations.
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
  public LocationSharingSessionDao sessionDao() {
    // Fast path without locking once the DAO exists. The second null check inside the lock stops
    // two threads from each creating a DAO.
    if (_locationSharingSessionDao != null) {
      return _locationSharingSessionDao;
    } else {
      synchronized(this) {
        if(_locationSharingSessionDao == null) {
          _locationSharingSessionDao = new LocationSharingSessionDao_Impl(this);
        }
        return _locationSharingSessionDao;
      }
    }
  }
}
