/*
 * Reads and writes waypoint rows in a Room database, often joined with their content_item rows.
 * The upserts convert each WaypointEntity field into a SQLite value and write it inside a
 * transaction. Each joined reader matches content_item.content_item_id to waypoint.uuid and turns
 * every cursor row into a ContentItemWithWaypoint. One RoomTypeConverters instance handles the
 * domain types (point geometry, color, permissions, instants, wind data) in both directions, so
 * what the binders write must be readable by the matching to-converters. One-shot reads release
 * their pooled query after a single run. The two Flow readers keep their query for the whole life
 * of the flow and rerun it whenever content_item or waypoint changes.
 */
package com.galrotra.usercreatedcontent.data.localdata.db.waypoint

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.EntityUpsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.createCancellationSignal
import androidx.room.util.newStringBuilder
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.galrotra.common.color.RGBAColor
import com.galrotra.geometry.ONXPoint
import com.galrotra.usercreatedcontent.`data`.localdata.db.RoomTypeConverters
import com.usercreatedcontent.domain.`data`.markups.MarkupPermissions
import com.usercreatedcontent.domain.`data`.wind.WindConditionData
import com.usercreatedcontent.domain.`data`.wind.WindRadius
import com.usercreatedcontent.domain.`data`.wind.WindSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant
import java.util.concurrent.Callable

/**
 * Implements WaypointDao on the RoomDatabase passed to the constructor. The converter instance,
 * the prepared statement and the upsertion adapter are built once and then shared by every call,
 * so any call may run on whichever executor Room chooses.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
class WaypointDao_Impl(
  __db: RoomDatabase
) : WaypointDao {
  /**
   * Database that every query, compiled statement and transaction in this class runs against. It
   * is assigned first in init, before the fields that depend on it.
   */
  private val __db: RoomDatabase

  /**
   * One converter instance is shared by both binders and all readers, so a change to how a type is
   * encoded affects writes and reads together.
   */
  private val __roomTypeConverters: RoomTypeConverters = RoomTypeConverters()

  private val __preparedStmtOfUpdateWaypointVisibility: SharedSQLiteStatement

  /**
   * Pairs an insert statement with an update statement for WaypointEntity. Room's upsert tries the
   * insert first. If the insert fails on a unique-constraint conflict, it runs the update with the
   * same entity, so the values end up stored either way.
   */
  private val __upsertionAdapterOfWaypointEntity: EntityUpsertionAdapter<WaypointEntity>
  init {
    this.__db = __db
    this.__preparedStmtOfUpdateWaypointVisibility = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String {
        val _query: String = "UPDATE waypoint SET is_visible = ? WHERE uuid = ?"
        return _query
      }
    }
    this.__upsertionAdapterOfWaypointEntity = EntityUpsertionAdapter<WaypointEntity>(object : EntityInsertionAdapter<WaypointEntity>(__db) {
      // Seventeen placeholders, one per listed column in this order. The bind method below must
      // fill indices 1 to 17 in exactly the same order, so adding or moving a column means
      // changing this list, the placeholder count and bind together.
      override fun createQuery(): String = "INSERT INTO `waypoint` (`uuid`,`user_uuid`,`has_been_shared`,`notes`,`is_visible`,`geometry`,`top_latitude`,`bottom_latitude`,`right_longitude`,`left_longitude`,`waypoint_color`,`permissions`,`last_updated_on_server`,`radius`,`wind`,`icon`,`wind_conditions`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Writes one entity into indices 1 to 17. Kotlin values that have no direct SQLite type go
      // through a converter first, and each nullable result gets its own NULL branch.
      override fun bind(statement: SupportSQLiteStatement, entity: WaypointEntity) {
        statement.bindString(1, entity.uuid)
        statement.bindString(2, entity.userUUID)
        // Booleans are stored as 1 or 0, which matches the readers' != 0 check when they turn the
        // column back into true or false.
        val _tmp: Int = if (entity.hasBeenShared) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        // notes is optional. A null value is written as SQL NULL instead of being passed to
        // bindString.
        if (entity.notes == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, entity.notes)
        }
        val _tmp_1: Int = if (entity.isVisible) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
        // The geometry is stored as converter text. If fromONXPoint returns null, column 6 gets
        // NULL, and the joined readers stop with an error when they meet that row.
        val _tmp_2: String? = __roomTypeConverters.fromONXPoint(entity.geometry)
        if (_tmp_2 == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmp_2)
        }
        // The four bounding-box edges are bound as plain doubles with no conversion and no null
        // branch, in the order top, bottom, right, left.
        statement.bindDouble(7, entity.topLatitude)
        statement.bindDouble(8, entity.bottomLatitude)
        statement.bindDouble(9, entity.rightLongitude)
        statement.bindDouble(10, entity.leftLongitude)
        // The color converter gives an Int, which is widened to Long because SQLite binding only
        // takes Long. A null color becomes NULL in column 11.
        val _tmpWaypointColor: Int? = __roomTypeConverters.fromRGBAColor(entity.waypointColor)
        if (_tmpWaypointColor == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpWaypointColor.toLong())
        }
        // Permissions become text through the converter. Null is written as NULL, and the readers
        // accept that because they hold permissions as nullable.
        val _tmp_3: String? = __roomTypeConverters.fromMarkupPermissions(entity.permissions)
        if (_tmp_3 == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, _tmp_3)
        }
        // The server timestamp is stored as the Long that fromInstant returns. A null result
        // leaves column 13 NULL, and it reads back as a null lastUpdatedOnServer.
        val _tmp_4: Long? = __roomTypeConverters.fromInstant(entity.lastUpdatedOnServer)
        if (_tmp_4 == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmp_4)
        }
        // The wind radius and wind settings are each stored as converter text in columns 14 and
        // 15, with NULL when the converter returns null.
        val _tmp_5: String? = __roomTypeConverters.fromWindRadius(entity.radius)
        if (_tmp_5 == null) {
          statement.bindNull(14)
        } else {
          statement.bindString(14, _tmp_5)
        }
        val _tmp_6: String? = __roomTypeConverters.fromWindSettings(entity.wind)
        if (_tmp_6 == null) {
          statement.bindNull(15)
        } else {
          statement.bindString(15, _tmp_6)
        }
        // icon is bound directly with bindString and has no null branch.
        statement.bindString(16, entity.icon)
        // fromWindConditionsData is typed to return a non-null String, so column 17 is always
        // bound to text and never to NULL.
        val _tmp_7: String = __roomTypeConverters.fromWindConditionsData(entity.windConditions)
        statement.bindString(17, _tmp_7)
      }
    }, object : EntityDeletionOrUpdateAdapter<WaypointEntity>(__db) {
      // Sets all seventeen columns, uuid included, and selects the row through an eighteenth
      // placeholder. Both the new uuid and the WHERE key receive entity.uuid, so this statement
      // never changes a row's key.
      override fun createQuery(): String = "UPDATE `waypoint` SET `uuid` = ?,`user_uuid` = ?,`has_been_shared` = ?,`notes` = ?,`is_visible` = ?,`geometry` = ?,`top_latitude` = ?,`bottom_latitude` = ?,`right_longitude` = ?,`left_longitude` = ?,`waypoint_color` = ?,`permissions` = ?,`last_updated_on_server` = ?,`radius` = ?,`wind` = ?,`icon` = ?,`wind_conditions` = ? WHERE `uuid` = ?"

      // Binds indices 1 to 17 the same way as the insert binder, then binds the WHERE key at 18.
      // The two binders must stay in step, or a write that falls back to update would store
      // different values than an insert would.
      override fun bind(statement: SupportSQLiteStatement, entity: WaypointEntity) {
        statement.bindString(1, entity.uuid)
        statement.bindString(2, entity.userUUID)
        // The same 1 or 0 encoding as the insert path, so a shared flag reads back identically
        // whichever statement wrote it.
        val _tmp: Int = if (entity.hasBeenShared) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        if (entity.notes == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, entity.notes)
        }
        val _tmp_1: Int = if (entity.isVisible) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
        // The geometry text and its NULL case match the insert binder's column 6.
        val _tmp_2: String? = __roomTypeConverters.fromONXPoint(entity.geometry)
        if (_tmp_2 == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmp_2)
        }
        statement.bindDouble(7, entity.topLatitude)
        statement.bindDouble(8, entity.bottomLatitude)
        statement.bindDouble(9, entity.rightLongitude)
        statement.bindDouble(10, entity.leftLongitude)
        // The color goes to column 11 as a widened Long, exactly as on insert.
        val _tmpWaypointColor: Int? = __roomTypeConverters.fromRGBAColor(entity.waypointColor)
        if (_tmpWaypointColor == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpWaypointColor.toLong())
        }
        val _tmp_3: String? = __roomTypeConverters.fromMarkupPermissions(entity.permissions)
        if (_tmp_3 == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, _tmp_3)
        }
        // A null timestamp becomes NULL here too, which clears any server time the existing row
        // held.
        val _tmp_4: Long? = __roomTypeConverters.fromInstant(entity.lastUpdatedOnServer)
        if (_tmp_4 == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmp_4)
        }
        // The radius and wind columns mirror the insert binder so that an update leaves the same
        // encodings in place.
        val _tmp_5: String? = __roomTypeConverters.fromWindRadius(entity.radius)
        if (_tmp_5 == null) {
          statement.bindNull(14)
        } else {
          statement.bindString(14, _tmp_5)
        }
        val _tmp_6: String? = __roomTypeConverters.fromWindSettings(entity.wind)
        if (_tmp_6 == null) {
          statement.bindNull(15)
        } else {
          statement.bindString(15, _tmp_6)
        }
        // icon and wind conditions are written unconditionally, just as they are on insert.
        statement.bindString(16, entity.icon)
        val _tmp_7: String = __roomTypeConverters.fromWindConditionsData(entity.windConditions)
        statement.bindString(17, _tmp_7)
        // Index 18 fills WHERE uuid = ?, so only the existing row that already holds this uuid is
        // rewritten.
        statement.bindString(18, entity.uuid)
      }
    })
  }

  /**
   * Writes one waypoint. The true flag sends the work to Room's transaction path, and the explicit
   * transaction makes the insert-or-update one unit.
   */
  public override suspend fun upsertWaypoint(waypoint: WaypointEntity): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      // beginTransaction must always be matched by endTransaction, which is why endTransaction
      // sits in finally.
      __db.beginTransaction()
      try {
        // May run two statements, the insert and then the update on a conflict. Any other failure
        // propagates out of call.
        __upsertionAdapterOfWaypointEntity.upsert(waypoint)
        // This line is reached only when upsert returned normally. Without it, endTransaction
        // rolls the write back.
        __db.setTransactionSuccessful()
      } finally {
        // Runs on success and on exception alike. It commits only if the transaction was marked
        // successful above.
        __db.endTransaction()
      }
    }
  })

  /**
   * Upserts a whole list in one transaction. Entities are written in list order, and if any one
   * throws, nothing from the list is kept. An empty list commits an empty transaction.
   */
  public override suspend fun upsertWaypoints(waypoint: List<WaypointEntity>): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        // Each entity in the list gets its own insert attempt, with an update fallback, inside the
        // same transaction.
        __upsertionAdapterOfWaypointEntity.upsert(waypoint)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Returns every waypoint that has a matching content_item row, including deleted items, with the
   * item's name, timestamps and sync flags merged in. A waypoint with no content_item row is left
   * out by the INNER JOIN.
   */
  public override suspend fun getAllContentItemWaypoints(): List<ContentItemWithWaypoint> {
    // trimMargin removes the indentation up to each | margin. The column aliases set the SELECT
    // order that the fixed column indices below depend on.
    val _sql: String = """
        |
        |        SELECT content_item.name AS name, content_item.updated_at AS updatedAt, content_item.created_at AS createdAt, 
        |                content_item.is_ahead_of_server AS isAheadOfServer, content_item.is_on_server AS isOnServer, 
        |                content_item.deleted AS deleted,
        |                waypoint.notes AS notes, waypoint.uuid AS uuid, waypoint.user_uuid AS userUUID,
        |                waypoint.has_been_shared AS hasBeenShared, waypoint.is_visible AS isVisible, 
        |                waypoint.permissions AS permissions, 
        |                waypoint.top_latitude AS topLatitude, waypoint.bottom_latitude AS bottomLatitude,
        |                waypoint.right_longitude AS rightLongitude, waypoint.left_longitude AS leftLongitude,
        |                waypoint.last_updated_on_server AS lastUpdatedOnServer,
        |                waypoint.geometry AS geometry, waypoint.icon AS icon,
        |                waypoint.radius AS radius, waypoint.wind AS wind, waypoint_color AS waypointColor, 
        |                waypoint.wind_conditions as windConditions
        |        FROM content_item
        |        INNER JOIN waypoint ON content_item.content_item_id = waypoint.uuid
        |    
        """.trimMargin()
    // Takes a pooled query with zero bind arguments. It is handed back by release in the finally
    // block after its one run.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // Allows cancelling the calling coroutine to cancel the SQLite query while it is running.
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    // false means no transaction is opened. The callable runs on Room's query executor and the
    // suspend function resumes with its list.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<ContentItemWithWaypoint>> {
      public override fun call(): List<ContentItemWithWaypoint> {
        // The false argument asks query not to copy the cursor into memory first, so rows are read
        // straight from the database cursor.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Columns are read by their position in the SELECT list
          val _columnIndexOfName: Int = 0
          // In this SELECT, last_updated_on_server sits at 16 and waypoint_color at 21. The
          // single-row queries list these columns in another order, so their indices differ and
          // must not be copied across.
          val _columnIndexOfUpdatedAt: Int = 1
          val _columnIndexOfCreatedAt: Int = 2
          val _columnIndexOfIsAheadOfServer: Int = 3
          val _columnIndexOfIsOnServer: Int = 4
          val _columnIndexOfDeleted: Int = 5
          val _columnIndexOfNotes: Int = 6
          val _columnIndexOfUuid: Int = 7
          val _columnIndexOfUserUUID: Int = 8
          val _columnIndexOfHasBeenShared: Int = 9
          val _columnIndexOfIsVisible: Int = 10
          val _columnIndexOfPermissions: Int = 11
          val _columnIndexOfTopLatitude: Int = 12
          val _columnIndexOfBottomLatitude: Int = 13
          val _columnIndexOfRightLongitude: Int = 14
          val _columnIndexOfLeftLongitude: Int = 15
          // Index 16 is the server timestamp here because it comes right after the four
          // coordinates in this query's column list.
          val _columnIndexOfLastUpdatedOnServer: Int = 16
          val _columnIndexOfGeometry: Int = 17
          val _columnIndexOfIcon: Int = 18
          val _columnIndexOfRadius: Int = 19
          val _columnIndexOfWind: Int = 20
          // waypoint_color is selected without a table prefix, which is allowed because only the
          // waypoint table has that column. It lands at position 21.
          val _columnIndexOfWaypointColor: Int = 21
          val _columnIndexOfWindConditions: Int = 22
          // getCount sets the list size up front. No rows gives an empty list, never null.
          val _result: MutableList<ContentItemWithWaypoint> = ArrayList<ContentItemWithWaypoint>(_cursor.getCount())
          // The cursor starts before the first row, so moveToNext visits each row exactly once and
          // returns false after the last.
          while (_cursor.moveToNext()) {
            val _item: ContentItemWithWaypoint
            val _tmpName: String
            _tmpName = _cursor.getString(_columnIndexOfName)
            val _tmpUpdatedAt: Instant
            // updated_at is read as a nullable Long, which keeps NULL apart from 0 before it is
            // converted.
            val _tmp: Long?
            if (_cursor.isNull(_columnIndexOfUpdatedAt)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(_columnIndexOfUpdatedAt)
            }
            // The converted Instant must not be null. If toInstant returns null, error throws an
            // IllegalStateException and the whole list read fails, not just this row.
            val _tmp_1: Instant? = __roomTypeConverters.toInstant(_tmp)
            // The same non-null rule applies to created_at two steps below, with the same error
            // text.
            if (_tmp_1 == null) {
              error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            } else {
              _tmpUpdatedAt = _tmp_1
            }
            val _tmpCreatedAt: Instant
            val _tmp_2: Long?
            if (_cursor.isNull(_columnIndexOfCreatedAt)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getLong(_columnIndexOfCreatedAt)
            }
            val _tmp_3: Instant? = __roomTypeConverters.toInstant(_tmp_2)
            if (_tmp_3 == null) {
              error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            } else {
              _tmpCreatedAt = _tmp_3
            }
            val _tmpIsAheadOfServer: Boolean
            val _tmp_4: Int
            // getInt reads the stored flag. The next line treats any value except 0 as true, so a
            // stored 1 or 2 both give true.
            _tmp_4 = _cursor.getInt(_columnIndexOfIsAheadOfServer)
            // This != 0 check mirrors the 1 or 0 written by the upsert binders for the waypoint
            // flags.
            _tmpIsAheadOfServer = _tmp_4 != 0
            val _tmpIsOnServer: Boolean
            val _tmp_5: Int
            _tmp_5 = _cursor.getInt(_columnIndexOfIsOnServer)
            _tmpIsOnServer = _tmp_5 != 0
            val _tmpIsDeleted: Boolean
            val _tmp_6: Int
            _tmp_6 = _cursor.getInt(_columnIndexOfDeleted)
            _tmpIsDeleted = _tmp_6 != 0
            // A NULL notes column stays null and does not become an empty string.
            val _tmpNotes: String?
            if (_cursor.isNull(_columnIndexOfNotes)) {
              _tmpNotes = null
            } else {
              _tmpNotes = _cursor.getString(_columnIndexOfNotes)
            }
            val _tmpUuid: String
            // uuid, user_uuid and name are read with plain getString and no isNull check. They are
            // held as non-null Strings.
            _tmpUuid = _cursor.getString(_columnIndexOfUuid)
            val _tmpUserUUID: String
            _tmpUserUUID = _cursor.getString(_columnIndexOfUserUUID)
            val _tmpHasBeenShared: Boolean
            val _tmp_7: Int
            _tmp_7 = _cursor.getInt(_columnIndexOfHasBeenShared)
            _tmpHasBeenShared = _tmp_7 != 0
            val _tmpIsVisible: Boolean
            val _tmp_8: Int
            _tmp_8 = _cursor.getInt(_columnIndexOfIsVisible)
            _tmpIsVisible = _tmp_8 != 0
            // Permissions may be absent. A NULL column passes null to toMarkupPermissions, and
            // whatever it returns, including null, is kept.
            val _tmpPermissions: MarkupPermissions?
            val _tmp_9: String?
            if (_cursor.isNull(_columnIndexOfPermissions)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _cursor.getString(_columnIndexOfPermissions)
            }
            _tmpPermissions = __roomTypeConverters.toMarkupPermissions(_tmp_9)
            val _tmpTopLatitude: Double
            // The coordinates are read with getDouble and no NULL check, in the top, bottom,
            // right, left order of this SELECT.
            _tmpTopLatitude = _cursor.getDouble(_columnIndexOfTopLatitude)
            val _tmpBottomLatitude: Double
            _tmpBottomLatitude = _cursor.getDouble(_columnIndexOfBottomLatitude)
            val _tmpRightLongitude: Double
            _tmpRightLongitude = _cursor.getDouble(_columnIndexOfRightLongitude)
            val _tmpLeftLongitude: Double
            _tmpLeftLongitude = _cursor.getDouble(_columnIndexOfLeftLongitude)
            // Unlike updatedAt and createdAt, this Instant is nullable, so a null from toInstant
            // is stored and does not raise an error.
            val _tmpLastUpdatedOnServer: Instant?
            val _tmp_10: Long?
            if (_cursor.isNull(_columnIndexOfLastUpdatedOnServer)) {
              _tmp_10 = null
            } else {
              _tmp_10 = _cursor.getLong(_columnIndexOfLastUpdatedOnServer)
            }
            // The same toInstant converter serves both the required timestamps and this optional
            // one. Only the declared type decides whether a null is fatal.
            _tmpLastUpdatedOnServer = __roomTypeConverters.toInstant(_tmp_10)
            // The geometry is required. A NULL column, or text that toONXPoint maps to null, stops
            // the whole read with an error.
            val _tmpGeometry: ONXPoint
            val _tmp_11: String?
            if (_cursor.isNull(_columnIndexOfGeometry)) {
              _tmp_11 = null
            } else {
              _tmp_11 = _cursor.getString(_columnIndexOfGeometry)
            }
            // Any geometry text written by fromONXPoint must parse back here, or every list read
            // that includes this row throws.
            val _tmp_12: ONXPoint? = __roomTypeConverters.toONXPoint(_tmp_11)
            if (_tmp_12 == null) {
              error("Expected NON-NULL 'com.galrotra.geometry.ONXPoint', but it was NULL.")
            } else {
              _tmpGeometry = _tmp_12
            }
            val _tmpIcon: String
            // icon is read as a non-null String, matching the unconditional bindString on the
            // write side.
            _tmpIcon = _cursor.getString(_columnIndexOfIcon)
            val _tmpRadius: WindRadius?
            val _tmp_13: String?
            if (_cursor.isNull(_columnIndexOfRadius)) {
              _tmp_13 = null
            } else {
              _tmp_13 = _cursor.getString(_columnIndexOfRadius)
            }
            // Reading uses toRadius while writing uses fromWindRadius. The two must stay inverses
            // of each other for the radius to round-trip.
            _tmpRadius = __roomTypeConverters.toRadius(_tmp_13)
            val _tmpWind: WindSettings?
            val _tmp_14: String?
            if (_cursor.isNull(_columnIndexOfWind)) {
              _tmp_14 = null
            } else {
              _tmp_14 = _cursor.getString(_columnIndexOfWind)
            }
            // The wind settings text is decoded by toWindSettings, and a NULL column passes null
            // to it.
            _tmpWind = __roomTypeConverters.toWindSettings(_tmp_14)
            val _tmpWaypointColor: RGBAColor?
            val _tmp_15: Int?
            if (_cursor.isNull(_columnIndexOfWaypointColor)) {
              _tmp_15 = null
            } else {
              _tmp_15 = _cursor.getInt(_columnIndexOfWaypointColor)
            }
            // The color is read as an Int, with null kept when the column is NULL, and then handed
            // to toRGBAColor.
            _tmpWaypointColor = __roomTypeConverters.toRGBAColor(_tmp_15)
            val _tmpWindConditions: WindConditionData
            val _tmp_16: String
            // wind_conditions is read with getString and no isNull check, then passed straight to
            // toWindConditionsData.
            _tmp_16 = _cursor.getString(_columnIndexOfWindConditions)
            // The result is held as a non-null WindConditionData, in line with the write side,
            // which always stores text here.
            _tmpWindConditions = __roomTypeConverters.toWindConditionsData(_tmp_16)
            // The constructor takes its 23 values by position, starting with uuid and name, which
            // is not the SELECT order. Swapping two values of the same type, such as the four
            // coordinates, would still compile.
            _item =
                ContentItemWithWaypoint(_tmpUuid,_tmpName,_tmpUpdatedAt,_tmpCreatedAt,_tmpIsAheadOfServer,_tmpIsOnServer,_tmpIsDeleted,_tmpUserUUID,_tmpHasBeenShared,_tmpNotes,_tmpIsVisible,_tmpGeometry,_tmpTopLatitude,_tmpBottomLatitude,_tmpRightLongitude,_tmpLeftLongitude,_tmpWaypointColor,_tmpPermissions,_tmpLastUpdatedOnServer,_tmpIcon,_tmpWind,_tmpRadius,_tmpWindConditions)
            // Rows are appended in cursor order. The query has no ORDER BY, so the order is
            // whatever SQLite returns.
            _result.add(_item)
          }
          // Returning from inside try still runs the finally block, so the cursor and the
          // statement are freed before the caller gets the list.
          return _result
        } finally {
          // The cursor is closed on success and on any error above, including the non-null checks.
          _cursor.close()
          // Hands the query back to the shared pool. It must not be used after this line.
          _statement.release()
        }
      }
    })
  }

  /**
   * Same join and row mapping as getAllContentItemWaypoints, limited to content items with deleted
   * = 0. Every returned item therefore reads isDeleted as false.
   */
  public override suspend fun getAllNonDeletedContentItemWaypoints(): List<ContentItemWithWaypoint> {
    // The only difference from the unfiltered list query is the WHERE clause, so the column
    // positions below are the same.
    val _sql: String = """
        |
        |        SELECT content_item.name AS name, content_item.updated_at AS updatedAt, content_item.created_at AS createdAt, 
        |                content_item.is_ahead_of_server AS isAheadOfServer, content_item.is_on_server AS isOnServer, 
        |                content_item.deleted AS deleted,
        |                waypoint.notes AS notes, waypoint.uuid AS uuid, waypoint.user_uuid AS userUUID,
        |                waypoint.has_been_shared AS hasBeenShared, waypoint.is_visible AS isVisible, 
        |                waypoint.permissions AS permissions, 
        |                waypoint.top_latitude AS topLatitude, waypoint.bottom_latitude AS bottomLatitude,
        |                waypoint.right_longitude AS rightLongitude, waypoint.left_longitude AS leftLongitude,
        |                waypoint.last_updated_on_server AS lastUpdatedOnServer,
        |                waypoint.geometry AS geometry, waypoint.icon AS icon,
        |                waypoint.radius AS radius, waypoint.wind AS wind, waypoint_color AS waypointColor, 
        |                waypoint.wind_conditions as windConditions
        |        FROM content_item
        |        INNER JOIN waypoint ON content_item.content_item_id = waypoint.uuid
        |        WHERE content_item.deleted = 0
        |    
        """.trimMargin()
    // Zero bind arguments, because the deleted = 0 filter is written into the SQL text itself.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // A cancelled coroutine can abort the query through this signal before the list is built.
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    // Read-only work, so no transaction is requested and Room's query executor runs the callable.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<ContentItemWithWaypoint>> {
      public override fun call(): List<ContentItemWithWaypoint> {
        // Opens the cursor over only the rows whose content item is not deleted.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Columns are read by their position in the SELECT list
          val _columnIndexOfName: Int = 0
          // Same positions as the unfiltered list query, with updatedAt at 1 and createdAt at 2.
          val _columnIndexOfUpdatedAt: Int = 1
          val _columnIndexOfCreatedAt: Int = 2
          val _columnIndexOfIsAheadOfServer: Int = 3
          val _columnIndexOfIsOnServer: Int = 4
          val _columnIndexOfDeleted: Int = 5
          val _columnIndexOfNotes: Int = 6
          val _columnIndexOfUuid: Int = 7
          val _columnIndexOfUserUUID: Int = 8
          val _columnIndexOfHasBeenShared: Int = 9
          val _columnIndexOfIsVisible: Int = 10
          val _columnIndexOfPermissions: Int = 11
          val _columnIndexOfTopLatitude: Int = 12
          val _columnIndexOfBottomLatitude: Int = 13
          val _columnIndexOfRightLongitude: Int = 14
          val _columnIndexOfLeftLongitude: Int = 15
          val _columnIndexOfLastUpdatedOnServer: Int = 16
          val _columnIndexOfGeometry: Int = 17
          val _columnIndexOfIcon: Int = 18
          val _columnIndexOfRadius: Int = 19
          val _columnIndexOfWind: Int = 20
          val _columnIndexOfWaypointColor: Int = 21
          val _columnIndexOfWindConditions: Int = 22
          // Sized to the number of non-deleted rows. It is empty when every item is deleted or
          // there are none.
          val _result: MutableList<ContentItemWithWaypoint> = ArrayList<ContentItemWithWaypoint>(_cursor.getCount())
          // Each matching row is mapped once, in the order SQLite returns it.
          while (_cursor.moveToNext()) {
            val _item: ContentItemWithWaypoint
            val _tmpName: String
            _tmpName = _cursor.getString(_columnIndexOfName)
            val _tmpUpdatedAt: Instant
            val _tmp: Long?
            if (_cursor.isNull(_columnIndexOfUpdatedAt)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(_columnIndexOfUpdatedAt)
            }
            // A null updated time is fatal here as well, so a bad row makes the whole call throw.
            val _tmp_1: Instant? = __roomTypeConverters.toInstant(_tmp)
            // error throws IllegalStateException with the message shown, and no partial list is
            // returned.
            if (_tmp_1 == null) {
              error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            } else {
              _tmpUpdatedAt = _tmp_1
            }
            val _tmpCreatedAt: Instant
            val _tmp_2: Long?
            if (_cursor.isNull(_columnIndexOfCreatedAt)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getLong(_columnIndexOfCreatedAt)
            }
            val _tmp_3: Instant? = __roomTypeConverters.toInstant(_tmp_2)
            if (_tmp_3 == null) {
              error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            } else {
              _tmpCreatedAt = _tmp_3
            }
            val _tmpIsAheadOfServer: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_columnIndexOfIsAheadOfServer)
            // The content item's sync flags use the same zero-means-false rule as the waypoint
            // flags.
            _tmpIsAheadOfServer = _tmp_4 != 0
            val _tmpIsOnServer: Boolean
            val _tmp_5: Int
            _tmp_5 = _cursor.getInt(_columnIndexOfIsOnServer)
            _tmpIsOnServer = _tmp_5 != 0
            val _tmpIsDeleted: Boolean
            val _tmp_6: Int
            _tmp_6 = _cursor.getInt(_columnIndexOfDeleted)
            // The WHERE clause guarantees that this column is 0 here, so isDeleted is always false
            // in this method's results.
            _tmpIsDeleted = _tmp_6 != 0
            val _tmpNotes: String?
            if (_cursor.isNull(_columnIndexOfNotes)) {
              _tmpNotes = null
            } else {
              // Notes that are present are copied as stored text, while absent notes stay null.
              _tmpNotes = _cursor.getString(_columnIndexOfNotes)
            }
            val _tmpUuid: String
            // The waypoint's uuid is also the content item's id, because the join matches the two.
            _tmpUuid = _cursor.getString(_columnIndexOfUuid)
            val _tmpUserUUID: String
            _tmpUserUUID = _cursor.getString(_columnIndexOfUserUUID)
            val _tmpHasBeenShared: Boolean
            val _tmp_7: Int
            _tmp_7 = _cursor.getInt(_columnIndexOfHasBeenShared)
            _tmpHasBeenShared = _tmp_7 != 0
            val _tmpIsVisible: Boolean
            val _tmp_8: Int
            _tmp_8 = _cursor.getInt(_columnIndexOfIsVisible)
            // Visibility comes from is_visible, which updateWaypointsVisibility rewrites in bulk.
            _tmpIsVisible = _tmp_8 != 0
            val _tmpPermissions: MarkupPermissions?
            val _tmp_9: String?
            if (_cursor.isNull(_columnIndexOfPermissions)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _cursor.getString(_columnIndexOfPermissions)
            }
            // A null permissions value is allowed and passed on unchanged.
            _tmpPermissions = __roomTypeConverters.toMarkupPermissions(_tmp_9)
            val _tmpTopLatitude: Double
            _tmpTopLatitude = _cursor.getDouble(_columnIndexOfTopLatitude)
            val _tmpBottomLatitude: Double
            _tmpBottomLatitude = _cursor.getDouble(_columnIndexOfBottomLatitude)
            val _tmpRightLongitude: Double
            _tmpRightLongitude = _cursor.getDouble(_columnIndexOfRightLongitude)
            val _tmpLeftLongitude: Double
            // The left edge is the last of the four coordinates, at position 15.
            _tmpLeftLongitude = _cursor.getDouble(_columnIndexOfLeftLongitude)
            val _tmpLastUpdatedOnServer: Instant?
            val _tmp_10: Long?
            if (_cursor.isNull(_columnIndexOfLastUpdatedOnServer)) {
              _tmp_10 = null
            } else {
              _tmp_10 = _cursor.getLong(_columnIndexOfLastUpdatedOnServer)
            }
            // The server timestamp stays nullable, for example for a waypoint whose
            // last_updated_on_server is NULL.
            _tmpLastUpdatedOnServer = __roomTypeConverters.toInstant(_tmp_10)
            val _tmpGeometry: ONXPoint
            val _tmp_11: String?
            if (_cursor.isNull(_columnIndexOfGeometry)) {
              _tmp_11 = null
            } else {
              _tmp_11 = _cursor.getString(_columnIndexOfGeometry)
            }
            // The required geometry is checked here, and a null point aborts the whole list.
            val _tmp_12: ONXPoint? = __roomTypeConverters.toONXPoint(_tmp_11)
            // The error is raised from inside the callable, so it reaches the suspend caller as an
            // exception.
            if (_tmp_12 == null) {
              error("Expected NON-NULL 'com.galrotra.geometry.ONXPoint', but it was NULL.")
            } else {
              _tmpGeometry = _tmp_12
            }
            val _tmpIcon: String
            _tmpIcon = _cursor.getString(_columnIndexOfIcon)
            val _tmpRadius: WindRadius?
            val _tmp_13: String?
            if (_cursor.isNull(_columnIndexOfRadius)) {
              _tmp_13 = null
            } else {
              _tmp_13 = _cursor.getString(_columnIndexOfRadius)
            }
            // The radius text is decoded the same way as in the unfiltered query.
            _tmpRadius = __roomTypeConverters.toRadius(_tmp_13)
            val _tmpWind: WindSettings?
            val _tmp_14: String?
            if (_cursor.isNull(_columnIndexOfWind)) {
              _tmp_14 = null
            } else {
              _tmp_14 = _cursor.getString(_columnIndexOfWind)
            }
            // Wind settings are nullable and a NULL column is passed through as null.
            _tmpWind = __roomTypeConverters.toWindSettings(_tmp_14)
            val _tmpWaypointColor: RGBAColor?
            val _tmp_15: Int?
            if (_cursor.isNull(_columnIndexOfWaypointColor)) {
              _tmp_15 = null
            } else {
              _tmp_15 = _cursor.getInt(_columnIndexOfWaypointColor)
            }
            // The color goes through toRGBAColor with null kept for a NULL column.
            _tmpWaypointColor = __roomTypeConverters.toRGBAColor(_tmp_15)
            val _tmpWindConditions: WindConditionData
            val _tmp_16: String
            _tmp_16 = _cursor.getString(_columnIndexOfWindConditions)
            // The wind conditions are required and decoded from non-null text.
            _tmpWindConditions = __roomTypeConverters.toWindConditionsData(_tmp_16)
            // The same positional constructor call as the other list readers, so argument order
            // changes must be made in every reader.
            _item =
                ContentItemWithWaypoint(_tmpUuid,_tmpName,_tmpUpdatedAt,_tmpCreatedAt,_tmpIsAheadOfServer,_tmpIsOnServer,_tmpIsDeleted,_tmpUserUUID,_tmpHasBeenShared,_tmpNotes,_tmpIsVisible,_tmpGeometry,_tmpTopLatitude,_tmpBottomLatitude,_tmpRightLongitude,_tmpLeftLongitude,_tmpWaypointColor,_tmpPermissions,_tmpLastUpdatedOnServer,_tmpIcon,_tmpWind,_tmpRadius,_tmpWindConditions)
            _result.add(_item)
          }
          // The finally block runs before the list reaches the caller.
          return _result
        } finally {
          // The cursor is freed on every exit path, and the query is released right after.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Exposes the non-deleted waypoint list as a Flow. Room runs the query when the flow is
   * collected and again after writes to content_item or waypoint, rebuilding the whole list each
   * time.
   */
  public override fun getAllNonDeletedContentItemWaypointsAsFlow(): Flow<List<ContentItemWithWaypoint>> {
    val _sql: String = """
        |
        |        SELECT content_item.name AS name, content_item.updated_at AS updatedAt, content_item.created_at AS createdAt, 
        |                content_item.is_ahead_of_server AS isAheadOfServer, content_item.is_on_server AS isOnServer, 
        |                content_item.deleted AS deleted,
        |                waypoint.notes AS notes, waypoint.uuid AS uuid, waypoint.user_uuid AS userUUID,
        |                waypoint.has_been_shared AS hasBeenShared, waypoint.is_visible AS isVisible, 
        |                waypoint.permissions AS permissions, 
        |                waypoint.top_latitude AS topLatitude, waypoint.bottom_latitude AS bottomLatitude,
        |                waypoint.right_longitude AS rightLongitude, waypoint.left_longitude AS leftLongitude,
        |                waypoint.last_updated_on_server AS lastUpdatedOnServer,
        |                waypoint.geometry AS geometry, waypoint.icon AS icon,
        |                waypoint.radius AS radius, waypoint.wind AS wind, waypoint_color AS waypointColor, 
        |                waypoint.wind_conditions as windConditions
        |        FROM content_item
        |        INNER JOIN waypoint ON content_item.content_item_id = waypoint.uuid
        |        WHERE content_item.deleted = 0
        |    
        """.trimMargin()
    // Acquired once for this flow and reused on every rerun, so it is released in finalize, not
    // after each run.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // The two table names tell Room's invalidation tracker which writes should trigger a rerun. A
    // write to either joined table causes the query to run again.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("content_item", "waypoint"), object : Callable<List<ContentItemWithWaypoint>> {
      public override fun call(): List<ContentItemWithWaypoint> {
        // Each rerun opens a fresh cursor on the same pooled query.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Columns are read by their position in the SELECT list
          val _columnIndexOfName: Int = 0
          val _columnIndexOfUpdatedAt: Int = 1
          val _columnIndexOfCreatedAt: Int = 2
          val _columnIndexOfIsAheadOfServer: Int = 3
          val _columnIndexOfIsOnServer: Int = 4
          val _columnIndexOfDeleted: Int = 5
          val _columnIndexOfNotes: Int = 6
          val _columnIndexOfUuid: Int = 7
          val _columnIndexOfUserUUID: Int = 8
          val _columnIndexOfHasBeenShared: Int = 9
          val _columnIndexOfIsVisible: Int = 10
          val _columnIndexOfPermissions: Int = 11
          val _columnIndexOfTopLatitude: Int = 12
          val _columnIndexOfBottomLatitude: Int = 13
          val _columnIndexOfRightLongitude: Int = 14
          val _columnIndexOfLeftLongitude: Int = 15
          val _columnIndexOfLastUpdatedOnServer: Int = 16
          val _columnIndexOfGeometry: Int = 17
          val _columnIndexOfIcon: Int = 18
          val _columnIndexOfRadius: Int = 19
          val _columnIndexOfWind: Int = 20
          val _columnIndexOfWaypointColor: Int = 21
          val _columnIndexOfWindConditions: Int = 22
          // Each emission is a new list, and earlier lists are not changed.
          val _result: MutableList<ContentItemWithWaypoint> = ArrayList<ContentItemWithWaypoint>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: ContentItemWithWaypoint
            val _tmpName: String
            _tmpName = _cursor.getString(_columnIndexOfName)
            val _tmpUpdatedAt: Instant
            val _tmp: Long?
            if (_cursor.isNull(_columnIndexOfUpdatedAt)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(_columnIndexOfUpdatedAt)
            }
            // A null updated time makes this run throw, and the exception travels through the flow
            // to its collector.
            val _tmp_1: Instant? = __roomTypeConverters.toInstant(_tmp)
            if (_tmp_1 == null) {
              error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            } else {
              _tmpUpdatedAt = _tmp_1
            }
            val _tmpCreatedAt: Instant
            val _tmp_2: Long?
            if (_cursor.isNull(_columnIndexOfCreatedAt)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getLong(_columnIndexOfCreatedAt)
            }
            val _tmp_3: Instant? = __roomTypeConverters.toInstant(_tmp_2)
            if (_tmp_3 == null) {
              error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            } else {
              _tmpCreatedAt = _tmp_3
            }
            val _tmpIsAheadOfServer: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_columnIndexOfIsAheadOfServer)
            _tmpIsAheadOfServer = _tmp_4 != 0
            val _tmpIsOnServer: Boolean
            val _tmp_5: Int
            _tmp_5 = _cursor.getInt(_columnIndexOfIsOnServer)
            _tmpIsOnServer = _tmp_5 != 0
            val _tmpIsDeleted: Boolean
            val _tmp_6: Int
            _tmp_6 = _cursor.getInt(_columnIndexOfDeleted)
            // Always false in this flow, because of the deleted = 0 filter.
            _tmpIsDeleted = _tmp_6 != 0
            val _tmpNotes: String?
            if (_cursor.isNull(_columnIndexOfNotes)) {
              _tmpNotes = null
            } else {
              _tmpNotes = _cursor.getString(_columnIndexOfNotes)
            }
            val _tmpUuid: String
            _tmpUuid = _cursor.getString(_columnIndexOfUuid)
            val _tmpUserUUID: String
            _tmpUserUUID = _cursor.getString(_columnIndexOfUserUUID)
            val _tmpHasBeenShared: Boolean
            val _tmp_7: Int
            _tmp_7 = _cursor.getInt(_columnIndexOfHasBeenShared)
            _tmpHasBeenShared = _tmp_7 != 0
            val _tmpIsVisible: Boolean
            val _tmp_8: Int
            _tmp_8 = _cursor.getInt(_columnIndexOfIsVisible)
            _tmpIsVisible = _tmp_8 != 0
            val _tmpPermissions: MarkupPermissions?
            val _tmp_9: String?
            if (_cursor.isNull(_columnIndexOfPermissions)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _cursor.getString(_columnIndexOfPermissions)
            }
            // Permissions are nullable and passed on as toMarkupPermissions returns them.
            _tmpPermissions = __roomTypeConverters.toMarkupPermissions(_tmp_9)
            val _tmpTopLatitude: Double
            _tmpTopLatitude = _cursor.getDouble(_columnIndexOfTopLatitude)
            val _tmpBottomLatitude: Double
            _tmpBottomLatitude = _cursor.getDouble(_columnIndexOfBottomLatitude)
            val _tmpRightLongitude: Double
            _tmpRightLongitude = _cursor.getDouble(_columnIndexOfRightLongitude)
            val _tmpLeftLongitude: Double
            _tmpLeftLongitude = _cursor.getDouble(_columnIndexOfLeftLongitude)
            val _tmpLastUpdatedOnServer: Instant?
            val _tmp_10: Long?
            if (_cursor.isNull(_columnIndexOfLastUpdatedOnServer)) {
              _tmp_10 = null
            } else {
              _tmp_10 = _cursor.getLong(_columnIndexOfLastUpdatedOnServer)
            }
            _tmpLastUpdatedOnServer = __roomTypeConverters.toInstant(_tmp_10)
            val _tmpGeometry: ONXPoint
            val _tmp_11: String?
            if (_cursor.isNull(_columnIndexOfGeometry)) {
              _tmp_11 = null
            } else {
              _tmp_11 = _cursor.getString(_columnIndexOfGeometry)
            }
            // A row whose geometry cannot be converted makes this emission fail with an error.
            val _tmp_12: ONXPoint? = __roomTypeConverters.toONXPoint(_tmp_11)
            if (_tmp_12 == null) {
              error("Expected NON-NULL 'com.galrotra.geometry.ONXPoint', but it was NULL.")
            } else {
              _tmpGeometry = _tmp_12
            }
            val _tmpIcon: String
            _tmpIcon = _cursor.getString(_columnIndexOfIcon)
            val _tmpRadius: WindRadius?
            val _tmp_13: String?
            if (_cursor.isNull(_columnIndexOfRadius)) {
              _tmp_13 = null
            } else {
              _tmp_13 = _cursor.getString(_columnIndexOfRadius)
            }
            // The radius decoding must match what fromWindRadius wrote.
            _tmpRadius = __roomTypeConverters.toRadius(_tmp_13)
            val _tmpWind: WindSettings?
            val _tmp_14: String?
            if (_cursor.isNull(_columnIndexOfWind)) {
              _tmp_14 = null
            } else {
              _tmp_14 = _cursor.getString(_columnIndexOfWind)
            }
            _tmpWind = __roomTypeConverters.toWindSettings(_tmp_14)
            val _tmpWaypointColor: RGBAColor?
            val _tmp_15: Int?
            if (_cursor.isNull(_columnIndexOfWaypointColor)) {
              _tmp_15 = null
            } else {
              _tmp_15 = _cursor.getInt(_columnIndexOfWaypointColor)
            }
            _tmpWaypointColor = __roomTypeConverters.toRGBAColor(_tmp_15)
            val _tmpWindConditions: WindConditionData
            val _tmp_16: String
            _tmp_16 = _cursor.getString(_columnIndexOfWindConditions)
            _tmpWindConditions = __roomTypeConverters.toWindConditionsData(_tmp_16)
            // The same positional mapping as the suspend list readers, repeated for each emission.
            _item =
                ContentItemWithWaypoint(_tmpUuid,_tmpName,_tmpUpdatedAt,_tmpCreatedAt,_tmpIsAheadOfServer,_tmpIsOnServer,_tmpIsDeleted,_tmpUserUUID,_tmpHasBeenShared,_tmpNotes,_tmpIsVisible,_tmpGeometry,_tmpTopLatitude,_tmpBottomLatitude,_tmpRightLongitude,_tmpLeftLongitude,_tmpWaypointColor,_tmpPermissions,_tmpLastUpdatedOnServer,_tmpIcon,_tmpWind,_tmpRadius,_tmpWindConditions)
            _result.add(_item)
          }
          // The finally block closes the cursor before the list is emitted.
          return _result
        } finally {
          // Only the cursor is closed here. Releasing the statement now would leave the next rerun
          // with a query that is back in the pool.
          _cursor.close()
        }
      }

      // Called when this callable object is garbage-collected, which can happen only after no flow
      // holds it.
      protected fun finalize() {
        // Returns the shared query to Room's pool once, at the end of the flow's life.
        _statement.release()
      }
    })
  }

  /**
   * Returns each distinct waypoint_color among waypoints that have a content_item row, deleted
   * items included. A NULL color forms one entry of its own and is passed to toRGBAColor as null,
   * so the list may hold null.
   */
  public override suspend fun getAllUsedWaypointColors(): List<RGBAColor?> {
    val _sql: String = """
        |
        |        SELECT DISTINCT(waypoint_color) FROM waypoint
        |        INNER JOIN content_item ON waypoint.uuid = content_item.content_item_id
        |        ORDER BY content_item.updated_at DESC
        |    
        """.trimMargin()
    // No bind arguments, and the query returns a single column.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    // A read-only query with a cancellation signal, run outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<RGBAColor?>> {
      public override fun call(): List<RGBAColor?> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Sized to the number of distinct colors. An empty waypoint table gives an empty list.
          val _result: MutableList<RGBAColor?> = ArrayList<RGBAColor?>(_cursor.getCount())
          // Column 0 is the only column in this result, so it is read by fixed index.
          while (_cursor.moveToNext()) {
            val _item: RGBAColor?
            val _tmp: Int?
            if (_cursor.isNull(0)) {
              _tmp = null
            } else {
              _tmp = _cursor.getInt(0)
            }
            // Each raw Int, or null, becomes an RGBAColor through the shared converter.
            _item = __roomTypeConverters.toRGBAColor(_tmp)
            _result.add(_item)
          }
          // The list keeps the order the cursor returned.
          return _result
        } finally {
          _cursor.close()
          // The query goes back to the pool after its one run, on success or error.
          _statement.release()
        }
      }
    })
  }

  /**
   * Looks up one content item with its waypoint by id. The result is null when no content_item row
   * has that id or when it has no waypoint with the same uuid. Deleted items are returned too.
   */
  public override suspend fun getContentItemWaypoint(contentItemId: String): ContentItemWithWaypoint? {
    val _sql: String = """
        |
        |        SELECT content_item.name AS name, content_item.updated_at AS updatedAt, content_item.created_at AS createdAt, 
        |                content_item.is_ahead_of_server AS isAheadOfServer, content_item.is_on_server AS isOnServer, 
        |                content_item.deleted AS deleted,
        |                waypoint.notes AS notes, waypoint.uuid AS uuid, waypoint.user_uuid AS userUUID,
        |                waypoint.has_been_shared AS hasBeenShared, waypoint.is_visible AS isVisible, 
        |                waypoint.permissions AS permissions, 
        |                waypoint.top_latitude AS topLatitude, waypoint.bottom_latitude AS bottomLatitude,
        |                waypoint.right_longitude AS rightLongitude, waypoint.left_longitude AS leftLongitude,
        |                waypoint.waypoint_color AS waypointColor, waypoint.last_updated_on_server AS lastUpdatedOnServer,
        |                waypoint.geometry AS geometry, waypoint.icon AS icon,
        |                waypoint.radius AS radius, waypoint.wind AS wind, waypoint.wind_conditions as windConditions
        |        FROM content_item
        |        INNER JOIN waypoint ON content_item.content_item_id = waypoint.uuid
        |        WHERE content_item.content_item_id = ?
        |    
        """.trimMargin()
    // One bind argument, for the content_item_id placeholder.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    // SQLite bind indices start at 1, so the first and only argument goes to index 1.
    var _argIndex: Int = 1
    // The id is bound as text, so it must match content_item_id exactly, including case.
    _statement.bindString(_argIndex, contentItemId)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    // The callable returns either one mapped row or null, and the suspend caller receives that
    // value.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<ContentItemWithWaypoint?> {
      public override fun call(): ContentItemWithWaypoint? {
        // The WHERE clause narrows the join to the one id bound above.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Columns are read by their position in the SELECT list
          val _columnIndexOfName: Int = 0
          // In this SELECT, updated_at and created_at keep positions 1 and 2, as in the list
          // queries.
          val _columnIndexOfUpdatedAt: Int = 1
          val _columnIndexOfCreatedAt: Int = 2
          val _columnIndexOfIsAheadOfServer: Int = 3
          val _columnIndexOfIsOnServer: Int = 4
          val _columnIndexOfDeleted: Int = 5
          val _columnIndexOfNotes: Int = 6
          val _columnIndexOfUuid: Int = 7
          val _columnIndexOfUserUUID: Int = 8
          val _columnIndexOfHasBeenShared: Int = 9
          val _columnIndexOfIsVisible: Int = 10
          val _columnIndexOfPermissions: Int = 11
          val _columnIndexOfTopLatitude: Int = 12
          val _columnIndexOfBottomLatitude: Int = 13
          val _columnIndexOfRightLongitude: Int = 14
          val _columnIndexOfLeftLongitude: Int = 15
          // Here waypoint_color comes right after the coordinates, so the color is at 16 and
          // last_updated_on_server at 17, unlike the list queries, where they sit at 21 and 16.
          val _columnIndexOfWaypointColor: Int = 16
          // The server timestamp is at 17 because waypoint_color was moved ahead of it in this
          // query's column list.
          val _columnIndexOfLastUpdatedOnServer: Int = 17
          val _columnIndexOfGeometry: Int = 18
          val _columnIndexOfIcon: Int = 19
          val _columnIndexOfRadius: Int = 20
          val _columnIndexOfWind: Int = 21
          val _columnIndexOfWindConditions: Int = 22
          // Assigned exactly once, either to the mapped row or to null.
          val _result: ContentItemWithWaypoint?
          if (_cursor.moveToFirst()) {
            val _tmpName: String
            // moveToFirst returns false on an empty result, which leads to the null branch at the
            // end.
            _tmpName = _cursor.getString(_columnIndexOfName)
            val _tmpUpdatedAt: Instant
            val _tmp: Long?
            if (_cursor.isNull(_columnIndexOfUpdatedAt)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(_columnIndexOfUpdatedAt)
            }
            // A content item without a convertible updated time makes the lookup throw, not return
            // null.
            val _tmp_1: Instant? = __roomTypeConverters.toInstant(_tmp)
            if (_tmp_1 == null) {
              error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            } else {
              _tmpUpdatedAt = _tmp_1
            }
            val _tmpCreatedAt: Instant
            val _tmp_2: Long?
            if (_cursor.isNull(_columnIndexOfCreatedAt)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getLong(_columnIndexOfCreatedAt)
            }
            val _tmp_3: Instant? = __roomTypeConverters.toInstant(_tmp_2)
            if (_tmp_3 == null) {
              error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            } else {
              _tmpCreatedAt = _tmp_3
            }
            val _tmpIsAheadOfServer: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_columnIndexOfIsAheadOfServer)
            // Any non-zero is_on_server value reads as true.
            _tmpIsAheadOfServer = _tmp_4 != 0
            val _tmpIsOnServer: Boolean
            val _tmp_5: Int
            _tmp_5 = _cursor.getInt(_columnIndexOfIsOnServer)
            _tmpIsOnServer = _tmp_5 != 0
            val _tmpIsDeleted: Boolean
            val _tmp_6: Int
            _tmp_6 = _cursor.getInt(_columnIndexOfDeleted)
            _tmpIsDeleted = _tmp_6 != 0
            val _tmpNotes: String?
            if (_cursor.isNull(_columnIndexOfNotes)) {
              _tmpNotes = null
            } else {
              _tmpNotes = _cursor.getString(_columnIndexOfNotes)
            }
            val _tmpUuid: String
            _tmpUuid = _cursor.getString(_columnIndexOfUuid)
            val _tmpUserUUID: String
            _tmpUserUUID = _cursor.getString(_columnIndexOfUserUUID)
            val _tmpHasBeenShared: Boolean
            val _tmp_7: Int
            _tmp_7 = _cursor.getInt(_columnIndexOfHasBeenShared)
            _tmpHasBeenShared = _tmp_7 != 0
            val _tmpIsVisible: Boolean
            val _tmp_8: Int
            _tmp_8 = _cursor.getInt(_columnIndexOfIsVisible)
            _tmpIsVisible = _tmp_8 != 0
            val _tmpPermissions: MarkupPermissions?
            val _tmp_9: String?
            if (_cursor.isNull(_columnIndexOfPermissions)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _cursor.getString(_columnIndexOfPermissions)
            }
            // Permissions are decoded the same way as in the list readers.
            _tmpPermissions = __roomTypeConverters.toMarkupPermissions(_tmp_9)
            val _tmpTopLatitude: Double
            _tmpTopLatitude = _cursor.getDouble(_columnIndexOfTopLatitude)
            val _tmpBottomLatitude: Double
            _tmpBottomLatitude = _cursor.getDouble(_columnIndexOfBottomLatitude)
            val _tmpRightLongitude: Double
            _tmpRightLongitude = _cursor.getDouble(_columnIndexOfRightLongitude)
            val _tmpLeftLongitude: Double
            _tmpLeftLongitude = _cursor.getDouble(_columnIndexOfLeftLongitude)
            val _tmpWaypointColor: RGBAColor?
            val _tmp_10: Int?
            if (_cursor.isNull(_columnIndexOfWaypointColor)) {
              _tmp_10 = null
            } else {
              _tmp_10 = _cursor.getInt(_columnIndexOfWaypointColor)
            }
            // The color is read from position 16 in this query, not from 21.
            _tmpWaypointColor = __roomTypeConverters.toRGBAColor(_tmp_10)
            val _tmpLastUpdatedOnServer: Instant?
            val _tmp_11: Long?
            if (_cursor.isNull(_columnIndexOfLastUpdatedOnServer)) {
              _tmp_11 = null
            } else {
              _tmp_11 = _cursor.getLong(_columnIndexOfLastUpdatedOnServer)
            }
            // The server timestamp is read from position 17 and may be null.
            _tmpLastUpdatedOnServer = __roomTypeConverters.toInstant(_tmp_11)
            val _tmpGeometry: ONXPoint
            val _tmp_12: String?
            if (_cursor.isNull(_columnIndexOfGeometry)) {
              _tmp_12 = null
            } else {
              _tmp_12 = _cursor.getString(_columnIndexOfGeometry)
            }
            // The required geometry is converted here, and a null point raises an error instead of
            // returning null.
            val _tmp_13: ONXPoint? = __roomTypeConverters.toONXPoint(_tmp_12)
            // This error is distinct from the not-found case, which returns null quietly.
            if (_tmp_13 == null) {
              error("Expected NON-NULL 'com.galrotra.geometry.ONXPoint', but it was NULL.")
            } else {
              _tmpGeometry = _tmp_13
            }
            val _tmpIcon: String
            _tmpIcon = _cursor.getString(_columnIndexOfIcon)
            val _tmpRadius: WindRadius?
            val _tmp_14: String?
            if (_cursor.isNull(_columnIndexOfRadius)) {
              _tmp_14 = null
            } else {
              _tmp_14 = _cursor.getString(_columnIndexOfRadius)
            }
            // The radius is decoded from position 20 in this query.
            _tmpRadius = __roomTypeConverters.toRadius(_tmp_14)
            val _tmpWind: WindSettings?
            val _tmp_15: String?
            if (_cursor.isNull(_columnIndexOfWind)) {
              _tmp_15 = null
            } else {
              _tmp_15 = _cursor.getString(_columnIndexOfWind)
            }
            _tmpWind = __roomTypeConverters.toWindSettings(_tmp_15)
            val _tmpWindConditions: WindConditionData
            val _tmp_16: String
            _tmp_16 = _cursor.getString(_columnIndexOfWindConditions)
            // The wind conditions are the last column, at 22, in every joined query.
            _tmpWindConditions = __roomTypeConverters.toWindConditionsData(_tmp_16)
            // Only the first matching row is mapped. If more than one row matched, the rest are
            // ignored.
            _result =
                ContentItemWithWaypoint(_tmpUuid,_tmpName,_tmpUpdatedAt,_tmpCreatedAt,_tmpIsAheadOfServer,_tmpIsOnServer,_tmpIsDeleted,_tmpUserUUID,_tmpHasBeenShared,_tmpNotes,_tmpIsVisible,_tmpGeometry,_tmpTopLatitude,_tmpBottomLatitude,_tmpRightLongitude,_tmpLeftLongitude,_tmpWaypointColor,_tmpPermissions,_tmpLastUpdatedOnServer,_tmpIcon,_tmpWind,_tmpRadius,_tmpWindConditions)
          } else {
            // No matching row, so null is returned without raising an error.
            _result = null
          }
          // Returned from inside try, and the finally block still runs first.
          return _result
        } finally {
          // Cleanup runs whether a row was found, none was found, or a conversion threw.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Like getContentItemWaypoint, but also requires deleted = 0. A content item flagged as deleted
   * therefore yields null instead of a record with isDeleted true.
   */
  public override suspend fun getNonDeletedContentItemWaypoint(contentItemId: String): ContentItemWithWaypoint? {
    val _sql: String = """
        |
        |        SELECT content_item.name AS name, content_item.updated_at AS updatedAt, content_item.created_at AS createdAt, 
        |                content_item.is_ahead_of_server AS isAheadOfServer, content_item.is_on_server AS isOnServer, 
        |                content_item.deleted AS deleted,
        |                waypoint.notes AS notes, waypoint.uuid AS uuid, waypoint.user_uuid AS userUUID,
        |                waypoint.has_been_shared AS hasBeenShared, waypoint.is_visible AS isVisible, 
        |                waypoint.permissions AS permissions, 
        |                waypoint.top_latitude AS topLatitude, waypoint.bottom_latitude AS bottomLatitude,
        |                waypoint.right_longitude AS rightLongitude, waypoint.left_longitude AS leftLongitude,
        |                waypoint.waypoint_color AS waypointColor, waypoint.last_updated_on_server AS lastUpdatedOnServer,
        |                waypoint.geometry AS geometry, waypoint.icon AS icon,
        |                waypoint.radius AS radius, waypoint.wind AS wind, waypoint.wind_conditions as windConditions
        |        FROM content_item
        |        INNER JOIN waypoint ON content_item.content_item_id = waypoint.uuid
        |        WHERE content_item.content_item_id = ? AND content_item.deleted = 0
        |    
        """.trimMargin()
    // One bind argument, for the id. The deleted filter is fixed in the SQL text.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // The id is bound at index 1 before the callable runs, so every run reads the same id.
    _statement.bindString(_argIndex, contentItemId)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    // Run on the query executor with a cancellation signal, with no transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<ContentItemWithWaypoint?> {
      public override fun call(): ContentItemWithWaypoint? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Columns are read by their position in the SELECT list
          val _columnIndexOfName: Int = 0
          val _columnIndexOfUpdatedAt: Int = 1
          val _columnIndexOfCreatedAt: Int = 2
          val _columnIndexOfIsAheadOfServer: Int = 3
          val _columnIndexOfIsOnServer: Int = 4
          val _columnIndexOfDeleted: Int = 5
          val _columnIndexOfNotes: Int = 6
          val _columnIndexOfUuid: Int = 7
          val _columnIndexOfUserUUID: Int = 8
          val _columnIndexOfHasBeenShared: Int = 9
          val _columnIndexOfIsVisible: Int = 10
          val _columnIndexOfPermissions: Int = 11
          val _columnIndexOfTopLatitude: Int = 12
          val _columnIndexOfBottomLatitude: Int = 13
          val _columnIndexOfRightLongitude: Int = 14
          val _columnIndexOfLeftLongitude: Int = 15
          // This query uses the same column layout as getContentItemWaypoint, with color at 16.
          val _columnIndexOfWaypointColor: Int = 16
          val _columnIndexOfLastUpdatedOnServer: Int = 17
          val _columnIndexOfGeometry: Int = 18
          val _columnIndexOfIcon: Int = 19
          val _columnIndexOfRadius: Int = 20
          val _columnIndexOfWind: Int = 21
          val _columnIndexOfWindConditions: Int = 22
          // Null covers both a missing id and an item flagged as deleted, and callers cannot tell
          // these two cases apart.
          val _result: ContentItemWithWaypoint?
          if (_cursor.moveToFirst()) {
            val _tmpName: String
            _tmpName = _cursor.getString(_columnIndexOfName)
            val _tmpUpdatedAt: Instant
            val _tmp: Long?
            if (_cursor.isNull(_columnIndexOfUpdatedAt)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(_columnIndexOfUpdatedAt)
            }
            // The non-null updated time rule still applies to the one row that is found.
            val _tmp_1: Instant? = __roomTypeConverters.toInstant(_tmp)
            if (_tmp_1 == null) {
              error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            } else {
              _tmpUpdatedAt = _tmp_1
            }
            val _tmpCreatedAt: Instant
            val _tmp_2: Long?
            if (_cursor.isNull(_columnIndexOfCreatedAt)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getLong(_columnIndexOfCreatedAt)
            }
            val _tmp_3: Instant? = __roomTypeConverters.toInstant(_tmp_2)
            if (_tmp_3 == null) {
              error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            } else {
              _tmpCreatedAt = _tmp_3
            }
            val _tmpIsAheadOfServer: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_columnIndexOfIsAheadOfServer)
            _tmpIsAheadOfServer = _tmp_4 != 0
            val _tmpIsOnServer: Boolean
            val _tmp_5: Int
            _tmp_5 = _cursor.getInt(_columnIndexOfIsOnServer)
            _tmpIsOnServer = _tmp_5 != 0
            val _tmpIsDeleted: Boolean
            val _tmp_6: Int
            _tmp_6 = _cursor.getInt(_columnIndexOfDeleted)
            // The filter makes this false for any row that reaches here.
            _tmpIsDeleted = _tmp_6 != 0
            val _tmpNotes: String?
            if (_cursor.isNull(_columnIndexOfNotes)) {
              _tmpNotes = null
            } else {
              _tmpNotes = _cursor.getString(_columnIndexOfNotes)
            }
            val _tmpUuid: String
            _tmpUuid = _cursor.getString(_columnIndexOfUuid)
            val _tmpUserUUID: String
            _tmpUserUUID = _cursor.getString(_columnIndexOfUserUUID)
            val _tmpHasBeenShared: Boolean
            val _tmp_7: Int
            _tmp_7 = _cursor.getInt(_columnIndexOfHasBeenShared)
            _tmpHasBeenShared = _tmp_7 != 0
            val _tmpIsVisible: Boolean
            val _tmp_8: Int
            _tmp_8 = _cursor.getInt(_columnIndexOfIsVisible)
            _tmpIsVisible = _tmp_8 != 0
            val _tmpPermissions: MarkupPermissions?
            val _tmp_9: String?
            if (_cursor.isNull(_columnIndexOfPermissions)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _cursor.getString(_columnIndexOfPermissions)
            }
            // A null from toMarkupPermissions is kept, as in the other readers.
            _tmpPermissions = __roomTypeConverters.toMarkupPermissions(_tmp_9)
            val _tmpTopLatitude: Double
            _tmpTopLatitude = _cursor.getDouble(_columnIndexOfTopLatitude)
            val _tmpBottomLatitude: Double
            _tmpBottomLatitude = _cursor.getDouble(_columnIndexOfBottomLatitude)
            val _tmpRightLongitude: Double
            _tmpRightLongitude = _cursor.getDouble(_columnIndexOfRightLongitude)
            val _tmpLeftLongitude: Double
            _tmpLeftLongitude = _cursor.getDouble(_columnIndexOfLeftLongitude)
            val _tmpWaypointColor: RGBAColor?
            val _tmp_10: Int?
            if (_cursor.isNull(_columnIndexOfWaypointColor)) {
              _tmp_10 = null
            } else {
              _tmp_10 = _cursor.getInt(_columnIndexOfWaypointColor)
            }
            // The color is converted from position 16, with null kept for a NULL column.
            _tmpWaypointColor = __roomTypeConverters.toRGBAColor(_tmp_10)
            val _tmpLastUpdatedOnServer: Instant?
            val _tmp_11: Long?
            if (_cursor.isNull(_columnIndexOfLastUpdatedOnServer)) {
              _tmp_11 = null
            } else {
              _tmp_11 = _cursor.getLong(_columnIndexOfLastUpdatedOnServer)
            }
            _tmpLastUpdatedOnServer = __roomTypeConverters.toInstant(_tmp_11)
            val _tmpGeometry: ONXPoint
            val _tmp_12: String?
            if (_cursor.isNull(_columnIndexOfGeometry)) {
              _tmp_12 = null
            } else {
              _tmp_12 = _cursor.getString(_columnIndexOfGeometry)
            }
            // The geometry is required, and an unconvertible value throws even for a single
            // lookup.
            val _tmp_13: ONXPoint? = __roomTypeConverters.toONXPoint(_tmp_12)
            if (_tmp_13 == null) {
              error("Expected NON-NULL 'com.galrotra.geometry.ONXPoint', but it was NULL.")
            } else {
              _tmpGeometry = _tmp_13
            }
            val _tmpIcon: String
            _tmpIcon = _cursor.getString(_columnIndexOfIcon)
            val _tmpRadius: WindRadius?
            val _tmp_14: String?
            if (_cursor.isNull(_columnIndexOfRadius)) {
              _tmp_14 = null
            } else {
              _tmp_14 = _cursor.getString(_columnIndexOfRadius)
            }
            // The radius is decoded with toRadius, the counterpart of fromWindRadius.
            _tmpRadius = __roomTypeConverters.toRadius(_tmp_14)
            val _tmpWind: WindSettings?
            val _tmp_15: String?
            if (_cursor.isNull(_columnIndexOfWind)) {
              _tmp_15 = null
            } else {
              _tmp_15 = _cursor.getString(_columnIndexOfWind)
            }
            _tmpWind = __roomTypeConverters.toWindSettings(_tmp_15)
            val _tmpWindConditions: WindConditionData
            val _tmp_16: String
            _tmp_16 = _cursor.getString(_columnIndexOfWindConditions)
            _tmpWindConditions = __roomTypeConverters.toWindConditionsData(_tmp_16)
            // The positional constructor call is the same as in the other single-row reader.
            _result =
                ContentItemWithWaypoint(_tmpUuid,_tmpName,_tmpUpdatedAt,_tmpCreatedAt,_tmpIsAheadOfServer,_tmpIsOnServer,_tmpIsDeleted,_tmpUserUUID,_tmpHasBeenShared,_tmpNotes,_tmpIsVisible,_tmpGeometry,_tmpTopLatitude,_tmpBottomLatitude,_tmpRightLongitude,_tmpLeftLongitude,_tmpWaypointColor,_tmpPermissions,_tmpLastUpdatedOnServer,_tmpIcon,_tmpWind,_tmpRadius,_tmpWindConditions)
          } else {
            // The null branch covers both the not-found case and the deleted case.
            _result = null
          }
          return _result
        } finally {
          // The cursor and the query are freed on every exit path.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Watches one non-deleted content item and its waypoint. After each write to either table the
   * lookup runs again, and the flow emits null while the item is missing or flagged as deleted,
   * then the mapped record once it qualifies.
   */
  public override fun getNonDeletedWaypointAsFlow(contentItemId: String): Flow<ContentItemWithWaypoint?> {
    val _sql: String = """
        |
        |        SELECT content_item.name AS name, content_item.updated_at AS updatedAt, content_item.created_at AS createdAt, 
        |                content_item.is_ahead_of_server AS isAheadOfServer, content_item.is_on_server AS isOnServer, 
        |                content_item.deleted AS deleted,
        |                waypoint.notes AS notes, waypoint.uuid AS uuid, waypoint.user_uuid AS userUUID,
        |                waypoint.has_been_shared AS hasBeenShared, waypoint.is_visible AS isVisible, 
        |                waypoint.permissions AS permissions, 
        |                waypoint.top_latitude AS topLatitude, waypoint.bottom_latitude AS bottomLatitude,
        |                waypoint.right_longitude AS rightLongitude, waypoint.left_longitude AS leftLongitude,
        |                waypoint.waypoint_color AS waypointColor, waypoint.last_updated_on_server AS lastUpdatedOnServer,
        |                waypoint.geometry AS geometry, waypoint.icon AS icon,
        |                waypoint.radius AS radius, waypoint.wind AS wind, waypoint.wind_conditions as windConditions
        |        FROM content_item
        |        INNER JOIN waypoint ON content_item.content_item_id = waypoint.uuid
        |        WHERE content_item.content_item_id = ? AND content_item.deleted = 0
        |    
        """.trimMargin()
    // Acquired once per flow call and reused for every rerun.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // The id is bound once when the flow is built, so every rerun watches this same id.
    _statement.bindString(_argIndex, contentItemId)
    // Reruns are triggered by writes to content_item or waypoint, including writes to rows other
    // than the one being watched.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("content_item", "waypoint"), object : Callable<ContentItemWithWaypoint?> {
      public override fun call(): ContentItemWithWaypoint? {
        // Each rerun opens a new cursor over the same bound query.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Columns are read by their position in the SELECT list
          val _columnIndexOfName: Int = 0
          val _columnIndexOfUpdatedAt: Int = 1
          val _columnIndexOfCreatedAt: Int = 2
          val _columnIndexOfIsAheadOfServer: Int = 3
          val _columnIndexOfIsOnServer: Int = 4
          val _columnIndexOfDeleted: Int = 5
          val _columnIndexOfNotes: Int = 6
          val _columnIndexOfUuid: Int = 7
          val _columnIndexOfUserUUID: Int = 8
          val _columnIndexOfHasBeenShared: Int = 9
          val _columnIndexOfIsVisible: Int = 10
          val _columnIndexOfPermissions: Int = 11
          val _columnIndexOfTopLatitude: Int = 12
          val _columnIndexOfBottomLatitude: Int = 13
          val _columnIndexOfRightLongitude: Int = 14
          val _columnIndexOfLeftLongitude: Int = 15
          val _columnIndexOfWaypointColor: Int = 16
          val _columnIndexOfLastUpdatedOnServer: Int = 17
          val _columnIndexOfGeometry: Int = 18
          val _columnIndexOfIcon: Int = 19
          val _columnIndexOfRadius: Int = 20
          val _columnIndexOfWind: Int = 21
          val _columnIndexOfWindConditions: Int = 22
          // Either the mapped row or null, so a deletion after an earlier emission makes the flow
          // emit null next.
          val _result: ContentItemWithWaypoint?
          if (_cursor.moveToFirst()) {
            val _tmpName: String
            _tmpName = _cursor.getString(_columnIndexOfName)
            val _tmpUpdatedAt: Instant
            val _tmp: Long?
            if (_cursor.isNull(_columnIndexOfUpdatedAt)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(_columnIndexOfUpdatedAt)
            }
            // A row whose updated time converts to null makes that emission fail with an error.
            val _tmp_1: Instant? = __roomTypeConverters.toInstant(_tmp)
            if (_tmp_1 == null) {
              error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            } else {
              _tmpUpdatedAt = _tmp_1
            }
            val _tmpCreatedAt: Instant
            val _tmp_2: Long?
            if (_cursor.isNull(_columnIndexOfCreatedAt)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getLong(_columnIndexOfCreatedAt)
            }
            val _tmp_3: Instant? = __roomTypeConverters.toInstant(_tmp_2)
            if (_tmp_3 == null) {
              error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            } else {
              _tmpCreatedAt = _tmp_3
            }
            val _tmpIsAheadOfServer: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_columnIndexOfIsAheadOfServer)
            _tmpIsAheadOfServer = _tmp_4 != 0
            val _tmpIsOnServer: Boolean
            val _tmp_5: Int
            _tmp_5 = _cursor.getInt(_columnIndexOfIsOnServer)
            _tmpIsOnServer = _tmp_5 != 0
            val _tmpIsDeleted: Boolean
            val _tmp_6: Int
            _tmp_6 = _cursor.getInt(_columnIndexOfDeleted)
            // Always false here, because flagged rows are filtered out and show up as null
            // emissions.
            _tmpIsDeleted = _tmp_6 != 0
            val _tmpNotes: String?
            if (_cursor.isNull(_columnIndexOfNotes)) {
              _tmpNotes = null
            } else {
              _tmpNotes = _cursor.getString(_columnIndexOfNotes)
            }
            val _tmpUuid: String
            _tmpUuid = _cursor.getString(_columnIndexOfUuid)
            val _tmpUserUUID: String
            _tmpUserUUID = _cursor.getString(_columnIndexOfUserUUID)
            val _tmpHasBeenShared: Boolean
            val _tmp_7: Int
            _tmp_7 = _cursor.getInt(_columnIndexOfHasBeenShared)
            _tmpHasBeenShared = _tmp_7 != 0
            val _tmpIsVisible: Boolean
            val _tmp_8: Int
            _tmp_8 = _cursor.getInt(_columnIndexOfIsVisible)
            _tmpIsVisible = _tmp_8 != 0
            val _tmpPermissions: MarkupPermissions?
            val _tmp_9: String?
            if (_cursor.isNull(_columnIndexOfPermissions)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _cursor.getString(_columnIndexOfPermissions)
            }
            _tmpPermissions = __roomTypeConverters.toMarkupPermissions(_tmp_9)
            val _tmpTopLatitude: Double
            _tmpTopLatitude = _cursor.getDouble(_columnIndexOfTopLatitude)
            val _tmpBottomLatitude: Double
            _tmpBottomLatitude = _cursor.getDouble(_columnIndexOfBottomLatitude)
            val _tmpRightLongitude: Double
            _tmpRightLongitude = _cursor.getDouble(_columnIndexOfRightLongitude)
            val _tmpLeftLongitude: Double
            _tmpLeftLongitude = _cursor.getDouble(_columnIndexOfLeftLongitude)
            val _tmpWaypointColor: RGBAColor?
            val _tmp_10: Int?
            if (_cursor.isNull(_columnIndexOfWaypointColor)) {
              _tmp_10 = null
            } else {
              _tmp_10 = _cursor.getInt(_columnIndexOfWaypointColor)
            }
            // The color comes from position 16, as in the other single-row queries.
            _tmpWaypointColor = __roomTypeConverters.toRGBAColor(_tmp_10)
            val _tmpLastUpdatedOnServer: Instant?
            val _tmp_11: Long?
            if (_cursor.isNull(_columnIndexOfLastUpdatedOnServer)) {
              _tmp_11 = null
            } else {
              _tmp_11 = _cursor.getLong(_columnIndexOfLastUpdatedOnServer)
            }
            _tmpLastUpdatedOnServer = __roomTypeConverters.toInstant(_tmp_11)
            val _tmpGeometry: ONXPoint
            val _tmp_12: String?
            if (_cursor.isNull(_columnIndexOfGeometry)) {
              _tmp_12 = null
            } else {
              _tmp_12 = _cursor.getString(_columnIndexOfGeometry)
            }
            // The geometry must convert to a point, or this run throws through the flow.
            val _tmp_13: ONXPoint? = __roomTypeConverters.toONXPoint(_tmp_12)
            if (_tmp_13 == null) {
              error("Expected NON-NULL 'com.galrotra.geometry.ONXPoint', but it was NULL.")
            } else {
              _tmpGeometry = _tmp_13
            }
            val _tmpIcon: String
            _tmpIcon = _cursor.getString(_columnIndexOfIcon)
            val _tmpRadius: WindRadius?
            val _tmp_14: String?
            if (_cursor.isNull(_columnIndexOfRadius)) {
              _tmp_14 = null
            } else {
              _tmp_14 = _cursor.getString(_columnIndexOfRadius)
            }
            _tmpRadius = __roomTypeConverters.toRadius(_tmp_14)
            val _tmpWind: WindSettings?
            val _tmp_15: String?
            if (_cursor.isNull(_columnIndexOfWind)) {
              _tmp_15 = null
            } else {
              _tmp_15 = _cursor.getString(_columnIndexOfWind)
            }
            _tmpWind = __roomTypeConverters.toWindSettings(_tmp_15)
            val _tmpWindConditions: WindConditionData
            val _tmp_16: String
            _tmp_16 = _cursor.getString(_columnIndexOfWindConditions)
            _tmpWindConditions = __roomTypeConverters.toWindConditionsData(_tmp_16)
            // Only the first matching row is used for each emission.
            _result =
                ContentItemWithWaypoint(_tmpUuid,_tmpName,_tmpUpdatedAt,_tmpCreatedAt,_tmpIsAheadOfServer,_tmpIsOnServer,_tmpIsDeleted,_tmpUserUUID,_tmpHasBeenShared,_tmpNotes,_tmpIsVisible,_tmpGeometry,_tmpTopLatitude,_tmpBottomLatitude,_tmpRightLongitude,_tmpLeftLongitude,_tmpWaypointColor,_tmpPermissions,_tmpLastUpdatedOnServer,_tmpIcon,_tmpWind,_tmpRadius,_tmpWindConditions)
          } else {
            // Emitted when the id has no joined, non-deleted row.
            _result = null
          }
          return _result
        } finally {
          // The statement stays acquired so that the next rerun can use it.
          _cursor.close()
        }
      }

      // Releases the pooled query when this callable object is garbage-collected.
      protected fun finalize() {
        // A single release at the end of the flow's life, paired with the single acquire above.
        _statement.release()
      }
    })
  }

  /**
   * Returns the color of the waypoint whose content item has the latest updated_at, deleted items
   * included. If two items share that time, SQLite may return either. The result is null when the
   * join has no rows.
   */
  public override suspend fun getLastUsedWaypointColor(): RGBAColor? {
    val _sql: String = """
        |
        |        SELECT waypoint_color FROM waypoint
        |        INNER JOIN content_item ON waypoint.uuid = content_item.content_item_id
        |        ORDER BY content_item.updated_at DESC
        |        LIMIT 1
        |    
        """.trimMargin()
    // No bind arguments, and LIMIT 1 keeps at most one row.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    // A read-only query, run outside a transaction with a cancellation signal.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<RGBAColor?> {
      public override fun call(): RGBAColor? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Assigned once: the converted color, or null when there is no row.
          val _result: RGBAColor?
          if (_cursor.moveToFirst()) {
            // The raw color stays nullable so that a NULL column reaches toRGBAColor as null
            // rather than 0.
            val _tmp: Int?
            if (_cursor.isNull(0)) {
              _tmp = null
            } else {
              _tmp = _cursor.getInt(0)
            }
            // toRGBAColor decides what a null or stored Int becomes, and this method returns that
            // value unchanged.
            _result = __roomTypeConverters.toRGBAColor(_tmp)
          } else {
            // An empty join, for example no waypoints at all, gives null.
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          // The query goes back to the pool after its single run.
          _statement.release()
        }
      }
    })
  }

  /**
   * Returns each icon name once, ordered by the most recent updated_at among the content items
   * that use it, with ties broken alphabetically. For example, if icon a was used at times 5 and 9
   * and icon b at 9, both rank at 9 and a comes before b.
   */
  public override suspend fun getUsedIconNamesSortedByDate(): List<String> {
    val _sql: String = """
        |
        |        SELECT icon FROM waypoint
        |         INNER JOIN content_item ON waypoint.uuid = content_item.content_item_id
        |        GROUP BY icon
        |        ORDER BY MAX(content_item.updated_at) DESC, icon ASC
        |    
        """.trimMargin()
    // No bind arguments. GROUP BY icon makes each name appear once.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<String>> {
      public override fun call(): List<String> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // One entry per distinct icon, and empty when no waypoint has a content_item row.
          val _result: MutableList<String> = ArrayList<String>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: String
            // The icon is read from column 0 as a non-null String, with no isNull check.
            _item = _cursor.getString(0)
            _result.add(_item)
          }
          // The list keeps the date-then-name order produced by the query.
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Reads only the geometry of one waypoint by uuid, with no join, so it also finds waypoints
   * whose content item is deleted or missing. The result is null when no row matches, and a null
   * from toONXPoint is returned as it is, without an error.
   */
  public override suspend fun getWaypointONXPoint(uuid: String): ONXPoint? {
    // This query touches only the waypoint table, unlike the joined readers.
    val _sql: String = "SELECT geometry FROM waypoint where uuid = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // The uuid is bound at index 1 as text.
    _statement.bindString(_argIndex, uuid)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<ONXPoint?> {
      public override fun call(): ONXPoint? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Either the converted point or null.
          val _result: ONXPoint?
          if (_cursor.moveToFirst()) {
            val _tmp: String?
            if (_cursor.isNull(0)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(0)
            }
            // Unlike the joined readers, a null from the converter is returned here rather than
            // raising an error.
            _result = __roomTypeConverters.toONXPoint(_tmp)
          } else {
            // No row with this uuid gives null.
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
   * Sets is_visible for all listed uuids with one UPDATE and returns how many rows changed. uuids
   * that are not in the table add nothing to the count. The SQL text is built on each call because
   * the number of placeholders depends on the list size.
   */
  public override suspend fun updateWaypointsVisibility(uuids: List<String>, isVisible: Boolean): Int = CoroutinesRoom.execute(__db, true, object : Callable<Int> {
    public override fun call(): Int {
      // A fresh builder on every call, because the statement text varies with uuids.size.
      val _stringBuilder: StringBuilder = newStringBuilder()
      _stringBuilder.append("UPDATE waypoint SET is_visible = ")
      _stringBuilder.append("?")
      _stringBuilder.append(" WHERE uuid in (")
      // Appends one comma-separated placeholder per uuid. For three uuids the SQL becomes UPDATE
      // waypoint SET is_visible = ? WHERE uuid in (?,?,?), with four arguments in all.
      appendPlaceholders(_stringBuilder, uuids.size)
      _stringBuilder.append(")")
      // The final SQL text, used only for this call.
      val _sql: String = _stringBuilder.toString()
      // Compiled on each call and not cached, since the text depends on the list length.
      val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
      // true is bound as 1 and false as 0, the same encoding the upsert binders use.
      val _tmp: Int = if (isVisible) 1 else 0
      _stmt.bindLong(1, _tmp.toLong())
      // The uuids are bound after the visibility argument
      var _argIndex: Int = 2
      // The uuids take indices 2 upward in list order. With three uuids they fill 2, 3 and 4.
      for (_item: String in uuids) {
        _stmt.bindString(_argIndex, _item)
        _argIndex++
      }
      // Compiling and binding happen before the transaction starts, and only the execution is
      // wrapped in it.
      __db.beginTransaction()
      try {
        // Gives the number of rows the UPDATE matched. Rows that already had the target visibility
        // still count, and a uuid listed twice matches its rows only once.
        val _result: Int = _stmt.executeUpdateDelete()
        // Marks the update for commit. If executeUpdateDelete throws, this line is skipped and
        // endTransaction rolls the change back.
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Lets Room ask which converter classes this class expects to be provided.
   */
  public companion object {
    // Reports none, because the converters this class uses come from the RoomTypeConverters
    // instance it creates itself.
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
