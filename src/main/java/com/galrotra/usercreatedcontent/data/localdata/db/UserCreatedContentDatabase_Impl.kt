/*
 * Builds the Room open helper for the user-created-content database from two companion lists:
 * TABLES, an ordered map from table name to CREATE statement, and INDICES. Creation runs every
 * table statement and then every index, while dropping and clearing walk TABLES backwards. Schema
 * validation takes its expected column names from the CREATE text itself, and the invalidation
 * tracker watches every TABLES key, so adding a table to the map is enough for creation, dropping,
 * clearing, validation and observation. Each DAO implementation is built lazily, once per database
 * instance.
 */
package com.galrotra.usercreatedcontent.data.localdata.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.galrotra.usercreatedcontent.data.localdata.db.area.AreaDao
import com.galrotra.usercreatedcontent.data.localdata.db.area.AreaDao_Impl
import com.galrotra.usercreatedcontent.data.localdata.db.collection.CollectionDao
import com.galrotra.usercreatedcontent.data.localdata.db.collection.CollectionDao_Impl
import com.galrotra.usercreatedcontent.data.localdata.db.contentitem.ContentItemDao
import com.galrotra.usercreatedcontent.data.localdata.db.contentitem.ContentItemDao_Impl
import com.galrotra.usercreatedcontent.data.localdata.db.line.LineDao
import com.galrotra.usercreatedcontent.data.localdata.db.line.LineDao_Impl
import com.galrotra.usercreatedcontent.data.localdata.db.photos.PhotoDao
import com.galrotra.usercreatedcontent.data.localdata.db.photos.PhotoDao_Impl
import com.galrotra.usercreatedcontent.data.localdata.db.route.RouteDao
import com.galrotra.usercreatedcontent.data.localdata.db.route.RouteDao_Impl
import com.galrotra.usercreatedcontent.data.localdata.db.track.TrackDao
import com.galrotra.usercreatedcontent.data.localdata.db.track.TrackDao_Impl
import com.galrotra.usercreatedcontent.data.localdata.db.waypoint.WaypointDao
import com.galrotra.usercreatedcontent.data.localdata.db.waypoint.WaypointDao_Impl

/**
 * The Room implementation of [UserCreatedContentDatabase] at schema version 13: the tables below
 * carry the columns the DAO implementations read and write, the folder and photo joins and the
 * track_point table added in 12 to 13.
 */
class UserCreatedContentDatabase_Impl : UserCreatedContentDatabase() {
    /**
     * Built on first access and reused afterwards; Kotlin's default lazy is synchronized, so
     * concurrent first calls still share one instance.
     */
    private val _contentItemDao: Lazy<ContentItemDao> = lazy { ContentItemDao_Impl(this) }
    private val _trackDao: Lazy<TrackDao> = lazy { TrackDao_Impl(this) }
    private val _waypointDao: Lazy<WaypointDao> = lazy { WaypointDao_Impl(this) }
    private val _routeDao: Lazy<RouteDao> = lazy { RouteDao_Impl(this) }
    private val _lineDao: Lazy<LineDao> = lazy { LineDao_Impl(this) }
    private val _areaDao: Lazy<AreaDao> = lazy { AreaDao_Impl(this) }
    private val _collectionDao: Lazy<CollectionDao> = lazy { CollectionDao_Impl(this) }
    private val _photoDao: Lazy<PhotoDao> = lazy { PhotoDao_Impl(this) }

    /**
     * Version 13 is passed to the delegate, and the same identity hash is passed twice, as both
     * the identity hash and the legacy hash.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(13) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // Tables come before indices because CREATE INDEX needs its table to exist
                // already.
                TABLES.values.forEach { db.execSQL(it) }
                INDICES.forEach { db.execSQL(it) }
                // Room stores the identity hash in room_master_table so it can compare it with
                // IDENTITY_HASH on later opens.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                // Reversing TABLES drops the join and child tables before the content_item,
                // collection and photo tables they reference.
                TABLES.keys.reversed().forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
                // mCallbacks may be null, hence the safe call; every registered callback is told
                // about the destructive migration after the drops.
                mCallbacks?.forEach { it.onDestructiveMigration(db) }
            }

            // Only forwards to registered callbacks; the tables themselves come from
            // createAllTables.
            override fun onCreate(db: SupportSQLiteDatabase) {
                mCallbacks?.forEach { it.onCreate(db) }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // mDatabase is set before the tracker and callbacks run, so they see the open
                // database.
                mDatabase = db
                db.execSQL("PRAGMA foreign_keys = ON")
                internalInitInvalidationTracker(db)
                mCallbacks?.forEach { it.onOpen(db) }
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(db)
            }

            override fun onPostMigrate(db: SupportSQLiteDatabase) = Unit

            /** Every table must exist with at least the columns its CREATE statement declares. */
            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                // Checks the tables in TABLES order and stops at the first that fails.
                for ((table, create) in TABLES) {
                    // For track_point this yields id, latitude, longitude, altitude and
                    // created_at; PRIMARY KEY and FOREIGN KEY lines do not start with a backticked
                    // name, so they are skipped.
                    val expected = COLUMN.findAll(create).map { it.groupValues[1] }.toSet()
                    // A table that does not exist reads back with no columns and therefore fails
                    // the check.
                    val found = TableInfo.read(db, table).columns.keys
                    // Extra columns in the database are allowed; column types, nullability,
                    // defaults, keys and indices are not compared.
                    if (!found.containsAll(expected)) {
                        return RoomOpenHelper.ValidationResult(false, "$table.\n Expected columns: $expected\n Found: $found")
                    }
                }
                // Reached only when every table holds all its expected columns.
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, IDENTITY_HASH, IDENTITY_HASH)
        // The SQLite helper gets only the database name and this callback; the factory that
        // creates it comes from the Room configuration.
        val sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(callback)
            .build()
        return config.sqliteOpenHelperFactory.create(sqliteConfig)
    }

    /**
     * No shadow tables or views are registered, so the two maps are empty and only the TABLES
     * names are observed.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(0), HashMap(0), *TABLES.keys.toTypedArray())

    /**
     * Empties every table without dropping it, then compacts the file.
     */
    override fun clearAllTables() {
        // Throws when called on the main thread.
        super.assertNotMainThread()
        val db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            // Defers foreign key checks until commit, so no intermediate state fails partway
            // through the deletes.
            db.execSQL("PRAGMA defer_foreign_keys = TRUE")
            // Reverse order deletes child rows before the parent rows they reference.
            TABLES.keys.reversed().forEach { db.execSQL("DELETE FROM `$it`") }
            super.setTransactionSuccessful()
        } finally {
            // endTransaction runs even when a delete throws, so a failure rolls back instead of
            // leaving the transaction open.
            super.endTransaction()
            // Runs a full WAL checkpoint; the returned cursor is closed at once because only the
            // side effect is needed.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM cannot run inside a transaction, so it is skipped when this call sits inside
            // an outer one.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Lists the type converters each DAO implementation declares, keyed by its DAO interface.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> = mapOf(
        ContentItemDao::class.java to ContentItemDao_Impl.getRequiredConverters(),
        TrackDao::class.java to TrackDao_Impl.getRequiredConverters(),
        WaypointDao::class.java to WaypointDao_Impl.getRequiredConverters(),
        RouteDao::class.java to RouteDao_Impl.getRequiredConverters(),
        LineDao::class.java to LineDao_Impl.getRequiredConverters(),
        AreaDao::class.java to AreaDao_Impl.getRequiredConverters(),
        CollectionDao::class.java to CollectionDao_Impl.getRequiredConverters(),
        PhotoDao::class.java to PhotoDao_Impl.getRequiredConverters(),
    )

    /**
     * None of the auto migrations below needs a spec.
     */
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = emptySet()

    /**
     * Room applies these to step the schema from 5 to 6, 6 to 7 and 8 to 9.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
        listOf(
            UserCreatedContentDatabase_AutoMigration_5_6_Impl(),
            UserCreatedContentDatabase_AutoMigration_6_7_Impl(),
            UserCreatedContentDatabase_AutoMigration_8_9_Impl(),
        )

    /**
     * Each accessor hands out the single lazily built DAO for this database instance.
     */
    override fun contentItemDao(): ContentItemDao = _contentItemDao.value
    override fun trackDao(): TrackDao = _trackDao.value
    override fun waypointDao(): WaypointDao = _waypointDao.value
    override fun routeDao(): RouteDao = _routeDao.value
    override fun lineDao(): LineDao = _lineDao.value
    override fun areaDao(): AreaDao = _areaDao.value
    override fun collectionDao(): CollectionDao = _collectionDao.value
    override fun photoDao(): PhotoDao = _photoDao.value

    private companion object {
        /**
         * Written into room_master_table on creation and passed to RoomOpenHelper, which compares
         * the stored value with it on open.
         */
        const val IDENTITY_HASH = "5b1f0c6c2f4e4a3d9c7b8a6e1d2f3a40"
        /**
         * MULTILINE lets ^ match at every line start; the trailing space requires a type after the
         * name, so only column definition lines are captured.
         */
        val COLUMN = Regex("^\\s*`(\\w+)` ", RegexOption.MULTILINE)
        /**
         * Starts with a newline and ends with a comma so it can be spliced after the geometry
         * column, which keeps each bound on its own line for the COLUMN regex.
         */
        private const val MARKUP_BOUNDS = """
                `top_latitude` REAL NOT NULL,
                `bottom_latitude` REAL NOT NULL,
                `right_longitude` REAL NOT NULL,
                `left_longitude` REAL NOT NULL,"""
        /**
         * Ties a child table's uuid to content_item: deleting a content_item row removes its child
         * row, and changing its id updates the child's uuid.
         */
        private const val CONTENT_ITEM_FK = "FOREIGN KEY(`uuid`) REFERENCES `content_item`(`content_item_id`) ON UPDATE CASCADE ON DELETE CASCADE"

        /** Parents before children: dropping and clearing go in reverse order. */
        val TABLES: LinkedHashMap<String, String> = linkedMapOf(
            "content_item" to """CREATE TABLE IF NOT EXISTS `content_item` (
                `content_item_id` TEXT NOT NULL,
                `name` TEXT NOT NULL,
                `updated_at` INTEGER NOT NULL,
                `created_at` INTEGER NOT NULL,
                `content_item_type` TEXT NOT NULL,
                `is_ahead_of_server` INTEGER NOT NULL,
                `is_on_server` INTEGER NOT NULL,
                `deleted` INTEGER NOT NULL,
                `user_id` TEXT NOT NULL DEFAULT '',
                PRIMARY KEY(`content_item_id`))""",
            "waypoint" to """CREATE TABLE IF NOT EXISTS `waypoint` (
                `uuid` TEXT NOT NULL,
                `user_uuid` TEXT NOT NULL,
                `has_been_shared` INTEGER NOT NULL,
                `notes` TEXT,
                `is_visible` INTEGER NOT NULL,
                `geometry` TEXT NOT NULL,$MARKUP_BOUNDS
                `waypoint_color` INTEGER,
                `permissions` TEXT NOT NULL,
                `last_updated_on_server` INTEGER,
                `radius` TEXT,
                `wind` TEXT,
                `icon` TEXT NOT NULL DEFAULT 'Location',
                `wind_conditions` TEXT NOT NULL DEFAULT '{"speed":null,"direction":null}',
                PRIMARY KEY(`uuid`),
                $CONTENT_ITEM_FK)""",
            "track" to """CREATE TABLE IF NOT EXISTS `track` (
                `uuid` TEXT NOT NULL,
                `user_uuid` TEXT NOT NULL,
                `notes` TEXT NOT NULL,
                `geometry` TEXT NOT NULL,$MARKUP_BOUNDS
                `is_visible` INTEGER NOT NULL,
                `has_been_shared` INTEGER NOT NULL,
                `line_color` INTEGER NOT NULL,
                `style` TEXT NOT NULL,
                `weight` TEXT NOT NULL,
                `permissions` TEXT NOT NULL,
                `last_updated_on_server` INTEGER,
                PRIMARY KEY(`uuid`),
                $CONTENT_ITEM_FK)""",
            "route" to """CREATE TABLE IF NOT EXISTS `route` (
                `ulid` TEXT NOT NULL,
                `user_uuid` TEXT NOT NULL,
                `shared_user_id` TEXT,
                `notes` TEXT,
                `geometry` TEXT NOT NULL,$MARKUP_BOUNDS
                `is_visible` INTEGER NOT NULL,
                `route_color` INTEGER NOT NULL,
                `style` TEXT NOT NULL,
                `weight` TEXT NOT NULL,
                `elevation_profile` TEXT,
                `permissions` TEXT NOT NULL,
                `duration` REAL NOT NULL DEFAULT 0.0,
                `legs` TEXT NOT NULL DEFAULT '[]',
                `distance` REAL NOT NULL DEFAULT 0.0,
                PRIMARY KEY(`ulid`),
                FOREIGN KEY(`ulid`) REFERENCES `content_item`(`content_item_id`) ON UPDATE CASCADE ON DELETE CASCADE)""",
            "line" to """CREATE TABLE IF NOT EXISTS `line` (
                `uuid` TEXT NOT NULL,
                `user_uuid` TEXT NOT NULL,
                `notes` TEXT NOT NULL,
                `geometry` TEXT NOT NULL,$MARKUP_BOUNDS
                `is_visible` INTEGER NOT NULL,
                `has_been_shared` INTEGER NOT NULL,
                `permissions` TEXT NOT NULL,
                `weight` TEXT NOT NULL,
                `style` TEXT NOT NULL,
                `line_color` INTEGER NOT NULL,
                `last_updated_on_server` INTEGER,
                PRIMARY KEY(`uuid`),
                $CONTENT_ITEM_FK)""",
            "area" to """CREATE TABLE IF NOT EXISTS `area` (
                `uuid` TEXT NOT NULL,
                `user_uuid` TEXT NOT NULL,
                `notes` TEXT NOT NULL,
                `geometry` TEXT NOT NULL,$MARKUP_BOUNDS
                `is_visible` INTEGER NOT NULL,
                `has_been_shared` INTEGER NOT NULL,
                `permissions` TEXT NOT NULL,
                `weight` TEXT NOT NULL,
                `style` TEXT NOT NULL,
                `line_color` INTEGER NOT NULL,
                `fill_color` INTEGER NOT NULL,
                `last_updated_on_server` INTEGER,
                PRIMARY KEY(`uuid`),
                $CONTENT_ITEM_FK)""",
            "collection" to """CREATE TABLE IF NOT EXISTS `collection` (
                `uuid` TEXT NOT NULL,
                `created_by` TEXT NOT NULL,
                `is_name_ahead_of_server` INTEGER NOT NULL,
                `type` TEXT NOT NULL,
                `notes` TEXT,
                `collection_permissions` TEXT,
                PRIMARY KEY(`uuid`),
                $CONTENT_ITEM_FK)""",
            "content_item_folder_join" to """CREATE TABLE IF NOT EXISTS `content_item_folder_join` (
                `collection_id` TEXT NOT NULL,
                `content_item_id` TEXT NOT NULL,
                `is_on_server` INTEGER NOT NULL,
                `added_at` INTEGER NOT NULL,
                `removed_at` INTEGER,
                `type` TEXT NOT NULL,
                PRIMARY KEY(`collection_id`, `content_item_id`),
                FOREIGN KEY(`collection_id`) REFERENCES `collection`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE,
                FOREIGN KEY(`content_item_id`) REFERENCES `content_item`(`content_item_id`) ON UPDATE NO ACTION ON DELETE CASCADE)""",
            "photo" to """CREATE TABLE IF NOT EXISTS `photo` (
                `uuid` TEXT NOT NULL,
                `created_at` INTEGER NOT NULL,
                `updated_at` INTEGER NOT NULL,
                `is_deleted` INTEGER NOT NULL,
                `local_uri` TEXT,
                `download_path` TEXT,
                `thumbnail_path` TEXT,
                `is_photo_asset_on_server` INTEGER NOT NULL,
                `upload_attempts` INTEGER,
                `upload_status` TEXT NOT NULL,
                `download_status` TEXT NOT NULL,
                `origin` TEXT,
                PRIMARY KEY(`uuid`))""",
            "content_item_photo_join" to """CREATE TABLE IF NOT EXISTS `content_item_photo_join` (
                `photo_id` TEXT NOT NULL,
                `content_item_id` TEXT NOT NULL,
                `timestamp` INTEGER NOT NULL,
                PRIMARY KEY(`photo_id`, `content_item_id`),
                FOREIGN KEY(`photo_id`) REFERENCES `photo`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE,
                FOREIGN KEY(`content_item_id`) REFERENCES `content_item`(`content_item_id`) ON UPDATE NO ACTION ON DELETE CASCADE)""",
            "track_point" to """CREATE TABLE IF NOT EXISTS `track_point` (
                `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                `latitude` REAL NOT NULL,
                `longitude` REAL NOT NULL,
                `altitude` INTEGER NOT NULL,
                `created_at` INTEGER NOT NULL)""",
        )

        /**
         * Indexes both foreign key columns of each join table; created after all tables by
         * createAllTables.
         */
        val INDICES = listOf(
            "CREATE INDEX IF NOT EXISTS `index_content_item_folder_join_collection_id` ON `content_item_folder_join`(`collection_id`)",
            "CREATE INDEX IF NOT EXISTS `index_content_item_folder_join_content_item_id` ON `content_item_folder_join`(`content_item_id`)",
            "CREATE INDEX IF NOT EXISTS `index_content_item_photo_join_photo_id` ON `content_item_photo_join`(`photo_id`)",
            "CREATE INDEX IF NOT EXISTS `index_content_item_photo_join_content_item_id` ON `content_item_photo_join`(`content_item_id`)",
        )
    }
}
