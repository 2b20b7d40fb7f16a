/*
 * Stores and reads map line records in a Room-backed SQLite database, pairing each row of the line
 * table with the content_item row whose content_item_id equals the line's uuid. Writes go through
 * one upsertion adapter that tries an INSERT and falls back to an UPDATE keyed on uuid, inside a
 * transaction. A separate method rewrites is_visible for a list of uuids in one statement. Reads
 * acquire a pooled query, run it on Room's coroutine executor, walk the cursor by fixed column
 * positions and turn stored text and numbers back into domain types through one shared
 * RoomTypeConverters instance. One of the reads is exposed as a Flow that re-queries whenever
 * content_item or line changes.
 */
package com.galrotra.usercreatedcontent.data.localdata.db.line

import androidx.room.util.appendPlaceholders
import androidx.room.util.createCancellationSignal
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
import com.galrotra.common.color.RGBAColor
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.geometry.ONXLineString
import com.galrotra.usercreatedcontent.data.localdata.db.RoomTypeConverters
import com.usercreatedcontent.domain.`data`.markups.MarkupPermissions
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant

/**
 * Implements LineDao on top of the RoomDatabase passed to the constructor; all queries, statements
 * and transactions in this class run against that one database. The unchecked-cast warning is
 * suppressed for the whole class.
 */
@Suppress("UNCHECKED_CAST")
public class LineDao_Impl(
  __db: RoomDatabase,
) : LineDao {
  /**
   * Database behind all reads, writes and transactions, assigned once in the init block.
   */
  public val __db: RoomDatabase

  /**
   * Converter object shared by every bind and every read in this class, so a column is written and
   * read back through the same instance.
   */
  public val __roomTypeConverters: RoomTypeConverters = RoomTypeConverters()

  /**
   * Reusable compiled statement that sets is_visible for a single uuid. SharedSQLiteStatement
   * keeps one compiled copy and compiles a fresh one only while that copy is in use by another
   * caller.
   */
  public val __preparedStmtOfUpdateLineVisibility: SharedSQLiteStatement

  /**
   * Pairs an INSERT adapter with an UPDATE adapter for LineEntity. An upsert first tries the
   * insert. When that fails on a unique constraint, for example because a row with the same uuid
   * already exists, the adapter runs the update for that entity instead, so callers do not have to
   * check first whether the line is new.
   */
  public val __upsertionAdapterOfLineEntity: EntityUpsertionAdapter<LineEntity>
  init {
    // Inside this init block the bare name __db refers to the constructor argument; the same
    // argument is also handed to the statement and both adapters below.
    this.__db = __db
    this.__preparedStmtOfUpdateLineVisibility = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        // The flag placeholder comes first and the uuid second, so a caller binds the visibility
        // at index 1 and the uuid at index 2.
        val _query: String = "UPDATE line SET is_visible = ? WHERE uuid = ?"
        return _query
      }
    }
    // The insert side is passed first and the update side second, which is the order
    // EntityUpsertionAdapter expects.
    this.__upsertionAdapterOfLineEntity = EntityUpsertionAdapter<LineEntity>(object :
        EntityInsertionAdapter<LineEntity>(__db) {
      protected override fun createQuery(): String {
        // Plain INSERT with no conflict clause, so a duplicate unique key raises a constraint
        // error; that error is what makes the upsertion adapter switch to the UPDATE below. The
        // fifteen columns listed here must stay in the same order as bind indexes 1 to 15.
        return "INSERT INTO `line` (`uuid`,`user_uuid`,`notes`,`geometry`,`top_latitude`,`bottom_latitude`,`right_longitude`,`left_longitude`,`is_visible`,`has_been_shared`,`line_color`,`weight`,`style`,`permissions`,`last_updated_on_server`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
      }

      protected override fun bind(statement: SupportSQLiteStatement, entity: LineEntity) {
        // Indexes are 1-based and follow the column list above, from uuid at 1 to
        // last_updated_on_server at 15.
        statement.bindString(1, entity.uuid)
        statement.bindString(2, entity.userUUID)
        statement.bindString(3, entity.notes)
        val _tmp: ONXLineString? = entity.geometry
        // Geometry is stored as the converter's text form. When the converter returns null, the
        // column is set to SQL NULL rather than to any placeholder text.
        val _tmpOxNgLineString: String? = __roomTypeConverters.fromOnxLineString(_tmp)
        if (_tmpOxNgLineString == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmpOxNgLineString)
        }
        // The four bounding values are written as plain doubles with no conversion; the read paths
        // take them back with getDouble.
        statement.bindDouble(5, entity.topLatitude)
        statement.bindDouble(6, entity.bottomLatitude)
        statement.bindDouble(7, entity.rightLongitude)
        statement.bindDouble(8, entity.leftLongitude)
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The reads treat any
        // non-zero value as true.
        val _tmp_1: Int = if (entity.isVisible) 1 else 0
        statement.bindLong(9, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.hasBeenShared) 1 else 0
        statement.bindLong(10, _tmp_2.toLong())
        val _tmp_3: RGBAColor = entity.lineColor
        // The converter packs the colour into an Int, which is widened to a Long only because
        // bindLong takes one; the stored number is the same integer.
        val _tmpX: Int? = __roomTypeConverters.fromRGBAColor(_tmp_3)
        if (_tmpX == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpX.toLong())
        }
        val _tmp_4: LineWeight = entity.weight
        // Weight is stored as the converter's text form, and a null result becomes SQL NULL just
        // as it does for geometry.
        val _tmpOxNgLineWeight: String? = __roomTypeConverters.fromLineWeight(_tmp_4)
        if (_tmpOxNgLineWeight == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, _tmpOxNgLineWeight)
        }
        val _tmp_5: LineStyle = entity.style
        // Style follows the same text-or-NULL rule as weight.
        val _tmpOxNgLineStyle: String? = __roomTypeConverters.fromLineStyle(_tmp_5)
        if (_tmpOxNgLineStyle == null) {
          statement.bindNull(13)
        } else {
          statement.bindString(13, _tmpOxNgLineStyle)
        }
        val _tmp_6: MarkupPermissions = entity.permissions
        // Permissions are stored as text. On read, toMarkupPermissions receives the possibly null
        // string and its result is used without a null check.
        val _tmpOxNgMarkupPermissions: String? = __roomTypeConverters.fromMarkupPermissions(_tmp_6)
        if (_tmpOxNgMarkupPermissions == null) {
          statement.bindNull(14)
        } else {
          statement.bindString(14, _tmpOxNgMarkupPermissions)
        }
        val _tmp_7: Instant? = entity.lastUpdatedOnServer
        // lastUpdatedOnServer may be null on the entity. The converter's Long, or NULL, goes into
        // the last column, and the reads keep a NULL here as a null Instant instead of failing.
        val _tmpX_1: Long? = __roomTypeConverters.fromInstant(_tmp_7)
        if (_tmpX_1 == null) {
          statement.bindNull(15)
        } else {
          statement.bindLong(15, _tmpX_1)
        }
      }
    }, object : EntityDeletionOrUpdateAdapter<LineEntity>(__db) {
      protected override fun createQuery(): String {
        // Rewrites all fifteen columns of the row whose uuid matches the sixteenth parameter.
        // Because that parameter is bound from the same entity.uuid as the first one, the key
        // keeps its value and only the other columns take the entity's values.
        return "UPDATE `line` SET `uuid` = ?,`user_uuid` = ?,`notes` = ?,`geometry` = ?,`top_latitude` = ?,`bottom_latitude` = ?,`right_longitude` = ?,`left_longitude` = ?,`is_visible` = ?,`has_been_shared` = ?,`line_color` = ?,`weight` = ?,`style` = ?,`permissions` = ?,`last_updated_on_server` = ? WHERE `uuid` = ?"
      }

      protected override fun bind(statement: SupportSQLiteStatement, entity: LineEntity) {
        // Indexes 1 to 15 mirror the insert binding exactly. A change to one column's encoding has
        // to be made in both bind methods, or an inserted row and an updated row would be stored
        // differently.
        statement.bindString(1, entity.uuid)
        statement.bindString(2, entity.userUUID)
        statement.bindString(3, entity.notes)
        val _tmp: ONXLineString? = entity.geometry
        val _tmpOxNgLineString: String? = __roomTypeConverters.fromOnxLineString(_tmp)
        if (_tmpOxNgLineString == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmpOxNgLineString)
        }
        statement.bindDouble(5, entity.topLatitude)
        statement.bindDouble(6, entity.bottomLatitude)
        statement.bindDouble(7, entity.rightLongitude)
        statement.bindDouble(8, entity.leftLongitude)
        val _tmp_1: Int = if (entity.isVisible) 1 else 0
        statement.bindLong(9, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.hasBeenShared) 1 else 0
        statement.bindLong(10, _tmp_2.toLong())
        val _tmp_3: RGBAColor = entity.lineColor
        val _tmpX: Int? = __roomTypeConverters.fromRGBAColor(_tmp_3)
        if (_tmpX == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpX.toLong())
        }
        val _tmp_4: LineWeight = entity.weight
        val _tmpOxNgLineWeight: String? = __roomTypeConverters.fromLineWeight(_tmp_4)
        if (_tmpOxNgLineWeight == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, _tmpOxNgLineWeight)
        }
        val _tmp_5: LineStyle = entity.style
        val _tmpOxNgLineStyle: String? = __roomTypeConverters.fromLineStyle(_tmp_5)
        if (_tmpOxNgLineStyle == null) {
          statement.bindNull(13)
        } else {
          statement.bindString(13, _tmpOxNgLineStyle)
        }
        val _tmp_6: MarkupPermissions = entity.permissions
        val _tmpOxNgMarkupPermissions: String? = __roomTypeConverters.fromMarkupPermissions(_tmp_6)
        if (_tmpOxNgMarkupPermissions == null) {
          statement.bindNull(14)
        } else {
          statement.bindString(14, _tmpOxNgMarkupPermissions)
        }
        val _tmp_7: Instant? = entity.lastUpdatedOnServer
        val _tmpX_1: Long? = __roomTypeConverters.fromInstant(_tmp_7)
        if (_tmpX_1 == null) {
          statement.bindNull(15)
        } else {
          statement.bindLong(15, _tmpX_1)
        }
        // Binds the WHERE uuid. An unbound parameter is NULL in SQLite, and uuid = NULL matches no
        // row, so without this line the update would change nothing.
        statement.bindString(16, entity.uuid)
      }
    })
  }

  /**
   * Saves one line, inserting it or updating the row with the same key. Passing true makes
   * CoroutinesRoom.execute run the callable on Room's transaction executor and suspends the caller
   * until it returns.
   */
  public override suspend fun upsertLine(line: LineEntity): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      // setTransactionSuccessful is reached only when upsert returns normally. If upsert throws,
      // endTransaction in the finally block rolls the work back and the exception reaches the
      // caller.
      __db.beginTransaction()
      try {
        __upsertionAdapterOfLineEntity.upsert(line)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Saves the whole list in one transaction, so if upserting any entity throws, none of the list
   * is kept. Each entity still makes its own insert-or-update choice. An empty list commits an
   * empty transaction and changes nothing.
   */
  public override suspend fun upsertLines(lines: List<LineEntity>): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __upsertionAdapterOfLineEntity.upsert(lines)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Returns the lines whose content item is not flagged deleted, with the item's name, timestamps
   * and sync flags merged in. The INNER JOIN drops content items that have no matching line row,
   * and line rows that have no content item.
   */
  public override suspend fun getAllNonDeletedContentItemLines(): List<ContentItemWithLine> {
    val _sql: String = """
        |
        |        SELECT content_item.name as name, content_item.updated_at as updated, content_item.created_at as created, 
        |         content_item.is_ahead_of_server as isAheadOfServer, content_item.is_on_server as isOnServer, content_item.deleted as isDeleted,
        |         line.uuid as uuid, line.user_uuid as userUUID, line.notes as notes, line.geometry as geometry, line.top_latitude as topLatitude, line.bottom_latitude as bottomLatitude,
        |         line.right_longitude as rightLongitude, line.left_longitude as leftLongitude, line.is_visible as isVisible, line.has_been_shared as hasBeenShared,
        |         line.permissions as permissions, line.weight as weight, line.style as style, line.line_color as lineColor, line.last_updated_on_server as lastUpdatedOnServer
        |        FROM content_item
        |        INNER JOIN line ON content_item.content_item_id = line.uuid
        |        WHERE content_item.deleted = 0
        |    
        """.trimMargin()
    // Acquires a pooled query with zero bind arguments. It goes back to the pool in the finally
    // block, after the cursor is closed.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // Lets cancellation of the calling coroutine cancel the running SQLite query.
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    // false means no transaction is opened; the read runs on Room's query executor.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object :
        Callable<List<ContentItemWithLine>> {
      public override fun call(): List<ContentItemWithLine> {
        // The false argument reads the cursor directly instead of first copying it into memory.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Columns are read by their position in the SELECT list.
          val _cursorIndexOfName: Int = 0
          val _cursorIndexOfUpdated: Int = 1
          val _cursorIndexOfCreated: Int = 2
          val _cursorIndexOfIsAheadOfServer: Int = 3
          val _cursorIndexOfIsOnServer: Int = 4
          val _cursorIndexOfIsDeleted: Int = 5
          // Position 6 is the first line column; positions 0 to 5 come from content_item. Adding
          // or reordering a SELECT column shifts every index after it.
          val _cursorIndexOfUuid: Int = 6
          val _cursorIndexOfUserUUID: Int = 7
          val _cursorIndexOfNotes: Int = 8
          val _cursorIndexOfGeometry: Int = 9
          val _cursorIndexOfTopLatitude: Int = 10
          val _cursorIndexOfBottomLatitude: Int = 11
          val _cursorIndexOfRightLongitude: Int = 12
          val _cursorIndexOfLeftLongitude: Int = 13
          val _cursorIndexOfIsVisible: Int = 14
          val _cursorIndexOfHasBeenShared: Int = 15
          val _cursorIndexOfPermissions: Int = 16
          val _cursorIndexOfWeight: Int = 17
          val _cursorIndexOfStyle: Int = 18
          val _cursorIndexOfLineColor: Int = 19
          val _cursorIndexOfLastUpdatedOnServer: Int = 20
          // Sized from the cursor's row count so the list does not have to grow while it is
          // filled.
          val _result: MutableList<ContentItemWithLine> = ArrayList<ContentItemWithLine>(_cursor.count)
          // The cursor starts before the first row, so an empty result skips the loop and returns
          // an empty list, not null.
          while (_cursor.moveToNext()) {
            val _item: ContentItemWithLine
            val _tmpName: String
            _tmpName = _cursor.getString(_cursorIndexOfName)
            val _tmpUpdated: Instant
            val _tmp: Long?
            if (_cursor.isNull(_cursorIndexOfUpdated)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfUpdated)
            }
            val _tmpX: Instant? = __roomTypeConverters.toInstant(_tmp)
            if (_tmpX == null) {
              // updated must convert to a value. A null from the converter throws
              // IllegalStateException, which aborts the whole list instead of skipping that one
              // row.
              error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            } else {
              _tmpUpdated = _tmpX
            }
            val _tmpCreated: Instant
            val _tmp_1: Long?
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreated)
            }
            val _tmpX_1: Instant? = __roomTypeConverters.toInstant(_tmp_1)
            if (_tmpX_1 == null) {
              // The same rule holds for created, so a row missing either timestamp makes the whole
              // method fail.
              error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            } else {
              _tmpCreated = _tmpX_1
            }
            val _tmpIsAheadOfServer: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAheadOfServer)
            // Any non-zero stored value counts as true: 1 and 2 both give true, and only 0 gives
            // false.
            _tmpIsAheadOfServer = _tmp_2 != 0
            val _tmpIsOnServer: Boolean
            val _tmp_3: Int
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsOnServer)
            _tmpIsOnServer = _tmp_3 != 0
            val _tmpIsDeleted: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted)
            // The WHERE clause keeps only rows with deleted = 0, so in this method's result the
            // flag comes out false.
            _tmpIsDeleted = _tmp_4 != 0
            val _tmpUuid: String
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid)
            val _tmpUserUUID: String
            _tmpUserUUID = _cursor.getString(_cursorIndexOfUserUUID)
            val _tmpNotes: String
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes)
            val _tmpGeometry: ONXLineString
            val _tmp_5: String?
            if (_cursor.isNull(_cursorIndexOfGeometry)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfGeometry)
            }
            // The converter parses the stored geometry text back into an object. A NULL column or
            // a null converter result throws, because every result row needs a geometry.
            val _tmpOxNgLineString: ONXLineString? = __roomTypeConverters.toOnxLineString(_tmp_5)
            if (_tmpOxNgLineString == null) {
              error("Expected NON-NULL 'com.galrotra.geometry.ONXLineString', but it was NULL.")
            } else {
              _tmpGeometry = _tmpOxNgLineString
            }
            val _tmpTopLatitude: Double
            _tmpTopLatitude = _cursor.getDouble(_cursorIndexOfTopLatitude)
            val _tmpBottomLatitude: Double
            _tmpBottomLatitude = _cursor.getDouble(_cursorIndexOfBottomLatitude)
            val _tmpRightLongitude: Double
            _tmpRightLongitude = _cursor.getDouble(_cursorIndexOfRightLongitude)
            val _tmpLeftLongitude: Double
            _tmpLeftLongitude = _cursor.getDouble(_cursorIndexOfLeftLongitude)
            val _tmpIsVisible: Boolean
            val _tmp_6: Int
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsVisible)
            _tmpIsVisible = _tmp_6 != 0
            val _tmpHasBeenShared: Boolean
            val _tmp_7: Int
            _tmp_7 = _cursor.getInt(_cursorIndexOfHasBeenShared)
            _tmpHasBeenShared = _tmp_7 != 0
            val _tmpPermissions: MarkupPermissions
            val _tmp_8: String?
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfPermissions)
            }
            // Unlike the other converted columns, permissions gets no null check here.
            // toMarkupPermissions receives null for a NULL column and has to produce a value
            // itself.
            _tmpPermissions = __roomTypeConverters.toMarkupPermissions(_tmp_8)
            val _tmpWeight: LineWeight
            val _tmp_9: String?
            if (_cursor.isNull(_cursorIndexOfWeight)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfWeight)
            }
            // Weight and style follow the geometry rule: a null conversion throws instead of
            // giving a default.
            val _tmpOxNgLineWeight: LineWeight? = __roomTypeConverters.toLineWeight(_tmp_9)
            if (_tmpOxNgLineWeight == null) {
              error("Expected NON-NULL 'com.galrotra.common.utils.style.LineWeight', but it was NULL.")
            } else {
              _tmpWeight = _tmpOxNgLineWeight
            }
            val _tmpStyle: LineStyle
            val _tmp_10: String?
            if (_cursor.isNull(_cursorIndexOfStyle)) {
              _tmp_10 = null
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfStyle)
            }
            val _tmpOxNgLineStyle: LineStyle? = __roomTypeConverters.toLineStyle(_tmp_10)
            if (_tmpOxNgLineStyle == null) {
              error("Expected NON-NULL 'com.galrotra.common.utils.style.LineStyle', but it was NULL.")
            } else {
              _tmpStyle = _tmpOxNgLineStyle
            }
            val _tmpLineColor: RGBAColor
            val _tmpOxNgRGBAColor: Int?
            if (_cursor.isNull(_cursorIndexOfLineColor)) {
              _tmpOxNgRGBAColor = null
            } else {
              // The colour is read back as an Int, matching the Int that the binding widened to a
              // Long.
              _tmpOxNgRGBAColor = _cursor.getInt(_cursorIndexOfLineColor)
            }
            val _tmpOxNgRGBAColor_1: RGBAColor? = __roomTypeConverters.toRGBAColor(_tmpOxNgRGBAColor)
            if (_tmpOxNgRGBAColor_1 == null) {
              error("Expected NON-NULL 'com.galrotra.common.color.RGBAColor', but it was NULL.")
            } else {
              _tmpLineColor = _tmpOxNgRGBAColor_1
            }
            val _tmpLastUpdatedOnServer: Instant?
            val _tmp_11: Long?
            if (_cursor.isNull(_cursorIndexOfLastUpdatedOnServer)) {
              _tmp_11 = null
            } else {
              _tmp_11 = _cursor.getLong(_cursorIndexOfLastUpdatedOnServer)
            }
            // This is the only converted column allowed to stay null: a NULL
            // last_updated_on_server gives a null Instant with no error.
            _tmpLastUpdatedOnServer = __roomTypeConverters.toInstant(_tmp_11)
            // Arguments are positional and follow the ContentItemWithLine constructor, not the
            // SELECT order. The ids come first, then name, notes, geometry, the four bounds,
            // created before updated, the four flags, and then permissions, weight, style, colour
            // and lastUpdatedOnServer. Swapping created and updated would still compile, since
            // both are Instant, and would quietly exchange the two values.
            _item = ContentItemWithLine(_tmpUuid,_tmpUserUUID,_tmpName,_tmpNotes,_tmpGeometry,_tmpTopLatitude,_tmpBottomLatitude,_tmpRightLongitude,_tmpLeftLongitude,_tmpCreated,_tmpUpdated,_tmpIsVisible,_tmpHasBeenShared,_tmpIsOnServer,_tmpIsDeleted,_tmpIsAheadOfServer,_tmpPermissions,_tmpWeight,_tmpStyle,_tmpLineColor,_tmpLastUpdatedOnServer)
            _result.add(_item)
          }
          // Returning from inside try still runs the finally block, so the cursor is closed and
          // the statement released before the caller sees the list.
          return _result
        } finally {
          _cursor.close()
          // Released only after the cursor is closed, because a released pooled query can be
          // handed to another caller.
          _statement.release()
        }
      }
    })
  }

  /**
   * Runs the same join and filter as the suspending list read, but returns a Flow that emits a
   * fresh list each time content_item or line changes in this database.
   */
  public override fun getAllNonDeletedContentItemLinesAsFlow(): Flow<List<ContentItemWithLine>> {
    val _sql: String = """
        |
        |        SELECT content_item.name as name, content_item.updated_at as updated, content_item.created_at as created, 
        |         content_item.is_ahead_of_server as isAheadOfServer, content_item.is_on_server as isOnServer, content_item.deleted as isDeleted,
        |         line.uuid as uuid, line.user_uuid as userUUID, line.notes as notes, line.geometry as geometry, line.top_latitude as topLatitude, line.bottom_latitude as bottomLatitude,
        |         line.right_longitude as rightLongitude, line.left_longitude as leftLongitude, line.is_visible as isVisible, line.has_been_shared as hasBeenShared,
        |         line.permissions as permissions, line.weight as weight, line.style as style, line.line_color as lineColor, line.last_updated_on_server as lastUpdatedOnServer
        |        FROM content_item
        |        INNER JOIN line ON content_item.content_item_id = line.uuid
        |        WHERE content_item.deleted = 0
        |    
        """.trimMargin()
    // Acquired once for the lifetime of the Flow and reused by every re-query, which is why call
    // does not release it.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // Room's invalidation tracker watches the tables named here. If the query read another table,
    // that table would have to be added for its changes to trigger a new emission.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("content_item", "line"), object :
        Callable<List<ContentItemWithLine>> {
      public override fun call(): List<ContentItemWithLine> {
        // Runs once for each emission, and each run opens a new cursor over the same statement.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // The indexes are constants rather than looked up by name: renaming an alias in the SQL
          // leaves them correct, but reordering the columns does not.
          val _cursorIndexOfName: Int = 0
          val _cursorIndexOfUpdated: Int = 1
          val _cursorIndexOfCreated: Int = 2
          val _cursorIndexOfIsAheadOfServer: Int = 3
          val _cursorIndexOfIsOnServer: Int = 4
          val _cursorIndexOfIsDeleted: Int = 5
          val _cursorIndexOfUuid: Int = 6
          val _cursorIndexOfUserUUID: Int = 7
          val _cursorIndexOfNotes: Int = 8
          val _cursorIndexOfGeometry: Int = 9
          val _cursorIndexOfTopLatitude: Int = 10
          val _cursorIndexOfBottomLatitude: Int = 11
          val _cursorIndexOfRightLongitude: Int = 12
          val _cursorIndexOfLeftLongitude: Int = 13
          val _cursorIndexOfIsVisible: Int = 14
          val _cursorIndexOfHasBeenShared: Int = 15
          val _cursorIndexOfPermissions: Int = 16
          val _cursorIndexOfWeight: Int = 17
          val _cursorIndexOfStyle: Int = 18
          val _cursorIndexOfLineColor: Int = 19
          val _cursorIndexOfLastUpdatedOnServer: Int = 20
          val _result: MutableList<ContentItemWithLine> = ArrayList<ContentItemWithLine>(_cursor.count)
          // The query has no ORDER BY, so the list comes back in whatever order SQLite produces,
          // and that order can differ from one emission to the next.
          while (_cursor.moveToNext()) {
            val _item: ContentItemWithLine
            val _tmpName: String
            _tmpName = _cursor.getString(_cursorIndexOfName)
            val _tmpUpdated: Instant
            val _tmp: Long?
            if (_cursor.isNull(_cursorIndexOfUpdated)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfUpdated)
            }
            val _tmpX: Instant? = __roomTypeConverters.toInstant(_tmp)
            if (_tmpX == null) {
              // An error thrown while mapping a row reaches the Flow's collector as an exception
              // instead of being emitted as a list.
              error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            } else {
              _tmpUpdated = _tmpX
            }
            val _tmpCreated: Instant
            val _tmp_1: Long?
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreated)
            }
            val _tmpX_1: Instant? = __roomTypeConverters.toInstant(_tmp_1)
            if (_tmpX_1 == null) {
              error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            } else {
              _tmpCreated = _tmpX_1
            }
            val _tmpIsAheadOfServer: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAheadOfServer)
            _tmpIsAheadOfServer = _tmp_2 != 0
            val _tmpIsOnServer: Boolean
            val _tmp_3: Int
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsOnServer)
            _tmpIsOnServer = _tmp_3 != 0
            val _tmpIsDeleted: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted)
            _tmpIsDeleted = _tmp_4 != 0
            val _tmpUuid: String
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid)
            val _tmpUserUUID: String
            _tmpUserUUID = _cursor.getString(_cursorIndexOfUserUUID)
            val _tmpNotes: String
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes)
            val _tmpGeometry: ONXLineString
            val _tmp_5: String?
            if (_cursor.isNull(_cursorIndexOfGeometry)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfGeometry)
            }
            val _tmpOxNgLineString: ONXLineString? = __roomTypeConverters.toOnxLineString(_tmp_5)
            // A row without usable geometry stops this emission with an error, so one bad line
            // makes the collector see no list at all for that change.
            if (_tmpOxNgLineString == null) {
              error("Expected NON-NULL 'com.galrotra.geometry.ONXLineString', but it was NULL.")
            } else {
              _tmpGeometry = _tmpOxNgLineString
            }
            val _tmpTopLatitude: Double
            _tmpTopLatitude = _cursor.getDouble(_cursorIndexOfTopLatitude)
            val _tmpBottomLatitude: Double
            _tmpBottomLatitude = _cursor.getDouble(_cursorIndexOfBottomLatitude)
            val _tmpRightLongitude: Double
            _tmpRightLongitude = _cursor.getDouble(_cursorIndexOfRightLongitude)
            val _tmpLeftLongitude: Double
            _tmpLeftLongitude = _cursor.getDouble(_cursorIndexOfLeftLongitude)
            val _tmpIsVisible: Boolean
            val _tmp_6: Int
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsVisible)
            _tmpIsVisible = _tmp_6 != 0
            val _tmpHasBeenShared: Boolean
            val _tmp_7: Int
            _tmp_7 = _cursor.getInt(_cursorIndexOfHasBeenShared)
            _tmpHasBeenShared = _tmp_7 != 0
            val _tmpPermissions: MarkupPermissions
            val _tmp_8: String?
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfPermissions)
            }
            // The permissions value is taken from the converter as it is, whether the column held
            // text or NULL.
            _tmpPermissions = __roomTypeConverters.toMarkupPermissions(_tmp_8)
            val _tmpWeight: LineWeight
            val _tmp_9: String?
            if (_cursor.isNull(_cursorIndexOfWeight)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfWeight)
            }
            val _tmpOxNgLineWeight: LineWeight? = __roomTypeConverters.toLineWeight(_tmp_9)
            if (_tmpOxNgLineWeight == null) {
              error("Expected NON-NULL 'com.galrotra.common.utils.style.LineWeight', but it was NULL.")
            } else {
              _tmpWeight = _tmpOxNgLineWeight
            }
            val _tmpStyle: LineStyle
            val _tmp_10: String?
            if (_cursor.isNull(_cursorIndexOfStyle)) {
              _tmp_10 = null
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfStyle)
            }
            val _tmpOxNgLineStyle: LineStyle? = __roomTypeConverters.toLineStyle(_tmp_10)
            if (_tmpOxNgLineStyle == null) {
              error("Expected NON-NULL 'com.galrotra.common.utils.style.LineStyle', but it was NULL.")
            } else {
              _tmpStyle = _tmpOxNgLineStyle
            }
            val _tmpLineColor: RGBAColor
            val _tmpOxNgRGBAColor: Int?
            if (_cursor.isNull(_cursorIndexOfLineColor)) {
              _tmpOxNgRGBAColor = null
            } else {
              // getInt reads the colour as a 32-bit value, the same width the binding wrote before
              // widening it to a Long.
              _tmpOxNgRGBAColor = _cursor.getInt(_cursorIndexOfLineColor)
            }
            val _tmpOxNgRGBAColor_1: RGBAColor? = __roomTypeConverters.toRGBAColor(_tmpOxNgRGBAColor)
            if (_tmpOxNgRGBAColor_1 == null) {
              error("Expected NON-NULL 'com.galrotra.common.color.RGBAColor', but it was NULL.")
            } else {
              _tmpLineColor = _tmpOxNgRGBAColor_1
            }
            val _tmpLastUpdatedOnServer: Instant?
            val _tmp_11: Long?
            if (_cursor.isNull(_cursorIndexOfLastUpdatedOnServer)) {
              _tmp_11 = null
            } else {
              _tmp_11 = _cursor.getLong(_cursorIndexOfLastUpdatedOnServer)
            }
            _tmpLastUpdatedOnServer = __roomTypeConverters.toInstant(_tmp_11)
            _item = ContentItemWithLine(_tmpUuid,_tmpUserUUID,_tmpName,_tmpNotes,_tmpGeometry,_tmpTopLatitude,_tmpBottomLatitude,_tmpRightLongitude,_tmpLeftLongitude,_tmpCreated,_tmpUpdated,_tmpIsVisible,_tmpHasBeenShared,_tmpIsOnServer,_tmpIsDeleted,_tmpIsAheadOfServer,_tmpPermissions,_tmpWeight,_tmpStyle,_tmpLineColor,_tmpLastUpdatedOnServer)
            _result.add(_item)
          }
          return _result
        } finally {
          // Only the cursor is closed here; the statement stays acquired for the next
          // invalidation.
          _cursor.close()
        }
      }

      // Returns the pooled query once the callable object is garbage-collected. This is the only
      // place this Flow's statement is released.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Looks up one line by its content item id. Items flagged deleted are included, because the
   * WHERE clause filters only on the id.
   */
  public override suspend fun getContentItemLine(contentItemId: String): ContentItemWithLine? {
    val _sql: String = """
        |
        |        SELECT content_item.name as name, content_item.updated_at as updated, content_item.created_at as created, 
        |         content_item.is_ahead_of_server as isAheadOfServer, content_item.is_on_server as isOnServer, content_item.deleted as isDeleted,
        |         line.uuid as uuid, line.user_uuid as userUUID, line.notes as notes, line.geometry as geometry, line.top_latitude as topLatitude, line.bottom_latitude as bottomLatitude,
        |         line.right_longitude as rightLongitude, line.left_longitude as leftLongitude, line.is_visible as isVisible, line.has_been_shared as hasBeenShared,
        |         line.permissions as permissions, line.weight as weight, line.style as style, line.line_color as lineColor, line.last_updated_on_server as lastUpdatedOnServer
        |        FROM content_item
        |        INNER JOIN line ON content_item.content_item_id = line.uuid
        |        WHERE content_item.content_item_id = ?
        |    
        """.trimMargin()
    // One bind argument, for the id placeholder in the WHERE clause.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // Bound at index 1, the only ? in the SQL.
    _statement.bindString(_argIndex, contentItemId)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object :
        Callable<ContentItemWithLine?> {
      public override fun call(): ContentItemWithLine? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfName: Int = 0
          val _cursorIndexOfUpdated: Int = 1
          val _cursorIndexOfCreated: Int = 2
          val _cursorIndexOfIsAheadOfServer: Int = 3
          val _cursorIndexOfIsOnServer: Int = 4
          val _cursorIndexOfIsDeleted: Int = 5
          val _cursorIndexOfUuid: Int = 6
          val _cursorIndexOfUserUUID: Int = 7
          val _cursorIndexOfNotes: Int = 8
          val _cursorIndexOfGeometry: Int = 9
          val _cursorIndexOfTopLatitude: Int = 10
          val _cursorIndexOfBottomLatitude: Int = 11
          val _cursorIndexOfRightLongitude: Int = 12
          val _cursorIndexOfLeftLongitude: Int = 13
          val _cursorIndexOfIsVisible: Int = 14
          val _cursorIndexOfHasBeenShared: Int = 15
          val _cursorIndexOfPermissions: Int = 16
          val _cursorIndexOfWeight: Int = 17
          val _cursorIndexOfStyle: Int = 18
          val _cursorIndexOfLineColor: Int = 19
          val _cursorIndexOfLastUpdatedOnServer: Int = 20
          val _result: ContentItemWithLine?
          if (_cursor.moveToFirst()) {
            val _tmpName: String
            _tmpName = _cursor.getString(_cursorIndexOfName)
            val _tmpUpdated: Instant
            val _tmp: Long?
            if (_cursor.isNull(_cursorIndexOfUpdated)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfUpdated)
            }
            val _tmpX: Instant? = __roomTypeConverters.toInstant(_tmp)
            if (_tmpX == null) {
              error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            } else {
              _tmpUpdated = _tmpX
            }
            val _tmpCreated: Instant
            val _tmp_1: Long?
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreated)
            }
            val _tmpX_1: Instant? = __roomTypeConverters.toInstant(_tmp_1)
            if (_tmpX_1 == null) {
              error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            } else {
              _tmpCreated = _tmpX_1
            }
            val _tmpIsAheadOfServer: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAheadOfServer)
            _tmpIsAheadOfServer = _tmp_2 != 0
            val _tmpIsOnServer: Boolean
            val _tmp_3: Int
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsOnServer)
            _tmpIsOnServer = _tmp_3 != 0
            val _tmpIsDeleted: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted)
            // Unlike the list reads, this flag can be true here, because deleted items are not
            // filtered out.
            _tmpIsDeleted = _tmp_4 != 0
            val _tmpUuid: String
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid)
            val _tmpUserUUID: String
            _tmpUserUUID = _cursor.getString(_cursorIndexOfUserUUID)
            val _tmpNotes: String
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes)
            val _tmpGeometry: ONXLineString
            val _tmp_5: String?
            if (_cursor.isNull(_cursorIndexOfGeometry)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfGeometry)
            }
            val _tmpOxNgLineString: ONXLineString? = __roomTypeConverters.toOnxLineString(_tmp_5)
            if (_tmpOxNgLineString == null) {
              error("Expected NON-NULL 'com.galrotra.geometry.ONXLineString', but it was NULL.")
            } else {
              _tmpGeometry = _tmpOxNgLineString
            }
            val _tmpTopLatitude: Double
            _tmpTopLatitude = _cursor.getDouble(_cursorIndexOfTopLatitude)
            val _tmpBottomLatitude: Double
            _tmpBottomLatitude = _cursor.getDouble(_cursorIndexOfBottomLatitude)
            val _tmpRightLongitude: Double
            _tmpRightLongitude = _cursor.getDouble(_cursorIndexOfRightLongitude)
            val _tmpLeftLongitude: Double
            _tmpLeftLongitude = _cursor.getDouble(_cursorIndexOfLeftLongitude)
            val _tmpIsVisible: Boolean
            val _tmp_6: Int
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsVisible)
            _tmpIsVisible = _tmp_6 != 0
            val _tmpHasBeenShared: Boolean
            val _tmp_7: Int
            _tmp_7 = _cursor.getInt(_cursorIndexOfHasBeenShared)
            _tmpHasBeenShared = _tmp_7 != 0
            val _tmpPermissions: MarkupPermissions
            val _tmp_8: String?
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfPermissions)
            }
            // A NULL permissions column is handed to the converter as null, and whatever it
            // returns becomes the result's permissions.
            _tmpPermissions = __roomTypeConverters.toMarkupPermissions(_tmp_8)
            val _tmpWeight: LineWeight
            val _tmp_9: String?
            if (_cursor.isNull(_cursorIndexOfWeight)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfWeight)
            }
            val _tmpOxNgLineWeight: LineWeight? = __roomTypeConverters.toLineWeight(_tmp_9)
            if (_tmpOxNgLineWeight == null) {
              error("Expected NON-NULL 'com.galrotra.common.utils.style.LineWeight', but it was NULL.")
            } else {
              _tmpWeight = _tmpOxNgLineWeight
            }
            val _tmpStyle: LineStyle
            val _tmp_10: String?
            if (_cursor.isNull(_cursorIndexOfStyle)) {
              _tmp_10 = null
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfStyle)
            }
            val _tmpOxNgLineStyle: LineStyle? = __roomTypeConverters.toLineStyle(_tmp_10)
            if (_tmpOxNgLineStyle == null) {
              error("Expected NON-NULL 'com.galrotra.common.utils.style.LineStyle', but it was NULL.")
            } else {
              _tmpStyle = _tmpOxNgLineStyle
            }
            val _tmpLineColor: RGBAColor
            val _tmpOxNgRGBAColor: Int?
            if (_cursor.isNull(_cursorIndexOfLineColor)) {
              _tmpOxNgRGBAColor = null
            } else {
              _tmpOxNgRGBAColor = _cursor.getInt(_cursorIndexOfLineColor)
            }
            val _tmpOxNgRGBAColor_1: RGBAColor? = __roomTypeConverters.toRGBAColor(_tmpOxNgRGBAColor)
            if (_tmpOxNgRGBAColor_1 == null) {
              error("Expected NON-NULL 'com.galrotra.common.color.RGBAColor', but it was NULL.")
            } else {
              _tmpLineColor = _tmpOxNgRGBAColor_1
            }
            val _tmpLastUpdatedOnServer: Instant?
            val _tmp_11: Long?
            if (_cursor.isNull(_cursorIndexOfLastUpdatedOnServer)) {
              _tmp_11 = null
            } else {
              _tmp_11 = _cursor.getLong(_cursorIndexOfLastUpdatedOnServer)
            }
            _tmpLastUpdatedOnServer = __roomTypeConverters.toInstant(_tmp_11)
            // The result is built in the same positional order as the list reads, so the created
            // and updated values go in that order here too.
            _result = ContentItemWithLine(_tmpUuid,_tmpUserUUID,_tmpName,_tmpNotes,_tmpGeometry,_tmpTopLatitude,_tmpBottomLatitude,_tmpRightLongitude,_tmpLeftLongitude,_tmpCreated,_tmpUpdated,_tmpIsVisible,_tmpHasBeenShared,_tmpIsOnServer,_tmpIsDeleted,_tmpIsAheadOfServer,_tmpPermissions,_tmpWeight,_tmpStyle,_tmpLineColor,_tmpLastUpdatedOnServer)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          // The statement is released in finally, so a conversion error thrown for the single row
          // still returns it to the pool.
          _statement.release()
        }
      }
    })
  }

  /**
   * Same lookup as getContentItemLine plus deleted = 0, so a deleted item returns null just as a
   * missing one does, and the caller cannot tell the two apart.
   */
  public override suspend fun getNonDeletedContentItemLine(contentItemId: String): ContentItemWithLine? {
    val _sql: String = """
        |
        |        SELECT content_item.name as name, content_item.updated_at as updated, content_item.created_at as created, 
        |         content_item.is_ahead_of_server as isAheadOfServer, content_item.is_on_server as isOnServer, content_item.deleted as isDeleted,
        |         line.uuid as uuid, line.user_uuid as userUUID, line.notes as notes, line.geometry as geometry, line.top_latitude as topLatitude, line.bottom_latitude as bottomLatitude,
        |         line.right_longitude as rightLongitude, line.left_longitude as leftLongitude, line.is_visible as isVisible, line.has_been_shared as hasBeenShared,
        |         line.permissions as permissions, line.weight as weight, line.style as style, line.line_color as lineColor, line.last_updated_on_server as lastUpdatedOnServer
        |        FROM content_item
        |        INNER JOIN line ON content_item.content_item_id = line.uuid
        |        WHERE content_item.content_item_id = ? AND content_item.deleted = 0
        |    
        """.trimMargin()
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, contentItemId)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object :
        Callable<ContentItemWithLine?> {
      public override fun call(): ContentItemWithLine? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfName: Int = 0
          val _cursorIndexOfUpdated: Int = 1
          val _cursorIndexOfCreated: Int = 2
          val _cursorIndexOfIsAheadOfServer: Int = 3
          val _cursorIndexOfIsOnServer: Int = 4
          val _cursorIndexOfIsDeleted: Int = 5
          val _cursorIndexOfUuid: Int = 6
          val _cursorIndexOfUserUUID: Int = 7
          val _cursorIndexOfNotes: Int = 8
          val _cursorIndexOfGeometry: Int = 9
          val _cursorIndexOfTopLatitude: Int = 10
          val _cursorIndexOfBottomLatitude: Int = 11
          val _cursorIndexOfRightLongitude: Int = 12
          val _cursorIndexOfLeftLongitude: Int = 13
          val _cursorIndexOfIsVisible: Int = 14
          val _cursorIndexOfHasBeenShared: Int = 15
          val _cursorIndexOfPermissions: Int = 16
          val _cursorIndexOfWeight: Int = 17
          val _cursorIndexOfStyle: Int = 18
          val _cursorIndexOfLineColor: Int = 19
          val _cursorIndexOfLastUpdatedOnServer: Int = 20
          val _result: ContentItemWithLine?
          if (_cursor.moveToFirst()) {
            val _tmpName: String
            _tmpName = _cursor.getString(_cursorIndexOfName)
            val _tmpUpdated: Instant
            val _tmp: Long?
            if (_cursor.isNull(_cursorIndexOfUpdated)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfUpdated)
            }
            val _tmpX: Instant? = __roomTypeConverters.toInstant(_tmp)
            if (_tmpX == null) {
              error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            } else {
              _tmpUpdated = _tmpX
            }
            val _tmpCreated: Instant
            val _tmp_1: Long?
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreated)
            }
            val _tmpX_1: Instant? = __roomTypeConverters.toInstant(_tmp_1)
            if (_tmpX_1 == null) {
              error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            } else {
              _tmpCreated = _tmpX_1
            }
            val _tmpIsAheadOfServer: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAheadOfServer)
            _tmpIsAheadOfServer = _tmp_2 != 0
            val _tmpIsOnServer: Boolean
            val _tmp_3: Int
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsOnServer)
            _tmpIsOnServer = _tmp_3 != 0
            val _tmpIsDeleted: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted)
            // deleted = 0 in the WHERE clause makes this flag false for any row that gets here.
            _tmpIsDeleted = _tmp_4 != 0
            val _tmpUuid: String
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid)
            val _tmpUserUUID: String
            _tmpUserUUID = _cursor.getString(_cursorIndexOfUserUUID)
            val _tmpNotes: String
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes)
            val _tmpGeometry: ONXLineString
            val _tmp_5: String?
            if (_cursor.isNull(_cursorIndexOfGeometry)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfGeometry)
            }
            // A row that matches but has no convertible geometry throws instead of returning null,
            // so callers see an exception rather than an absent item.
            val _tmpOxNgLineString: ONXLineString? = __roomTypeConverters.toOnxLineString(_tmp_5)
            if (_tmpOxNgLineString == null) {
              error("Expected NON-NULL 'com.galrotra.geometry.ONXLineString', but it was NULL.")
            } else {
              _tmpGeometry = _tmpOxNgLineString
            }
            val _tmpTopLatitude: Double
            _tmpTopLatitude = _cursor.getDouble(_cursorIndexOfTopLatitude)
            val _tmpBottomLatitude: Double
            _tmpBottomLatitude = _cursor.getDouble(_cursorIndexOfBottomLatitude)
            val _tmpRightLongitude: Double
            _tmpRightLongitude = _cursor.getDouble(_cursorIndexOfRightLongitude)
            val _tmpLeftLongitude: Double
            _tmpLeftLongitude = _cursor.getDouble(_cursorIndexOfLeftLongitude)
            val _tmpIsVisible: Boolean
            val _tmp_6: Int
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsVisible)
            _tmpIsVisible = _tmp_6 != 0
            val _tmpHasBeenShared: Boolean
            val _tmp_7: Int
            _tmp_7 = _cursor.getInt(_cursorIndexOfHasBeenShared)
            _tmpHasBeenShared = _tmp_7 != 0
            val _tmpPermissions: MarkupPermissions
            val _tmp_8: String?
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfPermissions)
            }
            _tmpPermissions = __roomTypeConverters.toMarkupPermissions(_tmp_8)
            val _tmpWeight: LineWeight
            val _tmp_9: String?
            if (_cursor.isNull(_cursorIndexOfWeight)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfWeight)
            }
            val _tmpOxNgLineWeight: LineWeight? = __roomTypeConverters.toLineWeight(_tmp_9)
            if (_tmpOxNgLineWeight == null) {
              error("Expected NON-NULL 'com.galrotra.common.utils.style.LineWeight', but it was NULL.")
            } else {
              _tmpWeight = _tmpOxNgLineWeight
            }
            val _tmpStyle: LineStyle
            val _tmp_10: String?
            if (_cursor.isNull(_cursorIndexOfStyle)) {
              _tmp_10 = null
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfStyle)
            }
            val _tmpOxNgLineStyle: LineStyle? = __roomTypeConverters.toLineStyle(_tmp_10)
            if (_tmpOxNgLineStyle == null) {
              error("Expected NON-NULL 'com.galrotra.common.utils.style.LineStyle', but it was NULL.")
            } else {
              _tmpStyle = _tmpOxNgLineStyle
            }
            val _tmpLineColor: RGBAColor
            val _tmpOxNgRGBAColor: Int?
            if (_cursor.isNull(_cursorIndexOfLineColor)) {
              _tmpOxNgRGBAColor = null
            } else {
              _tmpOxNgRGBAColor = _cursor.getInt(_cursorIndexOfLineColor)
            }
            // A NULL colour column, or one the converter cannot map, throws here, even though the
            // method itself may return null.
            val _tmpOxNgRGBAColor_1: RGBAColor? = __roomTypeConverters.toRGBAColor(_tmpOxNgRGBAColor)
            if (_tmpOxNgRGBAColor_1 == null) {
              error("Expected NON-NULL 'com.galrotra.common.color.RGBAColor', but it was NULL.")
            } else {
              _tmpLineColor = _tmpOxNgRGBAColor_1
            }
            val _tmpLastUpdatedOnServer: Instant?
            val _tmp_11: Long?
            if (_cursor.isNull(_cursorIndexOfLastUpdatedOnServer)) {
              _tmp_11 = null
            } else {
              _tmp_11 = _cursor.getLong(_cursorIndexOfLastUpdatedOnServer)
            }
            _tmpLastUpdatedOnServer = __roomTypeConverters.toInstant(_tmp_11)
            _result = ContentItemWithLine(_tmpUuid,_tmpUserUUID,_tmpName,_tmpNotes,_tmpGeometry,_tmpTopLatitude,_tmpBottomLatitude,_tmpRightLongitude,_tmpLeftLongitude,_tmpCreated,_tmpUpdated,_tmpIsVisible,_tmpHasBeenShared,_tmpIsOnServer,_tmpIsDeleted,_tmpIsAheadOfServer,_tmpPermissions,_tmpWeight,_tmpStyle,_tmpLineColor,_tmpLastUpdatedOnServer)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Finds the colour of the line whose content item has the latest updated_at. Deleted items count
   * too, since there is no deleted filter. Empty tables give null, and when several items share
   * the latest updated_at, SQLite picks one in no defined order.
   */
  public override suspend fun getLastUsedLineColor(): RGBAColor? {
    val _sql: String = """
        |
        |        SELECT line.line_color FROM content_item
        |        INNER JOIN line ON content_item.content_item_id = line.uuid
        |        ORDER BY content_item.updated_at DESC
        |        LIMIT 1
        |    
        """.trimMargin()
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<RGBAColor?> {
      public override fun call(): RGBAColor? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: RGBAColor?
          if (_cursor.moveToFirst()) {
            val _tmp: Int?
            if (_cursor.isNull(0)) {
              _tmp = null
            } else {
              // Index 0 is the only selected column, line_color.
              _tmp = _cursor.getInt(0)
            }
            _result = __roomTypeConverters.toRGBAColor(_tmp)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Reads the geometry straight from the line table with no join, so it also works for a line that
   * has no content_item row.
   */
  public override suspend fun getLineGeometryObject(uuid: String): ONXLineString? {
    val _sql: String = "SELECT geometry from line where uuid = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, uuid)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object :
        Callable<ONXLineString?> {
      public override fun call(): ONXLineString? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: ONXLineString?
          if (_cursor.moveToFirst()) {
            val _tmp: String?
            if (_cursor.isNull(0)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(0)
            }
            // There is no null check here, unlike the joined reads. A NULL geometry or a null from
            // the converter reaches the caller as null, the same as an unknown uuid.
            _result = __roomTypeConverters.toOnxLineString(_tmp)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Sets is_visible on each line whose uuid is in the list and returns the number of rows SQLite
   * reports as changed. The SQL is built on each call because the number of placeholders depends
   * on the list size; for three uuids it becomes UPDATE line set is_visible = ? WHERE uuid in
   * (?,?,?).
   */
  public override suspend fun updateLinesVisibility(uuids: List<String>, isVisible: Boolean): Int = CoroutinesRoom.execute(__db, true, object : Callable<Int> {
    public override fun call(): Int {
      val _stringBuilder: StringBuilder = newStringBuilder()
      _stringBuilder.append("UPDATE line set is_visible = ")
      _stringBuilder.append("?")
      _stringBuilder.append(" WHERE uuid in (")
      val _inputSize: Int = uuids.size
      // appendPlaceholders writes one ? per uuid, separated by commas.
      appendPlaceholders(_stringBuilder, _inputSize)
      _stringBuilder.append(")")
      val _sql: String = _stringBuilder.toString()
      // Compiled fresh on each call instead of reusing a shared statement, because the SQL text
      // changes with the list length.
      val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
      var _argIndex: Int = 1
      val _tmp: Int = if (isVisible) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      // The uuids start at index 2 because index 1 holds the visibility flag; with three uuids
      // they take indexes 2, 3 and 4.
      _argIndex = 2
      for (_item: String in uuids) {
        _stmt.bindString(_argIndex, _item)
        _argIndex++
      }
      // The transaction opens only after compiling and binding, so an error in those steps is
      // thrown before any transaction exists.
      __db.beginTransaction()
      try {
        // The count covers each row the WHERE clause matched, including rows that already had this
        // flag value. A uuid listed twice still matches its row once, and unknown uuids add
        // nothing.
        val _result: Int = _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
        return _result
      } finally {
        // Ends the transaction whether or not the update succeeded; without
        // setTransactionSuccessful having run, the change is rolled back.
        __db.endTransaction()
      }
    }
  })

  public companion object {
    // No type converters have to be supplied from outside, because this DAO constructs its own
    // RoomTypeConverters.
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
