/*
 * Implements SavedQueryDatabase on Room, defining and checking a version-1 schema of two tables,
 * saved_query and cache_key_reference; each reference row belongs to one saved query and is
 * removed with it. createOpenHelper wires a RoomOpenHelper delegate that creates the tables on
 * first open, enables foreign keys and starts invalidation tracking on every open, and validates
 * the on-disk schema against the expected one. The two DAO accessors each lazily create one shared
 * instance. clearAllTables empties both tables in a transaction and then compacts the file.
 */
package com.galrotra.core.supergraph.data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.galrotra.core.supergraph.data.dao.CacheKeyReferenceDao;
import com.galrotra.core.supergraph.data.dao.CacheKeyReferenceDao_Impl;
import com.galrotra.core.supergraph.data.dao.SavedQueryDao;
import com.galrotra.core.supergraph.data.dao.SavedQueryDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SavedQueryDatabase_Impl extends SavedQueryDatabase {
  // Volatile so the unsynchronized first read in savedQueryDao sees a fully published instance. It
  // is written only inside the synchronized block.
  public volatile SavedQueryDao _savedQueryDao;

  public volatile CacheKeyReferenceDao _cacheKeyReferenceDao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 is the schema version. The first string after the delegate must equal the hash written
    // into room_master_table, which Room compares on open to detect a schema change.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Every column except last_synced_at is NOT NULL. The schema check below mirrors these
        // types and nullability exactly, so changing only one side fails validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `saved_query` (`id` TEXT NOT NULL, `query_class_name` TEXT NOT NULL, `serialized_args` BLOB NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `last_synced_at` INTEGER, `state` TEXT NOT NULL, `refresh_policy_json` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The composite key lets one saved query own many cache keys, but not the same key twice.
        // ON DELETE CASCADE removes those rows with their query, but only while foreign_keys is
        // on.
        db.execSQL("CREATE TABLE IF NOT EXISTS `cache_key_reference` (`saved_query_id` TEXT NOT NULL, `cache_key` TEXT NOT NULL, PRIMARY KEY(`saved_query_id`, `cache_key`), FOREIGN KEY(`saved_query_id`) REFERENCES `saved_query`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The primary key leads with saved_query_id, so this separate index serves lookups by
        // cache_key alone.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_cache_key_reference_cache_key` ON `cache_key_reference` (`cache_key`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0c00e064c437eb030989b260bd935b72')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `saved_query`");
        db.execSQL("DROP TABLE IF EXISTS `cache_key_reference`");
        // Callbacks learn of the destructive migration only after both tables are gone. mCallbacks
        // may be null when none were registered.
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
        // Stored before the tracker starts and the callbacks run, so they work against this
        // connection.
        mDatabase = db;
        // SQLite leaves foreign key enforcement off per connection, so without this each open
        // would ignore the cascade from saved_query to cache_key_reference.
        db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsSavedQuery = new HashMap<String, TableInfo.Column>(8);
        // Column arguments are name, type, not-null flag and primary key position. Here 1 marks id
        // as the only key column, and 0 marks non-key columns.
        _columnsSavedQuery.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedQuery.put("query_class_name", new TableInfo.Column("query_class_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedQuery.put("serialized_args", new TableInfo.Column("serialized_args", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedQuery.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedQuery.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedQuery.put("last_synced_at", new TableInfo.Column("last_synced_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedQuery.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedQuery.put("refresh_policy_json", new TableInfo.Column("refresh_policy_json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSavedQuery = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSavedQuery = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSavedQuery = new TableInfo("saved_query", _columnsSavedQuery, _foreignKeysSavedQuery, _indicesSavedQuery);
        // TableInfo.read loads the table as it exists on disk. Equality compares columns, foreign
        // keys and indices.
        final TableInfo _existingSavedQuery = TableInfo.read(db, "saved_query");
        // On the first mismatch the result is false with an Expected/Found description, and the
        // second table is not checked.
        if (!_infoSavedQuery.equals(_existingSavedQuery)) {
          return new RoomOpenHelper.ValidationResult(false, "saved_query(com.galrotra.core.supergraph.data.entity.SavedQueryDatabaseModel).\n"
                  + " Expected:\n" + _infoSavedQuery + "\n"
                  + " Found:\n" + _existingSavedQuery);
        }
        final HashMap<String, TableInfo.Column> _columnsCacheKeyReference = new HashMap<String, TableInfo.Column>(2);
        _columnsCacheKeyReference.put("saved_query_id", new TableInfo.Column("saved_query_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Positions 1 and 2 give the key order saved_query_id then cache_key, matching PRIMARY
        // KEY(saved_query_id, cache_key).
        _columnsCacheKeyReference.put("cache_key", new TableInfo.Column("cache_key", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheKeyReference = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are the parent table, the on-delete action, the on-update action, then the
        // child and parent columns, matching the DDL's CASCADE and NO ACTION.
        _foreignKeysCacheKeyReference.add(new TableInfo.ForeignKey("saved_query", "CASCADE", "NO ACTION", Arrays.asList("saved_query_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCacheKeyReference = new HashSet<TableInfo.Index>(1);
        _indicesCacheKeyReference.add(new TableInfo.Index("index_cache_key_reference_cache_key", false, Arrays.asList("cache_key"), Arrays.asList("ASC")));
        final TableInfo _infoCacheKeyReference = new TableInfo("cache_key_reference", _columnsCacheKeyReference, _foreignKeysCacheKeyReference, _indicesCacheKeyReference);
        final TableInfo _existingCacheKeyReference = TableInfo.read(db, "cache_key_reference");
        if (!_infoCacheKeyReference.equals(_existingCacheKeyReference)) {
          return new RoomOpenHelper.ValidationResult(false, "cache_key_reference(com.galrotra.core.supergraph.data.entity.CacheKeyReferenceDatabaseModel).\n"
                  + " Expected:\n" + _infoCacheKeyReference + "\n"
                  + " Found:\n" + _existingCacheKeyReference);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0c00e064c437eb030989b260bd935b72", "5c4368a44322a9e7c30e2bf0fdf77651");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: the schema has no shadow tables and no views, so only the two named
    // tables are watched for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "saved_query","cache_key_reference");
  }

  @Override
  public void clearAllTables() {
    // Rejects a call on the main thread unless the configuration allows it, since the deletes,
    // checkpoint and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Defers foreign key checks to commit, so deleting parent rows before child rows cannot fail
      // part way through.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `saved_query`");
      _db.execSQL("DELETE FROM `cache_key_reference`");
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction always ends, and it rolls back if
      // setTransactionSuccessful was not reached.
      super.endTransaction();
      // A FULL checkpoint copies write-ahead log contents into the main file before VACUUM
      // rebuilds it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Keyed by DAO interface; each value lists the converter classes that its implementation
    // needs.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SavedQueryDao.class, SavedQueryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CacheKeyReferenceDao.class, CacheKeyReferenceDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, because no auto-migration specs or auto-migrations are declared for this database.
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
  public SavedQueryDao savedQueryDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists. The second null
    // check inside the lock keeps two threads from each creating one.
    if (_savedQueryDao != null) {
      return _savedQueryDao;
    } else {
      synchronized(this) {
        if(_savedQueryDao == null) {
          _savedQueryDao = new SavedQueryDao_Impl(this);
        }
        return _savedQueryDao;
      }
    }
  }

  @Override
  public CacheKeyReferenceDao cacheKeyReferenceDao() {
    // Same pattern as savedQueryDao, with its own volatile field but the same lock on this.
    if (_cacheKeyReferenceDao != null) {
      return _cacheKeyReferenceDao;
    } else {
      synchronized(this) {
        if(_cacheKeyReferenceDao == null) {
          _cacheKeyReferenceDao = new CacheKeyReferenceDao_Impl(this);
        }
        return _cacheKeyReferenceDao;
      }
    }
  }
}
