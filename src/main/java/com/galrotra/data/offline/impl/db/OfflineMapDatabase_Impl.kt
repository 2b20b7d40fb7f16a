package com.galrotra.data.offline.impl.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import javax.annotation.processing.Generated

import com.galrotra.data.offline.impl.db.associationcontent.OfflineContentAssociationDao
import com.galrotra.data.offline.impl.db.associationcontent.OfflineContentAssociationDao_Impl

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class OfflineMapDatabase_Impl : OfflineMapDatabase() {
  private val _offlineMapDao: Lazy<OfflineMapDao> = lazy {
    OfflineMapDao_Impl(this)
  }

  private val _offlineMapTilesetDao: Lazy<OfflineMapTilesetDao> = lazy {
    OfflineMapTilesetDao_Impl(this)
  }

  private val _offlineContentAssociationDao: Lazy<OfflineContentAssociationDao> = lazy {
    OfflineContentAssociationDao_Impl(this)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(5) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `offline_maps` (`id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `version` INTEGER NOT NULL, `name` TEXT NOT NULL, `notes` TEXT, `polyline` TEXT NOT NULL, `detail_level` TEXT NOT NULL, `download_state` TEXT NOT NULL, `download_current_size` INTEGER NOT NULL, `download_total_size` INTEGER NOT NULL, `created_at` TEXT NOT NULL, `updated_at` TEXT, `deleted_at` TEXT, `synced_at` TEXT, PRIMARY KEY(`id`))")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_offline_maps_user_id` ON `offline_maps` (`user_id`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `offline_map_tilesets` (`offline_map_id` TEXT NOT NULL, `name` TEXT NOT NULL, `current_version` INTEGER, `update_version` INTEGER, `z_min` INTEGER NOT NULL DEFAULT 8, `z_max` INTEGER, `downloaded_size` INTEGER NOT NULL, `total_size` INTEGER NOT NULL, `downloaded_tile_count` INTEGER NOT NULL, `total_tile_count` INTEGER, `download_cursor` TEXT, `updated_at` TEXT, PRIMARY KEY(`offline_map_id`, `name`), FOREIGN KEY(`offline_map_id`) REFERENCES `offline_maps`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE TABLE IF NOT EXISTS `offline_content_associations` (`content_id` TEXT NOT NULL, `offline_map_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `content_type` TEXT, PRIMARY KEY(`content_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `offline_content_query_associations` (`saved_query_id` TEXT NOT NULL, `content_id` TEXT NOT NULL, PRIMARY KEY(`saved_query_id`), FOREIGN KEY(`content_id`) REFERENCES `offline_content_associations`(`content_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_offline_content_query_associations_content_id` ON `offline_content_query_associations` (`content_id`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '91bf97e58890d49c2833cf739ee0c45a')")
      }

      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `offline_maps`")
        db.execSQL("DROP TABLE IF EXISTS `offline_map_tilesets`")
        db.execSQL("DROP TABLE IF EXISTS `offline_content_associations`")
        db.execSQL("DROP TABLE IF EXISTS `offline_content_query_associations`")
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        db.execSQL("PRAGMA foreign_keys = ON")
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsOfflineMaps: MutableMap<String, TableInfo.Column> = HashMap(14)
        _columnsOfflineMaps.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineMaps.put("user_id", TableInfo.Column("user_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineMaps.put("version", TableInfo.Column("version", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineMaps.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineMaps.put("notes", TableInfo.Column("notes", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineMaps.put("polyline", TableInfo.Column("polyline", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineMaps.put("detail_level", TableInfo.Column("detail_level", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineMaps.put("download_state", TableInfo.Column("download_state", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineMaps.put("download_current_size",
            TableInfo.Column("download_current_size", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineMaps.put("download_total_size",
            TableInfo.Column("download_total_size", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineMaps.put("created_at", TableInfo.Column("created_at", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineMaps.put("updated_at", TableInfo.Column("updated_at", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineMaps.put("deleted_at", TableInfo.Column("deleted_at", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineMaps.put("synced_at", TableInfo.Column("synced_at", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOfflineMaps: MutableSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesOfflineMaps: MutableSet<TableInfo.Index> = HashSet(1)
        _indicesOfflineMaps.add(TableInfo.Index("index_offline_maps_user_id", false,
            listOf("user_id"), listOf("ASC")))
        val _infoOfflineMaps: TableInfo = TableInfo("offline_maps", _columnsOfflineMaps,
            _foreignKeysOfflineMaps, _indicesOfflineMaps)
        val _existingOfflineMaps: TableInfo = read(db, "offline_maps")
        if (!_infoOfflineMaps.equals(_existingOfflineMaps)) {
          return RoomOpenHelper.ValidationResult(false, """
              |offline_maps(com.galrotra.data.offline.impl.db.OfflineMapDatabaseModel).
              | Expected:
              |""".trimMargin() + _infoOfflineMaps + """
              |
              | Found:
              |""".trimMargin() + _existingOfflineMaps)
        }
        val _columnsOfflineMapTilesets: MutableMap<String, TableInfo.Column> = HashMap(12)
        _columnsOfflineMapTilesets.put("offline_map_id", TableInfo.Column("offline_map_id", "TEXT",
            true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineMapTilesets.put("name", TableInfo.Column("name", "TEXT", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineMapTilesets.put("current_version", TableInfo.Column("current_version",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineMapTilesets.put("update_version", TableInfo.Column("update_version",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineMapTilesets.put("z_min", TableInfo.Column("z_min", "INTEGER", true, 0, "8",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineMapTilesets.put("z_max", TableInfo.Column("z_max", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineMapTilesets.put("downloaded_size", TableInfo.Column("downloaded_size",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineMapTilesets.put("total_size", TableInfo.Column("total_size", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineMapTilesets.put("downloaded_tile_count",
            TableInfo.Column("downloaded_tile_count", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineMapTilesets.put("total_tile_count", TableInfo.Column("total_tile_count",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineMapTilesets.put("download_cursor", TableInfo.Column("download_cursor",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineMapTilesets.put("updated_at", TableInfo.Column("updated_at", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOfflineMapTilesets: MutableSet<TableInfo.ForeignKey> = HashSet(1)
        _foreignKeysOfflineMapTilesets.add(TableInfo.ForeignKey("offline_maps", "CASCADE",
            "NO ACTION", listOf("offline_map_id"), listOf("id")))
        val _indicesOfflineMapTilesets: MutableSet<TableInfo.Index> = HashSet(0)
        val _infoOfflineMapTilesets: TableInfo = TableInfo("offline_map_tilesets",
            _columnsOfflineMapTilesets, _foreignKeysOfflineMapTilesets, _indicesOfflineMapTilesets)
        val _existingOfflineMapTilesets: TableInfo = read(db, "offline_map_tilesets")
        if (!_infoOfflineMapTilesets.equals(_existingOfflineMapTilesets)) {
          return RoomOpenHelper.ValidationResult(false, """
              |offline_map_tilesets(com.galrotra.data.offline.impl.db.OfflineMapTilesetDatabaseModel).
              | Expected:
              |""".trimMargin() + _infoOfflineMapTilesets + """
              |
              | Found:
              |""".trimMargin() + _existingOfflineMapTilesets)
        }
        val _columnsOfflineContentAssociations: MutableMap<String, TableInfo.Column> = HashMap(4)
        _columnsOfflineContentAssociations.put("content_id", TableInfo.Column("content_id", "TEXT",
            true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineContentAssociations.put("offline_map_id", TableInfo.Column("offline_map_id",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineContentAssociations.put("user_id", TableInfo.Column("user_id", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineContentAssociations.put("content_type", TableInfo.Column("content_type",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOfflineContentAssociations: MutableSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesOfflineContentAssociations: MutableSet<TableInfo.Index> = HashSet(0)
        val _infoOfflineContentAssociations: TableInfo = TableInfo("offline_content_associations",
            _columnsOfflineContentAssociations, _foreignKeysOfflineContentAssociations,
            _indicesOfflineContentAssociations)
        val _existingOfflineContentAssociations: TableInfo = read(db,
            "offline_content_associations")
        if (!_infoOfflineContentAssociations.equals(_existingOfflineContentAssociations)) {
          return RoomOpenHelper.ValidationResult(false, """
              |offline_content_associations(com.galrotra.data.offline.impl.db.associationcontent.OfflineContentAssociationDatabaseModel).
              | Expected:
              |""".trimMargin() + _infoOfflineContentAssociations + """
              |
              | Found:
              |""".trimMargin() + _existingOfflineContentAssociations)
        }
        val _columnsOfflineContentQueryAssociations: MutableMap<String, TableInfo.Column> =
            HashMap(2)
        _columnsOfflineContentQueryAssociations.put("saved_query_id",
            TableInfo.Column("saved_query_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineContentQueryAssociations.put("content_id", TableInfo.Column("content_id",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOfflineContentQueryAssociations: MutableSet<TableInfo.ForeignKey> = HashSet(1)
        _foreignKeysOfflineContentQueryAssociations.add(TableInfo.ForeignKey("offline_content_associations",
            "CASCADE", "NO ACTION", listOf("content_id"), listOf("content_id")))
        val _indicesOfflineContentQueryAssociations: MutableSet<TableInfo.Index> = HashSet(1)
        _indicesOfflineContentQueryAssociations.add(TableInfo.Index("index_offline_content_query_associations_content_id",
            false, listOf("content_id"), listOf("ASC")))
        val _infoOfflineContentQueryAssociations: TableInfo =
            TableInfo("offline_content_query_associations", _columnsOfflineContentQueryAssociations,
            _foreignKeysOfflineContentQueryAssociations,
            _indicesOfflineContentQueryAssociations)
        val _existingOfflineContentQueryAssociations: TableInfo = read(db,
            "offline_content_query_associations")
        if (!_infoOfflineContentQueryAssociations.equals(_existingOfflineContentQueryAssociations)) {
          return RoomOpenHelper.ValidationResult(false, """
              |offline_content_query_associations(com.galrotra.data.offline.impl.db.associationcontent.OfflineContentQueryAssociationDatabaseModel).
              | Expected:
              |""".trimMargin() + _infoOfflineContentQueryAssociations + """
              |
              | Found:
              |""".trimMargin() + _existingOfflineContentQueryAssociations)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "91bf97e58890d49c2833cf739ee0c45a", "f02104785ce86502422ba5100f1e52d9")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = HashMap(0)
    val _viewTables: MutableMap<String, Set<String>> = HashMap(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "offline_maps",
        "offline_map_tilesets", "offline_content_associations", "offline_content_query_associations")
  }

  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE")
      _db.execSQL("DELETE FROM `offline_maps`")
      _db.execSQL("DELETE FROM `offline_map_tilesets`")
      _db.execSQL("DELETE FROM `offline_content_associations`")
      _db.execSQL("DELETE FROM `offline_content_query_associations`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  protected override fun getRequiredTypeConverters(): Map<Class<out Any>, List<Class<out Any>>> {
    val _typeConvertersMap: MutableMap<Class<out Any>, List<Class<out Any>>> = HashMap()
    _typeConvertersMap.put(OfflineMapDao::class.java, OfflineMapDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(OfflineMapTilesetDao::class.java,
        OfflineMapTilesetDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(OfflineContentAssociationDao::class.java,
        OfflineContentAssociationDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  public override
      fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = ArrayList()
    return _autoMigrations
  }

  public override fun offlineMapDao(): OfflineMapDao = _offlineMapDao.value

  public override fun offlineMapTilesetDao(): OfflineMapTilesetDao = _offlineMapTilesetDao.value

  public override fun offlineContentAssociationDao(): OfflineContentAssociationDao =
      _offlineContentAssociationDao.value
}
