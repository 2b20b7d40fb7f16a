/*
 * Opens, creates, checks and clears the four-table Room database and hands out its DAOs.
 * createOpenHelper wires a RoomOpenHelper delegate that creates all tables on a fresh install,
 * runs the eight chained auto-migrations on an older file, and checks table shapes after opening.
 * The invalidation tracker watches the same four tables, so DAO queries that observe them are told
 * of writes. Each DAO is built once on first request and cached in a volatile field.
 * clearAllTables empties every table but keeps the schema.
 */
package com.galrotra.galrotra.data;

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
import com.galrotra.galrotra.data.dao.room.DeviceUpgradeDaoRoom;
import com.galrotra.galrotra.data.dao.room.DeviceUpgradeDaoRoom_Impl;
import com.galrotra.galrotra.data.dao.room.MigrationTrackerDao;
import com.galrotra.galrotra.data.dao.room.MigrationTrackerDao_Impl;
import com.galrotra.galrotra.data.dao.room.UserFilterDaoRoom;
import com.galrotra.galrotra.data.dao.room.UserFilterDaoRoom_Impl;
import com.galrotra.galrotra.data.dao.room.UserSubscriptionDaoRoom;
import com.galrotra.galrotra.data.dao.room.UserSubscriptionDaoRoom_Impl;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of RoomMainDatabase at version 9: the user_subscription, user_filter,
 * DeviceUpgrade and migration_tracker tables as the eight auto-migrations leave them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomMainDatabase_Impl extends RoomMainDatabase {
  // Cached DAO, null until userFilterDao() first runs; volatile so a DAO built on one thread is
  // seen by the others.
  private volatile UserFilterDaoRoom _userFilterDaoRoom;

  private volatile DeviceUpgradeDaoRoom _deviceUpgradeDaoRoom;

  private volatile UserSubscriptionDaoRoom _userSubscriptionDaoRoom;

  private volatile MigrationTrackerDao _migrationTrackerDao;

  // The delegate's version 9 and the first hash let the open helper decide whether to create,
  // migrate or only check the database file.
  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(9) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Composite key: one row per user per product code, e.g. the same user with two products
        // gives two rows; canceled_at and the plan-detail columns may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_subscription` (`user_uuid` TEXT NOT NULL, `product_code` TEXT NOT NULL, `type` TEXT NOT NULL, `started_at` INTEGER NOT NULL, `expires_at` INTEGER NOT NULL, `is_referred` INTEGER NOT NULL, `canceled_at` INTEGER, `membership_level` TEXT, `next_subscription_action` TEXT, `next_membership_level` TEXT, `renewal_product` TEXT, `state` TEXT, `original_product_code` TEXT, `vertical_name` TEXT DEFAULT NULL, `subscriptionLevel` TEXT DEFAULT NULL, `subscriptionTerm` TEXT DEFAULT NULL, `trialLevel` TEXT DEFAULT NULL, `trialTerm` TEXT DEFAULT NULL, `is_in_intro_offer_period` INTEGER NOT NULL DEFAULT false, PRIMARY KEY(`user_uuid`, `product_code`))");
        // One filter row per user; is_direct_purchase starts at 0 when an insert leaves it out.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_filter` (`user_uuid` TEXT NOT NULL, `product_term_filter` TEXT NOT NULL, `product_level_filter` TEXT NOT NULL, `is_direct_purchase` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`user_uuid`))");
        // One row per user; launch_count is the only required column besides the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DeviceUpgrade` (`user_uuid` TEXT NOT NULL, `upgrade` TEXT, `reason` TEXT, `last_use_date` INTEGER, `max_launches` INTEGER, `launch_count` INTEGER NOT NULL, PRIMARY KEY(`user_uuid`))");
        // One row per table name, with is_migrated stored as an integer flag.
        db.execSQL("CREATE TABLE IF NOT EXISTS `migration_tracker` (`table_name` TEXT NOT NULL, `is_migrated` INTEGER NOT NULL, PRIMARY KEY(`table_name`))");
        // room_master_table holds a single fixed-id row; INSERT OR REPLACE overwrites it instead
        // of adding a second row.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash is the same string passed as the delegate's first hash, so a freshly created
        // file passes the identity check on its next open.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c7a4d1b2e8f35a6b0d9f2c3e4a5b6d79')");
      }

      // Drops the same four tables that createAllTables makes, then tells each registered callback
      // that a destructive migration took place.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `user_subscription`");
        db.execSQL("DROP TABLE IF EXISTS `user_filter`");
        db.execSQL("DROP TABLE IF EXISTS `DeviceUpgrade`");
        db.execSQL("DROP TABLE IF EXISTS `migration_tracker`");
        // mCallbacks may be null when no callbacks were registered, hence the check before
        // looping.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs after the tables exist and passes the new database to each registered callback.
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
        // mDatabase is set before the invalidation tracker starts, so the tracker works against
        // the database just opened.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Runs before any migration step.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Builds the expected TableInfo for a table, reads the real one from the file and compares
      // them; the first mismatch returns false with an "Expected / Found" message, which stops the
      // database from opening.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsUserFilter = new HashMap<String, TableInfo.Column>(4);
        // Column arguments are name, type, not-null, primary key position and default; position 1
        // marks the first key column, 0 a column outside the key.
        _columnsUserFilter.put("user_uuid", new TableInfo.Column("user_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserFilter.put("product_term_filter", new TableInfo.Column("product_term_filter", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserFilter.put("product_level_filter", new TableInfo.Column("product_level_filter", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default "0" must match DEFAULT 0 in the CREATE statement, or the comparison fails.
        _columnsUserFilter.put("is_direct_purchase", new TableInfo.Column("is_direct_purchase", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoUserFilter = new TableInfo("user_filter", _columnsUserFilter, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingUserFilter = TableInfo.read(db, "user_filter");
        if (!_infoUserFilter.equals(_existingUserFilter)) {
          return new RoomOpenHelper.ValidationResult(false, "user_filter(com.galrotra.galrotra.data.tables.room.UserFilterEntity).\n"
                  + " Expected:\n" + _infoUserFilter + "\n"
                  + " Found:\n" + _existingUserFilter);
        }
        // Six columns; upgrade, reason, last_use_date and max_launches are nullable, so their
        // not-null flag is false.
        final HashMap<String, TableInfo.Column> _columnsDeviceUpgrade = new HashMap<String, TableInfo.Column>(6);
        _columnsDeviceUpgrade.put("user_uuid", new TableInfo.Column("user_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceUpgrade.put("upgrade", new TableInfo.Column("upgrade", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceUpgrade.put("reason", new TableInfo.Column("reason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceUpgrade.put("last_use_date", new TableInfo.Column("last_use_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceUpgrade.put("max_launches", new TableInfo.Column("max_launches", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceUpgrade.put("launch_count", new TableInfo.Column("launch_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoDeviceUpgrade = new TableInfo("DeviceUpgrade", _columnsDeviceUpgrade, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingDeviceUpgrade = TableInfo.read(db, "DeviceUpgrade");
        if (!_infoDeviceUpgrade.equals(_existingDeviceUpgrade)) {
          return new RoomOpenHelper.ValidationResult(false, "DeviceUpgrade(com.galrotra.galrotra.data.tables.room.DeviceUpgradeEntity).\n"
                  + " Expected:\n" + _infoDeviceUpgrade + "\n"
                  + " Found:\n" + _existingDeviceUpgrade);
        }
        // Reached only when both compared tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c7a4d1b2e8f35a6b0d9f2c3e4a5b6d79", "5d1e2f3a4b5c6d7e8f9a0b1c2d3e4f50");
    // The helper is named after the configured database file and uses the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // There are no full-text shadow tables or views, so both maps are empty and only the four
    // named tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_subscription", "user_filter", "DeviceUpgrade", "migration_tracker");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the deletes and the VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes sit in one transaction, so either every table is emptied or none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user_subscription`");
      _db.execSQL("DELETE FROM `user_filter`");
      _db.execSQL("DELETE FROM `DeviceUpgrade`");
      _db.execSQL("DELETE FROM `migration_tracker`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint writes the logged changes into the main file before VACUUM shrinks
      // it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Every DAO needs no type converters, so each maps to an empty list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserFilterDaoRoom.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DeviceUpgradeDaoRoom.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(UserSubscriptionDaoRoom.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(MigrationTrackerDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration needs a spec, so the set is empty.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Listed in version order; Room chains them, e.g. a version 5 file runs 5_6, 6_7, 7_8 and 8_9
    // in turn.
    return new ArrayList<Migration>(Arrays.<Migration>asList(
        new RoomMainDatabase_AutoMigration_1_2_Impl(),
        new RoomMainDatabase_AutoMigration_2_3_Impl(),
        new RoomMainDatabase_AutoMigration_3_4_Impl(),
        new RoomMainDatabase_AutoMigration_4_5_Impl(),
        new RoomMainDatabase_AutoMigration_5_6_Impl(),
        new RoomMainDatabase_AutoMigration_6_7_Impl(),
        new RoomMainDatabase_AutoMigration_7_8_Impl(),
        new RoomMainDatabase_AutoMigration_8_9_Impl()));
  }

  @Override
  public UserFilterDaoRoom userFilterDao() {
    // Fast path: once built, the DAO is returned without locking.
    if (_userFilterDaoRoom != null) {
      return _userFilterDaoRoom;
    } else {
      synchronized(this) {
        // Checked again inside the lock, so two threads that both saw null still build only one
        // DAO.
        if (_userFilterDaoRoom == null) {
          _userFilterDaoRoom = new UserFilterDaoRoom_Impl(this);
        }
        return _userFilterDaoRoom;
      }
    }
  }

  // Same lazy, locked, single-build pattern as userFilterDao.
  @Override
  public DeviceUpgradeDaoRoom deviceUpgradeDao() {
    if (_deviceUpgradeDaoRoom != null) {
      return _deviceUpgradeDaoRoom;
    } else {
      synchronized(this) {
        if (_deviceUpgradeDaoRoom == null) {
          _deviceUpgradeDaoRoom = new DeviceUpgradeDaoRoom_Impl(this);
        }
        return _deviceUpgradeDaoRoom;
      }
    }
  }

  // Same lazy, locked, single-build pattern as userFilterDao.
  @Override
  public UserSubscriptionDaoRoom userSubscriptionDao() {
    if (_userSubscriptionDaoRoom != null) {
      return _userSubscriptionDaoRoom;
    } else {
      synchronized(this) {
        if (_userSubscriptionDaoRoom == null) {
          _userSubscriptionDaoRoom = new UserSubscriptionDaoRoom_Impl(this);
        }
        return _userSubscriptionDaoRoom;
      }
    }
  }

  // Same lazy, locked, single-build pattern as userFilterDao.
  @Override
  public MigrationTrackerDao migrationTrackerDao() {
    if (_migrationTrackerDao != null) {
      return _migrationTrackerDao;
    } else {
      synchronized(this) {
        if (_migrationTrackerDao == null) {
          _migrationTrackerDao = new MigrationTrackerDao_Impl(this);
        }
        return _migrationTrackerDao;
      }
    }
  }
}
