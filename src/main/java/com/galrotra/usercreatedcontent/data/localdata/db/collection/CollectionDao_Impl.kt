/*
 * Implements CollectionDao on a Room database, reading and writing the collection table and the
 * content_item_folder_join table that links collections to content items. It also joins both
 * tables with content_item to supply display fields. Adapters and shared statements are built once
 * in init and reused, and each write runs in its own transaction on Room's transaction executor.
 * The multi-step operations run the interface's default bodies inside withTransaction, so the
 * writes they make commit or roll back together. One-shot reads run cancellable queries and map
 * each cursor row into ContentItemWithCollection or CollectionJoinEntity, while the two Flow reads
 * run again whenever any of the three tables changes.
 */
package com.galrotra.usercreatedcontent.data.localdata.db.collection

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.EntityUpsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.newStringBuilder
import androidx.room.util.query
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import com.galrotra.usercreatedcontent.data.localdata.db.RoomTypeConverters
import com.usercreatedcontent.domain.data.collections.ContentCollectionPermissions
import com.usercreatedcontent.domain.data.contentitem.ContentItemType
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant

/**
 * Every adapter and shared statement below is tied to the single RoomDatabase passed in, and every
 * method reads or writes through it. Statements are compiled only when an adapter or shared
 * statement is first acquired, not when init runs.
 */
@Suppress("ktlint:standard:max-line-length", "UNCHECKED_CAST")
class CollectionDao_Impl(
    private val __db: RoomDatabase,
) : CollectionDao {
    /**
     * One converter instance is shared by every adapter and every read. On the way in it turns
     * permissions into a nullable String, Instant into a nullable Long and ContentItemType into a
     * nullable String, and it reverses these on the way out. Each null result is bound as SQL
     * NULL.
     */
    private val __roomTypeConverters: RoomTypeConverters = RoomTypeConverters()

    private val __insertionAdapterOfCollectionEntity: EntityInsertionAdapter<CollectionEntity>

    /**
     * Join rows are written with INSERT OR REPLACE. A new row that conflicts with an existing one
     * on a unique or primary key replaces it whole, so re-adding an item overwrites is_on_server,
     * added_at, removed_at and type instead of failing.
     */
    private val __insertionAdapterOfCollectionJoinEntity: EntityInsertionAdapter<CollectionJoinEntity>

    /**
     * Deletes one join row matched on both collection_id and content_item_id. Only those two
     * fields of the passed entity are bound, so its other fields have no effect on which row goes.
     */
    private val __deletionAdapterOfCollectionJoinEntity: EntityDeletionOrUpdateAdapter<CollectionJoinEntity>

    private val __preparedStmtOfUpdateFields: SharedSQLiteStatement

    /**
     * acquire hands out the cached compiled DELETE when no other caller holds it and builds a
     * fresh one otherwise. Each acquire must be followed by release so that the cached statement
     * becomes free again.
     */
    private val __preparedStmtOfDeleteCollectionByUuid: SharedSQLiteStatement

    /**
     * Conditional join insert with eight placeholders: the six column values, then the collection
     * uuid and the content item id again for the two EXISTS checks.
     */
    private val __preparedStmtOfInsertJoinIfParentsExist: SharedSQLiteStatement

    /**
     * Upsert for collection rows. The insert half tries a plain INSERT, and if that fails on a
     * unique constraint the update half runs an UPDATE keyed on uuid. Any other failure propagates
     * to the caller.
     */
    private val __upsertionAdapterOfCollectionEntity: EntityUpsertionAdapter<CollectionEntity>

    init {
        this.__insertionAdapterOfCollectionEntity =
            object : EntityInsertionAdapter<CollectionEntity>(__db) {
                override fun createQuery(): String =
                    "INSERT OR ABORT INTO `collection` (`uuid`,`created_by`,`is_name_ahead_of_server`,`type`,`notes`,`collection_permissions`) VALUES (?,?,?,?,?,?)"

                override fun bind(
                    statement: SupportSQLiteStatement,
                    entity: CollectionEntity,
                ) {
                    statement.bindString(1, entity.uuid)
                    statement.bindString(2, entity.createdBy)
                    val _tmp: Int = if (entity.isNameAheadOfServer) 1 else 0
                    statement.bindLong(3, _tmp.toLong())
                    statement.bindString(4, entity.type)
                    if (entity.notes == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindString(5, entity.notes)
                    }
                    val _tmpConverter: String? =
                        __roomTypeConverters.fromCollectionPermissions(entity.collectionPermissions)
                    if (_tmpConverter == null) {
                        statement.bindNull(6)
                    } else {
                        statement.bindString(6, _tmpConverter)
                    }
                }
            }
        this.__insertionAdapterOfCollectionJoinEntity =
            object : EntityInsertionAdapter<CollectionJoinEntity>(__db) {
                override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `content_item_folder_join` (`collection_id`,`content_item_id`,`is_on_server`,`added_at`,`removed_at`,`type`) VALUES (?,?,?,?,?,?)"

                override fun bind(
                    statement: SupportSQLiteStatement,
                    entity: CollectionJoinEntity,
                ) {
                    // Indexes 1 to 6 follow the column list in the query above. Booleans go in as
                    // 1 or 0, and instants and the type pass through the converters, becoming NULL
                    // whenever the converter returns null.
                    statement.bindString(1, entity.collectionId)
                    statement.bindString(2, entity.contentItemId)
                    // SQLite has no boolean type, so true is stored as 1 and false as 0. The reads
                    // below treat any non-zero integer as true.
                    val _tmp: Int = if (entity.isOnServer) 1 else 0
                    statement.bindLong(3, _tmp.toLong())
                    // Even though addedAt is required on the entity, its converted value is still
                    // checked, and a null result is bound as NULL rather than skipped, which keeps
                    // indexes 5 and 6 in place.
                    val _tmpConverter: Long? = __roomTypeConverters.fromInstant(entity.addedAt)
                    if (_tmpConverter == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindLong(4, _tmpConverter)
                    }
                    val _tmpConverter_1: Long? = __roomTypeConverters.fromInstant(entity.removedAt)
                    if (_tmpConverter_1 == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindLong(5, _tmpConverter_1)
                    }
                    val _tmpConverter_2: String? =
                        __roomTypeConverters.fromContentItemType(entity.type)
                    if (_tmpConverter_2 == null) {
                        statement.bindNull(6)
                    } else {
                        statement.bindString(6, _tmpConverter_2)
                    }
                }
            }
        this.__deletionAdapterOfCollectionJoinEntity =
            object : EntityDeletionOrUpdateAdapter<CollectionJoinEntity>(__db) {
                // Both key columns are in the WHERE clause, so a row goes only when both ids
                // match. With no match nothing is deleted and no error is raised.
                override fun createQuery(): String = "DELETE FROM `content_item_folder_join` WHERE `collection_id` = ? AND `content_item_id` = ?"

                override fun bind(
                    statement: SupportSQLiteStatement,
                    entity: CollectionJoinEntity,
                ) {
                    statement.bindString(1, entity.collectionId)
                    statement.bindString(2, entity.contentItemId)
                }
            }
        this.__preparedStmtOfUpdateFields =
            object : SharedSQLiteStatement(__db) {
                override fun createQuery(): String =
                    "\n" +
                        "    UPDATE collection\n" +
                        "       SET created_by               = ?,\n" +
                        "           is_name_ahead_of_server  = ?,\n" +
                        "           type                     = ?,\n" +
                        "           notes                    = ?,\n" +
                        "           collection_permissions   = ?\n" +
                        "     WHERE uuid = ?\n" +
                        "  "
            }
        this.__preparedStmtOfDeleteCollectionByUuid =
            object : SharedSQLiteStatement(__db) {
                // Only the collection table is named here. The call reports how many of its rows
                // matched.
                override fun createQuery(): String = "DELETE FROM collection WHERE uuid = ?"
            }
        this.__preparedStmtOfInsertJoinIfParentsExist =
            object : SharedSQLiteStatement(__db) {
                // The SELECT produces one row of bound values only when both EXISTS subqueries
                // find their parent: collection by uuid and content_item by content_item_id.
                // Otherwise it produces no row and the INSERT adds nothing.
                override fun createQuery(): String =
                    "\n" +
                        "        INSERT OR REPLACE INTO content_item_folder_join\n" +
                        "          (collection_id, content_item_id, is_on_server, added_at, removed_at, type)\n" +
                        "        SELECT ?, ?, ?, ?, ?, ?\n" +
                        "        WHERE EXISTS (SELECT 1 FROM collection WHERE uuid = ?)\n" +
                        "          AND EXISTS (SELECT 1 FROM content_item WHERE content_item_id = ?)\n" +
                        "    "
            }
        // Pairs the INSERT adapter with the UPDATE adapter that follows it. Both bind the same six
        // columns at the same indexes, so one entity can fill either statement.
        this.__upsertionAdapterOfCollectionEntity =
            androidx.room.EntityUpsertionAdapter<CollectionEntity>(
                object : EntityInsertionAdapter<CollectionEntity>(__db) {
                    // There is no conflict clause, so an existing uuid raises the
                    // unique-constraint error that makes the upsert switch to the UPDATE.
                    override fun createQuery(): String =
                        "INSERT INTO `collection` (`uuid`,`created_by`,`is_name_ahead_of_server`,`type`,`notes`,`collection_permissions`) VALUES (?,?,?,?,?,?)"

                    override fun bind(
                        statement: SupportSQLiteStatement,
                        entity: CollectionEntity,
                    ) {
                        // These bindings mirror the UPDATE adapter's indexes 1 to 6, so a change
                        // to how one column is bound must be made in both adapters.
                        statement.bindString(1, entity.uuid)
                        statement.bindString(2, entity.createdBy)
                        val _tmp: Int = if (entity.isNameAheadOfServer) 1 else 0
                        statement.bindLong(3, _tmp.toLong())
                        statement.bindString(4, entity.type)
                        // A null notes value binds NULL. On the update path this overwrites any
                        // notes stored earlier, because every column is rewritten.
                        if (entity.notes == null) {
                            statement.bindNull(5)
                        } else {
                            statement.bindString(5, entity.notes)
                        }
                        val _tmpConverter: String? =
                            __roomTypeConverters.fromCollectionPermissions(entity.collectionPermissions)
                        if (_tmpConverter == null) {
                            statement.bindNull(6)
                        } else {
                            statement.bindString(6, _tmpConverter)
                        }
                    }
                },
                object : EntityDeletionOrUpdateAdapter<CollectionEntity>(__db) {
                    // uuid is set to itself: index 1 and index 7 both receive entity.uuid. The row
                    // therefore keeps its key while every other column is replaced by the entity's
                    // values.
                    override fun createQuery(): String =
                        "UPDATE `collection` SET `uuid` = ?,`created_by` = ?,`is_name_ahead_of_server` = ?,`type` = ?,`notes` = ?,`collection_permissions` = ? WHERE `uuid` = ?"

                    override fun bind(
                        statement: SupportSQLiteStatement,
                        entity: CollectionEntity,
                    ) {
                        statement.bindString(1, entity.uuid)
                        statement.bindString(2, entity.createdBy)
                        val _tmp: Int = if (entity.isNameAheadOfServer) 1 else 0
                        statement.bindLong(3, _tmp.toLong())
                        statement.bindString(4, entity.type)
                        if (entity.notes == null) {
                            statement.bindNull(5)
                        } else {
                            statement.bindString(5, entity.notes)
                        }
                        val _tmpConverter: String? =
                            __roomTypeConverters.fromCollectionPermissions(entity.collectionPermissions)
                        if (_tmpConverter == null) {
                            statement.bindNull(6)
                        } else {
                            statement.bindString(6, _tmpConverter)
                        }
                        // Index 7 fills the WHERE uuid = ? placeholder. If no row has this uuid,
                        // the UPDATE changes nothing.
                        statement.bindString(7, entity.uuid)
                    }
                },
            )
    }

    /**
     * Inserts one join row in a write transaction on Room's transaction executor. Unlike
     * insertJoinIfParentsExist, it does not check that the collection or the content item exists.
     */
    override suspend fun addItemToCollection(collectionJoin: CollectionJoinEntity) =
        CoroutinesRoom.execute(
            __db,
            true,
            object : Callable<Unit> {
                override fun call() {
                    // The order beginTransaction, setTransactionSuccessful, endTransaction
                    // matters. endTransaction commits only if setTransactionSuccessful ran, so an
                    // exception from the insert skips that call and the write is rolled back.
                    __db.beginTransaction()
                    try {
                        __insertionAdapterOfCollectionJoinEntity.insert(collectionJoin)
                        __db.setTransactionSuccessful()
                    } finally {
                        __db.endTransaction()
                    }
                }
            },
        )

    /**
     * Deletes the join row outright instead of setting removed_at, so the membership no longer
     * appears in getCollectionItems either. The deleted-row count from handle is not returned.
     */
    override suspend fun removeItemFromCollection(join: CollectionJoinEntity) =
        CoroutinesRoom.execute(
            __db,
            true,
            object : Callable<Unit> {
                override fun call() {
                    __db.beginTransaction()
                    try {
                        __deletionAdapterOfCollectionJoinEntity.handle(join)
                        __db.setTransactionSuccessful()
                    } finally {
                        __db.endTransaction()
                    }
                }
            },
        )

    /**
     * Runs the interface's default body inside withTransaction. Every DAO call it makes commits
     * together, or, if it throws, is rolled back together. Inner write methods find a transaction
     * already open on their thread and run within it instead of committing on their own.
     */
    override suspend fun addItemsAndUpdateCollection(
        itemEntities: List<CollectionJoinEntity>,
        updatedCollection: CollectionEntity,
    ): ContentItemWithCollection =
        __db.withTransaction { super@CollectionDao_Impl.addItemsAndUpdateCollection(itemEntities, updatedCollection) }

    /**
     * Same pattern as addItemsAndUpdateCollection: the default removal-and-update body runs as one
     * transaction, and its result is returned unchanged.
     */
    override suspend fun removeItemsAndUpdateCollection(
        itemsToRemove: List<CollectionJoinEntity>,
        updatedCollection: CollectionEntity,
    ): ContentItemWithCollection =
        __db.withTransaction { super@CollectionDao_Impl.removeItemsAndUpdateCollection(itemsToRemove, updatedCollection) }

    /**
     * Wraps the combined add, remove and update body in one transaction. A failure in any step
     * leaves the collection and its join rows as they were before the call.
     */
    override suspend fun manageItemsInCollectionAndUpdateCollection(
        updatedCollection: CollectionEntity,
        itemsToAdd: List<CollectionJoinEntity>,
        itemsToRemove: List<CollectionJoinEntity>,
    ): ContentItemWithCollection =
        __db.withTransaction {
            super@CollectionDao_Impl.manageItemsInCollectionAndUpdateCollection(
                updatedCollection,
                itemsToAdd,
                itemsToRemove,
            )
        }

    /**
     * The default body runs in one transaction and its Int result is returned as is. An exception
     * inside rolls back every join it wrote.
     */
    override suspend fun addItemsToCollectionSafe(joins: List<CollectionJoinEntity>): Int =
        __db.withTransaction { super@CollectionDao_Impl.addItemsToCollectionSafe(joins) }

    /**
     * Returns the number of collection rows deleted: 1 when the uuid existed, 0 when it did not.
     */
    override suspend fun deleteCollectionByUuid(uuid: String): Int =
        CoroutinesRoom.execute(
            __db,
            true,
            object : Callable<Int> {
                override fun call(): Int {
                    // The statement is acquired and bound before the transaction starts. The outer
                    // finally releases it whether the delete succeeds, throws, or the transaction
                    // itself fails.
                    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteCollectionByUuid.acquire()
                    var _argIndex: Int = 1
                    _stmt.bindString(_argIndex, uuid)
                    try {
                        __db.beginTransaction()
                        try {
                            val _result: Int = _stmt.executeUpdateDelete()
                            __db.setTransactionSuccessful()
                            // Returning inside the try still runs both finally blocks in order:
                            // endTransaction commits first, then the statement is released.
                            return _result
                        } finally {
                            __db.endTransaction()
                        }
                    } finally {
                        __preparedStmtOfDeleteCollectionByUuid.release(_stmt)
                    }
                }
            },
        )

    /**
     * Checks that both parents exist and inserts in a single statement inside one transaction, so
     * the check and the insert act as one step. Returns the new row id, or -1 when no row was
     * inserted because either parent is missing.
     */
    override suspend fun insertJoinIfParentsExist(
        collectionId: String,
        contentItemId: String,
        isOnServer: Boolean,
        addedAt: Instant,
        removedAt: Instant?,
        type: ContentItemType,
    ): Long =
        CoroutinesRoom.execute(
            __db,
            true,
            object : Callable<Long> {
                override fun call(): Long {
                    val _stmt: SupportSQLiteStatement = __preparedStmtOfInsertJoinIfParentsExist.acquire()
                    var _argIndex: Int = 1
                    // Example: collectionId "c1" and contentItemId "i9" fill indexes 1 and 2 here
                    // and again 7 and 8 below. If content_item has no row "i9", the SELECT yields
                    // nothing and the call returns -1.
                    _stmt.bindString(_argIndex, collectionId)
                    _argIndex = 2
                    _stmt.bindString(_argIndex, contentItemId)
                    _argIndex = 3
                    val _tmp: Int = if (isOnServer) 1 else 0
                    _stmt.bindLong(_argIndex, _tmp.toLong())
                    _argIndex = 4
                    // addedAt is non-null, but its converted Long is still checked. A null from
                    // the converter is bound as NULL rather than dropped, so the later indexes
                    // keep their positions.
                    val _tmpConverter: Long? = __roomTypeConverters.fromInstant(addedAt)
                    if (_tmpConverter == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindLong(_argIndex, _tmpConverter)
                    }
                    _argIndex = 5
                    // removedAt may be null, and then NULL is stored, which is the state the
                    // removed_at IS NULL filters select. Because the insert uses OR REPLACE,
                    // passing null for a row that conflicts with an earlier removed one clears its
                    // removal mark.
                    val _tmpConverter_1: Long? = __roomTypeConverters.fromInstant(removedAt)
                    if (_tmpConverter_1 == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindLong(_argIndex, _tmpConverter_1)
                    }
                    _argIndex = 6
                    val _tmpConverter_2: String? = __roomTypeConverters.fromContentItemType(type)
                    if (_tmpConverter_2 == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindString(_argIndex, _tmpConverter_2)
                    }
                    _argIndex = 7
                    // Indexes 7 and 8 repeat the two ids for the EXISTS subqueries. They must
                    // match indexes 1 and 2, or a row could be written under parents that were
                    // never checked.
                    _stmt.bindString(_argIndex, collectionId)
                    _argIndex = 8
                    _stmt.bindString(_argIndex, contentItemId)
                    try {
                        __db.beginTransaction()
                        try {
                            // The result is the id of the inserted row. When the SELECT yields no
                            // row the statement still succeeds, but executeInsert reports -1
                            // because nothing changed.
                            val _result: Long = _stmt.executeInsert()
                            __db.setTransactionSuccessful()
                            return _result
                        } finally {
                            __db.endTransaction()
                        }
                    } finally {
                        __preparedStmtOfInsertJoinIfParentsExist.release(_stmt)
                    }
                }
            },
        )

    /**
     * Inserts the collection, or rewrites every column of the existing row with the same uuid. One
     * transaction covers the insert attempt and any fallback update.
     */
    override suspend fun upsertCollection(collection: CollectionEntity) =
        CoroutinesRoom.execute(
            __db,
            true,
            object : Callable<Unit> {
                override fun call() {
                    __db.beginTransaction()
                    try {
                        __upsertionAdapterOfCollectionEntity.upsert(collection)
                        __db.setTransactionSuccessful()
                    } finally {
                        __db.endTransaction()
                    }
                }
            },
        )

    /**
     * Upserts each entity in list order inside one transaction. Any failure other than a unique
     * conflict rolls back all earlier entities too. If two entities share a uuid, the first is
     * inserted and the second updates it, so the last one wins. An empty list commits an empty
     * transaction.
     */
    override suspend fun upsertCollections(collections: List<CollectionEntity>) =
        CoroutinesRoom.execute(
            __db,
            true,
            object : Callable<Unit> {
                override fun call() {
                    __db.beginTransaction()
                    try {
                        __upsertionAdapterOfCollectionEntity.upsert(collections)
                        __db.setTransactionSuccessful()
                    } finally {
                        __db.endTransaction()
                    }
                }
            },
        )

    /**
     * Pairs every collection with the content_item row whose content_item_id equals the
     * collection's uuid. The INNER JOIN drops collections that have no such row. Name, server
     * flags, deleted and timestamps come from that content_item row, and the rest comes from the
     * collection row.
     */
    override suspend fun getAllContentItemWithCollections(): List<ContentItemWithCollection> {
        val _sql: String =
            "\n" +
                "        SELECT content_item.name as name, \n" +
                "         content_item.is_ahead_of_server as isAheadOfServer, content_item.is_on_server as isOnServer, \n" +
                "         content_item.deleted as deleted, content_item.updated_at as updatedAt, content_item.created_at as createdAt,\n" +
                "         collection.uuid as uuid, collection.notes as notes, collection.is_name_ahead_of_server as isNameAheadOfServer,\n" +
                "         collection.collection_permissions as collectionPermissions, collection.type as type, \n" +
                "         collection.created_by as createdBy\n" +
                "        FROM collection\n" +
                "        INNER JOIN content_item ON content_item.content_item_id = collection.uuid\n" +
                "    "
        // The query has no bind arguments, so the pooled query is acquired with 0. It returns to
        // the pool in the finally below, after the cursor has been closed.
        val _statement: RoomSQLiteQuery = acquire(_sql, 0)
        // CoroutinesRoom.execute cancels this signal when the calling coroutine is cancelled,
        // which aborts the running query instead of letting it finish unseen.
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        return CoroutinesRoom.execute(
            __db,
            false,
            _cancellationSignal,
            object : Callable<List<ContentItemWithCollection>> {
                override fun call(): List<ContentItemWithCollection> {
                    // false means the cursor is read directly rather than copied into memory
                    // first, which is why the finally block must close it.
                    val _cursor: Cursor = query(__db, _statement, false, null)
                    try {
                        // The list is sized to the cursor's row count. An empty result gives an
                        // empty list, never null.
                        val _result: MutableList<ContentItemWithCollection> = ArrayList<ContentItemWithCollection>(_cursor.getCount())
                        // Columns are read by fixed position in SELECT order: 0 name, 1
                        // isAheadOfServer, 2 isOnServer, 3 deleted, 4 updatedAt, 5 createdAt, 6
                        // uuid, 7 notes, 8 isNameAheadOfServer, 9 collectionPermissions, 10 type,
                        // 11 createdBy. Reordering the SELECT without changing these indexes would
                        // put values into the wrong fields.
                        while (_cursor.moveToNext()) {
                            val _item: ContentItemWithCollection
                            val _tmpName: String
                            // name, uuid, type and createdBy go into non-null String locals with
                            // no NULL check. A NULL in any of these columns fails the non-null
                            // declaration and ends the whole read.
                            _tmpName = _cursor.getString(0)
                            val _tmpIsAheadOfServer: Boolean?
                            val _tmp: Int?
                            if (_cursor.isNull(1)) {
                                _tmp = null
                            } else {
                                _tmp = _cursor.getInt(1)
                            }
                            if (_tmp == null) {
                                _tmpIsAheadOfServer = null
                            } else {
                                _tmpIsAheadOfServer = _tmp != 0
                            }
                            val _tmpIsOnServer: Boolean?
                            val _tmp_1: Int?
                            if (_cursor.isNull(2)) {
                                _tmp_1 = null
                            } else {
                                _tmp_1 = _cursor.getInt(2)
                            }
                            if (_tmp_1 == null) {
                                _tmpIsOnServer = null
                            } else {
                                _tmpIsOnServer = _tmp_1 != 0
                            }
                            val _tmpDeleted: Boolean?
                            val _tmp_2: Int?
                            if (_cursor.isNull(3)) {
                                _tmp_2 = null
                            } else {
                                _tmp_2 = _cursor.getInt(3)
                            }
                            if (_tmp_2 == null) {
                                _tmpDeleted = null
                            } else {
                                _tmpDeleted = _tmp_2 != 0
                            }
                            val _tmpUpdatedAt: Instant?
                            val _tmp_3: Long?
                            if (_cursor.isNull(4)) {
                                _tmp_3 = null
                            } else {
                                _tmp_3 = _cursor.getLong(4)
                            }
                            // toInstant receives null for a NULL column. Its result, null or not,
                            // goes straight into the nullable updatedAt with no further check.
                            _tmpUpdatedAt = __roomTypeConverters.toInstant(_tmp_3)
                            val _tmpCreatedAt: Instant?
                            val _tmp_4: Long?
                            if (_cursor.isNull(5)) {
                                _tmp_4 = null
                            } else {
                                _tmp_4 = _cursor.getLong(5)
                            }
                            _tmpCreatedAt = __roomTypeConverters.toInstant(_tmp_4)
                            val _tmpUuid: String
                            _tmpUuid = _cursor.getString(6)
                            val _tmpNotes: String?
                            if (_cursor.isNull(7)) {
                                _tmpNotes = null
                            } else {
                                _tmpNotes = _cursor.getString(7)
                            }
                            val _tmpIsNameAheadOfServer: Boolean?
                            val _tmp_5: Int?
                            if (_cursor.isNull(8)) {
                                _tmp_5 = null
                            } else {
                                _tmp_5 = _cursor.getInt(8)
                            }
                            if (_tmp_5 == null) {
                                _tmpIsNameAheadOfServer = null
                            } else {
                                _tmpIsNameAheadOfServer = _tmp_5 != 0
                            }
                            val _tmpCollectionPermissions: ContentCollectionPermissions?
                            val _tmp_6: String?
                            if (_cursor.isNull(9)) {
                                _tmp_6 = null
                            } else {
                                _tmp_6 = _cursor.getString(9)
                            }
                            // A NULL permissions column reaches the converter as null, and
                            // whatever the converter returns, null included, is passed on
                            // unchecked.
                            _tmpCollectionPermissions = __roomTypeConverters.toCollectionPermissions(_tmp_6)
                            val _tmpCollectionType: String
                            _tmpCollectionType = _cursor.getString(10)
                            val _tmpCreatedBy: String
                            _tmpCreatedBy = _cursor.getString(11)
                            _item =
                                ContentItemWithCollection(
                                    uuid = _tmpUuid,
                                    createdBy = _tmpCreatedBy,
                                    isNameAheadOfServer = _tmpIsNameAheadOfServer,
                                    deleted = _tmpDeleted,
                                    updatedAt = _tmpUpdatedAt,
                                    createdAt = _tmpCreatedAt,
                                    isAheadOfServer = _tmpIsAheadOfServer,
                                    isOnServer = _tmpIsOnServer,
                                    notes = _tmpNotes,
                                    name = _tmpName,
                                    collectionPermissions = _tmpCollectionPermissions,
                                    type = _tmpCollectionType,
                                )
                            _result.add(_item)
                        }
                        return _result
                    } finally {
                        _cursor.close()
                        // release returns the query object to Room's shared pool so that later
                        // queries can reuse it. It is not touched again after this point.
                        _statement.release()
                    }
                }
            },
        )
    }

    /**
     * Same join and column mapping as getAllContentItemWithCollections, but it keeps only
     * collections whose own content_item row has deleted = 0. Rows where deleted is NULL are also
     * dropped, because NULL = 0 is not true in SQL.
     */
    override suspend fun getAllNonDeletedContentItemWithCollections(): List<ContentItemWithCollection> {
        val _sql: String =
            "\n" +
                "        SELECT content_item.name as name, \n" +
                "         content_item.is_ahead_of_server as isAheadOfServer, content_item.is_on_server as isOnServer, \n" +
                "         content_item.deleted as deleted, content_item.updated_at as updatedAt, content_item.created_at as createdAt,\n" +
                "         collection.uuid as uuid, collection.notes as notes, collection.is_name_ahead_of_server as isNameAheadOfServer,\n" +
                "         collection.collection_permissions as collectionPermissions, collection.type as type, \n" +
                "         collection.created_by as createdBy\n" +
                "        FROM collection\n" +
                "        INNER JOIN content_item ON content_item.content_item_id = collection.uuid\n" +
                "        WHERE content_item.deleted = 0\n" +
                "    "
        val _statement: RoomSQLiteQuery = acquire(_sql, 0)
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        return CoroutinesRoom.execute(
            __db,
            false,
            _cancellationSignal,
            object : Callable<List<ContentItemWithCollection>> {
                override fun call(): List<ContentItemWithCollection> {
                    val _cursor: Cursor = query(__db, _statement, false, null)
                    try {
                        // Column positions here match the first query exactly, so the two mapping
                        // blocks must change together if either SELECT list changes.
                        val _result: MutableList<ContentItemWithCollection> = ArrayList<ContentItemWithCollection>(_cursor.getCount())
                        while (_cursor.moveToNext()) {
                            val _item: ContentItemWithCollection
                            val _tmpName: String
                            _tmpName = _cursor.getString(0)
                            val _tmpIsAheadOfServer: Boolean?
                            val _tmp: Int?
                            if (_cursor.isNull(1)) {
                                _tmp = null
                            } else {
                                _tmp = _cursor.getInt(1)
                            }
                            if (_tmp == null) {
                                _tmpIsAheadOfServer = null
                            } else {
                                _tmpIsAheadOfServer = _tmp != 0
                            }
                            val _tmpIsOnServer: Boolean?
                            val _tmp_1: Int?
                            if (_cursor.isNull(2)) {
                                _tmp_1 = null
                            } else {
                                _tmp_1 = _cursor.getInt(2)
                            }
                            if (_tmp_1 == null) {
                                _tmpIsOnServer = null
                            } else {
                                _tmpIsOnServer = _tmp_1 != 0
                            }
                            val _tmpDeleted: Boolean?
                            val _tmp_2: Int?
                            if (_cursor.isNull(3)) {
                                _tmp_2 = null
                            } else {
                                _tmp_2 = _cursor.getInt(3)
                            }
                            if (_tmp_2 == null) {
                                _tmpDeleted = null
                            } else {
                                _tmpDeleted = _tmp_2 != 0
                            }
                            val _tmpUpdatedAt: Instant?
                            val _tmp_3: Long?
                            if (_cursor.isNull(4)) {
                                _tmp_3 = null
                            } else {
                                _tmp_3 = _cursor.getLong(4)
                            }
                            _tmpUpdatedAt = __roomTypeConverters.toInstant(_tmp_3)
                            val _tmpCreatedAt: Instant?
                            val _tmp_4: Long?
                            if (_cursor.isNull(5)) {
                                _tmp_4 = null
                            } else {
                                _tmp_4 = _cursor.getLong(5)
                            }
                            _tmpCreatedAt = __roomTypeConverters.toInstant(_tmp_4)
                            val _tmpUuid: String
                            _tmpUuid = _cursor.getString(6)
                            val _tmpNotes: String?
                            if (_cursor.isNull(7)) {
                                _tmpNotes = null
                            } else {
                                _tmpNotes = _cursor.getString(7)
                            }
                            val _tmpIsNameAheadOfServer: Boolean?
                            val _tmp_5: Int?
                            if (_cursor.isNull(8)) {
                                _tmp_5 = null
                            } else {
                                _tmp_5 = _cursor.getInt(8)
                            }
                            if (_tmp_5 == null) {
                                _tmpIsNameAheadOfServer = null
                            } else {
                                _tmpIsNameAheadOfServer = _tmp_5 != 0
                            }
                            val _tmpCollectionPermissions: ContentCollectionPermissions?
                            val _tmp_6: String?
                            if (_cursor.isNull(9)) {
                                _tmp_6 = null
                            } else {
                                _tmp_6 = _cursor.getString(9)
                            }
                            _tmpCollectionPermissions = __roomTypeConverters.toCollectionPermissions(_tmp_6)
                            val _tmpCollectionType: String
                            _tmpCollectionType = _cursor.getString(10)
                            val _tmpCreatedBy: String
                            _tmpCreatedBy = _cursor.getString(11)
                            _item =
                                ContentItemWithCollection(
                                    uuid = _tmpUuid,
                                    createdBy = _tmpCreatedBy,
                                    isNameAheadOfServer = _tmpIsNameAheadOfServer,
                                    deleted = _tmpDeleted,
                                    updatedAt = _tmpUpdatedAt,
                                    createdAt = _tmpCreatedAt,
                                    isAheadOfServer = _tmpIsAheadOfServer,
                                    isOnServer = _tmpIsOnServer,
                                    notes = _tmpNotes,
                                    name = _tmpName,
                                    collectionPermissions = _tmpCollectionPermissions,
                                    type = _tmpCollectionType,
                                )
                            _result.add(_item)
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
     * Looks up one collection by the id of its own content_item row, which the join equates with
     * collection.uuid. Returns null when nothing matches.
     */
    override suspend fun getContentItemWithCollection(contentItemId: String): ContentItemWithCollection? {
        val _sql: String =
            "\n" +
                "        SELECT content_item.name as name,\n" +
                "         content_item.is_ahead_of_server as isAheadOfServer, content_item.is_on_server as isOnServer, \n" +
                "         content_item.deleted as deleted, content_item.updated_at as updatedAt, content_item.created_at as createdAt,\n" +
                "         collection.uuid as uuid, collection.notes as notes, collection.is_name_ahead_of_server as isNameAheadOfServer,\n" +
                "         collection.collection_permissions as collectionPermissions, collection.type as type, \n" +
                "         collection.created_by as createdBy\n" +
                "        FROM collection\n" +
                "        INNER JOIN content_item ON content_item.content_item_id = collection.uuid\n" +
                "        WHERE content_item.content_item_id = ?\n" +
                "    "
        val _statement: RoomSQLiteQuery = acquire(_sql, 1)
        var _argIndex: Int = 1
        // The single argument fills content_item.content_item_id = ? and is bound before the query
        // is handed to the executor.
        _statement.bindString(_argIndex, contentItemId)
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        return CoroutinesRoom.execute(
            __db,
            false,
            _cancellationSignal,
            object : Callable<ContentItemWithCollection?> {
                override fun call(): ContentItemWithCollection? {
                    val _cursor: Cursor = query(__db, _statement, false, null)
                    try {
                        val _result: ContentItemWithCollection?
                        if (_cursor.moveToFirst()) {
                            val _item: ContentItemWithCollection
                            val _tmpName: String
                            _tmpName = _cursor.getString(0)
                            val _tmpIsAheadOfServer: Boolean?
                            val _tmp: Int?
                            if (_cursor.isNull(1)) {
                                _tmp = null
                            } else {
                                _tmp = _cursor.getInt(1)
                            }
                            if (_tmp == null) {
                                _tmpIsAheadOfServer = null
                            } else {
                                _tmpIsAheadOfServer = _tmp != 0
                            }
                            val _tmpIsOnServer: Boolean?
                            val _tmp_1: Int?
                            if (_cursor.isNull(2)) {
                                _tmp_1 = null
                            } else {
                                _tmp_1 = _cursor.getInt(2)
                            }
                            if (_tmp_1 == null) {
                                _tmpIsOnServer = null
                            } else {
                                _tmpIsOnServer = _tmp_1 != 0
                            }
                            val _tmpDeleted: Boolean?
                            val _tmp_2: Int?
                            if (_cursor.isNull(3)) {
                                _tmp_2 = null
                            } else {
                                _tmp_2 = _cursor.getInt(3)
                            }
                            if (_tmp_2 == null) {
                                _tmpDeleted = null
                            } else {
                                _tmpDeleted = _tmp_2 != 0
                            }
                            val _tmpUpdatedAt: Instant?
                            val _tmp_3: Long?
                            if (_cursor.isNull(4)) {
                                _tmp_3 = null
                            } else {
                                _tmp_3 = _cursor.getLong(4)
                            }
                            _tmpUpdatedAt = __roomTypeConverters.toInstant(_tmp_3)
                            val _tmpCreatedAt: Instant?
                            val _tmp_4: Long?
                            if (_cursor.isNull(5)) {
                                _tmp_4 = null
                            } else {
                                _tmp_4 = _cursor.getLong(5)
                            }
                            _tmpCreatedAt = __roomTypeConverters.toInstant(_tmp_4)
                            val _tmpUuid: String
                            _tmpUuid = _cursor.getString(6)
                            val _tmpNotes: String?
                            if (_cursor.isNull(7)) {
                                _tmpNotes = null
                            } else {
                                _tmpNotes = _cursor.getString(7)
                            }
                            val _tmpIsNameAheadOfServer: Boolean?
                            val _tmp_5: Int?
                            if (_cursor.isNull(8)) {
                                _tmp_5 = null
                            } else {
                                _tmp_5 = _cursor.getInt(8)
                            }
                            if (_tmp_5 == null) {
                                _tmpIsNameAheadOfServer = null
                            } else {
                                _tmpIsNameAheadOfServer = _tmp_5 != 0
                            }
                            val _tmpCollectionPermissions: ContentCollectionPermissions?
                            val _tmp_6: String?
                            if (_cursor.isNull(9)) {
                                _tmp_6 = null
                            } else {
                                _tmp_6 = _cursor.getString(9)
                            }
                            _tmpCollectionPermissions = __roomTypeConverters.toCollectionPermissions(_tmp_6)
                            val _tmpCollectionType: String
                            _tmpCollectionType = _cursor.getString(10)
                            val _tmpCreatedBy: String
                            _tmpCreatedBy = _cursor.getString(11)
                            _item =
                                ContentItemWithCollection(
                                    uuid = _tmpUuid,
                                    createdBy = _tmpCreatedBy,
                                    isNameAheadOfServer = _tmpIsNameAheadOfServer,
                                    deleted = _tmpDeleted,
                                    updatedAt = _tmpUpdatedAt,
                                    createdAt = _tmpCreatedAt,
                                    isAheadOfServer = _tmpIsAheadOfServer,
                                    isOnServer = _tmpIsOnServer,
                                    notes = _tmpNotes,
                                    name = _tmpName,
                                    collectionPermissions = _tmpCollectionPermissions,
                                    type = _tmpCollectionType,
                                )
                            _result = _item
                        } else {
                            // With no row the method returns null instead of throwing, so callers
                            // must handle a missing collection.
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
     * Returns every join row of the collection, including rows whose removed_at is set.
     * getAllUndeletedCollectionItems narrows this to rows without it.
     */
    override suspend fun getCollectionItems(collectionId: String): List<CollectionJoinEntity> {
        val _sql: String =
            "\n" +
                "        SELECT * FROM content_item_folder_join\n" +
                "        WHERE collection_id = ?\n" +
                "    "
        val _statement: RoomSQLiteQuery = acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindString(_argIndex, collectionId)
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        return CoroutinesRoom.execute(
            __db,
            false,
            _cancellationSignal,
            object : Callable<List<CollectionJoinEntity>> {
                override fun call(): List<CollectionJoinEntity> {
                    val _cursor: Cursor = query(__db, _statement, false, null)
                    try {
                        // SELECT * gives no fixed column order, so each column is found by name.
                        // getColumnIndexOrThrow throws IllegalArgumentException if a named column
                        // is absent from the cursor.
                        val _cursorIndexOfCollectionId: Int = getColumnIndexOrThrow(_cursor, "collection_id")
                        val _cursorIndexOfContentItemId: Int = getColumnIndexOrThrow(_cursor, "content_item_id")
                        val _cursorIndexOfIsOnServer: Int = getColumnIndexOrThrow(_cursor, "is_on_server")
                        val _cursorIndexOfAddedAt: Int = getColumnIndexOrThrow(_cursor, "added_at")
                        val _cursorIndexOfRemovedAt: Int = getColumnIndexOrThrow(_cursor, "removed_at")
                        val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
                        val _result: MutableList<CollectionJoinEntity> = ArrayList<CollectionJoinEntity>(_cursor.getCount())
                        while (_cursor.moveToNext()) {
                            val _item: CollectionJoinEntity
                            val _tmpCollectionId: String
                            _tmpCollectionId = _cursor.getString(_cursorIndexOfCollectionId)
                            val _tmpContentItemId: String
                            _tmpContentItemId = _cursor.getString(_cursorIndexOfContentItemId)
                            val _tmpIsOnServer: Boolean
                            val _tmp: Int
                            _tmp = _cursor.getInt(_cursorIndexOfIsOnServer)
                            // is_on_server is read with getInt and has no NULL branch, unlike the
                            // nullable columns. Any non-zero value becomes true.
                            _tmpIsOnServer = _tmp != 0
                            val _tmpAddedAt: Instant
                            val _tmp_1: Long?
                            if (_cursor.isNull(_cursorIndexOfAddedAt)) {
                                _tmp_1 = null
                            } else {
                                _tmp_1 = _cursor.getLong(_cursorIndexOfAddedAt)
                            }
                            // added_at must convert to a non-null Instant. A NULL column or a null
                            // converter result makes error() throw IllegalStateException, which
                            // aborts the read, so no partial list is returned.
                            val _tmpConverter: Instant? = __roomTypeConverters.toInstant(_tmp_1)
                            if (_tmpConverter == null) {
                                error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
                            } else {
                                _tmpAddedAt = _tmpConverter
                            }
                            val _tmpRemovedAt: Instant?
                            val _tmp_2: Long?
                            if (_cursor.isNull(_cursorIndexOfRemovedAt)) {
                                _tmp_2 = null
                            } else {
                                _tmp_2 = _cursor.getLong(_cursorIndexOfRemovedAt)
                            }
                            // removed_at is optional. A NULL here is exactly the condition
                            // getAllUndeletedCollectionItems selects on.
                            _tmpRemovedAt = __roomTypeConverters.toInstant(_tmp_2)
                            val _tmpType: ContentItemType
                            val _tmp_3: String?
                            if (_cursor.isNull(_cursorIndexOfType)) {
                                _tmp_3 = null
                            } else {
                                _tmp_3 = _cursor.getString(_cursorIndexOfType)
                            }
                            // type follows the same rule as added_at: a null ContentItemType from
                            // the converter throws and ends the read.
                            val _tmpConverter_1: ContentItemType? = __roomTypeConverters.toContentItemType(_tmp_3)
                            if (_tmpConverter_1 == null) {
                                error("Expected NON-NULL 'com.usercreatedcontent.domain.`data`.contentitem.ContentItemType', but it was NULL.")
                            } else {
                                _tmpType = _tmpConverter_1
                            }
                            _item =
                                CollectionJoinEntity(
                                    collectionId = _tmpCollectionId,
                                    contentItemId = _tmpContentItemId,
                                    isOnServer = _tmpIsOnServer,
                                    addedAt = _tmpAddedAt,
                                    removedAt = _tmpRemovedAt,
                                    type = _tmpType,
                                )
                            _result.add(_item)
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
     * Like getCollectionItems, but it keeps only rows with removed_at IS NULL. Rows marked removed
     * stay in the table and are skipped here, while removeItemFromCollection deletes rows
     * entirely.
     */
    override suspend fun getAllUndeletedCollectionItems(collectionId: String): List<CollectionJoinEntity> {
        val _sql: String =
            "\n" +
                "        SELECT * FROM content_item_folder_join\n" +
                "        WHERE collection_id = ?\n" +
                "        AND removed_at IS NULL\n" +
                "    "
        val _statement: RoomSQLiteQuery = acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindString(_argIndex, collectionId)
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        return CoroutinesRoom.execute(
            __db,
            false,
            _cancellationSignal,
            object : Callable<List<CollectionJoinEntity>> {
                override fun call(): List<CollectionJoinEntity> {
                    val _cursor: Cursor = query(__db, _statement, false, null)
                    try {
                        val _cursorIndexOfCollectionId: Int = getColumnIndexOrThrow(_cursor, "collection_id")
                        val _cursorIndexOfContentItemId: Int = getColumnIndexOrThrow(_cursor, "content_item_id")
                        val _cursorIndexOfIsOnServer: Int = getColumnIndexOrThrow(_cursor, "is_on_server")
                        val _cursorIndexOfAddedAt: Int = getColumnIndexOrThrow(_cursor, "added_at")
                        val _cursorIndexOfRemovedAt: Int = getColumnIndexOrThrow(_cursor, "removed_at")
                        val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
                        // This mapping repeats getCollectionItems' block column for column. Both
                        // blocks must follow any change to the join table's columns.
                        val _result: MutableList<CollectionJoinEntity> = ArrayList<CollectionJoinEntity>(_cursor.getCount())
                        while (_cursor.moveToNext()) {
                            val _item: CollectionJoinEntity
                            val _tmpCollectionId: String
                            _tmpCollectionId = _cursor.getString(_cursorIndexOfCollectionId)
                            val _tmpContentItemId: String
                            _tmpContentItemId = _cursor.getString(_cursorIndexOfContentItemId)
                            val _tmpIsOnServer: Boolean
                            val _tmp: Int
                            _tmp = _cursor.getInt(_cursorIndexOfIsOnServer)
                            _tmpIsOnServer = _tmp != 0
                            val _tmpAddedAt: Instant
                            val _tmp_1: Long?
                            if (_cursor.isNull(_cursorIndexOfAddedAt)) {
                                _tmp_1 = null
                            } else {
                                _tmp_1 = _cursor.getLong(_cursorIndexOfAddedAt)
                            }
                            val _tmpConverter: Instant? = __roomTypeConverters.toInstant(_tmp_1)
                            if (_tmpConverter == null) {
                                // As in getCollectionItems, one row with a null added_at throws
                                // and discards every row read so far.
                                error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
                            } else {
                                _tmpAddedAt = _tmpConverter
                            }
                            val _tmpRemovedAt: Instant?
                            val _tmp_2: Long?
                            if (_cursor.isNull(_cursorIndexOfRemovedAt)) {
                                _tmp_2 = null
                            } else {
                                _tmp_2 = _cursor.getLong(_cursorIndexOfRemovedAt)
                            }
                            _tmpRemovedAt = __roomTypeConverters.toInstant(_tmp_2)
                            val _tmpType: ContentItemType
                            val _tmp_3: String?
                            if (_cursor.isNull(_cursorIndexOfType)) {
                                _tmp_3 = null
                            } else {
                                _tmp_3 = _cursor.getString(_cursorIndexOfType)
                            }
                            val _tmpConverter_1: ContentItemType? = __roomTypeConverters.toContentItemType(_tmp_3)
                            if (_tmpConverter_1 == null) {
                                error("Expected NON-NULL 'com.usercreatedcontent.domain.`data`.contentitem.ContentItemType', but it was NULL.")
                            } else {
                                _tmpType = _tmpConverter_1
                            }
                            _item =
                                CollectionJoinEntity(
                                    collectionId = _tmpCollectionId,
                                    contentItemId = _tmpContentItemId,
                                    isOnServer = _tmpIsOnServer,
                                    addedAt = _tmpAddedAt,
                                    removedAt = _tmpRemovedAt,
                                    type = _tmpType,
                                )
                            _result.add(_item)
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
     * Returns a Flow that reruns the query whenever collection, content_item_folder_join or
     * content_item changes, emitting a fresh list each time. As in the other collection queries,
     * isOnServer comes from the folder's content_item row ci. ci.deleted = 0 filters on
     * the collection's own content_item row, matched on c.uuid, not on the item passed in.
     */
    override fun getCollectionsThatGivenItemIsIn(contentItemId: String): Flow<List<ContentItemWithCollection>> {
        // Column order here differs from the one-shot queries: 0 uuid, 1 name, 2 updatedAt, 3
        // createdAt, 4 isAheadOfServer, 5 isOnServer, 6 deleted, 7 createdBy, 8
        // isNameAheadOfServer, 9 type, 10 notes, 11 collectionPermissions. The reads below use
        // these positions.
        val _sql: String =
            "\n" +
                "        SELECT\n" +
                "            c.uuid AS uuid,\n" +
                "            ci.name AS name,\n" +
                "            ci.updated_at AS updatedAt,\n" +
                "            ci.created_at AS createdAt,\n" +
                "            ci.is_ahead_of_server AS isAheadOfServer,\n" +
                "            ci.is_on_server AS isOnServer,\n" +
                "            ci.deleted AS deleted,\n" +
                "            c.created_by AS createdBy,\n" +
                "            c.is_name_ahead_of_server AS isNameAheadOfServer,\n" +
                "            c.type AS type,\n" +
                "            c.notes AS notes,\n" +
                "            c.collection_permissions AS collectionPermissions\n" +
                "        FROM collection c\n" +
                "        INNER JOIN content_item_folder_join j ON c.uuid = j.collection_id\n" +
                "        INNER JOIN content_item ci ON ci.content_item_id = c.uuid\n" +
                "        WHERE j.content_item_id = ?\n" +
                "          AND j.removed_at IS NULL\n" +
                "          AND ci.deleted = 0\n" +
                "    "
        // The statement is bound once here and reused by every rerun of the Flow. Querying another
        // item therefore needs a new Flow.
        val _statement: RoomSQLiteQuery = acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindString(_argIndex, contentItemId)
        // createFlow watches the three named tables and calls call() again after changes to any of
        // them, emitting the new list. The array must list every table the SQL reads, or changes
        // to a table left out would not refresh the result.
        return CoroutinesRoom.createFlow(
            __db,
            false,
            arrayOf<String>("collection", "content_item_folder_join", "content_item"),
            object : Callable<List<ContentItemWithCollection>> {
                override fun call(): List<ContentItemWithCollection> {
                    // Each run opens and closes its own cursor. The statement is not released here
                    // because the next run reuses it.
                    val _cursor: Cursor = query(__db, _statement, false, null)
                    try {
                        val _result: MutableList<ContentItemWithCollection> = ArrayList<ContentItemWithCollection>(_cursor.getCount())
                        while (_cursor.moveToNext()) {
                            val _item: ContentItemWithCollection
                            val _tmpUuid: String
                            // A NULL in uuid, name, createdBy or type fails its non-null String
                            // local, and the whole emission fails with it.
                            _tmpUuid = _cursor.getString(0)
                            val _tmpName: String
                            _tmpName = _cursor.getString(1)
                            val _tmpUpdatedAt: Instant?
                            val _tmp: Long?
                            if (_cursor.isNull(2)) {
                                _tmp = null
                            } else {
                                _tmp = _cursor.getLong(2)
                            }
                            _tmpUpdatedAt = __roomTypeConverters.toInstant(_tmp)
                            val _tmpCreatedAt: Instant?
                            val _tmp_1: Long?
                            if (_cursor.isNull(3)) {
                                _tmp_1 = null
                            } else {
                                _tmp_1 = _cursor.getLong(3)
                            }
                            _tmpCreatedAt = __roomTypeConverters.toInstant(_tmp_1)
                            val _tmpIsAheadOfServer: Boolean?
                            val _tmp_2: Int?
                            if (_cursor.isNull(4)) {
                                _tmp_2 = null
                            } else {
                                _tmp_2 = _cursor.getInt(4)
                            }
                            if (_tmp_2 == null) {
                                _tmpIsAheadOfServer = null
                            } else {
                                _tmpIsAheadOfServer = _tmp_2 != 0
                            }
                            val _tmpIsOnServer: Boolean?
                            val _tmp_3: Int?
                            if (_cursor.isNull(5)) {
                                _tmp_3 = null
                            } else {
                                _tmp_3 = _cursor.getInt(5)
                            }
                            if (_tmp_3 == null) {
                                _tmpIsOnServer = null
                            } else {
                                _tmpIsOnServer = _tmp_3 != 0
                            }
                            val _tmpDeleted: Boolean?
                            val _tmp_4: Int?
                            if (_cursor.isNull(6)) {
                                _tmp_4 = null
                            } else {
                                _tmp_4 = _cursor.getInt(6)
                            }
                            if (_tmp_4 == null) {
                                _tmpDeleted = null
                            } else {
                                _tmpDeleted = _tmp_4 != 0
                            }
                            val _tmpCreatedBy: String
                            _tmpCreatedBy = _cursor.getString(7)
                            val _tmpIsNameAheadOfServer: Boolean?
                            val _tmp_5: Int?
                            if (_cursor.isNull(8)) {
                                _tmp_5 = null
                            } else {
                                _tmp_5 = _cursor.getInt(8)
                            }
                            if (_tmp_5 == null) {
                                _tmpIsNameAheadOfServer = null
                            } else {
                                _tmpIsNameAheadOfServer = _tmp_5 != 0
                            }
                            val _tmpCollectionType: String
                            _tmpCollectionType = _cursor.getString(9)
                            val _tmpNotes: String?
                            if (_cursor.isNull(10)) {
                                _tmpNotes = null
                            } else {
                                _tmpNotes = _cursor.getString(10)
                            }
                            val _tmpCollectionPermissions: ContentCollectionPermissions?
                            val _tmp_6: String?
                            if (_cursor.isNull(11)) {
                                _tmp_6 = null
                            } else {
                                _tmp_6 = _cursor.getString(11)
                            }
                            _tmpCollectionPermissions = __roomTypeConverters.toCollectionPermissions(_tmp_6)
                            _item =
                                ContentItemWithCollection(
                                    uuid = _tmpUuid,
                                    createdBy = _tmpCreatedBy,
                                    isNameAheadOfServer = _tmpIsNameAheadOfServer,
                                    deleted = _tmpDeleted,
                                    updatedAt = _tmpUpdatedAt,
                                    createdAt = _tmpCreatedAt,
                                    isAheadOfServer = _tmpIsAheadOfServer,
                                    isOnServer = _tmpIsOnServer,
                                    notes = _tmpNotes,
                                    name = _tmpName,
                                    collectionPermissions = _tmpCollectionPermissions,
                                    type = _tmpCollectionType,
                                )
                            _result.add(_item)
                        }
                        return _result
                    } finally {
                        _cursor.close()
                    }
                }

                // The pooled statement is released only when this callable is garbage-collected,
                // because the Flow may call call() again at any time before that.
                protected fun finalize() {
                    _statement.release()
                }
            },
        )
    }

    /**
     * Builds the IN list when called. For three ids the SQL gets IN (?,?,?), and the ids bind to
     * indexes 1 to 3 in list order. A collection holding two of the listed items matches two join
     * rows, so it appears twice in the result.
     */
    override fun getCollectionsThatGivenItemsAreIn(contentItemId: List<String>): Flow<List<ContentItemWithCollection>> {
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append("\n")
        _stringBuilder.append("        SELECT")
        _stringBuilder.append("\n")
        _stringBuilder.append("            c.uuid AS uuid,")
        _stringBuilder.append("\n")
        _stringBuilder.append("            ci.name AS name,")
        _stringBuilder.append("\n")
        _stringBuilder.append("            ci.updated_at AS updatedAt,")
        _stringBuilder.append("\n")
        _stringBuilder.append("            ci.created_at AS createdAt,")
        _stringBuilder.append("\n")
        _stringBuilder.append("            ci.is_ahead_of_server AS isAheadOfServer,")
        _stringBuilder.append("\n")
        _stringBuilder.append("            ci.is_on_server AS isOnServer,")
        _stringBuilder.append("\n")
        _stringBuilder.append("            ci.deleted AS deleted,")
        _stringBuilder.append("\n")
        _stringBuilder.append("            c.created_by AS createdBy,")
        _stringBuilder.append("\n")
        _stringBuilder.append("            c.is_name_ahead_of_server AS isNameAheadOfServer,")
        _stringBuilder.append("\n")
        _stringBuilder.append("            c.type AS type,")
        _stringBuilder.append("\n")
        _stringBuilder.append("            c.notes AS notes,")
        _stringBuilder.append("\n")
        _stringBuilder.append("            c.collection_permissions AS collectionPermissions")
        _stringBuilder.append("\n")
        _stringBuilder.append("        FROM collection c")
        _stringBuilder.append("\n")
        _stringBuilder.append("        INNER JOIN content_item_folder_join j ON c.uuid = j.collection_id")
        _stringBuilder.append("\n")
        _stringBuilder.append("        INNER JOIN content_item ci ON ci.content_item_id = c.uuid")
        _stringBuilder.append("\n")
        _stringBuilder.append("        WHERE j.content_item_id IN (")
        // An empty list appends no placeholders and produces IN (), which SQLite accepts as
        // matching no row, so the Flow emits empty lists. A very long list can exceed SQLite's
        // limit on bound parameters and fail when the statement is compiled.
        val _inputSize: Int = contentItemId.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        _stringBuilder.append("\n")
        _stringBuilder.append("          AND j.removed_at IS NULL")
        _stringBuilder.append("\n")
        _stringBuilder.append("          AND ci.deleted = 0")
        _stringBuilder.append("\n")
        _stringBuilder.append("    ")
        val _sql: String = _stringBuilder.toString()
        // The IN placeholders are the only arguments, so the count equals the list size.
        val _argCount: Int = 0 + _inputSize
        val _statement: RoomSQLiteQuery = acquire(_sql, _argCount)
        var _argIndex: Int = 1
        // Duplicate ids are bound to separate placeholders, but IN still matches each join row
        // only once.
        for (_item: String in contentItemId) {
            _statement.bindString(_argIndex, _item)
            _argIndex++
        }
        return CoroutinesRoom.createFlow(
            __db,
            false,
            arrayOf<String>("collection", "content_item_folder_join", "content_item"),
            object : Callable<List<ContentItemWithCollection>> {
                override fun call(): List<ContentItemWithCollection> {
                    // Positions match the single-item Flow query, because both SELECT lists are
                    // identical.
                    val _cursor: Cursor = query(__db, _statement, false, null)
                    try {
                        val _result: MutableList<ContentItemWithCollection> = ArrayList<ContentItemWithCollection>(_cursor.getCount())
                        while (_cursor.moveToNext()) {
                            val _item_1: ContentItemWithCollection
                            val _tmpUuid: String
                            _tmpUuid = _cursor.getString(0)
                            val _tmpName: String
                            _tmpName = _cursor.getString(1)
                            val _tmpUpdatedAt: Instant?
                            val _tmp: Long?
                            if (_cursor.isNull(2)) {
                                _tmp = null
                            } else {
                                _tmp = _cursor.getLong(2)
                            }
                            _tmpUpdatedAt = __roomTypeConverters.toInstant(_tmp)
                            val _tmpCreatedAt: Instant?
                            val _tmp_1: Long?
                            if (_cursor.isNull(3)) {
                                _tmp_1 = null
                            } else {
                                _tmp_1 = _cursor.getLong(3)
                            }
                            _tmpCreatedAt = __roomTypeConverters.toInstant(_tmp_1)
                            val _tmpIsAheadOfServer: Boolean?
                            val _tmp_2: Int?
                            if (_cursor.isNull(4)) {
                                _tmp_2 = null
                            } else {
                                _tmp_2 = _cursor.getInt(4)
                            }
                            if (_tmp_2 == null) {
                                _tmpIsAheadOfServer = null
                            } else {
                                _tmpIsAheadOfServer = _tmp_2 != 0
                            }
                            val _tmpIsOnServer: Boolean?
                            val _tmp_3: Int?
                            if (_cursor.isNull(5)) {
                                _tmp_3 = null
                            } else {
                                _tmp_3 = _cursor.getInt(5)
                            }
                            if (_tmp_3 == null) {
                                _tmpIsOnServer = null
                            } else {
                                _tmpIsOnServer = _tmp_3 != 0
                            }
                            val _tmpDeleted: Boolean?
                            val _tmp_4: Int?
                            if (_cursor.isNull(6)) {
                                _tmp_4 = null
                            } else {
                                _tmp_4 = _cursor.getInt(6)
                            }
                            if (_tmp_4 == null) {
                                _tmpDeleted = null
                            } else {
                                _tmpDeleted = _tmp_4 != 0
                            }
                            val _tmpCreatedBy: String
                            _tmpCreatedBy = _cursor.getString(7)
                            val _tmpIsNameAheadOfServer: Boolean?
                            val _tmp_5: Int?
                            if (_cursor.isNull(8)) {
                                _tmp_5 = null
                            } else {
                                _tmp_5 = _cursor.getInt(8)
                            }
                            if (_tmp_5 == null) {
                                _tmpIsNameAheadOfServer = null
                            } else {
                                _tmpIsNameAheadOfServer = _tmp_5 != 0
                            }
                            val _tmpCollectionType: String
                            _tmpCollectionType = _cursor.getString(9)
                            val _tmpNotes: String?
                            if (_cursor.isNull(10)) {
                                _tmpNotes = null
                            } else {
                                _tmpNotes = _cursor.getString(10)
                            }
                            val _tmpCollectionPermissions: ContentCollectionPermissions?
                            val _tmp_6: String?
                            if (_cursor.isNull(11)) {
                                _tmp_6 = null
                            } else {
                                _tmp_6 = _cursor.getString(11)
                            }
                            _tmpCollectionPermissions = __roomTypeConverters.toCollectionPermissions(_tmp_6)
                            _item_1 =
                                ContentItemWithCollection(
                                    uuid = _tmpUuid,
                                    createdBy = _tmpCreatedBy,
                                    isNameAheadOfServer = _tmpIsNameAheadOfServer,
                                    deleted = _tmpDeleted,
                                    updatedAt = _tmpUpdatedAt,
                                    createdAt = _tmpCreatedAt,
                                    isAheadOfServer = _tmpIsAheadOfServer,
                                    isOnServer = _tmpIsOnServer,
                                    notes = _tmpNotes,
                                    name = _tmpName,
                                    collectionPermissions = _tmpCollectionPermissions,
                                    type = _tmpCollectionType,
                                )
                            _result.add(_item_1)
                        }
                        return _result
                    } finally {
                        _cursor.close()
                    }
                }

                // Same reason as in the single-item Flow: the statement must outlive every rerun
                // of call(), so it is freed only at collection time.
                protected fun finalize() {
                    _statement.release()
                }
            },
        )
    }

    companion object {
        /**
         * The converters used here are constructed directly in the field above, so none have to be
         * supplied to the database builder.
         */
        public fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
