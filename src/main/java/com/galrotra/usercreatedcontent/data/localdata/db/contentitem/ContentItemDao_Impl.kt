/*
 * Implements ContentItemDao over a RoomDatabase, turning ContentItemEntity objects into rows of
 * the content_item table and back. Each write method runs through CoroutinesRoom.execute inside an
 * explicit transaction. That transaction is marked successful only after its statement or upsert
 * returns, so a throw rolls it back. One-shot reads bind into a pooled RoomSQLiteQuery, map the
 * cursor and release both in finally blocks. The Flow reads re-run their query whenever
 * content_item changes and keep it until the callable is finalized. One RoomTypeConverters
 * instance handles the Instant and ContentItemType columns, and booleans are stored as 1 or 0.
 */
package com.galrotra.usercreatedcontent.data.localdata.db.contentitem

import androidx.room.util.appendPlaceholders
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.newStringBuilder
import androidx.room.util.query
import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.EntityUpsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import com.galrotra.usercreatedcontent.data.localdata.db.RoomTypeConverters
import com.usercreatedcontent.domain.data.contentitem.ContentItemType
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant

/**
 * Receives the database once and builds its statements and adapters in init, so the methods below
 * share them for the life of the object.
 */
@Suppress("ktlint:standard:function-naming")
public class ContentItemDao_Impl(
    __db: RoomDatabase,
) : ContentItemDao {
    /**
     * Database that every statement, adapter, query and transaction in this class runs against; it
     * is assigned in init from the constructor parameter of the same name.
     */
    private val __db: RoomDatabase

    /**
     * Single converter instance shared by every bind and cursor read: it turns Instant into a
     * nullable Long and ContentItemType into a nullable String, and converts them back on read.
     */
    private val __roomTypeConverters: RoomTypeConverters = RoomTypeConverters()

    private val __insertionAdapterOfContentItemEntity: EntityInsertionAdapter<ContentItemEntity>

    private val __preparedStmtOfDeleteAllItems: SharedSQLiteStatement

    /**
     * Reusable compiled DELETE keyed by content_item_id; deleteContentItem acquires it, binds the
     * id and must release it afterwards so the next call can reuse it.
     */
    private val __preparedStmtOfDeleteContentItem: SharedSQLiteStatement

    /**
     * Reusable UPDATE of the deleted flag: placeholder 1 is the flag as 1 or 0 and placeholder 2
     * is the id, so binds must follow that order.
     */
    private val __preparedStmtOfSetContentItemDeletedStatus: SharedSQLiteStatement

    private val __preparedStmtOfDeleteAllItemsOfType: SharedSQLiteStatement

    /**
     * Pairs an insert adapter with an update adapter; both upsert methods go through it.
     */
    private val __upsertionAdapterOfContentItemEntity: EntityUpsertionAdapter<ContentItemEntity>
    /**
     * Runs once per instance; the anonymous adapters and statements below are given the
     * constructor's database, the same object stored in the field.
     */
    init {
        this.__db = __db
        this.__insertionAdapterOfContentItemEntity = object : EntityInsertionAdapter<ContentItemEntity>(__db) {
            override fun createQuery(): String =
                "INSERT OR ABORT INTO `content_item` (`content_item_id`,`name`,`updated_at`,`created_at`,`content_item_type`,`is_ahead_of_server`,`is_on_server`,`deleted`,`user_id`) VALUES (?,?,?,?,?,?,?,?,?)"

            override fun bind(statement: SupportSQLiteStatement, entity: ContentItemEntity) {
                statement.bindString(1, entity.contentItemId)
                statement.bindString(2, entity.name)
                val _tmp: Long? = __roomTypeConverters.fromInstant(entity.updatedAt)
                if (_tmp == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindLong(3, _tmp)
                }
                val _tmp_1: Long? = __roomTypeConverters.fromInstant(entity.createdAt)
                if (_tmp_1 == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, _tmp_1)
                }
                val _tmp_2: String? = __roomTypeConverters.fromContentItemType(entity.contentItemType)
                if (_tmp_2 == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, _tmp_2)
                }
                val _tmp_3: Int = if (entity.isAheadOfServer) 1 else 0
                statement.bindLong(6, _tmp_3.toLong())
                val _tmp_4: Int = if (entity.isOnServer) 1 else 0
                statement.bindLong(7, _tmp_4.toLong())
                val _tmp_5: Int = if (entity.deleted) 1 else 0
                statement.bindLong(8, _tmp_5.toLong())
                statement.bindString(9, entity.userId)
            }
        }
        this.__preparedStmtOfDeleteAllItems = object : SharedSQLiteStatement(__db) {
            override fun createQuery(): String = "DELETE FROM content_item"
        }
        this.__preparedStmtOfDeleteContentItem = object : SharedSQLiteStatement(__db) {
            override fun createQuery(): String = "DELETE FROM content_item WHERE content_item_id = ?"
        }
        this.__preparedStmtOfSetContentItemDeletedStatus = object : SharedSQLiteStatement(__db) {
            override fun createQuery(): String = "UPDATE content_item SET deleted = ? WHERE content_item_id = ?"
        }
        this.__preparedStmtOfDeleteAllItemsOfType = object : SharedSQLiteStatement(__db) {
            override fun createQuery(): String = "DELETE FROM content_item WHERE content_item_type = ?"
        }
        // Upsert adapter: the insert statement below is tried first, and when it fails on a
        // unique-constraint conflict the update statement runs for the same entity instead.
        this.__upsertionAdapterOfContentItemEntity = EntityUpsertionAdapter<ContentItemEntity>(object : EntityInsertionAdapter<ContentItemEntity>(__db) {
            // Plain INSERT with no conflict clause, so an already-present key makes it fail and
            // hands the entity to the update half of the upsert.
            override fun createQuery(): String = "INSERT INTO `content_item` (`content_item_id`,`name`,`updated_at`,`created_at`,`content_item_type`,`is_ahead_of_server`,`is_on_server`,`deleted`,`user_id`) VALUES (?,?,?,?,?,?,?,?,?)"

            // Binds the nine columns in the order of the column list: id and name as text, the two
            // timestamps, the type, three flags, then user_id.
            override fun bind(statement: SupportSQLiteStatement, entity: ContentItemEntity) {
                statement.bindString(1, entity.contentItemId)
                statement.bindString(2, entity.name)
                // A null converter result binds SQL NULL. The read methods throw
                // IllegalStateException when toInstant yields null for this column, so such a row
                // cannot be read back as an entity.
                val _tmp: Long? = __roomTypeConverters.fromInstant(entity.updatedAt)
                if (_tmp == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindLong(3, _tmp)
                }
                val _tmp_1: Long? = __roomTypeConverters.fromInstant(entity.createdAt)
                if (_tmp_1 == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, _tmp_1)
                }
                // The type is stored in the converter's String form. The type queries bind their
                // arguments through the same conversion, so stored and queried values compare
                // equal.
                val _tmp_2: String? = __roomTypeConverters.fromContentItemType(entity.contentItemType)
                if (_tmp_2 == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, _tmp_2)
                }
                // Booleans are stored as 1 or 0; readers treat any nonzero value as true.
                val _tmp_3: Int = if (entity.isAheadOfServer) 1 else 0
                statement.bindLong(6, _tmp_3.toLong())
                val _tmp_4: Int = if (entity.isOnServer) 1 else 0
                statement.bindLong(7, _tmp_4.toLong())
                val _tmp_5: Int = if (entity.deleted) 1 else 0
                statement.bindLong(8, _tmp_5.toLong())
                statement.bindString(9, entity.userId)
            }
        }
        , object : EntityDeletionOrUpdateAdapter<ContentItemEntity>(__db) {
            // Update half of the upsert: it rewrites every column, the id included, for the row
            // whose id equals the entity's id.
            override fun createQuery(): String = "UPDATE `content_item` SET `content_item_id` = ?,`name` = ?,`updated_at` = ?,`created_at` = ?,`content_item_type` = ?,`is_ahead_of_server` = ?,`is_on_server` = ?,`deleted` = ?,`user_id` = ? WHERE `content_item_id` = ?"

            override fun bind(statement: SupportSQLiteStatement, entity: ContentItemEntity) {
                statement.bindString(1, entity.contentItemId)
                statement.bindString(2, entity.name)
                val _tmp: Long? = __roomTypeConverters.fromInstant(entity.updatedAt)
                if (_tmp == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindLong(3, _tmp)
                }
                val _tmp_1: Long? = __roomTypeConverters.fromInstant(entity.createdAt)
                if (_tmp_1 == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, _tmp_1)
                }
                val _tmp_2: String? = __roomTypeConverters.fromContentItemType(entity.contentItemType)
                if (_tmp_2 == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, _tmp_2)
                }
                val _tmp_3: Int = if (entity.isAheadOfServer) 1 else 0
                statement.bindLong(6, _tmp_3.toLong())
                val _tmp_4: Int = if (entity.isOnServer) 1 else 0
                statement.bindLong(7, _tmp_4.toLong())
                val _tmp_5: Int = if (entity.deleted) 1 else 0
                statement.bindLong(8, _tmp_5.toLong())
                statement.bindString(9, entity.userId)
                // Placeholder 10 feeds the WHERE clause. Because it repeats the value bound at 1,
                // an upsert never changes the id of an existing row.
                statement.bindString(10, entity.contentItemId)
            }
        }
        )
    }

    /**
     * Writes one entity, inserting it or updating the row with the same id; the true flag runs the
     * callable on Room's transaction path.
     */
    override suspend fun upsertContentItem(item: ContentItemEntity) {
        return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            override fun call(): Unit {
                // Explicit transaction so the insert attempt and any fallback update commit
                // together. If either throws, setTransactionSuccessful is skipped and
                // endTransaction rolls back.
                __db.beginTransaction()
                try {
                    __upsertionAdapterOfContentItemEntity.upsert(item)
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            }
        })
    }

    /**
     * List form: all entities are upserted in one transaction, so a failure on any item rolls back
     * the whole batch. An empty list just opens and closes an empty transaction.
     */
    override suspend fun upsertContentItems(items: List<ContentItemEntity>) {
        return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            override fun call(): Unit {
                __db.beginTransaction()
                try {
                    __upsertionAdapterOfContentItemEntity.upsert(items)
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            }
        })
    }

    /**
     * Hard-deletes the row with the given id and returns the number of rows removed, 0 when no row
     * has that id.
     */
    override suspend fun deleteContentItem(contentItemId: String): Int = CoroutinesRoom.execute(__db, true, object : Callable<Int> {
        override fun call(): Int {
            // Acquire hands out the shared compiled statement. Binding happens before the
            // transaction opens, and the outer finally returns the statement even if the delete
            // throws.
            val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteContentItem.acquire()
            var _argIndex: Int = 1
            _stmt.bindString(_argIndex, contentItemId)
            try {
                __db.beginTransaction()
                try {
                    // executeUpdateDelete reports the count of rows changed, which becomes the
                    // method's result once the commit is marked.
                    val _result: Int = _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                    return _result
                } finally {
                    __db.endTransaction()
                }
            } finally {
                __preparedStmtOfDeleteContentItem.release(_stmt)
            }
        }
    })

    /**
     * Soft-delete toggle: sets the deleted flag for one id without removing the row and returns
     * the count of rows updated. Example: ("a", true) binds 1 at index 1 and "a" at index 2.
     */
    override suspend fun setContentItemDeletedStatus(contentItemId: String, deleted: Boolean): Int = CoroutinesRoom.execute(__db, true, object : Callable<Int> {
        override fun call(): Int {
            val _stmt: SupportSQLiteStatement = __preparedStmtOfSetContentItemDeletedStatus.acquire()
            var _argIndex: Int = 1
            val _tmp: Int = if (deleted) 1 else 0
            _stmt.bindLong(_argIndex, _tmp.toLong())
            _argIndex = 2
            _stmt.bindString(_argIndex, contentItemId)
            try {
                __db.beginTransaction()
                try {
                    val _result: Int = _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                    return _result
                } finally {
                    __db.endTransaction()
                }
            } finally {
                __preparedStmtOfSetContentItemDeletedStatus.release(_stmt)
            }
        }
    })

    /**
     * Loads one full row by id, or null when no row matches; this read opens no transaction.
     */
    override suspend fun getContentItem(contentItemId: String): ContentItemEntity? {
        val _sql: String = "SELECT * FROM content_item WHERE content_item_id = ?"
        // Borrows a pooled query with room for one argument; the finally below returns it to the
        // pool after the cursor is closed.
        val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.Companion.acquire(_sql, 1)
        var _argIndex: Int = 1
        _stmt.bindString(_argIndex, contentItemId)
        // The cancellation signal lets cancelling the calling coroutine abort the running query.
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        // The false flag keeps this read off the transaction path.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<ContentItemEntity?> {
            override fun call(): ContentItemEntity? {
                val _cursor: Cursor = query(__db, _stmt, false, null)
                try {
                    // Column indexes are looked up by name, so the mapping does not depend on the
                    // table's column order. getColumnIndexOrThrow throws if a column is absent.
                    val _cursorIndexOfContentItemId: Int = getColumnIndexOrThrow(_cursor, "content_item_id")
                    val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
                    val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updated_at")
                    val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "created_at")
                    val _cursorIndexOfContentItemType: Int = getColumnIndexOrThrow(_cursor, "content_item_type")
                    val _cursorIndexOfIsAheadOfServer: Int = getColumnIndexOrThrow(_cursor, "is_ahead_of_server")
                    val _cursorIndexOfIsOnServer: Int = getColumnIndexOrThrow(_cursor, "is_on_server")
                    val _cursorIndexOfDeleted: Int = getColumnIndexOrThrow(_cursor, "deleted")
                    val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "user_id")
                    val _result: ContentItemEntity?
                    if (_cursor.moveToFirst()) {
                        // Only the first row is read; any further matching rows are ignored.
                        val _tmpContentItemId: String
                        _tmpContentItemId = _cursor.getString(_cursorIndexOfContentItemId)
                        val _tmpName: String
                        _tmpName = _cursor.getString(_cursorIndexOfName)
                        val _tmpUpdatedAt: Long?
                        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                            _tmpUpdatedAt = null
                        } else {
                            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt)
                        }
                        // The timestamp is read as a nullable Long and converted. If toInstant
                        // returns null, the whole read fails with IllegalStateException rather
                        // than returning a partial entity.
                        val _tmp: Instant? = __roomTypeConverters.toInstant(_tmpUpdatedAt)
                        if (_tmp == null) {
                            throw IllegalStateException("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
                        } else {
                            val _tmpCreatedAt: Long?
                            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                                _tmpCreatedAt = null
                            } else {
                                _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt)
                            }
                            val _tmp_1: Instant? = __roomTypeConverters.toInstant(_tmpCreatedAt)
                            if (_tmp_1 == null) {
                                throw IllegalStateException("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
                            } else {
                                val _tmpContentItemType: ContentItemType?
                                val _tmp_2: String?
                                if (_cursor.isNull(_cursorIndexOfContentItemType)) {
                                    _tmp_2 = null
                                } else {
                                    _tmp_2 = _cursor.getString(_cursorIndexOfContentItemType)
                                }
                                // Same rule for the type: a stored value that the converter maps
                                // to null aborts the read with IllegalStateException.
                                val _tmp_3: ContentItemType? = __roomTypeConverters.toContentItemType(_tmp_2)
                                if (_tmp_3 == null) {
                                    throw IllegalStateException("Expected NON-NULL 'com.usercreatedcontent.domain.`data`.contentitem.ContentItemType', but it was NULL.")
                                } else {
                                    _tmpContentItemType = _tmp_3
                                    val _tmpIsAheadOfServer: Boolean
                                    val _tmp_4: Int
                                    _tmp_4 = _cursor.getInt(_cursorIndexOfIsAheadOfServer)
                                    // Any nonzero integer reads as true: a stored 2 gives true,
                                    // and only 0 gives false.
                                    _tmpIsAheadOfServer = _tmp_4 != 0
                                    val _tmpIsOnServer: Boolean
                                    val _tmp_5: Int
                                    _tmp_5 = _cursor.getInt(_cursorIndexOfIsOnServer)
                                    _tmpIsOnServer = _tmp_5 != 0
                                    val _tmpDeleted: Boolean
                                    val _tmp_6: Int
                                    _tmp_6 = _cursor.getInt(_cursorIndexOfDeleted)
                                    _tmpDeleted = _tmp_6 != 0
                                    val _tmpUserId: String
                                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
                                    // The entity is built only after all three converted values
                                    // have passed their null checks.
                                    _result = ContentItemEntity(
                                        contentItemId = _tmpContentItemId,
                                        name = _tmpName,
                                        updatedAt = _tmp,
                                        createdAt = _tmp_1,
                                        contentItemType = _tmpContentItemType,
                                        isAheadOfServer = _tmpIsAheadOfServer,
                                        isOnServer = _tmpIsOnServer,
                                        deleted = _tmpDeleted,
                                        userId = _tmpUserId,
                                    )
                                }
                            }
                        }
                    } else {
                        // No matching row gives null, not an exception.
                        _result = null
                    }
                    return _result
                } finally {
                    // The cursor is closed before the query goes back to the pool; both happen on
                    // success and on exception.
                    _cursor.close()
                    _stmt.release()
                }
            }
        })
    }

    /**
     * Returns the ids of rows whose type is in the given list and whose deleted flag is 0.
     * Soft-deleted rows are skipped here, unlike in getContentItemsOfMultipleTypes.
     */
    override suspend fun getContentItemIdsByType(types: List<ContentItemType>): List<String> {
        val _stringBuilder: StringBuilder = newStringBuilder()
        // The SQL text is built at call time because the number of placeholders depends on the
        // list size; the newlines and spaces are only whitespace to SQLite.
        _stringBuilder.append("\n")
        _stringBuilder.append("        SELECT content_item_id")
        _stringBuilder.append("\n")
        _stringBuilder.append("        FROM content_item")
        _stringBuilder.append("\n")
        _stringBuilder.append("        WHERE content_item_type IN (")
        val _inputSize: Int = types.size
        appendPlaceholders(_stringBuilder, _inputSize)
        // Example: a list of two types yields ... content_item_type IN (?,?) AND deleted = 0.
        _stringBuilder.append(") AND deleted = 0")
        _stringBuilder.append("\n")
        _stringBuilder.append("    ")
        val _sql: String = _stringBuilder.toString()
        // The argument count equals the list size, so every placeholder gets exactly one bind
        // below.
        val _argCount: Int = 0 + _inputSize
        val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.Companion.acquire(_sql, _argCount)
        var _argIndex: Int = 1
        // Binds each type at consecutive indexes from 1, in list order. A type whose converted
        // form is null binds SQL NULL, which an IN test never matches.
        for (_item: ContentItemType in types) {
            val _tmp: String? = __roomTypeConverters.fromContentItemType(_item)
            if (_tmp == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindString(_argIndex, _tmp)
            }
            _argIndex++
        }
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<String>> {
            override fun call(): List<String> {
                val _cursor: Cursor = query(__db, _stmt, false, null)
                try {
                    // The cursor count is used only as the initial capacity; the loop adds one id
                    // per row.
                    val _result: MutableList<String> = ArrayList<String>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: String
                        // Column 0 is content_item_id, the only selected column.
                        _item = _cursor.getString(0)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                    _stmt.release()
                }
            }
        })
    }

    /**
     * Returns the stored type for one id. Null covers both a missing row and a stored value the
     * converter maps to null; unlike getContentItem, this read does not throw in that case.
     */
    override suspend fun getContentItemTypeByID(contentItemId: String): ContentItemType? {
        val _sql: String = "SELECT content_item_type FROM content_item WHERE content_item_id = ?"
        val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.Companion.acquire(_sql, 1)
        var _argIndex: Int = 1
        _stmt.bindString(_argIndex, contentItemId)
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<ContentItemType?> {
            override fun call(): ContentItemType? {
                val _cursor: Cursor = query(__db, _stmt, false, null)
                try {
                    val _result: ContentItemType?
                    if (_cursor.moveToFirst()) {
                        val _tmp: ContentItemType?
                        val _tmp_1: String?
                        if (_cursor.isNull(0)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _cursor.getString(0)
                        }
                        _tmp = __roomTypeConverters.toContentItemType(_tmp_1)
                        _result = _tmp
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _cursor.close()
                    _stmt.release()
                }
            }
        })
    }

    /**
     * Observable list of every row, soft-deleted ones included. createFlow re-runs the callable
     * each time content_item is reported changed and emits the new list.
     */
    override fun getGetAllContentItems(): Flow<List<ContentItemEntity>> {
        val _sql: String = "SELECT * FROM content_item"
        // Acquired once and reused for every re-run of the flow, so it is not released after each
        // query.
        val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.Companion.acquire(_sql, 0)
        // The table array names the tables whose invalidation triggers a re-query.
        return CoroutinesRoom.createFlow(__db, false, arrayOf("content_item"), object : Callable<List<ContentItemEntity>> {
            override fun call(): List<ContentItemEntity> {
                val _cursor: Cursor = query(__db, _stmt, false, null)
                try {
                    val _cursorIndexOfContentItemId: Int = getColumnIndexOrThrow(_cursor, "content_item_id")
                    val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
                    val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updated_at")
                    val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "created_at")
                    val _cursorIndexOfContentItemType: Int = getColumnIndexOrThrow(_cursor, "content_item_type")
                    val _cursorIndexOfIsAheadOfServer: Int = getColumnIndexOrThrow(_cursor, "is_ahead_of_server")
                    val _cursorIndexOfIsOnServer: Int = getColumnIndexOrThrow(_cursor, "is_on_server")
                    val _cursorIndexOfDeleted: Int = getColumnIndexOrThrow(_cursor, "deleted")
                    val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "user_id")
                    // Each emission is a new list built from a fresh cursor.
                    val _result: MutableList<ContentItemEntity> = ArrayList<ContentItemEntity>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: ContentItemEntity
                        val _tmpContentItemId: String
                        _tmpContentItemId = _cursor.getString(_cursorIndexOfContentItemId)
                        val _tmpName: String
                        _tmpName = _cursor.getString(_cursorIndexOfName)
                        val _tmpUpdatedAt: Long?
                        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                            _tmpUpdatedAt = null
                        } else {
                            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt)
                        }
                        // Same null rules as getContentItem: one row whose timestamp or type
                        // converts to null makes the whole query throw, and the exception reaches
                        // the flow's collector instead of the row being skipped.
                        val _tmp: Instant? = __roomTypeConverters.toInstant(_tmpUpdatedAt)
                        if (_tmp == null) {
                            throw IllegalStateException("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
                        } else {
                            val _tmpCreatedAt: Long?
                            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                                _tmpCreatedAt = null
                            } else {
                                _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt)
                            }
                            val _tmp_1: Instant? = __roomTypeConverters.toInstant(_tmpCreatedAt)
                            if (_tmp_1 == null) {
                                throw IllegalStateException("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
                            } else {
                                val _tmpContentItemType: ContentItemType?
                                val _tmp_2: String?
                                if (_cursor.isNull(_cursorIndexOfContentItemType)) {
                                    _tmp_2 = null
                                } else {
                                    _tmp_2 = _cursor.getString(_cursorIndexOfContentItemType)
                                }
                                val _tmp_3: ContentItemType? = __roomTypeConverters.toContentItemType(_tmp_2)
                                if (_tmp_3 == null) {
                                    throw IllegalStateException("Expected NON-NULL 'com.usercreatedcontent.domain.`data`.contentitem.ContentItemType', but it was NULL.")
                                } else {
                                    _tmpContentItemType = _tmp_3
                                    val _tmpIsAheadOfServer: Boolean
                                    val _tmp_4: Int
                                    _tmp_4 = _cursor.getInt(_cursorIndexOfIsAheadOfServer)
                                    _tmpIsAheadOfServer = _tmp_4 != 0
                                    val _tmpIsOnServer: Boolean
                                    val _tmp_5: Int
                                    _tmp_5 = _cursor.getInt(_cursorIndexOfIsOnServer)
                                    _tmpIsOnServer = _tmp_5 != 0
                                    val _tmpDeleted: Boolean
                                    val _tmp_6: Int
                                    _tmp_6 = _cursor.getInt(_cursorIndexOfDeleted)
                                    _tmpDeleted = _tmp_6 != 0
                                    val _tmpUserId: String
                                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
                                    _item = ContentItemEntity(
                                        contentItemId = _tmpContentItemId,
                                        name = _tmpName,
                                        updatedAt = _tmp,
                                        createdAt = _tmp_1,
                                        contentItemType = _tmpContentItemType,
                                        isAheadOfServer = _tmpIsAheadOfServer,
                                        isOnServer = _tmpIsOnServer,
                                        deleted = _tmpDeleted,
                                        userId = _tmpUserId,
                                    )
                                    _result.add(_item)
                                }
                            }
                        }
                    }
                    return _result
                } finally {
                    // Only the cursor is closed here; the query must stay bound for later re-runs.
                    _cursor.close()
                }
            }

            // The pooled query is returned when the callable is finalized by the garbage
            // collector, which is why release is absent from the finally above.
            protected fun finalize() {
                _stmt.release()
            }
        })
    }

    /**
     * Observable list of rows whose type is in the given list, with no filter on the deleted flag;
     * it re-emits whenever content_item changes. The type list is fixed at the time of the call.
     */
    override fun getContentItemsOfMultipleTypes(contentItemTypes: List<ContentItemType>): Flow<List<ContentItemEntity>> {
        val _stringBuilder: StringBuilder = newStringBuilder()
        // Example: two types give SELECT * from content_item WHERE content_item_type IN (?,?).
        _stringBuilder.append("SELECT * from content_item WHERE content_item_type IN (")
        val _inputSize: Int = contentItemTypes.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _argCount: Int = 0 + _inputSize
        // Arguments are bound once here, before the flow starts, and reused on every re-run.
        val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.Companion.acquire(_sql, _argCount)
        var _argIndex: Int = 1
        for (_item: ContentItemType in contentItemTypes) {
            val _tmp: String? = __roomTypeConverters.fromContentItemType(_item)
            if (_tmp == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindString(_argIndex, _tmp)
            }
            _argIndex++
        }
        return CoroutinesRoom.createFlow(__db, false, arrayOf("content_item"), object : Callable<List<ContentItemEntity>> {
            override fun call(): List<ContentItemEntity> {
                val _cursor: Cursor = query(__db, _stmt, false, null)
                try {
                    val _cursorIndexOfContentItemId: Int = getColumnIndexOrThrow(_cursor, "content_item_id")
                    val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
                    val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updated_at")
                    val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "created_at")
                    val _cursorIndexOfContentItemType: Int = getColumnIndexOrThrow(_cursor, "content_item_type")
                    val _cursorIndexOfIsAheadOfServer: Int = getColumnIndexOrThrow(_cursor, "is_ahead_of_server")
                    val _cursorIndexOfIsOnServer: Int = getColumnIndexOrThrow(_cursor, "is_on_server")
                    val _cursorIndexOfDeleted: Int = getColumnIndexOrThrow(_cursor, "deleted")
                    val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "user_id")
                    // Per-row mapping is the same as in getGetAllContentItems, including the
                    // IllegalStateException when a timestamp or the type converts to null.
                    val _result: MutableList<ContentItemEntity> = ArrayList<ContentItemEntity>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item_1: ContentItemEntity
                        val _tmpContentItemId: String
                        _tmpContentItemId = _cursor.getString(_cursorIndexOfContentItemId)
                        val _tmpName: String
                        _tmpName = _cursor.getString(_cursorIndexOfName)
                        val _tmpUpdatedAt: Long?
                        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                            _tmpUpdatedAt = null
                        } else {
                            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt)
                        }
                        val _tmp: Instant? = __roomTypeConverters.toInstant(_tmpUpdatedAt)
                        if (_tmp == null) {
                            throw IllegalStateException("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
                        } else {
                            val _tmpCreatedAt: Long?
                            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                                _tmpCreatedAt = null
                            } else {
                                _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt)
                            }
                            val _tmp_1: Instant? = __roomTypeConverters.toInstant(_tmpCreatedAt)
                            if (_tmp_1 == null) {
                                throw IllegalStateException("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
                            } else {
                                val _tmpContentItemType: ContentItemType?
                                val _tmp_2: String?
                                if (_cursor.isNull(_cursorIndexOfContentItemType)) {
                                    _tmp_2 = null
                                } else {
                                    _tmp_2 = _cursor.getString(_cursorIndexOfContentItemType)
                                }
                                val _tmp_3: ContentItemType? = __roomTypeConverters.toContentItemType(_tmp_2)
                                if (_tmp_3 == null) {
                                    throw IllegalStateException("Expected NON-NULL 'com.usercreatedcontent.domain.`data`.contentitem.ContentItemType', but it was NULL.")
                                } else {
                                    _tmpContentItemType = _tmp_3
                                    val _tmpIsAheadOfServer: Boolean
                                    val _tmp_4: Int
                                    _tmp_4 = _cursor.getInt(_cursorIndexOfIsAheadOfServer)
                                    _tmpIsAheadOfServer = _tmp_4 != 0
                                    val _tmpIsOnServer: Boolean
                                    val _tmp_5: Int
                                    _tmp_5 = _cursor.getInt(_cursorIndexOfIsOnServer)
                                    _tmpIsOnServer = _tmp_5 != 0
                                    val _tmpDeleted: Boolean
                                    val _tmp_6: Int
                                    _tmp_6 = _cursor.getInt(_cursorIndexOfDeleted)
                                    _tmpDeleted = _tmp_6 != 0
                                    val _tmpUserId: String
                                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
                                    _item_1 = ContentItemEntity(
                                        contentItemId = _tmpContentItemId,
                                        name = _tmpName,
                                        updatedAt = _tmp,
                                        createdAt = _tmp_1,
                                        contentItemType = _tmpContentItemType,
                                        isAheadOfServer = _tmpIsAheadOfServer,
                                        isOnServer = _tmpIsOnServer,
                                        deleted = _tmpDeleted,
                                        userId = _tmpUserId,
                                    )
                                    _result.add(_item_1)
                                }
                            }
                        }
                    }
                    return _result
                } finally {
                    // Closes the cursor only; the query stays bound for re-runs and is released in
                    // finalize below.
                    _cursor.close()
                }
            }

            protected fun finalize() {
                _stmt.release()
            }
        })
    }

    /**
     * One-shot list of every row of a single type, soft-deleted rows included.
     */
    override suspend fun getContentItemsOfType(contentItemType: ContentItemType): List<ContentItemEntity> {
        val _sql: String = "SELECT * from content_item WHERE content_item_type = ?"
        val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.Companion.acquire(_sql, 1)
        var _argIndex: Int = 1
        // Bound in the same converted form used when writing, so the equality matches stored
        // values. A null conversion binds NULL, which the = test never matches, giving an empty
        // list.
        val _tmp: String? = __roomTypeConverters.fromContentItemType(contentItemType)
        if (_tmp == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, _tmp)
        }
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<ContentItemEntity>> {
            override fun call(): List<ContentItemEntity> {
                val _cursor: Cursor = query(__db, _stmt, false, null)
                try {
                    val _cursorIndexOfContentItemId: Int = getColumnIndexOrThrow(_cursor, "content_item_id")
                    val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
                    val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updated_at")
                    val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "created_at")
                    val _cursorIndexOfContentItemType: Int = getColumnIndexOrThrow(_cursor, "content_item_type")
                    val _cursorIndexOfIsAheadOfServer: Int = getColumnIndexOrThrow(_cursor, "is_ahead_of_server")
                    val _cursorIndexOfIsOnServer: Int = getColumnIndexOrThrow(_cursor, "is_on_server")
                    val _cursorIndexOfDeleted: Int = getColumnIndexOrThrow(_cursor, "deleted")
                    val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "user_id")
                    val _result: MutableList<ContentItemEntity> = ArrayList<ContentItemEntity>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: ContentItemEntity
                        val _tmpContentItemId: String
                        _tmpContentItemId = _cursor.getString(_cursorIndexOfContentItemId)
                        val _tmpName: String
                        _tmpName = _cursor.getString(_cursorIndexOfName)
                        val _tmpUpdatedAt: Long?
                        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                            _tmpUpdatedAt = null
                        } else {
                            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt)
                        }
                        // Local names shift by one here because _tmp already holds the bound type
                        // string; the mapping rules are unchanged.
                        val _tmp_1: Instant? = __roomTypeConverters.toInstant(_tmpUpdatedAt)
                        if (_tmp_1 == null) {
                            throw IllegalStateException("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
                        } else {
                            val _tmpCreatedAt: Long?
                            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                                _tmpCreatedAt = null
                            } else {
                                _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt)
                            }
                            val _tmp_2: Instant? = __roomTypeConverters.toInstant(_tmpCreatedAt)
                            if (_tmp_2 == null) {
                                throw IllegalStateException("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
                            } else {
                                val _tmpContentItemType_1: ContentItemType?
                                val _tmp_3: String?
                                if (_cursor.isNull(_cursorIndexOfContentItemType)) {
                                    _tmp_3 = null
                                } else {
                                    _tmp_3 = _cursor.getString(_cursorIndexOfContentItemType)
                                }
                                val _tmp_4: ContentItemType? = __roomTypeConverters.toContentItemType(_tmp_3)
                                if (_tmp_4 == null) {
                                    throw IllegalStateException("Expected NON-NULL 'com.usercreatedcontent.domain.`data`.contentitem.ContentItemType', but it was NULL.")
                                } else {
                                    _tmpContentItemType_1 = _tmp_4
                                    val _tmpIsAheadOfServer: Boolean
                                    val _tmp_5: Int
                                    _tmp_5 = _cursor.getInt(_cursorIndexOfIsAheadOfServer)
                                    _tmpIsAheadOfServer = _tmp_5 != 0
                                    val _tmpIsOnServer: Boolean
                                    val _tmp_6: Int
                                    _tmp_6 = _cursor.getInt(_cursorIndexOfIsOnServer)
                                    _tmpIsOnServer = _tmp_6 != 0
                                    val _tmpDeleted: Boolean
                                    val _tmp_7: Int
                                    _tmp_7 = _cursor.getInt(_cursorIndexOfDeleted)
                                    _tmpDeleted = _tmp_7 != 0
                                    val _tmpUserId: String
                                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
                                    _item = ContentItemEntity(
                                        contentItemId = _tmpContentItemId,
                                        name = _tmpName,
                                        updatedAt = _tmp_1,
                                        createdAt = _tmp_2,
                                        contentItemType = _tmpContentItemType_1,
                                        isAheadOfServer = _tmpIsAheadOfServer,
                                        isOnServer = _tmpIsOnServer,
                                        deleted = _tmpDeleted,
                                        userId = _tmpUserId,
                                    )
                                    _result.add(_item)
                                }
                            }
                        }
                    }
                    return _result
                } finally {
                    _cursor.close()
                    // Unlike the flows, this query is released right after its single use.
                    _stmt.release()
                }
            }
        })
    }

    /**
     * Hard-deletes every row whose id is in the list and returns the number removed; ids absent
     * from the table simply add nothing to the count.
     */
    override suspend fun deleteContentItems(contentItemIds: List<String>): Int = CoroutinesRoom.execute(__db, true, object : Callable<Int> {
        override fun call(): Int {
            val _stringBuilder: StringBuilder = newStringBuilder()
            // The SQL is built inside the callable with one placeholder per id. Example: ["a","b"]
            // gives ... in (?,?) with "a" at 1 and "b" at 2.
            _stringBuilder.append("DELETE FROM content_item WHERE content_item_id in (")
            val _inputSize: Int = contentItemIds.size
            appendPlaceholders(_stringBuilder, _inputSize)
            _stringBuilder.append(")")
            val _sql: String = _stringBuilder.toString()
            // Compiled fresh on each call because the placeholder count varies, instead of coming
            // from a shared statement.
            val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
            var _argIndex: Int = 1
            for (_item: String in contentItemIds) {
                _stmt.bindString(_argIndex, _item)
                _argIndex++
            }
            // The transaction opens after binding, and the single statement commits only if
            // executeUpdateDelete returns.
            __db.beginTransaction()
            try {
                val _result: Int = _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
                return _result
            } finally {
                __db.endTransaction()
            }
        }
    })

    /**
     * Sets the deleted flag on every listed id in one statement and returns the number of rows
     * updated.
     */
    override suspend fun setContentItemsDeletedStatus(contentItemIds: List<String>, deleted: Boolean): Int = CoroutinesRoom.execute(__db, true, object : Callable<Int> {
        override fun call(): Int {
            val _stringBuilder: StringBuilder = newStringBuilder()
            // The flag placeholder comes first, so ids start at index 2. Example: (["a","b"],
            // true) gives UPDATE content_item SET deleted = ? WHERE content_item_id IN (?,?) with
            // 1, "a" and "b" at indexes 1 to 3.
            _stringBuilder.append("UPDATE content_item SET deleted = ")
            _stringBuilder.append("?")
            _stringBuilder.append(" WHERE content_item_id IN (")
            val _inputSize: Int = contentItemIds.size
            appendPlaceholders(_stringBuilder, _inputSize)
            _stringBuilder.append(")")
            val _sql: String = _stringBuilder.toString()
            val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
            var _argIndex: Int = 1
            val _tmp: Int = if (deleted) 1 else 0
            _stmt.bindLong(_argIndex, _tmp.toLong())
            // Set to 2 explicitly so the id loop follows the flag, matching the placeholder order.
            _argIndex = 2
            for (_item: String in contentItemIds) {
                _stmt.bindString(_argIndex, _item)
                _argIndex++
            }
            __db.beginTransaction()
            try {
                val _result: Int = _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
                return _result
            } finally {
                __db.endTransaction()
            }
        }
    })

    /**
     * Reports that no converter instance has to be supplied from outside: the list is empty, and
     * RoomTypeConverters is constructed in the field initializer above.
     */
    public companion object {
        public fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
