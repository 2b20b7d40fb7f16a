/*
 * Stores one row per tileset of an offline map in the offline_map_tilesets table and reads those
 * rows back for download bookkeeping. The constructor builds a delete adapter, an insert-or-update
 * pair and two reusable UPDATE statements. All of them bind values through a single shared
 * RoomTypeConverters instance, so UUIDs, byte sizes and Instants take the same text or integer
 * form on write and on read. Writes suspend on Room's transaction path and wrap each statement in
 * begin, setTransactionSuccessful and end. The two reads run outside a transaction with a
 * cancellation signal and map cursor rows back into OfflineMapTilesetDatabaseModel, with rows
 * always addressed by the pair offline_map_id and name.
 */
package com.galrotra.data.offline.impl.db

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.CoroutinesRoom.Companion.execute
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.EntityUpsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.galrotra.core.storage.db.RoomTypeConverters
import java.util.UUID
import java.util.concurrent.Callable
import kotlinx.datetime.Instant

/**
 * Implements OfflineMapTilesetDao on one RoomDatabase; every adapter and shared statement is tied
 * to that database in init, so an instance only ever talks to the database passed to the
 * constructor.
 */
@Suppress("ktlint:standard")
internal class OfflineMapTilesetDao_Impl(
    __db: RoomDatabase,
) : OfflineMapTilesetDao {
    private val __db: RoomDatabase

    /**
     * Deletes by the composite key only; every other field of the passed model is ignored, so a
     * stale copy of a tileset still removes its row.
     */
    private val __deletionAdapterOfOfflineMapTilesetDatabaseModel: EntityDeletionOrUpdateAdapter<OfflineMapTilesetDatabaseModel>

    /**
     * One converter instance serves every bind and every read below; the write and read sides use
     * matching pairs (fromUuid/toUuid, fromBytes/toBytes,
     * fromInstantToIso8601/toInstantFromIso8601), which is what lets a stored row come back as the
     * same model.
     */
    private val __roomTypeConverters: RoomTypeConverters = RoomTypeConverters()

    /**
     * Compiled once and reused by clearTilesetDownloadStates; acquire hands out the cached
     * statement when it is free, or a new one, and release hands it back, so every acquire needs a
     * matching release.
     */
    private val __preparedStmtOfClearTilesetDownloadStates: SharedSQLiteStatement

    /**
     * The query has no WHERE clause, so executing it sets current_version 0 and update_version 1
     * on every tileset of every offline map.
     */
    private val __preparedStmtOfUpdateAllWithUpdatableVersions: SharedSQLiteStatement

    /**
     * Room's upsert adapter runs the insert first and, when that fails on a unique constraint,
     * runs the update with the same entity.
     */
    private val __upsertionAdapterOfOfflineMapTilesetDatabaseModel: EntityUpsertionAdapter<OfflineMapTilesetDatabaseModel>
    init {
        this.__db = __db
        this.__deletionAdapterOfOfflineMapTilesetDatabaseModel = object : EntityDeletionOrUpdateAdapter<OfflineMapTilesetDatabaseModel>(__db) {
            override fun createQuery(): String = "DELETE FROM `offline_map_tilesets` WHERE `offline_map_id` = ? AND `name` = ?"

            override fun bind(statement: SupportSQLiteStatement, entity: OfflineMapTilesetDatabaseModel) {
                // Bind indices follow the placeholders in createQuery: index 1 is the map UUID in
                // its converter text form, index 2 the tileset name.
                statement.bindString(1, __roomTypeConverters.fromUuid(entity.offlineMapId))
                statement.bindString(2, entity.name)
            }
        }
        this.__preparedStmtOfClearTilesetDownloadStates = object : SharedSQLiteStatement(__db) {
            override fun createQuery(): String {
                // SET expressions read the row's old values, so coalesce keeps a pending
                // update_version and otherwise moves the old current_version into it; with
                // current_version 3 and update_version NULL the row ends as current_version NULL,
                // update_version 3, while an existing update_version 5 stays 5. Progress, cursor
                // and updated_at are reset so the tileset reads as not downloaded.
                val query = "\n" +
                    "        UPDATE offline_map_tilesets\n" +
                    "        SET current_version = NULL,\n" +
                    "            update_version = coalesce(update_version, current_version),\n" +
                    "            downloaded_size = 0,\n" +
                    "            downloaded_tile_count = 0,\n" +
                    "            download_cursor = NULL,\n" +
                    "            updated_at = NULL\n" +
                    "        WHERE offline_map_id = ?\n" +
                    "        "
                return query
            }
        }
        this.__preparedStmtOfUpdateAllWithUpdatableVersions = object : SharedSQLiteStatement(__db) {
            override fun createQuery(): String {
                val query = "UPDATE offline_map_tilesets SET current_version = 0, update_version = 1"
                return query
            }
        }
        this.__upsertionAdapterOfOfflineMapTilesetDatabaseModel = EntityUpsertionAdapter<OfflineMapTilesetDatabaseModel>(
            insertionAdapter = object : EntityInsertionAdapter<OfflineMapTilesetDatabaseModel>(__db) {
                // This column order fixes bind indices 1 to 12 in both bind methods; a new column
                // means changing this list, the UPDATE placeholders and every index below.
                override fun createQuery(): String = "INSERT INTO `offline_map_tilesets` (`offline_map_id`,`name`,`current_version`,`update_version`,`z_min`,`z_max`,`downloaded_size`,`total_size`,`downloaded_tile_count`,`total_tile_count`,`download_cursor`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

                override fun bind(statement: SupportSQLiteStatement, entity: OfflineMapTilesetDatabaseModel) {
                    statement.bindString(1, __roomTypeConverters.fromUuid(entity.offlineMapId))
                    statement.bindString(2, entity.name)
                    // Nullable Int fields are bound as SQL NULL instead of a number, so a missing
                    // version, zMax or totalTileCount is stored as NULL, which the readers map
                    // back to null rather than 0.
                    if (entity.currentVersion == null) {
                        statement.bindNull(3)
                    } else {
                        statement.bindLong(3, entity.currentVersion.toLong())
                    }
                    if (entity.updateVersion == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindLong(4, entity.updateVersion.toLong())
                    }
                    statement.bindLong(5, entity.zMin.toLong())
                    if (entity.zMax == null) {
                        statement.bindNull(6)
                    } else {
                        statement.bindLong(6, entity.zMax.toLong())
                    }
                    // Byte sizes pass through the converter to a Long and are never bound as NULL,
                    // matching the unchecked getLong reads in getOfflineMapTilesets.
                    statement.bindLong(7, __roomTypeConverters.fromBytes(entity.downloadedSize))
                    statement.bindLong(8, __roomTypeConverters.fromBytes(entity.totalSize))
                    statement.bindLong(9, entity.downloadedTileCount.toLong())
                    if (entity.totalTileCount == null) {
                        statement.bindNull(10)
                    } else {
                        statement.bindLong(10, entity.totalTileCount.toLong())
                    }
                    if (entity.downloadCursor == null) {
                        statement.bindNull(11)
                    } else {
                        statement.bindString(11, entity.downloadCursor)
                    }
                    val _tmpUpdatedAt: Instant? = entity.updatedAt
                    // updatedAt is stored as ISO-8601 text, so ordering in getOldestUpdateTime
                    // compares that text; a null Instant is stored as SQL NULL.
                    val _tmpUpdatedAtString: String? = if (_tmpUpdatedAt == null) null else __roomTypeConverters.fromInstantToIso8601(_tmpUpdatedAt)
                    if (_tmpUpdatedAtString == null) {
                        statement.bindNull(12)
                    } else {
                        statement.bindString(12, _tmpUpdatedAtString)
                    }
                }
            },
            updateAdapter = object : EntityDeletionOrUpdateAdapter<OfflineMapTilesetDatabaseModel>(__db) {
                // Runs only after the insert hits a conflict; it rewrites all twelve columns of
                // the row matched by the key bound at indices 13 and 14.
                override fun createQuery(): String = "UPDATE `offline_map_tilesets` SET `offline_map_id` = ?,`name` = ?,`current_version` = ?,`update_version` = ?,`z_min` = ?,`z_max` = ?,`downloaded_size` = ?,`total_size` = ?,`downloaded_tile_count` = ?,`total_tile_count` = ?,`download_cursor` = ?,`updated_at` = ? WHERE `offline_map_id` = ? AND `name` = ?"

                override fun bind(statement: SupportSQLiteStatement, entity: OfflineMapTilesetDatabaseModel) {
                    statement.bindString(1, __roomTypeConverters.fromUuid(entity.offlineMapId))
                    statement.bindString(2, entity.name)
                    if (entity.currentVersion == null) {
                        statement.bindNull(3)
                    } else {
                        statement.bindLong(3, entity.currentVersion.toLong())
                    }
                    if (entity.updateVersion == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindLong(4, entity.updateVersion.toLong())
                    }
                    statement.bindLong(5, entity.zMin.toLong())
                    if (entity.zMax == null) {
                        statement.bindNull(6)
                    } else {
                        statement.bindLong(6, entity.zMax.toLong())
                    }
                    statement.bindLong(7, __roomTypeConverters.fromBytes(entity.downloadedSize))
                    statement.bindLong(8, __roomTypeConverters.fromBytes(entity.totalSize))
                    statement.bindLong(9, entity.downloadedTileCount.toLong())
                    if (entity.totalTileCount == null) {
                        statement.bindNull(10)
                    } else {
                        statement.bindLong(10, entity.totalTileCount.toLong())
                    }
                    if (entity.downloadCursor == null) {
                        statement.bindNull(11)
                    } else {
                        statement.bindString(11, entity.downloadCursor)
                    }
                    val _tmpUpdatedAt: Instant? = entity.updatedAt
                    val _tmpUpdatedAtString: String? = if (_tmpUpdatedAt == null) null else __roomTypeConverters.fromInstantToIso8601(_tmpUpdatedAt)
                    if (_tmpUpdatedAtString == null) {
                        statement.bindNull(12)
                    } else {
                        statement.bindString(12, _tmpUpdatedAtString)
                    }
                    // The WHERE key comes from the same entity as indices 1 and 2, so the key
                    // columns are rewritten with their own values and an update never moves a row
                    // to a different key.
                    statement.bindString(13, __roomTypeConverters.fromUuid(entity.offlineMapId))
                    statement.bindString(14, entity.name)
                }
            },
        )
    }

    /**
     * Runs on Room's transaction executor (second argument true) and suspends until the delete
     * commits; a model whose key matches no row deletes nothing.
     */
    public override suspend fun deleteOfflineMapTileset(tileset: OfflineMapTilesetDatabaseModel) {
        CoroutinesRoom.execute(
            __db,
            true,
            object : Callable<Unit> {
                override fun call() {
                    __db.beginTransaction()
                    try {
                        __deletionAdapterOfOfflineMapTilesetDatabaseModel.handle(tileset)
                        // Reached only if handle returns normally; on an exception endTransaction
                        // runs without it and the transaction is rolled back.
                        __db.setTransactionSuccessful()
                    } finally {
                        __db.endTransaction()
                    }
                }
            },
        )
    }

    /**
     * Resets download progress for every tileset of one map; a map id with no tileset rows leaves
     * the table unchanged.
     */
    public override suspend fun clearTilesetDownloadStates(offlineMapId: UUID) {
        CoroutinesRoom.execute(
            __db,
            true,
            object : Callable<Unit> {
                override fun call() {
                    // The argument is bound before the transaction opens, and the outer finally
                    // hands the statement back even if beginTransaction or the update throws.
                    val _stmt = __preparedStmtOfClearTilesetDownloadStates.acquire()
                    _stmt.bindString(1, __roomTypeConverters.fromUuid(offlineMapId))
                    try {
                        __db.beginTransaction()
                        try {
                            _stmt.executeUpdateDelete()
                            __db.setTransactionSuccessful()
                        } finally {
                            __db.endTransaction()
                        }
                    } finally {
                        // Runs after endTransaction whatever the outcome, so the shared statement
                        // is always returned for the next caller.
                        __preparedStmtOfClearTilesetDownloadStates.release(_stmt)
                    }
                }
            },
        )
    }

    /**
     * Insert-or-update in one transaction: a new (offline_map_id, name) pair is inserted, an
     * existing one has every column overwritten with the passed model.
     */
    public override suspend fun upsertOfflineMapTileset(tileset: OfflineMapTilesetDatabaseModel) {
        CoroutinesRoom.execute(
            __db,
            true,
            object : Callable<Unit> {
                override fun call() {
                    __db.beginTransaction()
                    try {
                        __upsertionAdapterOfOfflineMapTilesetDatabaseModel.upsert(tileset)
                        __db.setTransactionSuccessful()
                    } finally {
                        __db.endTransaction()
                    }
                }
            },
        )
    }

    /**
     * Returns the earliest updated_at for one map, or null when the map has no tilesets or any
     * tileset has updated_at NULL, since SQLite sorts NULL before every value in ascending order;
     * rows holding NULL and a timestamp yield null.
     */
    public override suspend fun getOldestUpdateTime(offlineMapId: UUID): Instant? {
        val _sql = "\n" +
            "        SELECT updated_at\n" +
            "        FROM offline_map_tilesets\n" +
            "        WHERE offline_map_id = ?\n" +
            "        ORDER BY updated_at ASC\n" +
            "        LIMIT 1\n" +
            "        "
        // Pooled query taking one argument; it is released in the finally of call, so it is not
        // used again after execute returns.
        val _statement: RoomSQLiteQuery = acquire(_sql, 1)
        _statement.bindString(1, __roomTypeConverters.fromUuid(offlineMapId))
        // The signal lets cancelling the calling coroutine abort the running SQLite query.
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        // The false flag means no transaction is opened; the read runs on Room's query executor.
        return execute(
            __db,
            false,
            _cancellationSignal,
            object : Callable<Instant?> {
                override fun call(): Instant? {
                    val _cursor: Cursor = query(__db, _statement, false, null)
                    try {
                        val _result: Instant?
                        if (_cursor.moveToFirst()) {
                            val _tmpUpdatedAtString: String?
                            if (_cursor.isNull(0)) {
                                _tmpUpdatedAtString = null
                            } else {
                                _tmpUpdatedAtString = _cursor.getString(0)
                            }
                            if (_tmpUpdatedAtString == null) {
                                _result = null
                            } else {
                                // Parsing happens inside the try, so the cursor and the pooled
                                // statement are released even if conversion throws.
                                _result = __roomTypeConverters.toInstantFromIso8601(_tmpUpdatedAtString)
                            }
                        } else {
                            _result = null
                        }
                        return _result
                    } finally {
                        _cursor.close()
                        _statement.release()
                    }
                }
            },
        )
    }

    /**
     * Returns the map's tilesets only when the offline_maps row with that id has user_id equal to
     * userId; a wrong user or unknown map gives an empty list, not an error.
     */
    public override suspend fun getOfflineMapTilesets(
        offlineMapId: UUID,
        userId: String,
    ): List<OfflineMapTilesetDatabaseModel> {
        // Selecting only offline_map_tilesets.* keeps the joined offline_maps columns out of the
        // cursor, so the name lookups below resolve to tileset columns.
        val _sql = "\n" +
            "        SELECT offline_map_tilesets.*\n" +
            "        FROM offline_map_tilesets\n" +
            "        INNER JOIN (SELECT * FROM offline_maps WHERE user_id = ? AND id = ?) AS user_offline_map\n" +
            "        ON offline_map_tilesets.offline_map_id = user_offline_map.id\n" +
            "        "
        val _statement: RoomSQLiteQuery = acquire(_sql, 2)
        // Bind order follows the placeholders in the subquery: user_id first, then id, the reverse
        // of the parameter order.
        _statement.bindString(1, userId)
        _statement.bindString(2, __roomTypeConverters.fromUuid(offlineMapId))
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        return execute(
            __db,
            false,
            _cancellationSignal,
            object : Callable<List<OfflineMapTilesetDatabaseModel>> {
                override fun call(): List<OfflineMapTilesetDatabaseModel> {
                    val _cursor: Cursor = query(__db, _statement, false, null)
                    try {
                        // Column indices are looked up once before the loop; getColumnIndexOrThrow
                        // throws when a column is absent, so a schema change without matching code
                        // fails on the first read.
                        val _cursorIndexOfOfflineMapId: Int = getColumnIndexOrThrow(_cursor, "offline_map_id")
                        val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
                        val _cursorIndexOfCurrentVersion: Int = getColumnIndexOrThrow(_cursor, "current_version")
                        val _cursorIndexOfUpdateVersion: Int = getColumnIndexOrThrow(_cursor, "update_version")
                        val _cursorIndexOfZMin: Int = getColumnIndexOrThrow(_cursor, "z_min")
                        val _cursorIndexOfZMax: Int = getColumnIndexOrThrow(_cursor, "z_max")
                        val _cursorIndexOfDownloadedSize: Int = getColumnIndexOrThrow(_cursor, "downloaded_size")
                        val _cursorIndexOfTotalSize: Int = getColumnIndexOrThrow(_cursor, "total_size")
                        val _cursorIndexOfDownloadedTileCount: Int = getColumnIndexOrThrow(_cursor, "downloaded_tile_count")
                        val _cursorIndexOfTotalTileCount: Int = getColumnIndexOrThrow(_cursor, "total_tile_count")
                        val _cursorIndexOfDownloadCursor: Int = getColumnIndexOrThrow(_cursor, "download_cursor")
                        val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updated_at")
                        // Sized from the cursor's row count so the list does not regrow; zero rows
                        // give an empty list.
                        val _result: MutableList<OfflineMapTilesetDatabaseModel> = ArrayList<OfflineMapTilesetDatabaseModel>(_cursor.count)
                        while (_cursor.moveToNext()) {
                            val _item: OfflineMapTilesetDatabaseModel
                            val _tmpOfflineMapId: UUID
                            val _tmpOfflineMapIdString: String
                            // offline_map_id, name, z_min, both sizes and downloaded_tile_count
                            // are read without null checks, matching the write path that always
                            // binds them as values.
                            _tmpOfflineMapIdString = _cursor.getString(_cursorIndexOfOfflineMapId)
                            _tmpOfflineMapId = __roomTypeConverters.toUuid(_tmpOfflineMapIdString)
                            val _tmpName: String
                            _tmpName = _cursor.getString(_cursorIndexOfName)
                            val _tmpCurrentVersion: Int?
                            if (_cursor.isNull(_cursorIndexOfCurrentVersion)) {
                                _tmpCurrentVersion = null
                            } else {
                                _tmpCurrentVersion = _cursor.getInt(_cursorIndexOfCurrentVersion)
                            }
                            val _tmpUpdateVersion: Int?
                            if (_cursor.isNull(_cursorIndexOfUpdateVersion)) {
                                _tmpUpdateVersion = null
                            } else {
                                _tmpUpdateVersion = _cursor.getInt(_cursorIndexOfUpdateVersion)
                            }
                            val _tmpZMin: Int
                            _tmpZMin = _cursor.getInt(_cursorIndexOfZMin)
                            val _tmpZMax: Int?
                            if (_cursor.isNull(_cursorIndexOfZMax)) {
                                _tmpZMax = null
                            } else {
                                _tmpZMax = _cursor.getInt(_cursorIndexOfZMax)
                            }
                            val _tmpDownloadedSizeValue: Long
                            _tmpDownloadedSizeValue = _cursor.getLong(_cursorIndexOfDownloadedSize)
                            // Sizes are stored as Long and become the model's byte type through
                            // toBytes, the inverse of fromBytes on the write side.
                            val _tmpDownloadedSize = __roomTypeConverters.toBytes(_tmpDownloadedSizeValue)
                            val _tmpTotalSizeValue: Long
                            _tmpTotalSizeValue = _cursor.getLong(_cursorIndexOfTotalSize)
                            val _tmpTotalSize = __roomTypeConverters.toBytes(_tmpTotalSizeValue)
                            val _tmpDownloadedTileCount: Int
                            _tmpDownloadedTileCount = _cursor.getInt(_cursorIndexOfDownloadedTileCount)
                            val _tmpTotalTileCount: Int?
                            if (_cursor.isNull(_cursorIndexOfTotalTileCount)) {
                                _tmpTotalTileCount = null
                            } else {
                                _tmpTotalTileCount = _cursor.getInt(_cursorIndexOfTotalTileCount)
                            }
                            val _tmpDownloadCursor: String?
                            if (_cursor.isNull(_cursorIndexOfDownloadCursor)) {
                                _tmpDownloadCursor = null
                            } else {
                                _tmpDownloadCursor = _cursor.getString(_cursorIndexOfDownloadCursor)
                            }
                            val _tmpUpdatedAt: Instant?
                            val _tmpUpdatedAtString: String?
                            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                                _tmpUpdatedAtString = null
                            } else {
                                _tmpUpdatedAtString = _cursor.getString(_cursorIndexOfUpdatedAt)
                            }
                            // A NULL updated_at stays null instead of being parsed.
                            if (_tmpUpdatedAtString == null) {
                                _tmpUpdatedAt = null
                            } else {
                                _tmpUpdatedAt = __roomTypeConverters.toInstantFromIso8601(_tmpUpdatedAtString)
                            }
                            // Named arguments pin each cursor value to its model field regardless
                            // of constructor parameter order.
                            _item =
                                OfflineMapTilesetDatabaseModel(
                                    offlineMapId = _tmpOfflineMapId,
                                    name = _tmpName,
                                    currentVersion = _tmpCurrentVersion,
                                    updateVersion = _tmpUpdateVersion,
                                    zMin = _tmpZMin,
                                    zMax = _tmpZMax,
                                    downloadedSize = _tmpDownloadedSize,
                                    totalSize = _tmpTotalSize,
                                    downloadedTileCount = _tmpDownloadedTileCount,
                                    totalTileCount = _tmpTotalTileCount,
                                    downloadCursor = _tmpDownloadCursor,
                                    updatedAt = _tmpUpdatedAt,
                                )
                            _result.add(_item)
                        }
                        return _result
                    } finally {
                        // The cursor is closed and the pooled query released even when a read or
                        // conversion throws.
                        _cursor.close()
                        _statement.release()
                    }
                }
            },
        )
    }

    public companion object {
        /**
         * Room asks for the converters it must supply from outside; the list is empty because
         * RoomTypeConverters is constructed directly in this class.
         */
        public fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
