/*
 * Stores geographic areas in the area table of a Room database and reads them back joined with
 * their content_item rows, matching content_item.content_item_id to area.uuid. Writes go through
 * one upsertion adapter that binds every area field by position. Polygons, permissions, line
 * styles, weights, colors and instants pass through a single shared RoomTypeConverters instance in
 * both directions. Every suspend method hands its SQL to CoroutinesRoom, which runs it on Room's
 * executor; the Flow variant re-runs its query whenever content_item or area changes. Readers that
 * build whole objects throw IllegalStateException when a required column converts to null, and a
 * visibility change for a list of areas runs as one statement inside a transaction.
 */
package com.galrotra.usercreatedcontent.`data`.localdata.db.area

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
import androidx.room.util.newStringBuilder
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.galrotra.common.color.RGBAColor
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.geometry.ONXPolygon
import com.galrotra.usercreatedcontent.`data`.localdata.db.RoomTypeConverters
import com.usercreatedcontent.domain.`data`.markups.FillAndLineColorHolder
import com.usercreatedcontent.domain.`data`.markups.MarkupPermissions
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant
import java.util.concurrent.Callable

/**
 * Implements AreaDao for a single RoomDatabase. After init, every field is fixed, and no method
 * keeps state between calls apart from the converter instance and the prepared statements built
 * once here.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "LocalVariableName", "MemberVisibilityCanBePrivate", "RemoveRedundantQualifierName", "UNCHECKED_CAST", "UnusedImport")
internal class AreaDao_Impl(
  __db: RoomDatabase,
) : AreaDao {
  /**
   * Database used by every query, compiled statement, transaction and change observation in this
   * class. It is assigned once in init from the constructor argument of the same name.
   */
  private val __db: RoomDatabase

  /**
   * Pairs the insert adapter and the update adapter built in init. Its upsert first tries the
   * INSERT; on a unique-constraint conflict it runs the UPDATE keyed by uuid instead. Upserting
   * the same uuid twice therefore rewrites that row's columns rather than adding a second row.
   */
  private val __upsertionAdapterOfAreaEntity: EntityUpsertionAdapter<AreaEntity>

  /**
   * One converter instance is shared by both binders and all readers, so each from/to pair must
   * round-trip. A row written by the adapters is only readable if every to-converter accepts what
   * its from-converter produced. The instance is created here rather than supplied by the
   * database.
   */
  private val __roomTypeConverters: RoomTypeConverters = RoomTypeConverters()

  private val __preparedStmtOfUpdateAreaVisibility: SharedSQLiteStatement

  init {
    this.__db = __db
    // The insertion half binds sixteen parameters in the column order of its INSERT. The update
    // half binds the same sixteen plus the uuid again for its WHERE clause. Parameters are bound
    // by position, so each binder must stay in step with the column list of its own SQL string.
    this.__upsertionAdapterOfAreaEntity = EntityUpsertionAdapter<AreaEntity>(object :
        EntityInsertionAdapter<AreaEntity>(__db) {
      // Plain INSERT with no conflict clause, so a row whose key already exists fails with a
      // constraint error instead of being ignored or replaced. The upsertion adapter relies on
      // that failure to switch to the update.
      protected override fun createQuery(): String =
          "INSERT INTO `area` (`uuid`,`user_uuid`,`notes`,`geometry`,`top_latitude`,`bottom_latitude`,`right_longitude`,`left_longitude`,`is_visible`,`has_been_shared`,`permissions`,`weight`,`style`,`line_color`,`fill_color`,`last_updated_on_server`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Bind positions follow the INSERT column list. Positions 1 to 3 are uuid, user_uuid and
      // notes, 4 is the geometry text, and 5 to 8 are the bounding box. Then come the two flags at
      // 9 and 10, permissions, weight and style at 11 to 13, the two colors at 14 and 15, and the
      // server timestamp at 16.
      protected override fun bind(stmt: SupportSQLiteStatement, entity: AreaEntity) {
        stmt.bindString(1, entity.uuid)
        stmt.bindString(2, entity.userUUID)
        stmt.bindString(3, entity.notes)
        // Geometry is stored as text. When the converter yields null, position 4 is bound to SQL
        // NULL rather than left unbound, so every placeholder has a value before the statement
        // runs.
        val _tmpGeometry: String? = __roomTypeConverters.fromOnxPolygon(entity.geometry)
        if (_tmpGeometry == null) {
          stmt.bindNull(4)
        } else {
          stmt.bindString(4, _tmpGeometry)
        }
        // The four bounding box edges are bound as raw doubles with no converter. The readers take
        // them back with getDouble from the same columns, so they round-trip exactly.
        stmt.bindDouble(5, entity.topLatitude)
        stmt.bindDouble(6, entity.bottomLatitude)
        stmt.bindDouble(7, entity.rightLongitude)
        stmt.bindDouble(8, entity.leftLongitude)
        // SQLite has no boolean type, so each flag is stored as the integer 1 or 0. Readers treat
        // any nonzero stored integer as true.
        val _tmp: Int = if (entity.isVisible) 1 else 0
        stmt.bindLong(9, _tmp.toLong())
        val _tmp_1: Int = if (entity.hasBeenShared) 1 else 0
        stmt.bindLong(10, _tmp_1.toLong())
        // Permissions may convert to null, which becomes SQL NULL here. The readers keep whatever
        // toMarkupPermissions returns, null included, instead of failing, so a null permissions
        // value survives a write and read.
        val _tmpPermissions: String? = __roomTypeConverters.fromMarkupPermissions(entity.permissions)
        if (_tmpPermissions == null) {
          stmt.bindNull(11)
        } else {
          stmt.bindString(11, _tmpPermissions)
        }
        // Weight and style are stored as converter text. Unlike permissions, the joined readers
        // throw if the to-converter returns null for either column, so an area whose weight or
        // style cannot convert back would break every query that lists it.
        val _tmpWeight: String? = __roomTypeConverters.fromLineWeight(entity.weight)
        if (_tmpWeight == null) {
          stmt.bindNull(12)
        } else {
          stmt.bindString(12, _tmpWeight)
        }
        val _tmpStyle: String? = __roomTypeConverters.fromLineStyle(entity.style)
        if (_tmpStyle == null) {
          stmt.bindNull(13)
        } else {
          stmt.bindString(13, _tmpStyle)
        }
        // Colors leave the converter as an Int and are widened to Long only because bindLong takes
        // a Long. Readers narrow them back with getInt, so only the Int value produced by
        // fromRGBAColor is what round-trips.
        val _tmpLineColor: Int? = __roomTypeConverters.fromRGBAColor(entity.lineColor)
        if (_tmpLineColor == null) {
          stmt.bindNull(14)
        } else {
          stmt.bindLong(14, _tmpLineColor.toLong())
        }
        val _tmpFillColor: Int? = __roomTypeConverters.fromRGBAColor(entity.fillColor)
        if (_tmpFillColor == null) {
          stmt.bindNull(15)
        } else {
          stmt.bindLong(15, _tmpFillColor.toLong())
        }
        // The server timestamp becomes a nullable Long, and NULL is bound when the converter
        // returns null. The readers accept null for this column, unlike the created and updated
        // timestamps they read from content_item.
        val _tmpLastUpdatedOnServer: Long? =
            __roomTypeConverters.fromInstant(entity.lastUpdatedOnServer)
        if (_tmpLastUpdatedOnServer == null) {
          stmt.bindNull(16)
        } else {
          stmt.bindLong(16, _tmpLastUpdatedOnServer)
        }
      }
    }, object : EntityDeletionOrUpdateAdapter<AreaEntity>(__db) {
      // Rewrites every column of the row whose uuid matches, uuid included. Because the entity's
      // own uuid goes to both the first and the last parameter, the key column ends up with the
      // value it already had.
      protected override fun createQuery(): String =
          "UPDATE `area` SET `uuid` = ?,`user_uuid` = ?,`notes` = ?,`geometry` = ?,`top_latitude` = ?,`bottom_latitude` = ?,`right_longitude` = ?,`left_longitude` = ?,`is_visible` = ?,`has_been_shared` = ?,`permissions` = ?,`weight` = ?,`style` = ?,`line_color` = ?,`fill_color` = ?,`last_updated_on_server` = ? WHERE `uuid` = ?"

      // Positions 1 to 16 repeat the insert binder field for field. Only position 17, the key for
      // the WHERE clause, is extra, so any change to the insert binding must be mirrored here with
      // the same positions.
      protected override fun bind(stmt: SupportSQLiteStatement, entity: AreaEntity) {
        stmt.bindString(1, entity.uuid)
        stmt.bindString(2, entity.userUUID)
        stmt.bindString(3, entity.notes)
        // Same geometry handling as the insert: a converter null is written as SQL NULL at
        // position 4, and the update still proceeds.
        val _tmpGeometry: String? = __roomTypeConverters.fromOnxPolygon(entity.geometry)
        if (_tmpGeometry == null) {
          stmt.bindNull(4)
        } else {
          stmt.bindString(4, _tmpGeometry)
        }
        stmt.bindDouble(5, entity.topLatitude)
        stmt.bindDouble(6, entity.bottomLatitude)
        stmt.bindDouble(7, entity.rightLongitude)
        stmt.bindDouble(8, entity.leftLongitude)
        // Flags are written as 1 or 0 here too, so an update leaves the stored flags in exactly
        // the shape the readers expect.
        val _tmp: Int = if (entity.isVisible) 1 else 0
        stmt.bindLong(9, _tmp.toLong())
        val _tmp_1: Int = if (entity.hasBeenShared) 1 else 0
        stmt.bindLong(10, _tmp_1.toLong())
        val _tmpPermissions: String? = __roomTypeConverters.fromMarkupPermissions(entity.permissions)
        if (_tmpPermissions == null) {
          stmt.bindNull(11)
        } else {
          stmt.bindString(11, _tmpPermissions)
        }
        val _tmpWeight: String? = __roomTypeConverters.fromLineWeight(entity.weight)
        if (_tmpWeight == null) {
          stmt.bindNull(12)
        } else {
          stmt.bindString(12, _tmpWeight)
        }
        val _tmpStyle: String? = __roomTypeConverters.fromLineStyle(entity.style)
        if (_tmpStyle == null) {
          stmt.bindNull(13)
        } else {
          stmt.bindString(13, _tmpStyle)
        }
        // Line and fill colors follow the same Int-to-Long widening as in the insert, at positions
        // 14 and 15.
        val _tmpLineColor: Int? = __roomTypeConverters.fromRGBAColor(entity.lineColor)
        if (_tmpLineColor == null) {
          stmt.bindNull(14)
        } else {
          stmt.bindLong(14, _tmpLineColor.toLong())
        }
        val _tmpFillColor: Int? = __roomTypeConverters.fromRGBAColor(entity.fillColor)
        if (_tmpFillColor == null) {
          stmt.bindNull(15)
        } else {
          stmt.bindLong(15, _tmpFillColor.toLong())
        }
        val _tmpLastUpdatedOnServer: Long? =
            __roomTypeConverters.fromInstant(entity.lastUpdatedOnServer)
        if (_tmpLastUpdatedOnServer == null) {
          stmt.bindNull(16)
        } else {
          stmt.bindLong(16, _tmpLastUpdatedOnServer)
        }
        // WHERE key. It is the same uuid already bound at position 1, so the update hits the row
        // that caused the insert conflict and leaves its key unchanged.
        stmt.bindString(17, entity.uuid)
      }
    })
    this.__preparedStmtOfUpdateAreaVisibility = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "UPDATE area SET is_visible = ? WHERE uuid = ?"
    }
  }

  /**
   * The true flag runs this call as a write in transaction mode, off the caller's thread. If
   * upsert throws, setTransactionSuccessful is never reached, endTransaction rolls the change
   * back, and the exception surfaces from the suspend call.
   */
  override suspend fun upsertArea(area: AreaEntity): Unit = CoroutinesRoom.execute(__db, true, object :
      Callable<Unit> {
    override fun call() {
      // The order matters: begin, mark successful only after the upsert returns, and end in
      // finally. Reversing the mark and the upsert would commit even when the upsert fails.
      __db.beginTransaction()
      try {
        __upsertionAdapterOfAreaEntity.upsert(area)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Upserts the whole list inside one transaction, inserting or updating each element in list
   * order. A failure on any element rolls back those already written in this call. An empty list
   * begins and commits a transaction that changes nothing.
   */
  override suspend fun upsertAreas(area: List<AreaEntity>): Unit = CoroutinesRoom.execute(__db,
      true, object : Callable<Unit> {
    override fun call() {
      __db.beginTransaction()
      try {
        __upsertionAdapterOfAreaEntity.upsert(area)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Returns every area whose content_item row has deleted = 0, merged with the item's name,
   * timestamps and sync flags. The inner join drops areas with no content_item and content items
   * with no area. An empty result yields an empty list, not null.
   */
  override suspend fun getAllNonDeletedContentItemAreas(): List<ContentItemWithArea> {
    val _sql: String =
        "\n        SELECT content_item.name AS name, content_item.updated_at AS updatedAt, content_item.created_at AS createdAt, \n                content_item.is_ahead_of_server AS isAheadOfServer, content_item.is_on_server AS isOnServer, \n                content_item.deleted AS deleted, area.notes AS notes, area.uuid AS uuid, \n                area.user_uuid AS userUUID, area.is_visible AS isVisible, \n                area.permissions AS permissions, area.top_latitude AS topLatitude, \n                area.bottom_latitude AS bottomLatitude, area.style as style, area.weight as weight,\n                area.right_longitude AS rightLongitude, area.left_longitude AS leftLongitude,\n                area.fill_color AS fillColor, area.last_updated_on_server AS lastUpdatedOnServer,\n                area.has_been_shared as hasBeenShared, area.geometry AS geometry, area.line_color AS lineColor\n        FROM content_item\n        INNER JOIN area ON content_item.content_item_id = area.uuid\n        WHERE content_item.deleted = 0\n    "
    // The query has zero bind arguments. The statement comes from Room's shared query pool and
    // goes back through release in the finally block, whether mapping succeeds or throws.
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    // The false flag means no transaction. The callable runs on Room's executor, and its return
    // value becomes the value of this suspend function.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<ContentItemWithArea>> {
      override fun call(): List<ContentItemWithArea> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Column indices are fixed by the SELECT list, from name at 0 to lineColor at 21,
          // instead of being looked up by name. Reordering, adding or removing a column in the SQL
          // without renumbering these would read the wrong fields.
          val _cursorIndexOfName: Int = 0
          val _cursorIndexOfUpdatedAt: Int = 1
          val _cursorIndexOfCreatedAt: Int = 2
          val _cursorIndexOfIsAheadOfServer: Int = 3
          val _cursorIndexOfIsOnServer: Int = 4
          val _cursorIndexOfDeleted: Int = 5
          val _cursorIndexOfNotes: Int = 6
          val _cursorIndexOfUuid: Int = 7
          val _cursorIndexOfUserUUID: Int = 8
          val _cursorIndexOfIsVisible: Int = 9
          val _cursorIndexOfPermissions: Int = 10
          val _cursorIndexOfTopLatitude: Int = 11
          val _cursorIndexOfBottomLatitude: Int = 12
          val _cursorIndexOfStyle: Int = 13
          val _cursorIndexOfWeight: Int = 14
          val _cursorIndexOfRightLongitude: Int = 15
          val _cursorIndexOfLeftLongitude: Int = 16
          val _cursorIndexOfFillColor: Int = 17
          val _cursorIndexOfLastUpdatedOnServer: Int = 18
          val _cursorIndexOfHasBeenShared: Int = 19
          val _cursorIndexOfGeometry: Int = 20
          val _cursorIndexOfLineColor: Int = 21
          // Initial capacity equals the cursor's row count, so the list does not grow while it
          // fills.
          val _result: MutableList<ContentItemWithArea> = ArrayList<ContentItemWithArea>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: ContentItemWithArea
            val _tmpName: String
            _tmpName = _cursor.getString(_cursorIndexOfName)
            val _tmpUpdatedAt: Instant
            val _tmp: Long?
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfUpdatedAt)
            }
            // updated_at must convert to a non-null Instant, and so must created_at below. If the
            // converter returns null, error throws IllegalStateException, the whole call fails,
            // and the rows already mapped are discarded.
            val _tmp_1: Instant? = __roomTypeConverters.toInstant(_tmp)
            if (_tmp_1 == null) {
              error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            } else {
              _tmpUpdatedAt = _tmp_1
            }
            val _tmpCreatedAt: Instant
            val _tmp_2: Long?
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedAt)
            }
            val _tmp_3: Instant? = __roomTypeConverters.toInstant(_tmp_2)
            if (_tmp_3 == null) {
              error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            } else {
              _tmpCreatedAt = _tmp_3
            }
            val _tmpIsAheadOfServer: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsAheadOfServer)
            // Any nonzero integer counts as true, which matches the 1 or 0 stored for these flags.
            _tmpIsAheadOfServer = _tmp_4 != 0
            val _tmpIsOnServer: Boolean
            val _tmp_5: Int
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsOnServer)
            _tmpIsOnServer = _tmp_5 != 0
            val _tmpDeleted: Boolean
            val _tmp_6: Int
            _tmp_6 = _cursor.getInt(_cursorIndexOfDeleted)
            _tmpDeleted = _tmp_6 != 0
            val _tmpNotes: String
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes)
            val _tmpUuid: String
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid)
            val _tmpUserUUID: String
            _tmpUserUUID = _cursor.getString(_cursorIndexOfUserUUID)
            val _tmpIsVisible: Boolean
            val _tmp_7: Int
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsVisible)
            _tmpIsVisible = _tmp_7 != 0
            val _tmpPermissions: MarkupPermissions?
            val _tmp_8: String?
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfPermissions)
            }
            // The converter result is used as is, null included. Permissions and
            // lastUpdatedOnServer are the only converted fields in this row that may be null.
            _tmpPermissions = __roomTypeConverters.toMarkupPermissions(_tmp_8)
            val _tmpTopLatitude: Double
            _tmpTopLatitude = _cursor.getDouble(_cursorIndexOfTopLatitude)
            val _tmpBottomLatitude: Double
            _tmpBottomLatitude = _cursor.getDouble(_cursorIndexOfBottomLatitude)
            val _tmpStyle: LineStyle
            val _tmp_10: String?
            if (_cursor.isNull(_cursorIndexOfStyle)) {
              _tmp_10 = null
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfStyle)
            }
            // Style text converts back to LineStyle. A null result from the converter throws,
            // exactly as for weight immediately below.
            val _tmp_11: LineStyle? = __roomTypeConverters.toLineStyle(_tmp_10)
            if (_tmp_11 == null) {
              error("Expected NON-NULL 'com.galrotra.common.utils.style.LineStyle', but it was NULL.")
            } else {
              _tmpStyle = _tmp_11
            }
            val _tmpWeight: LineWeight
            val _tmp_12: String?
            if (_cursor.isNull(_cursorIndexOfWeight)) {
              _tmp_12 = null
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfWeight)
            }
            val _tmp_13: LineWeight? = __roomTypeConverters.toLineWeight(_tmp_12)
            if (_tmp_13 == null) {
              error("Expected NON-NULL 'com.galrotra.common.utils.style.LineWeight', but it was NULL.")
            } else {
              _tmpWeight = _tmp_13
            }
            val _tmpRightLongitude: Double
            _tmpRightLongitude = _cursor.getDouble(_cursorIndexOfRightLongitude)
            val _tmpLeftLongitude: Double
            _tmpLeftLongitude = _cursor.getDouble(_cursorIndexOfLeftLongitude)
            val _tmpFillColor: RGBAColor
            val _tmp_14: Int?
            if (_cursor.isNull(_cursorIndexOfFillColor)) {
              _tmp_14 = null
            } else {
              _tmp_14 = _cursor.getInt(_cursorIndexOfFillColor)
            }
            // Fill color is required. A NULL column, or an Int the converter cannot turn into a
            // color, ends the read with an exception rather than a default color.
            val _tmp_15: RGBAColor? = __roomTypeConverters.toRGBAColor(_tmp_14)
            if (_tmp_15 == null) {
              error("Expected NON-NULL 'com.galrotra.common.color.RGBAColor', but it was NULL.")
            } else {
              _tmpFillColor = _tmp_15
            }
            val _tmpLastUpdatedOnServer: Instant?
            val _tmp_16: Long?
            if (_cursor.isNull(_cursorIndexOfLastUpdatedOnServer)) {
              _tmp_16 = null
            } else {
              _tmp_16 = _cursor.getLong(_cursorIndexOfLastUpdatedOnServer)
            }
            // Null-tolerant: a NULL column passes null to toInstant, and the result goes straight
            // into the item without a check.
            _tmpLastUpdatedOnServer = __roomTypeConverters.toInstant(_tmp_16)
            val _tmpHasBeenShared: Boolean
            val _tmp_17: Int
            _tmp_17 = _cursor.getInt(_cursorIndexOfHasBeenShared)
            _tmpHasBeenShared = _tmp_17 != 0
            val _tmpGeometry: ONXPolygon
            val _tmp_18: String?
            if (_cursor.isNull(_cursorIndexOfGeometry)) {
              _tmp_18 = null
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfGeometry)
            }
            // Geometry is required here. A polygon text that converts to null throws, so one
            // malformed area makes the whole list unavailable.
            val _tmp_19: ONXPolygon? = __roomTypeConverters.toOnxPolygon(_tmp_18)
            if (_tmp_19 == null) {
              error("Expected NON-NULL 'com.galrotra.geometry.ONXPolygon', but it was NULL.")
            } else {
              _tmpGeometry = _tmp_19
            }
            val _tmpLineColor: RGBAColor
            val _tmp_20: Int?
            if (_cursor.isNull(_cursorIndexOfLineColor)) {
              _tmp_20 = null
            } else {
              _tmp_20 = _cursor.getInt(_cursorIndexOfLineColor)
            }
            val _tmp_21: RGBAColor? = __roomTypeConverters.toRGBAColor(_tmp_20)
            if (_tmp_21 == null) {
              error("Expected NON-NULL 'com.galrotra.common.color.RGBAColor', but it was NULL.")
            } else {
              _tmpLineColor = _tmp_21
            }
            // Constructor arguments are positional, and their order differs from the SELECT order.
            // For example, geometry is read from index 20 but is the fifth argument. Swapping two
            // arguments of the same type, such as the latitudes, longitudes or the two colors,
            // would still compile and silently mix fields.
            _item =
                ContentItemWithArea(_tmpUuid,_tmpUserUUID,_tmpName,_tmpNotes,_tmpGeometry,_tmpTopLatitude,_tmpBottomLatitude,_tmpRightLongitude,_tmpLeftLongitude,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsVisible,_tmpHasBeenShared,_tmpIsOnServer,_tmpDeleted,_tmpIsAheadOfServer,_tmpPermissions,_tmpWeight,_tmpStyle,_tmpLineColor,
                    _tmpFillColor,_tmpLastUpdatedOnServer)
            _result.add(_item)
          }
          return _result
        } finally {
          // The cursor is closed and the pooled statement released even when error throws partway
          // through a row.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Uses the same SQL and row mapping as getAllNonDeletedContentItemAreas, but returns a Flow.
   * Room observes the content_item and area tables and re-runs the callable after writes to
   * either, emitting a new list each time. Nothing is queried until the Flow is collected.
   */
  override fun getAllNonDeletedContentItemAreasAsFlow(): Flow<List<ContentItemWithArea>> {
    val _sql: String =
        "\n        SELECT content_item.name AS name, content_item.updated_at AS updatedAt, content_item.created_at AS createdAt, \n                content_item.is_ahead_of_server AS isAheadOfServer, content_item.is_on_server AS isOnServer, \n                content_item.deleted AS deleted, area.notes AS notes, area.uuid AS uuid, \n                area.user_uuid AS userUUID, area.is_visible AS isVisible, \n                area.permissions AS permissions, area.top_latitude AS topLatitude, \n                area.bottom_latitude AS bottomLatitude, area.style as style, area.weight as weight,\n                area.right_longitude AS rightLongitude, area.left_longitude AS leftLongitude,\n                area.fill_color AS fillColor, area.last_updated_on_server AS lastUpdatedOnServer,\n                area.has_been_shared as hasBeenShared, area.geometry AS geometry, area.line_color AS lineColor\n        FROM content_item\n        INNER JOIN area ON content_item.content_item_id = area.uuid\n        WHERE content_item.deleted = 0\n    "
    // Acquired once per Flow and reused by every re-run of the callable. That is why this path
    // does not release it after each query, unlike the one-shot readers.
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    // These table names decide which writes cause a new emission. A write to any other table does
    // not trigger a re-query, even if it would change the joined result.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("content_item", "area"), object : Callable<List<ContentItemWithArea>> {
      override fun call(): List<ContentItemWithArea> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Same fixed indices as the one-shot list query, from name at 0 to lineColor at 21. Both
          // copies must change together when the SQL changes.
          val _cursorIndexOfName: Int = 0
          val _cursorIndexOfUpdatedAt: Int = 1
          val _cursorIndexOfCreatedAt: Int = 2
          val _cursorIndexOfIsAheadOfServer: Int = 3
          val _cursorIndexOfIsOnServer: Int = 4
          val _cursorIndexOfDeleted: Int = 5
          val _cursorIndexOfNotes: Int = 6
          val _cursorIndexOfUuid: Int = 7
          val _cursorIndexOfUserUUID: Int = 8
          val _cursorIndexOfIsVisible: Int = 9
          val _cursorIndexOfPermissions: Int = 10
          val _cursorIndexOfTopLatitude: Int = 11
          val _cursorIndexOfBottomLatitude: Int = 12
          val _cursorIndexOfStyle: Int = 13
          val _cursorIndexOfWeight: Int = 14
          val _cursorIndexOfRightLongitude: Int = 15
          val _cursorIndexOfLeftLongitude: Int = 16
          val _cursorIndexOfFillColor: Int = 17
          val _cursorIndexOfLastUpdatedOnServer: Int = 18
          val _cursorIndexOfHasBeenShared: Int = 19
          val _cursorIndexOfGeometry: Int = 20
          val _cursorIndexOfLineColor: Int = 21
          val _result: MutableList<ContentItemWithArea> = ArrayList<ContentItemWithArea>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: ContentItemWithArea
            val _tmpName: String
            _tmpName = _cursor.getString(_cursorIndexOfName)
            val _tmpUpdatedAt: Instant
            val _tmp: Long?
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfUpdatedAt)
            }
            // As in the one-shot query, a null updated_at or created_at conversion throws. Here
            // the exception reaches the Flow's collector instead of the caller of a suspend
            // function.
            val _tmp_1: Instant? = __roomTypeConverters.toInstant(_tmp)
            if (_tmp_1 == null) {
              error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            } else {
              _tmpUpdatedAt = _tmp_1
            }
            val _tmpCreatedAt: Instant
            val _tmp_2: Long?
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedAt)
            }
            val _tmp_3: Instant? = __roomTypeConverters.toInstant(_tmp_2)
            if (_tmp_3 == null) {
              error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            } else {
              _tmpCreatedAt = _tmp_3
            }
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
            val _tmpNotes: String
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes)
            val _tmpUuid: String
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid)
            val _tmpUserUUID: String
            _tmpUserUUID = _cursor.getString(_cursorIndexOfUserUUID)
            val _tmpIsVisible: Boolean
            val _tmp_7: Int
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsVisible)
            _tmpIsVisible = _tmp_7 != 0
            val _tmpPermissions: MarkupPermissions?
            val _tmp_8: String?
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfPermissions)
            }
            // Permissions stay nullable in the Flow mapping too, so both list readers produce the
            // same result for the same row.
            _tmpPermissions = __roomTypeConverters.toMarkupPermissions(_tmp_8)
            val _tmpTopLatitude: Double
            _tmpTopLatitude = _cursor.getDouble(_cursorIndexOfTopLatitude)
            val _tmpBottomLatitude: Double
            _tmpBottomLatitude = _cursor.getDouble(_cursorIndexOfBottomLatitude)
            val _tmpStyle: LineStyle
            val _tmp_10: String?
            if (_cursor.isNull(_cursorIndexOfStyle)) {
              _tmp_10 = null
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfStyle)
            }
            val _tmp_11: LineStyle? = __roomTypeConverters.toLineStyle(_tmp_10)
            if (_tmp_11 == null) {
              error("Expected NON-NULL 'com.galrotra.common.utils.style.LineStyle', but it was NULL.")
            } else {
              _tmpStyle = _tmp_11
            }
            val _tmpWeight: LineWeight
            val _tmp_12: String?
            if (_cursor.isNull(_cursorIndexOfWeight)) {
              _tmp_12 = null
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfWeight)
            }
            val _tmp_13: LineWeight? = __roomTypeConverters.toLineWeight(_tmp_12)
            if (_tmp_13 == null) {
              error("Expected NON-NULL 'com.galrotra.common.utils.style.LineWeight', but it was NULL.")
            } else {
              _tmpWeight = _tmp_13
            }
            val _tmpRightLongitude: Double
            _tmpRightLongitude = _cursor.getDouble(_cursorIndexOfRightLongitude)
            val _tmpLeftLongitude: Double
            _tmpLeftLongitude = _cursor.getDouble(_cursorIndexOfLeftLongitude)
            val _tmpFillColor: RGBAColor
            val _tmp_14: Int?
            if (_cursor.isNull(_cursorIndexOfFillColor)) {
              _tmp_14 = null
            } else {
              _tmp_14 = _cursor.getInt(_cursorIndexOfFillColor)
            }
            val _tmp_15: RGBAColor? = __roomTypeConverters.toRGBAColor(_tmp_14)
            if (_tmp_15 == null) {
              error("Expected NON-NULL 'com.galrotra.common.color.RGBAColor', but it was NULL.")
            } else {
              _tmpFillColor = _tmp_15
            }
            val _tmpLastUpdatedOnServer: Instant?
            val _tmp_16: Long?
            if (_cursor.isNull(_cursorIndexOfLastUpdatedOnServer)) {
              _tmp_16 = null
            } else {
              _tmp_16 = _cursor.getLong(_cursorIndexOfLastUpdatedOnServer)
            }
            _tmpLastUpdatedOnServer = __roomTypeConverters.toInstant(_tmp_16)
            val _tmpHasBeenShared: Boolean
            val _tmp_17: Int
            _tmp_17 = _cursor.getInt(_cursorIndexOfHasBeenShared)
            _tmpHasBeenShared = _tmp_17 != 0
            val _tmpGeometry: ONXPolygon
            val _tmp_18: String?
            if (_cursor.isNull(_cursorIndexOfGeometry)) {
              _tmp_18 = null
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfGeometry)
            }
            val _tmp_19: ONXPolygon? = __roomTypeConverters.toOnxPolygon(_tmp_18)
            if (_tmp_19 == null) {
              error("Expected NON-NULL 'com.galrotra.geometry.ONXPolygon', but it was NULL.")
            } else {
              _tmpGeometry = _tmp_19
            }
            val _tmpLineColor: RGBAColor
            val _tmp_20: Int?
            if (_cursor.isNull(_cursorIndexOfLineColor)) {
              _tmp_20 = null
            } else {
              _tmp_20 = _cursor.getInt(_cursorIndexOfLineColor)
            }
            val _tmp_21: RGBAColor? = __roomTypeConverters.toRGBAColor(_tmp_20)
            if (_tmp_21 == null) {
              error("Expected NON-NULL 'com.galrotra.common.color.RGBAColor', but it was NULL.")
            } else {
              _tmpLineColor = _tmp_21
            }
            // Builds each item with the same positional argument order as the one-shot query, so a
            // field mix-up in one copy would not show in the other.
            _item =
                ContentItemWithArea(_tmpUuid,_tmpUserUUID,_tmpName,_tmpNotes,_tmpGeometry,_tmpTopLatitude,_tmpBottomLatitude,_tmpRightLongitude,_tmpLeftLongitude,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsVisible,_tmpHasBeenShared,_tmpIsOnServer,_tmpDeleted,_tmpIsAheadOfServer,_tmpPermissions,_tmpWeight,_tmpStyle,_tmpLineColor,
                    _tmpFillColor,_tmpLastUpdatedOnServer)
            _result.add(_item)
          }
          return _result
        } finally {
          // Only the cursor is closed after each run. The statement stays bound for later
          // emissions.
          _cursor.close()
        }
      }

      // Returns the pooled statement when this callable object is finalized, because until then
      // the Flow may run the query again at any moment.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Reads only the geometry column of one area by uuid, with no join and no check on the deleted
   * flag. Null means either that no row has that uuid or that the stored text converted to null,
   * and the caller cannot tell the two apart.
   */
  override suspend fun getAreaGeometryObject(uuid: String): ONXPolygon? {
    val _sql: String = "SELECT geometry FROM area WHERE uuid = ?"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    // Binds the uuid to the single placeholder in the WHERE clause, which is index 1.
    _statement.bindString(_argIndex, uuid)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<ONXPolygon?> {
      override fun call(): ONXPolygon? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: ONXPolygon?
          if (_cursor.moveToFirst()) {
            val _tmp: String?
            if (_cursor.isNull(0)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(0)
            }
            // Unlike the joined readers, this method does not check for null, so a converter null
            // is returned as is instead of throwing.
            _result = __roomTypeConverters.toOnxPolygon(_tmp)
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
   * Looks up one area by its content item id, including items marked deleted; for those, the
   * deleted field in the result comes back true. Returns null when no content_item row with a
   * matching area exists.
   */
  override suspend fun getContentItemArea(contentItemId: String): ContentItemWithArea? {
    val _sql: String =
        "\n        SELECT content_item.name AS name, content_item.updated_at AS updatedAt, content_item.created_at AS createdAt, \n                content_item.is_ahead_of_server AS isAheadOfServer, content_item.is_on_server AS isOnServer, \n                content_item.deleted AS deleted,\n                area.notes AS notes, area.uuid AS uuid, area.user_uuid AS userUUID,\n                area.has_been_shared AS hasBeenShared, area.is_visible AS isVisible, \n                area.permissions AS permissions, \n                area.top_latitude AS topLatitude, area.bottom_latitude AS bottomLatitude,\n                area.right_longitude AS rightLongitude, area.left_longitude AS leftLongitude,\n                area.fill_color AS fillColor, area.last_updated_on_server AS lastUpdatedOnServer,\n                area.has_been_shared as hasBeenShared, area.line_color AS lineColor,\n                area.style as style, area.weight as weight, area.geometry AS geometry\n        FROM content_item\n        INNER JOIN area ON content_item.content_item_id = area.uuid\n        WHERE content_item.content_item_id = ?\n    "
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    // The content item id fills the only placeholder, which compares content_item.content_item_id
    // and therefore also the area uuid through the join.
    _statement.bindString(_argIndex, contentItemId)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<ContentItemWithArea?> {
      override fun call(): ContentItemWithArea? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfName: Int = 0
          val _cursorIndexOfUpdatedAt: Int = 1
          val _cursorIndexOfCreatedAt: Int = 2
          val _cursorIndexOfIsAheadOfServer: Int = 3
          val _cursorIndexOfIsOnServer: Int = 4
          val _cursorIndexOfDeleted: Int = 5
          val _cursorIndexOfNotes: Int = 6
          val _cursorIndexOfUuid: Int = 7
          val _cursorIndexOfUserUUID: Int = 8
          val _cursorIndexOfHasBeenShared: Int = 9
          val _cursorIndexOfIsVisible: Int = 10
          val _cursorIndexOfPermissions: Int = 11
          val _cursorIndexOfTopLatitude: Int = 12
          val _cursorIndexOfBottomLatitude: Int = 13
          val _cursorIndexOfRightLongitude: Int = 14
          val _cursorIndexOfLeftLongitude: Int = 15
          val _cursorIndexOfFillColor: Int = 16
          val _cursorIndexOfLastUpdatedOnServer: Int = 17
          // The SELECT lists has_been_shared twice, at positions 9 and 18, and only 9 is read.
          // Position 18 is skipped, so lineColor, style, weight and geometry sit at 19, 20, 21 and
          // 22.
          val _cursorIndexOfLineColor: Int = 19
          val _cursorIndexOfStyle: Int = 20
          val _cursorIndexOfWeight: Int = 21
          val _cursorIndexOfGeometry: Int = 22
          // Only the first row is mapped into the result. Any later rows are ignored, and no rows
          // leaves the result null.
          val _result: ContentItemWithArea?
          if (_cursor.moveToFirst()) {
            val _tmpName: String
            _tmpName = _cursor.getString(_cursorIndexOfName)
            val _tmpUpdatedAt: Instant
            val _tmp: Long?
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfUpdatedAt)
            }
            // Both content_item timestamps are required here as well. A null conversion throws
            // instead of returning null, so a broken row is reported differently from a missing
            // one.
            val _tmp_1: Instant? = __roomTypeConverters.toInstant(_tmp)
            if (_tmp_1 == null) {
              error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            } else {
              _tmpUpdatedAt = _tmp_1
            }
            val _tmpCreatedAt: Instant
            val _tmp_2: Long?
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedAt)
            }
            val _tmp_3: Instant? = __roomTypeConverters.toInstant(_tmp_2)
            if (_tmp_3 == null) {
              error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            } else {
              _tmpCreatedAt = _tmp_3
            }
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
            val _tmpNotes: String
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes)
            val _tmpUuid: String
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid)
            val _tmpUserUUID: String
            _tmpUserUUID = _cursor.getString(_cursorIndexOfUserUUID)
            val _tmpHasBeenShared: Boolean
            val _tmp_7: Int
            _tmp_7 = _cursor.getInt(_cursorIndexOfHasBeenShared)
            _tmpHasBeenShared = _tmp_7 != 0
            val _tmpIsVisible: Boolean
            val _tmp_8: Int
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsVisible)
            _tmpIsVisible = _tmp_8 != 0
            val _tmpPermissions: MarkupPermissions?
            val _tmp_9: String?
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfPermissions)
            }
            // Permissions are passed through unchecked, null included, matching the list readers.
            _tmpPermissions = __roomTypeConverters.toMarkupPermissions(_tmp_9)
            val _tmpTopLatitude: Double
            _tmpTopLatitude = _cursor.getDouble(_cursorIndexOfTopLatitude)
            val _tmpBottomLatitude: Double
            _tmpBottomLatitude = _cursor.getDouble(_cursorIndexOfBottomLatitude)
            val _tmpRightLongitude: Double
            _tmpRightLongitude = _cursor.getDouble(_cursorIndexOfRightLongitude)
            val _tmpLeftLongitude: Double
            _tmpLeftLongitude = _cursor.getDouble(_cursorIndexOfLeftLongitude)
            val _tmpFillColor: RGBAColor
            val _tmp_11: Int?
            if (_cursor.isNull(_cursorIndexOfFillColor)) {
              _tmp_11 = null
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfFillColor)
            }
            val _tmp_12: RGBAColor? = __roomTypeConverters.toRGBAColor(_tmp_11)
            if (_tmp_12 == null) {
              error("Expected NON-NULL 'com.galrotra.common.color.RGBAColor', but it was NULL.")
            } else {
              _tmpFillColor = _tmp_12
            }
            val _tmpLastUpdatedOnServer: Instant?
            val _tmp_13: Long?
            if (_cursor.isNull(_cursorIndexOfLastUpdatedOnServer)) {
              _tmp_13 = null
            } else {
              _tmp_13 = _cursor.getLong(_cursorIndexOfLastUpdatedOnServer)
            }
            _tmpLastUpdatedOnServer = __roomTypeConverters.toInstant(_tmp_13)
            val _tmpLineColor: RGBAColor
            val _tmp_14: Int?
            if (_cursor.isNull(_cursorIndexOfLineColor)) {
              _tmp_14 = null
            } else {
              _tmp_14 = _cursor.getInt(_cursorIndexOfLineColor)
            }
            val _tmp_15: RGBAColor? = __roomTypeConverters.toRGBAColor(_tmp_14)
            if (_tmp_15 == null) {
              error("Expected NON-NULL 'com.galrotra.common.color.RGBAColor', but it was NULL.")
            } else {
              _tmpLineColor = _tmp_15
            }
            val _tmpStyle: LineStyle
            val _tmp_16: String?
            if (_cursor.isNull(_cursorIndexOfStyle)) {
              _tmp_16 = null
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfStyle)
            }
            val _tmp_17: LineStyle? = __roomTypeConverters.toLineStyle(_tmp_16)
            if (_tmp_17 == null) {
              error("Expected NON-NULL 'com.galrotra.common.utils.style.LineStyle', but it was NULL.")
            } else {
              _tmpStyle = _tmp_17
            }
            val _tmpWeight: LineWeight
            val _tmp_18: String?
            if (_cursor.isNull(_cursorIndexOfWeight)) {
              _tmp_18 = null
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfWeight)
            }
            val _tmp_19: LineWeight? = __roomTypeConverters.toLineWeight(_tmp_18)
            if (_tmp_19 == null) {
              error("Expected NON-NULL 'com.galrotra.common.utils.style.LineWeight', but it was NULL.")
            } else {
              _tmpWeight = _tmp_19
            }
            // Geometry is declared nullable and checked after conversion. Because error never
            // returns, the value is known to be non-null by the time it reaches the constructor.
            val _tmpGeometry: ONXPolygon?
            val _tmp_20: String?
            if (_cursor.isNull(_cursorIndexOfGeometry)) {
              _tmp_20 = null
            } else {
              _tmp_20 = _cursor.getString(_cursorIndexOfGeometry)
            }
            _tmpGeometry = __roomTypeConverters.toOnxPolygon(_tmp_20)
            if (_tmpGeometry == null) {
              error("Expected NON-NULL 'com.galrotra.geometry.ONXPolygon', but it was NULL.")
            }
            // The argument order is the same as in the list readers, even though the columns are
            // read in a different order here.
            _result =
                ContentItemWithArea(_tmpUuid,_tmpUserUUID,_tmpName,_tmpNotes,_tmpGeometry,_tmpTopLatitude,_tmpBottomLatitude,_tmpRightLongitude,_tmpLeftLongitude,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsVisible,_tmpHasBeenShared,_tmpIsOnServer,_tmpDeleted,_tmpIsAheadOfServer,_tmpPermissions,_tmpWeight,_tmpStyle,_tmpLineColor,
                    _tmpFillColor,_tmpLastUpdatedOnServer)
          } else {
            _result = null
          }
          return _result
        } finally {
          // The cursor is closed and the statement released whether the row maps, is missing, or
          // throws.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Same as getContentItemArea with content_item.deleted = 0 added. A soft-deleted item therefore
   * returns null, just like a missing one, and the deleted field of any result is always false.
   */
  override suspend fun getNonDeletedContentItemArea(contentItemId: String): ContentItemWithArea? {
    val _sql: String =
        "\n        SELECT content_item.name AS name, content_item.updated_at AS updatedAt, content_item.created_at AS createdAt, \n                content_item.is_ahead_of_server AS isAheadOfServer, content_item.is_on_server AS isOnServer, \n                content_item.deleted AS deleted,\n                area.notes AS notes, area.uuid AS uuid, area.user_uuid AS userUUID,\n                area.has_been_shared AS hasBeenShared, area.is_visible AS isVisible, \n                area.permissions AS permissions, \n                area.top_latitude AS topLatitude, area.bottom_latitude AS bottomLatitude,\n                area.right_longitude AS rightLongitude, area.left_longitude AS leftLongitude,\n                area.fill_color AS fillColor, area.last_updated_on_server AS lastUpdatedOnServer,\n                area.has_been_shared as hasBeenShared, area.line_color AS lineColor,\n                area.style as style, area.weight as weight, area.geometry AS geometry\n        FROM content_item\n        INNER JOIN area ON content_item.content_item_id = area.uuid\n        WHERE content_item.content_item_id = ? AND content_item.deleted = 0\n    "
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    // Binds the content item id to the single placeholder, the same one used in
    // getContentItemArea.
    _statement.bindString(_argIndex, contentItemId)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<ContentItemWithArea?> {
      override fun call(): ContentItemWithArea? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfName: Int = 0
          val _cursorIndexOfUpdatedAt: Int = 1
          val _cursorIndexOfCreatedAt: Int = 2
          val _cursorIndexOfIsAheadOfServer: Int = 3
          val _cursorIndexOfIsOnServer: Int = 4
          val _cursorIndexOfDeleted: Int = 5
          val _cursorIndexOfNotes: Int = 6
          val _cursorIndexOfUuid: Int = 7
          val _cursorIndexOfUserUUID: Int = 8
          val _cursorIndexOfHasBeenShared: Int = 9
          val _cursorIndexOfIsVisible: Int = 10
          val _cursorIndexOfPermissions: Int = 11
          val _cursorIndexOfTopLatitude: Int = 12
          val _cursorIndexOfBottomLatitude: Int = 13
          val _cursorIndexOfRightLongitude: Int = 14
          val _cursorIndexOfLeftLongitude: Int = 15
          val _cursorIndexOfFillColor: Int = 16
          val _cursorIndexOfLastUpdatedOnServer: Int = 17
          // Same duplicated has_been_shared column as in getContentItemArea, so the index jumps
          // from 17 to 19 here as well.
          val _cursorIndexOfLineColor: Int = 19
          val _cursorIndexOfStyle: Int = 20
          val _cursorIndexOfWeight: Int = 21
          val _cursorIndexOfGeometry: Int = 22
          val _result: ContentItemWithArea?
          if (_cursor.moveToFirst()) {
            val _tmpName: String
            _tmpName = _cursor.getString(_cursorIndexOfName)
            val _tmpUpdatedAt: Instant
            val _tmp: Long?
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfUpdatedAt)
            }
            val _tmp_1: Instant? = __roomTypeConverters.toInstant(_tmp)
            if (_tmp_1 == null) {
              error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            } else {
              _tmpUpdatedAt = _tmp_1
            }
            val _tmpCreatedAt: Instant
            val _tmp_2: Long?
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedAt)
            }
            val _tmp_3: Instant? = __roomTypeConverters.toInstant(_tmp_2)
            if (_tmp_3 == null) {
              error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            } else {
              _tmpCreatedAt = _tmp_3
            }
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
            val _tmpNotes: String
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes)
            val _tmpUuid: String
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid)
            val _tmpUserUUID: String
            _tmpUserUUID = _cursor.getString(_cursorIndexOfUserUUID)
            val _tmpHasBeenShared: Boolean
            val _tmp_7: Int
            _tmp_7 = _cursor.getInt(_cursorIndexOfHasBeenShared)
            _tmpHasBeenShared = _tmp_7 != 0
            val _tmpIsVisible: Boolean
            val _tmp_8: Int
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsVisible)
            _tmpIsVisible = _tmp_8 != 0
            val _tmpPermissions: MarkupPermissions?
            val _tmp_9: String?
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfPermissions)
            }
            _tmpPermissions = __roomTypeConverters.toMarkupPermissions(_tmp_9)
            val _tmpTopLatitude: Double
            _tmpTopLatitude = _cursor.getDouble(_cursorIndexOfTopLatitude)
            val _tmpBottomLatitude: Double
            _tmpBottomLatitude = _cursor.getDouble(_cursorIndexOfBottomLatitude)
            val _tmpRightLongitude: Double
            _tmpRightLongitude = _cursor.getDouble(_cursorIndexOfRightLongitude)
            val _tmpLeftLongitude: Double
            _tmpLeftLongitude = _cursor.getDouble(_cursorIndexOfLeftLongitude)
            val _tmpFillColor: RGBAColor
            val _tmp_11: Int?
            if (_cursor.isNull(_cursorIndexOfFillColor)) {
              _tmp_11 = null
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfFillColor)
            }
            val _tmp_12: RGBAColor? = __roomTypeConverters.toRGBAColor(_tmp_11)
            if (_tmp_12 == null) {
              error("Expected NON-NULL 'com.galrotra.common.color.RGBAColor', but it was NULL.")
            } else {
              _tmpFillColor = _tmp_12
            }
            val _tmpLastUpdatedOnServer: Instant?
            val _tmp_13: Long?
            if (_cursor.isNull(_cursorIndexOfLastUpdatedOnServer)) {
              _tmp_13 = null
            } else {
              _tmp_13 = _cursor.getLong(_cursorIndexOfLastUpdatedOnServer)
            }
            _tmpLastUpdatedOnServer = __roomTypeConverters.toInstant(_tmp_13)
            val _tmpLineColor: RGBAColor
            val _tmp_14: Int?
            if (_cursor.isNull(_cursorIndexOfLineColor)) {
              _tmp_14 = null
            } else {
              _tmp_14 = _cursor.getInt(_cursorIndexOfLineColor)
            }
            val _tmp_15: RGBAColor? = __roomTypeConverters.toRGBAColor(_tmp_14)
            if (_tmp_15 == null) {
              error("Expected NON-NULL 'com.galrotra.common.color.RGBAColor', but it was NULL.")
            } else {
              _tmpLineColor = _tmp_15
            }
            val _tmpStyle: LineStyle
            val _tmp_16: String?
            if (_cursor.isNull(_cursorIndexOfStyle)) {
              _tmp_16 = null
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfStyle)
            }
            val _tmp_17: LineStyle? = __roomTypeConverters.toLineStyle(_tmp_16)
            if (_tmp_17 == null) {
              error("Expected NON-NULL 'com.galrotra.common.utils.style.LineStyle', but it was NULL.")
            } else {
              _tmpStyle = _tmp_17
            }
            val _tmpWeight: LineWeight
            val _tmp_18: String?
            if (_cursor.isNull(_cursorIndexOfWeight)) {
              _tmp_18 = null
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfWeight)
            }
            val _tmp_19: LineWeight? = __roomTypeConverters.toLineWeight(_tmp_18)
            if (_tmp_19 == null) {
              error("Expected NON-NULL 'com.galrotra.common.utils.style.LineWeight', but it was NULL.")
            } else {
              _tmpWeight = _tmp_19
            }
            // Geometry must convert to a non-null polygon, or the lookup throws rather than
            // returning null.
            val _tmpGeometry: ONXPolygon?
            val _tmp_20: String?
            if (_cursor.isNull(_cursorIndexOfGeometry)) {
              _tmp_20 = null
            } else {
              _tmp_20 = _cursor.getString(_cursorIndexOfGeometry)
            }
            _tmpGeometry = __roomTypeConverters.toOnxPolygon(_tmp_20)
            if (_tmpGeometry == null) {
              error("Expected NON-NULL 'com.galrotra.geometry.ONXPolygon', but it was NULL.")
            }
            _result =
                ContentItemWithArea(_tmpUuid,_tmpUserUUID,_tmpName,_tmpNotes,_tmpGeometry,_tmpTopLatitude,_tmpBottomLatitude,_tmpRightLongitude,_tmpLeftLongitude,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsVisible,_tmpHasBeenShared,_tmpIsOnServer,_tmpDeleted,_tmpIsAheadOfServer,_tmpPermissions,_tmpWeight,_tmpStyle,_tmpLineColor,
                    _tmpFillColor,_tmpLastUpdatedOnServer)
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
   * Returns the fill and line colors of the area whose content item has the latest updated_at.
   * Deleted items are included because there is no deleted filter. For example, areas on items
   * updated at 10 and at 20 yield the colors stored for the one at 20. With no joined rows the
   * result is null; for equal updated_at values, SQLite chooses which row comes first.
   */
  override suspend fun getLastUsedFillAndLineColor(): FillAndLineColorHolder? {
    val _sql: String =
        "\n        SELECT area.fill_color as fillColor, area.line_color as lineColor\n        FROM content_item\n        INNER JOIN area on content_item.content_item_id = area.uuid\n        ORDER BY content_item.updated_at DESC\n        LIMIT 1\n    "
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<FillAndLineColorHolder?> {
      override fun call(): FillAndLineColorHolder? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Indices 0 and 1 follow the two aliased columns of the SELECT, fillColor first.
          val _cursorIndexOfFillColor: Int = 0
          val _cursorIndexOfLineColor: Int = 1
          val _result: FillAndLineColorHolder?
          if (_cursor.moveToFirst()) {
            val _tmpFillColor: RGBAColor
            val _tmp: Int?
            if (_cursor.isNull(_cursorIndexOfFillColor)) {
              _tmp = null
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfFillColor)
            }
            // Both colors are required. A NULL or unconvertible color on the chosen row throws
            // instead of returning null or skipping to the next row.
            val _tmp_1: RGBAColor? = __roomTypeConverters.toRGBAColor(_tmp)
            if (_tmp_1 == null) {
              error("Expected NON-NULL 'com.galrotra.common.color.RGBAColor', but it was NULL.")
            } else {
              _tmpFillColor = _tmp_1
            }
            val _tmpLineColor: RGBAColor
            val _tmp_2: Int?
            if (_cursor.isNull(_cursorIndexOfLineColor)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfLineColor)
            }
            val _tmp_3: RGBAColor? = __roomTypeConverters.toRGBAColor(_tmp_2)
            if (_tmp_3 == null) {
              error("Expected NON-NULL 'com.galrotra.common.color.RGBAColor', but it was NULL.")
            } else {
              _tmpLineColor = _tmp_3
            }
            // The holder's arguments are positional, fill first, then line.
            _result = FillAndLineColorHolder(_tmpFillColor,_tmpLineColor)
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
   * Sets is_visible for every area whose uuid is in the list, using one UPDATE inside a
   * transaction, and returns the number of rows SQLite reports as changed. Uuids without a row are
   * skipped silently, so the count can be smaller than the list. A uuid listed twice still matches
   * its row only once.
   */
  override suspend fun updateAreasVisibility(uuids: List<String>, isVisible: Boolean): Int {
    return CoroutinesRoom.execute(__db, true, object : Callable<Int> {
      override fun call(): Int {
        // The SQL is built on each call because the number of placeholders depends on the size of
        // the list.
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append("UPDATE area SET is_visible = ")
        _stringBuilder.append("?")
        _stringBuilder.append(" WHERE uuid IN (")
        val _inputSize: Int = uuids.size
        // Appends one comma-separated placeholder per uuid. With three uuids the text becomes
        // UPDATE area SET is_visible = ? WHERE uuid IN (?,?,?).
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // Compiled fresh on each call, since the statement text varies with the list length and
        // cannot be shared across calls of different sizes.
        val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
        var _argIndex: Int = 1
        // The visibility flag takes parameter 1 as 1 or 0, so the uuids start at 2. With three
        // uuids they fill positions 2, 3 and 4 in list order.
        val _tmp: Int = if (isVisible) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        for (_item: String in uuids) {
          _stmt.bindString(_argIndex, _item)
          _argIndex++
        }
        // The transaction wraps only the execution. If executeUpdateDelete throws,
        // setTransactionSuccessful is skipped, nothing is committed, and the exception reaches the
        // caller.
        __db.beginTransaction()
        try {
          // Returns the number of rows the UPDATE affected. Rows whose is_visible already held the
          // new value still count if they matched the WHERE clause.
          val _result: Int = _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
          return _result
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  public companion object {
    /**
     * Reports no converter classes for the database to supply. The converters this class needs
     * come from its own RoomTypeConverters field.
     */
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
