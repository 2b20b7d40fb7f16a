/*
 * Opens and checks the SQLite file behind TooltipBubbleDatabase and hands out its one DAO.
 * createOpenHelper builds a RoomOpenHelper whose delegate creates tooltip_bubble_table on a fresh
 * file and drops it when Room discards the schema. On every open it validates the table on disk
 * against the expected columns before the database is used. onOpen stores the connection in
 * mDatabase and starts the invalidation tracker, which createInvalidationTracker sets to watch
 * this one table. tooltipBubbleModelDao lazily builds a TooltipBubblesDao_Impl bound to this
 * database, and clearAllTables empties the table off the main thread.
 */
package com.galrotra.ui.widget.tooltipbubble.data;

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
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of TooltipBubbleDatabase at version 4: tooltip_bubble_table as
 * TooltipBubbleModel declares it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TooltipBubbleDatabase_Impl extends TooltipBubbleDatabase {
  // Written once under the lock in tooltipBubbleModelDao; volatile so a thread that reads it
  // outside the lock sees a fully built DAO.
  private volatile TooltipBubblesDao _tooltipBubblesDao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(4) is the schema version Room records in the file; a file at another version must
    // be migrated or recreated, and this class declares no auto-migrations.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Column nullability mirrors TooltipBubbleModel: id, name and description are NOT NULL and
        // the rest may hold NULL; dismiss is an INTEGER holding the Boolean as 0 or 1.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tooltip_bubble_table` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `title` TEXT, `dismiss` INTEGER, `ctaText` TEXT, `analyticEventName` TEXT, PRIMARY KEY(`id`))");
        // room_master_table keeps this schema's identity hash; Room reads it back on open and
        // compares it with the first hash string passed to RoomOpenHelper below, so the literal
        // here and that argument must stay identical.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7c2e9a41d5b3f0e86a1c4d2b9e7f3a05')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Called when Room recreates the schema instead of migrating it; every tooltip row is
        // lost, and registered callbacks learn of it through onDestructiveMigration.
        db.execSQL("DROP TABLE IF EXISTS `tooltip_bubble_table`");
        // Copied to a local so the null check and the loop see the same list.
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
        // Set first so this database object refers to the open connection before the invalidation
        // tracker and the callbacks run against it.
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
        // Room removes full-text-search sync triggers before a migration; this schema declares no
        // FTS tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Expected shape of the table: the position argument is 1 for id as the sole primary-key
        // column and 0 for the others, and the boolean marks NOT NULL; both must agree with the
        // CREATE statement above.
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(7);
        _columns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("dismiss", new TableInfo.Column("dismiss", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("ctaText", new TableInfo.Column("ctaText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("analyticEventName", new TableInfo.Column("analyticEventName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _info = new TableInfo("tooltip_bubble_table", _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        // TableInfo.read reflects the table as it is in the file, including indices and foreign
        // keys; equality covers all of them, so an index added to the entity but not here makes
        // validation fail.
        final TableInfo _existing = TableInfo.read(db, "tooltip_bubble_table");
        if (!_info.equals(_existing)) {
          // A false result makes Room fail the open with this message, which shows the expected
          // and found schemas side by side.
          return new RoomOpenHelper.ValidationResult(false, "tooltip_bubble_table(com.galrotra.ui.widget.tooltipbubble.data.TooltipBubbleModel).\n"
                  + " Expected:\n" + _info + "\n"
                  + " Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7c2e9a41d5b3f0e86a1c4d2b9e7f3a05", "e41b7d0c9a3f5e2b8c6d1a4f7e0b3c92");
    // config.name picks the database file; with a null name SupportSQLite opens an in-memory
    // database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views, so the tracker reports changes for tooltip_bubble_table
    // alone.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tooltip_bubble_table");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the delete, checkpoint and VACUUM below block
    // on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tooltip_bubble_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction whether or not the delete succeeded: a FULL checkpoint moves WAL
      // pages into the main file, and VACUUM then shrinks it; SQLite refuses VACUUM inside a
      // transaction, hence the check for an outer transaction still open.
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
    // The DAO needs no type converters; its String and Boolean fields map to SQLite types
    // directly.
    _typeConvertersMap.put(TooltipBubblesDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty here and in getAutoMigrations, so a version change relies on migrations registered
    // with the database builder.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public TooltipBubblesDao tooltipBubbleModelDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // null check inside the lock stops two threads that both saw null from building two DAOs.
    if (_tooltipBubblesDao != null) {
      return _tooltipBubblesDao;
    } else {
      synchronized(this) {
        if (_tooltipBubblesDao == null) {
          _tooltipBubblesDao = new TooltipBubblesDao_Impl(this);
        }
        return _tooltipBubblesDao;
      }
    }
  }
}
