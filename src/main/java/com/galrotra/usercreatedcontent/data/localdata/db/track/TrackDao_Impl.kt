/*
 * Stores track rows in an Android Room database and reads them back joined with their content_item
 * rows, converting between Kotlin types and SQLite column values through one shared
 * RoomTypeConverters instance. Writes go through an upsertion adapter whose insert and update
 * binders fill the same fifteen track columns in the same order, and each write runs inside its
 * own transaction. Each read acquires a pooled RoomSQLiteQuery, runs it through
 * CoroutinesRoom.execute with a cancellation signal, maps cursor columns by fixed index in SELECT
 * order, and closes the cursor and releases the statement in a finally block. A required field
 * that comes back NULL throws IllegalStateException and aborts the whole read. The track count is
 * the only query exposed as a Flow, and it re-runs whenever the content_item or track table
 * changes.
 */
package com.galrotra.usercreatedcontent.data.localdata.db.track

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
import com.galrotra.markups.data.entity.TrackpointDto
import com.galrotra.usercreatedcontent.data.localdata.db.RoomTypeConverters
import com.usercreatedcontent.domain.data.markups.MarkupPermissions
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant

/**
 * Silences cast and unchecked-cast warnings for the whole class; the annotation changes no runtime
 * behavior.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class TrackDao_Impl(
  __db: RoomDatabase,
) : TrackDao {
  /**
   * The single database that every statement, query, flow and transaction in this class runs
   * against; it is assigned once in init and never replaced.
   */
  private val __db: RoomDatabase

  /**
   * One converter instance is shared by the insert binder, the update binder and every cursor
   * reader, so a value encoded on write passes through the same converter object that decodes it
   * on read.
   */
  private val __roomTypeConverters: RoomTypeConverters = RoomTypeConverters()

  /**
   * Holds the two-parameter statement that sets is_visible for one uuid; the visibility value is
   * bound first and the uuid second, matching the order of the ? marks in its SQL.
   */
  private val __preparedStmtOfUpdateTrackVisibility: SharedSQLiteStatement

  /**
   * Pairs an insert binder with an update binder for TrackEntity; both upsertTrack and
   * upsertTracks write through this one adapter.
   */
  private val __upsertionAdapterOfTrackEntity: EntityUpsertionAdapter<TrackEntity>
  init {
    this.__db = __db
    this.__preparedStmtOfUpdateTrackVisibility = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "UPDATE track SET is_visible = ? WHERE uuid = ?"
        return _query
      }
    }
    // The first object supplies the INSERT and the second the UPDATE; EntityUpsertionAdapter tries
    // the insert and, when it fails on a unique-constraint conflict, runs the update for the same
    // entity instead.
    this.__upsertionAdapterOfTrackEntity = EntityUpsertionAdapter<TrackEntity>(
        object : EntityInsertionAdapter<TrackEntity>(__db) {
          public override fun createQuery(): String {
            // The column list fixes parameter positions 1 to 15, and the bind method below must
            // use exactly this order; adding or moving a column means changing both the list and
            // every bind index.
            val _query: String =
                "INSERT INTO `track` (`uuid`,`user_uuid`,`notes`,`geometry`,`top_latitude`,`bottom_latitude`,`right_longitude`,`left_longitude`,`is_visible`,`has_been_shared`,`line_color`,`weight`,`style`,`permissions`,`last_updated_on_server`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            return _query
          }

          // Binds one entity to the fifteen insert parameters: strings and doubles are bound
          // directly, booleans are stored as 1 or 0, and every converted field binds NULL when its
          // converter returns null.
          public override fun bind(statement: SupportSQLiteStatement, entity: TrackEntity) {
            statement.bindString(1, entity.uuid)
            statement.bindString(2, entity.userUUID)
            statement.bindString(3, entity.notes)
            // Geometry is stored as the string produced by fromTrackPoints; if that converter
            // returns null the column receives NULL rather than an empty string.
            val _tmpgeometry: String? = __roomTypeConverters.fromTrackPoints(entity.geometry)
            if (_tmpgeometry == null) {
              statement.bindNull(4)
            } else {
              statement.bindString(4, _tmpgeometry)
            }
            // The four bounding-box values are bound as plain doubles at positions 5 to 8, in the
            // order top, bottom, right, left that the column list uses.
            statement.bindDouble(5, entity.topLatitude)
            statement.bindDouble(6, entity.bottomLatitude)
            statement.bindDouble(7, entity.rightLongitude)
            statement.bindDouble(8, entity.leftLongitude)
            // SQLite has no boolean type, so true is stored as 1 and false as 0; the readers below
            // treat any non-zero integer as true.
            val _tmp: Int = if (entity.isVisible) 1 else 0
            statement.bindLong(9, _tmp.toLong())
            val _tmp_1: Int = if (entity.hasBeenShared) 1 else 0
            statement.bindLong(10, _tmp_1.toLong())
            // The color is stored as the Int produced by fromRGBAColor and widened to Long for
            // bindLong; a null converter result stores NULL.
            val _tmpGetTrackColor: Int? = __roomTypeConverters.fromRGBAColor(entity.trackColor)
            if (_tmpGetTrackColor == null) {
              statement.bindNull(11)
            } else {
              statement.bindLong(11, _tmpGetTrackColor.toLong())
            }
            // Line weight and line style are stored as the strings their converters produce, at
            // positions 12 and 13.
            val _tmpGetWeight: String? = __roomTypeConverters.fromLineWeight(entity.weight)
            if (_tmpGetWeight == null) {
              statement.bindNull(12)
            } else {
              statement.bindString(12, _tmpGetWeight)
            }
            val _tmpGetStyle: String? = __roomTypeConverters.fromLineStyle(entity.style)
            if (_tmpGetStyle == null) {
              statement.bindNull(13)
            } else {
              statement.bindString(13, _tmpGetStyle)
            }
            // Permissions are stored as a string at position 14; a null converter result stores
            // NULL.
            val _tmpGetPermissions: String?
                = __roomTypeConverters.fromMarkupPermissions(entity.permissions)
            if (_tmpGetPermissions == null) {
              statement.bindNull(14)
            } else {
              statement.bindString(14, _tmpGetPermissions)
            }
            // The server timestamp is stored as the Long produced by fromInstant; a null instant
            // stores NULL, and the readers later accept NULL for this column.
            val _tmpLastUpdatedOnServer: Long? =
                __roomTypeConverters.fromInstant(entity.lastUpdatedOnServer)
            if (_tmpLastUpdatedOnServer == null) {
              statement.bindNull(15)
            } else {
              statement.bindLong(15, _tmpLastUpdatedOnServer)
            }
          }
        },
        object : EntityDeletionOrUpdateAdapter<TrackEntity>(__db) {
          public override fun createQuery(): String {
            // Overwrites all fifteen columns, including uuid, of the row whose uuid matches the
            // sixteenth parameter; positions 1 to 15 match the insert binder exactly.
            val _query: String =
                "UPDATE `track` SET `uuid` = ?,`user_uuid` = ?,`notes` = ?,`geometry` = ?,`top_latitude` = ?,`bottom_latitude` = ?,`right_longitude` = ?,`left_longitude` = ?,`is_visible` = ?,`has_been_shared` = ?,`line_color` = ?,`weight` = ?,`style` = ?,`permissions` = ?,`last_updated_on_server` = ? WHERE `uuid` = ?"
            return _query
          }

          // Repeats the insert binding for positions 1 to 15 and adds the row key at position 16,
          // so both adapters always write identical column values for the same entity.
          public override fun bind(statement: SupportSQLiteStatement, entity: TrackEntity) {
            statement.bindString(1, entity.uuid)
            statement.bindString(2, entity.userUUID)
            statement.bindString(3, entity.notes)
            val _tmpgeometry: String? = __roomTypeConverters.fromTrackPoints(entity.geometry)
            if (_tmpgeometry == null) {
              statement.bindNull(4)
            } else {
              statement.bindString(4, _tmpgeometry)
            }
            statement.bindDouble(5, entity.topLatitude)
            statement.bindDouble(6, entity.bottomLatitude)
            statement.bindDouble(7, entity.rightLongitude)
            statement.bindDouble(8, entity.leftLongitude)
            val _tmp: Int = if (entity.isVisible) 1 else 0
            statement.bindLong(9, _tmp.toLong())
            val _tmp_1: Int = if (entity.hasBeenShared) 1 else 0
            statement.bindLong(10, _tmp_1.toLong())
            val _tmpGetTrackColor: Int? = __roomTypeConverters.fromRGBAColor(entity.trackColor)
            if (_tmpGetTrackColor == null) {
              statement.bindNull(11)
            } else {
              statement.bindLong(11, _tmpGetTrackColor.toLong())
            }
            val _tmpGetWeight: String? = __roomTypeConverters.fromLineWeight(entity.weight)
            if (_tmpGetWeight == null) {
              statement.bindNull(12)
            } else {
              statement.bindString(12, _tmpGetWeight)
            }
            val _tmpGetStyle: String? = __roomTypeConverters.fromLineStyle(entity.style)
            if (_tmpGetStyle == null) {
              statement.bindNull(13)
            } else {
              statement.bindString(13, _tmpGetStyle)
            }
            val _tmpGetPermissions: String?
                = __roomTypeConverters.fromMarkupPermissions(entity.permissions)
            if (_tmpGetPermissions == null) {
              statement.bindNull(14)
            } else {
              statement.bindString(14, _tmpGetPermissions)
            }
            val _tmpLastUpdatedOnServer: Long? =
                __roomTypeConverters.fromInstant(entity.lastUpdatedOnServer)
            if (_tmpLastUpdatedOnServer == null) {
              statement.bindNull(15)
            } else {
              statement.bindLong(15, _tmpLastUpdatedOnServer)
            }
            // The WHERE key is the entity's own uuid, the same value bound at position 1, so an
            // update never changes which uuid the row has.
            statement.bindString(16, entity.uuid)
          }
        })
  }

  /**
   * Passing true makes CoroutinesRoom run the callable as a transactional write; the explicit
   * begin/end pair then wraps the upsert so that it commits only when setTransactionSuccessful has
   * been reached.
   */
  public override suspend fun upsertTrack(track: TrackEntity): Unit = CoroutinesRoom.execute(__db,
      true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        // If the insert or the fallback update throws, setTransactionSuccessful is skipped and
        // endTransaction in the finally block rolls the change back.
        __upsertionAdapterOfTrackEntity.upsert(track)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Writes the whole list inside one transaction, so a failure on any entity rolls back every
   * entity already written in this call; an empty list writes nothing and commits an empty
   * transaction.
   */
  public override suspend fun upsertTracks(tracks: List<TrackEntity>): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __upsertionAdapterOfTrackEntity.upsert(tracks)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Returns every non-deleted content item that has a matching track row, keeping geometry as the
   * raw stored string instead of decoding it; content items without a track row are dropped by the
   * INNER JOIN.
   */
  public override suspend fun getAllNonDeletedContentItemRawTracks(): List<ContentItemWithRawTrack>
      {
    val _sql: String =
        "\n        SELECT content_item.name as name, content_item.updated_at as updated, content_item.created_at as created, \n         content_item.is_ahead_of_server as isAheadOfServer, content_item.is_on_server as isOnServer, content_item.deleted as isDeleted,\n         track.uuid as uuid, track.user_uuid as userUUID, track.notes as notes, track.geometry as geometry, track.top_latitude as topLatitude, track.bottom_latitude as bottomLatitude,\n         track.right_longitude as rightLongitude, track.left_longitude as leftLongitude, track.is_visible as isVisible, track.has_been_shared as hasBeenShared,\n         track.permissions as permissions, track.weight as weight, track.style as style, track.line_color as trackColor, track.last_updated_on_server as lastUpdatedOnServer\n        FROM content_item\n        INNER JOIN track ON content_item.content_item_id = track.uuid\n        WHERE content_item.deleted = 0\n    "
    // The query takes no arguments, so the pooled statement is acquired with a count of 0; it is
    // returned to the pool in the finally block below.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // The signal lets a cancelled coroutine interrupt the running SQLite query instead of waiting
    // for it to finish.
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    // Passing false marks this as a plain read, not a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object :
        Callable<List<ContentItemWithRawTrack>> {
      public override fun call(): List<ContentItemWithRawTrack> {
        // The cursor is read directly, without copying it into memory first and without a
        // cancellation signal at this level.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // The list is pre-sized to the cursor's row count, so it does not grow while rows are
          // appended.
          val _result: MutableList<ContentItemWithRawTrack> =
              ArrayList<ContentItemWithRawTrack>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _tmpName: String
            // Indices follow the SELECT order: 0 name, 1 updated, 2 created, 3 to 5 the
            // content_item flags, 6 uuid, 7 userUUID, 8 notes, 9 geometry, 10 to 13 bounds, 14 to
            // 15 track flags, 16 permissions, 17 weight, 18 style, 19 color, 20
            // lastUpdatedOnServer.
            _tmpName = _cursor.getString(0)
            val _tmpUpdated: Instant?
            val _tmp: Long?
            if (_cursor.isNull(1)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(1)
            }
            // updated is required: a NULL column or a null converter result throws
            // IllegalStateException, which abandons the whole list rather than skipping the row.
            _tmpUpdated = __roomTypeConverters.toInstant(_tmp)
                ?: error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            val _tmpCreated: Instant?
            val _tmp_1: Long?
            if (_cursor.isNull(2)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getLong(2)
            }
            _tmpCreated = __roomTypeConverters.toInstant(_tmp_1)
                ?: error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            // Each integer flag becomes true for any non-zero value, so a stored 2 reads back as
            // true just like 1.
            val _tmpIsAheadOfServer: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(3)
            _tmpIsAheadOfServer = _tmp_2 != 0
            val _tmpIsOnServer: Boolean
            val _tmp_3: Int
            _tmp_3 = _cursor.getInt(4)
            _tmpIsOnServer = _tmp_3 != 0
            val _tmpIsDeleted: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(5)
            _tmpIsDeleted = _tmp_4 != 0
            val _tmpUuid: String
            _tmpUuid = _cursor.getString(6)
            val _tmpUserUUID: String
            _tmpUserUUID = _cursor.getString(7)
            val _tmpNotes: String
            _tmpNotes = _cursor.getString(8)
            // The raw variant passes geometry through untouched, so a NULL column stays null here
            // and no track points are parsed.
            val _tmpGeometry: String?
            if (_cursor.isNull(9)) {
              _tmpGeometry = null
            } else {
              _tmpGeometry = _cursor.getString(9)
            }
            val _tmpTopLatitude: Double
            _tmpTopLatitude = _cursor.getDouble(10)
            val _tmpBottomLatitude: Double
            _tmpBottomLatitude = _cursor.getDouble(11)
            val _tmpRightLongitude: Double
            _tmpRightLongitude = _cursor.getDouble(12)
            val _tmpLeftLongitude: Double
            _tmpLeftLongitude = _cursor.getDouble(13)
            val _tmpIsVisible: Boolean
            val _tmp_5: Int
            _tmp_5 = _cursor.getInt(14)
            _tmpIsVisible = _tmp_5 != 0
            val _tmpHasBeenShared: Boolean
            val _tmp_6: Int
            _tmp_6 = _cursor.getInt(15)
            _tmpHasBeenShared = _tmp_6 != 0
            val _tmpPermissions: MarkupPermissions
            val _tmpString: String?
            if (_cursor.isNull(16)) {
              _tmpString = null
            } else {
              _tmpString = _cursor.getString(16)
            }
            // The converter result is used as it is, with no null check.
            _tmpPermissions = __roomTypeConverters.toMarkupPermissions(_tmpString)
            val _tmpWeight: LineWeight
            val _tmpString_1: String?
            if (_cursor.isNull(17)) {
              _tmpString_1 = null
            } else {
              _tmpString_1 = _cursor.getString(17)
            }
            // Weight, style and color are required; a NULL column or an unrecognized value that
            // makes the converter return null throws and ends the read.
            _tmpWeight = __roomTypeConverters.toLineWeight(_tmpString_1)
                ?: error("Expected NON-NULL 'com.galrotra.common.utils.style.LineWeight', but it was NULL.")
            val _tmpStyle: LineStyle
            val _tmpString_2: String?
            if (_cursor.isNull(18)) {
              _tmpString_2 = null
            } else {
              _tmpString_2 = _cursor.getString(18)
            }
            _tmpStyle = __roomTypeConverters.toLineStyle(_tmpString_2)
                ?: error("Expected NON-NULL 'com.galrotra.common.utils.style.LineStyle', but it was NULL.")
            val _tmpTrackColor: RGBAColor
            val _tmp_7: Int?
            if (_cursor.isNull(19)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _cursor.getInt(19)
            }
            _tmpTrackColor = __roomTypeConverters.toRGBAColor(_tmp_7)
                ?: error("Expected NON-NULL 'com.galrotra.common.color.RGBAColor', but it was NULL.")
            val _tmpLastUpdatedOnServer: Instant?
            val _tmp_8: Long?
            if (_cursor.isNull(20)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _cursor.getLong(20)
            }
            // lastUpdatedOnServer is the one converted field allowed to be null, so no error is
            // raised for it.
            _tmpLastUpdatedOnServer = __roomTypeConverters.toInstant(_tmp_8)
            // The constructor takes arguments in a different order from the columns (uuid and
            // userUUID first, created before updated, isAheadOfServer after isDeleted), so any
            // change to either side must be checked against this call.
            _result.add(ContentItemWithRawTrack(_tmpUuid,_tmpUserUUID,_tmpName,_tmpNotes,_tmpGeometry,_tmpTopLatitude,_tmpBottomLatitude,_tmpRightLongitude,_tmpLeftLongitude,_tmpCreated,_tmpUpdated,_tmpIsVisible,_tmpHasBeenShared,_tmpIsOnServer,_tmpIsDeleted,_tmpIsAheadOfServer,_tmpPermissions,_tmpWeight,_tmpStyle,_tmpTrackColor,_tmpLastUpdatedOnServer))
          }
          // The finally block runs on normal return and on any thrown error, so the cursor is
          // always closed and the statement always goes back to the pool.
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Returns the same non-deleted joined rows as the raw query but leaves out the geometry column,
   * so potentially large point data is never read.
   */
  public override suspend fun getAllNonDeletedContentItemTrackMetadata():
      List<ContentItemWithTrackMetadata> {
    // With geometry removed from the SELECT, every column from topLatitude onward sits one index
    // lower than in the raw query: topLatitude is 9 here against 10 there, and lastUpdatedOnServer
    // is 19 against 20.
    val _sql: String =
        "\n        SELECT content_item.name as name, content_item.updated_at as updated, content_item.created_at as created,\n         content_item.is_ahead_of_server as isAheadOfServer, content_item.is_on_server as isOnServer, content_item.deleted as isDeleted,\n         track.uuid as uuid, track.user_uuid as userUUID, track.notes as notes, track.top_latitude as topLatitude, track.bottom_latitude as bottomLatitude,\n         track.right_longitude as rightLongitude, track.left_longitude as leftLongitude, track.is_visible as isVisible, track.has_been_shared as hasBeenShared,\n         track.permissions as permissions, track.weight as weight, track.style as style, track.line_color as trackColor, track.last_updated_on_server as lastUpdatedOnServer\n        FROM content_item\n        INNER JOIN track ON content_item.content_item_id = track.uuid\n        WHERE content_item.deleted = 0\n    "
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object :
        Callable<List<ContentItemWithTrackMetadata>> {
      public override fun call(): List<ContentItemWithTrackMetadata> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: MutableList<ContentItemWithTrackMetadata> =
              ArrayList<ContentItemWithTrackMetadata>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _tmpName: String
            _tmpName = _cursor.getString(0)
            val _tmpUpdated: Instant?
            val _tmp: Long?
            if (_cursor.isNull(1)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(1)
            }
            // As in the raw reader, a NULL updated or created value throws and abandons the whole
            // list.
            _tmpUpdated = __roomTypeConverters.toInstant(_tmp)
                ?: error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            val _tmpCreated: Instant?
            val _tmp_1: Long?
            if (_cursor.isNull(2)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getLong(2)
            }
            _tmpCreated = __roomTypeConverters.toInstant(_tmp_1)
                ?: error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            val _tmpIsAheadOfServer: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(3)
            _tmpIsAheadOfServer = _tmp_2 != 0
            val _tmpIsOnServer: Boolean
            val _tmp_3: Int
            _tmp_3 = _cursor.getInt(4)
            _tmpIsOnServer = _tmp_3 != 0
            val _tmpIsDeleted: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(5)
            _tmpIsDeleted = _tmp_4 != 0
            val _tmpUuid: String
            _tmpUuid = _cursor.getString(6)
            val _tmpUserUUID: String
            _tmpUserUUID = _cursor.getString(7)
            val _tmpNotes: String
            _tmpNotes = _cursor.getString(8)
            val _tmpTopLatitude: Double
            // Index 9 here is topLatitude; copying index numbers from the raw reader would shift
            // every later field by one.
            _tmpTopLatitude = _cursor.getDouble(9)
            val _tmpBottomLatitude: Double
            _tmpBottomLatitude = _cursor.getDouble(10)
            val _tmpRightLongitude: Double
            _tmpRightLongitude = _cursor.getDouble(11)
            val _tmpLeftLongitude: Double
            _tmpLeftLongitude = _cursor.getDouble(12)
            val _tmpIsVisible: Boolean
            val _tmp_5: Int
            _tmp_5 = _cursor.getInt(13)
            _tmpIsVisible = _tmp_5 != 0
            val _tmpHasBeenShared: Boolean
            val _tmp_6: Int
            _tmp_6 = _cursor.getInt(14)
            _tmpHasBeenShared = _tmp_6 != 0
            val _tmpPermissions: MarkupPermissions
            val _tmpString: String?
            if (_cursor.isNull(15)) {
              _tmpString = null
            } else {
              _tmpString = _cursor.getString(15)
            }
            // The permissions converter result is used with no null check.
            _tmpPermissions = __roomTypeConverters.toMarkupPermissions(_tmpString)
            val _tmpWeight: LineWeight
            val _tmpString_1: String?
            if (_cursor.isNull(16)) {
              _tmpString_1 = null
            } else {
              _tmpString_1 = _cursor.getString(16)
            }
            // Weight, style and color remain required here, with the same throwing behavior as in
            // the raw reader.
            _tmpWeight = __roomTypeConverters.toLineWeight(_tmpString_1)
                ?: error("Expected NON-NULL 'com.galrotra.common.utils.style.LineWeight', but it was NULL.")
            val _tmpStyle: LineStyle
            val _tmpString_2: String?
            if (_cursor.isNull(17)) {
              _tmpString_2 = null
            } else {
              _tmpString_2 = _cursor.getString(17)
            }
            _tmpStyle = __roomTypeConverters.toLineStyle(_tmpString_2)
                ?: error("Expected NON-NULL 'com.galrotra.common.utils.style.LineStyle', but it was NULL.")
            val _tmpTrackColor: RGBAColor
            val _tmp_7: Int?
            if (_cursor.isNull(18)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _cursor.getInt(18)
            }
            _tmpTrackColor = __roomTypeConverters.toRGBAColor(_tmp_7)
                ?: error("Expected NON-NULL 'com.galrotra.common.color.RGBAColor', but it was NULL.")
            val _tmpLastUpdatedOnServer: Instant?
            val _tmp_8: Long?
            if (_cursor.isNull(19)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _cursor.getLong(19)
            }
            _tmpLastUpdatedOnServer = __roomTypeConverters.toInstant(_tmp_8)
            // Same argument order as the raw record but without a geometry argument between notes
            // and topLatitude.
            _result.add(ContentItemWithTrackMetadata(_tmpUuid,_tmpUserUUID,_tmpName,_tmpNotes,_tmpTopLatitude,_tmpBottomLatitude,_tmpRightLongitude,_tmpLeftLongitude,_tmpCreated,_tmpUpdated,_tmpIsVisible,_tmpHasBeenShared,_tmpIsOnServer,_tmpIsDeleted,_tmpIsAheadOfServer,_tmpPermissions,_tmpWeight,_tmpStyle,_tmpTrackColor,_tmpLastUpdatedOnServer))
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
   * Builds the IN clause at call time with one placeholder per uuid and has no deleted filter, so
   * deleted content items are returned too, with isDeleted set to true.
   */
  public override suspend fun getContentItemRawTracksByIds(uuids: List<String>):
      List<ContentItemWithRawTrack> {
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("        SELECT content_item.name as name, content_item.updated_at as updated, content_item.created_at as created,")
    _stringBuilder.append("\n")
    _stringBuilder.append("         content_item.is_ahead_of_server as isAheadOfServer, content_item.is_on_server as isOnServer, content_item.deleted as isDeleted,")
    _stringBuilder.append("\n")
    _stringBuilder.append("         track.uuid as uuid, track.user_uuid as userUUID, track.notes as notes, track.geometry as geometry, track.top_latitude as topLatitude, track.bottom_latitude as bottomLatitude,")
    _stringBuilder.append("\n")
    _stringBuilder.append("         track.right_longitude as rightLongitude, track.left_longitude as leftLongitude, track.is_visible as isVisible, track.has_been_shared as hasBeenShared,")
    _stringBuilder.append("\n")
    _stringBuilder.append("         track.permissions as permissions, track.weight as weight, track.style as style, track.line_color as trackColor, track.last_updated_on_server as lastUpdatedOnServer")
    _stringBuilder.append("\n")
    _stringBuilder.append("        FROM content_item")
    _stringBuilder.append("\n")
    _stringBuilder.append("        INNER JOIN track ON content_item.content_item_id = track.uuid")
    _stringBuilder.append("\n")
    _stringBuilder.append("        WHERE track.uuid IN (")
    val _inputSize: Int = uuids.size
    // For three uuids this appends "?,?,?", giving "WHERE track.uuid IN (?,?,?)"; an empty list
    // appends nothing, leaving "IN ()" with no bound arguments.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("    ")
    val _sql: String = _stringBuilder.toString()
    // The argument count equals the list size because no other parameter appears in the SQL.
    val _argCount: Int = 0 + _inputSize
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    // SQLite parameters are 1-based, so uuids[0] binds to 1 and uuids[n-1] to n; a duplicated uuid
    // is bound twice but still matches its row only once.
    var _argIndex: Int = 1
    for (_item: String in uuids) {
      _statement.bindString(_argIndex, _item)
      _argIndex++
    }
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    // The statement is bound before execute, so the uuid list is read on the calling coroutine and
    // not inside the callable.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object :
        Callable<List<ContentItemWithRawTrack>> {
      public override fun call(): List<ContentItemWithRawTrack> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: MutableList<ContentItemWithRawTrack> =
              ArrayList<ContentItemWithRawTrack>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _tmpName: String
            _tmpName = _cursor.getString(0)
            val _tmpUpdated: Instant?
            val _tmp: Long?
            if (_cursor.isNull(1)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(1)
            }
            _tmpUpdated = __roomTypeConverters.toInstant(_tmp)
                ?: error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            val _tmpCreated: Instant?
            val _tmp_1: Long?
            if (_cursor.isNull(2)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getLong(2)
            }
            _tmpCreated = __roomTypeConverters.toInstant(_tmp_1)
                ?: error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            val _tmpIsAheadOfServer: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(3)
            _tmpIsAheadOfServer = _tmp_2 != 0
            val _tmpIsOnServer: Boolean
            val _tmp_3: Int
            _tmp_3 = _cursor.getInt(4)
            _tmpIsOnServer = _tmp_3 != 0
            val _tmpIsDeleted: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(5)
            _tmpIsDeleted = _tmp_4 != 0
            val _tmpUuid: String
            _tmpUuid = _cursor.getString(6)
            val _tmpUserUUID: String
            _tmpUserUUID = _cursor.getString(7)
            val _tmpNotes: String
            _tmpNotes = _cursor.getString(8)
            val _tmpGeometry: String?
            if (_cursor.isNull(9)) {
              _tmpGeometry = null
            } else {
              _tmpGeometry = _cursor.getString(9)
            }
            val _tmpTopLatitude: Double
            _tmpTopLatitude = _cursor.getDouble(10)
            val _tmpBottomLatitude: Double
            _tmpBottomLatitude = _cursor.getDouble(11)
            val _tmpRightLongitude: Double
            _tmpRightLongitude = _cursor.getDouble(12)
            val _tmpLeftLongitude: Double
            _tmpLeftLongitude = _cursor.getDouble(13)
            val _tmpIsVisible: Boolean
            val _tmp_5: Int
            _tmp_5 = _cursor.getInt(14)
            _tmpIsVisible = _tmp_5 != 0
            val _tmpHasBeenShared: Boolean
            val _tmp_6: Int
            _tmp_6 = _cursor.getInt(15)
            _tmpHasBeenShared = _tmp_6 != 0
            val _tmpPermissions: MarkupPermissions
            val _tmpString: String?
            if (_cursor.isNull(16)) {
              _tmpString = null
            } else {
              _tmpString = _cursor.getString(16)
            }
            _tmpPermissions = __roomTypeConverters.toMarkupPermissions(_tmpString)
            val _tmpWeight: LineWeight
            val _tmpString_1: String?
            if (_cursor.isNull(17)) {
              _tmpString_1 = null
            } else {
              _tmpString_1 = _cursor.getString(17)
            }
            _tmpWeight = __roomTypeConverters.toLineWeight(_tmpString_1)
                ?: error("Expected NON-NULL 'com.galrotra.common.utils.style.LineWeight', but it was NULL.")
            val _tmpStyle: LineStyle
            val _tmpString_2: String?
            if (_cursor.isNull(18)) {
              _tmpString_2 = null
            } else {
              _tmpString_2 = _cursor.getString(18)
            }
            _tmpStyle = __roomTypeConverters.toLineStyle(_tmpString_2)
                ?: error("Expected NON-NULL 'com.galrotra.common.utils.style.LineStyle', but it was NULL.")
            val _tmpTrackColor: RGBAColor
            val _tmp_7: Int?
            if (_cursor.isNull(19)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _cursor.getInt(19)
            }
            _tmpTrackColor = __roomTypeConverters.toRGBAColor(_tmp_7)
                ?: error("Expected NON-NULL 'com.galrotra.common.color.RGBAColor', but it was NULL.")
            val _tmpLastUpdatedOnServer: Instant?
            val _tmp_8: Long?
            if (_cursor.isNull(20)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _cursor.getLong(20)
            }
            _tmpLastUpdatedOnServer = __roomTypeConverters.toInstant(_tmp_8)
            // Rows come back in whatever order SQLite returns them, not in the order of the input
            // uuids.
            _result.add(ContentItemWithRawTrack(_tmpUuid,_tmpUserUUID,_tmpName,_tmpNotes,_tmpGeometry,_tmpTopLatitude,_tmpBottomLatitude,_tmpRightLongitude,_tmpLeftLongitude,_tmpCreated,_tmpUpdated,_tmpIsVisible,_tmpHasBeenShared,_tmpIsOnServer,_tmpIsDeleted,_tmpIsAheadOfServer,_tmpPermissions,_tmpWeight,_tmpStyle,_tmpTrackColor,_tmpLastUpdatedOnServer))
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
   * Looks up one content item and its track by id regardless of the deleted flag, decoding the
   * geometry into track points; returns null when there is no content item with that id or it has
   * no track row.
   */
  public override suspend fun getContentItemTrack(contentItemId: String): ContentItemWithTrack? {
    val _sql: String =
        "\n        SELECT content_item.name as name, content_item.updated_at as updated, content_item.created_at as created, \n         content_item.is_ahead_of_server as isAheadOfServer, content_item.is_on_server as isOnServer, content_item.deleted as isDeleted,\n         track.uuid as uuid, track.user_uuid as userUUID, track.notes as notes, track.geometry as geometry, track.top_latitude as topLatitude, track.bottom_latitude as bottomLatitude,\n         track.right_longitude as rightLongitude, track.left_longitude as leftLongitude, track.is_visible as isVisible, track.has_been_shared as hasBeenShared,\n         track.permissions as permissions, track.weight as weight, track.style as style, track.line_color as trackColor, track.last_updated_on_server as lastUpdatedOnServer\n        FROM content_item\n        INNER JOIN track ON content_item.content_item_id = track.uuid\n        WHERE content_item.content_item_id = ?\n    "
    // One argument, the content item id, bound at position 1.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, contentItemId)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<ContentItemWithTrack?> {
      public override fun call(): ContentItemWithTrack? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: ContentItemWithTrack?
          if (_cursor.moveToFirst()) {
            val _tmpName: String
            _tmpName = _cursor.getString(0)
            val _tmpUpdated: Instant?
            val _tmp: Long?
            if (_cursor.isNull(1)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(1)
            }
            _tmpUpdated = __roomTypeConverters.toInstant(_tmp)
                ?: error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            val _tmpCreated: Instant?
            val _tmp_1: Long?
            if (_cursor.isNull(2)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getLong(2)
            }
            _tmpCreated = __roomTypeConverters.toInstant(_tmp_1)
                ?: error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            val _tmpIsAheadOfServer: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(3)
            _tmpIsAheadOfServer = _tmp_2 != 0
            val _tmpIsOnServer: Boolean
            val _tmp_3: Int
            _tmp_3 = _cursor.getInt(4)
            _tmpIsOnServer = _tmp_3 != 0
            val _tmpIsDeleted: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(5)
            _tmpIsDeleted = _tmp_4 != 0
            val _tmpUuid: String
            _tmpUuid = _cursor.getString(6)
            val _tmpUserUUID: String
            _tmpUserUUID = _cursor.getString(7)
            val _tmpNotes: String
            _tmpNotes = _cursor.getString(8)
            val _tmpGeometry: List<TrackpointDto>
            val _tmp_5: String?
            if (_cursor.isNull(9)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _cursor.getString(9)
            }
            // Unlike the raw readers, geometry is required here: a NULL column or a null result
            // from toTrackPoints throws instead of returning a record without points.
            _tmpGeometry = __roomTypeConverters.toTrackPoints(_tmp_5)
                ?: error("Expected NON-NULL 'kotlin.collections.List<com.galrotra.markups.`data`.entity.TrackpointDto>', but it was NULL.")
            val _tmpTopLatitude: Double
            _tmpTopLatitude = _cursor.getDouble(10)
            val _tmpBottomLatitude: Double
            _tmpBottomLatitude = _cursor.getDouble(11)
            val _tmpRightLongitude: Double
            _tmpRightLongitude = _cursor.getDouble(12)
            val _tmpLeftLongitude: Double
            _tmpLeftLongitude = _cursor.getDouble(13)
            val _tmpIsVisible: Boolean
            val _tmp_6: Int
            _tmp_6 = _cursor.getInt(14)
            // Because geometry takes a temporary slot here, the later temporaries are numbered one
            // higher than in the raw readers, but the cursor indices are unchanged.
            _tmpIsVisible = _tmp_6 != 0
            val _tmpHasBeenShared: Boolean
            val _tmp_7: Int
            _tmp_7 = _cursor.getInt(15)
            _tmpHasBeenShared = _tmp_7 != 0
            val _tmpPermissions: MarkupPermissions
            val _tmpString: String?
            if (_cursor.isNull(16)) {
              _tmpString = null
            } else {
              _tmpString = _cursor.getString(16)
            }
            _tmpPermissions = __roomTypeConverters.toMarkupPermissions(_tmpString)
            val _tmpWeight: LineWeight
            val _tmpString_1: String?
            if (_cursor.isNull(17)) {
              _tmpString_1 = null
            } else {
              _tmpString_1 = _cursor.getString(17)
            }
            _tmpWeight = __roomTypeConverters.toLineWeight(_tmpString_1)
                ?: error("Expected NON-NULL 'com.galrotra.common.utils.style.LineWeight', but it was NULL.")
            val _tmpStyle: LineStyle
            val _tmpString_2: String?
            if (_cursor.isNull(18)) {
              _tmpString_2 = null
            } else {
              _tmpString_2 = _cursor.getString(18)
            }
            _tmpStyle = __roomTypeConverters.toLineStyle(_tmpString_2)
                ?: error("Expected NON-NULL 'com.galrotra.common.utils.style.LineStyle', but it was NULL.")
            val _tmpTrackColor: RGBAColor
            val _tmp_8: Int?
            if (_cursor.isNull(19)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _cursor.getInt(19)
            }
            _tmpTrackColor = __roomTypeConverters.toRGBAColor(_tmp_8)
                ?: error("Expected NON-NULL 'com.galrotra.common.color.RGBAColor', but it was NULL.")
            val _tmpLastUpdatedOnServer: Instant?
            val _tmp_9: Long?
            if (_cursor.isNull(20)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _cursor.getLong(20)
            }
            _tmpLastUpdatedOnServer = __roomTypeConverters.toInstant(_tmp_9)
            // Builds the record in the same argument order as the raw variant, with decoded points
            // in place of the geometry string.
            _result =
                ContentItemWithTrack(_tmpUuid,_tmpUserUUID,_tmpName,_tmpNotes,_tmpGeometry,_tmpTopLatitude,_tmpBottomLatitude,_tmpRightLongitude,_tmpLeftLongitude,_tmpCreated,_tmpUpdated,_tmpIsVisible,_tmpHasBeenShared,_tmpIsOnServer,_tmpIsDeleted,_tmpIsAheadOfServer,_tmpPermissions,_tmpWeight,_tmpStyle,_tmpTrackColor,_tmpLastUpdatedOnServer)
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
   * Same lookup as getContentItemTrack plus the condition deleted = 0, so a soft-deleted item
   * yields null rather than a record with isDeleted true.
   */
  public override suspend fun getNonDeletedContentItemTrack(contentItemId: String):
      ContentItemWithTrack? {
    val _sql: String =
        "\n        SELECT content_item.name as name, content_item.updated_at as updated, content_item.created_at as created, \n         content_item.is_ahead_of_server as isAheadOfServer, content_item.is_on_server as isOnServer, content_item.deleted as isDeleted,\n         track.uuid as uuid, track.user_uuid as userUUID, track.notes as notes, track.geometry as geometry, track.top_latitude as topLatitude, track.bottom_latitude as bottomLatitude,\n         track.right_longitude as rightLongitude, track.left_longitude as leftLongitude, track.is_visible as isVisible, track.has_been_shared as hasBeenShared,\n         track.permissions as permissions, track.weight as weight, track.style as style, track.line_color as trackColor, track.last_updated_on_server as lastUpdatedOnServer\n        FROM content_item\n        INNER JOIN track ON content_item.content_item_id = track.uuid\n        WHERE content_item.content_item_id = ? AND content_item.deleted = 0\n    "
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // The id is bound once even though two conditions appear, because only one ? mark is in the
    // SQL.
    _statement.bindString(_argIndex, contentItemId)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<ContentItemWithTrack?> {
      public override fun call(): ContentItemWithTrack? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: ContentItemWithTrack?
          if (_cursor.moveToFirst()) {
            val _tmpName: String
            _tmpName = _cursor.getString(0)
            val _tmpUpdated: Instant?
            val _tmp: Long?
            if (_cursor.isNull(1)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(1)
            }
            _tmpUpdated = __roomTypeConverters.toInstant(_tmp)
                ?: error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            val _tmpCreated: Instant?
            val _tmp_1: Long?
            if (_cursor.isNull(2)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getLong(2)
            }
            _tmpCreated = __roomTypeConverters.toInstant(_tmp_1)
                ?: error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            val _tmpIsAheadOfServer: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(3)
            _tmpIsAheadOfServer = _tmp_2 != 0
            val _tmpIsOnServer: Boolean
            val _tmp_3: Int
            _tmp_3 = _cursor.getInt(4)
            _tmpIsOnServer = _tmp_3 != 0
            val _tmpIsDeleted: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(5)
            _tmpIsDeleted = _tmp_4 != 0
            val _tmpUuid: String
            _tmpUuid = _cursor.getString(6)
            val _tmpUserUUID: String
            _tmpUserUUID = _cursor.getString(7)
            val _tmpNotes: String
            _tmpNotes = _cursor.getString(8)
            val _tmpGeometry: List<TrackpointDto>
            val _tmp_5: String?
            if (_cursor.isNull(9)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _cursor.getString(9)
            }
            // A NULL geometry still throws here, so null means only that no undeleted matching row
            // exists, never that points are missing.
            _tmpGeometry = __roomTypeConverters.toTrackPoints(_tmp_5)
                ?: error("Expected NON-NULL 'kotlin.collections.List<com.galrotra.markups.`data`.entity.TrackpointDto>', but it was NULL.")
            val _tmpTopLatitude: Double
            _tmpTopLatitude = _cursor.getDouble(10)
            val _tmpBottomLatitude: Double
            _tmpBottomLatitude = _cursor.getDouble(11)
            val _tmpRightLongitude: Double
            _tmpRightLongitude = _cursor.getDouble(12)
            val _tmpLeftLongitude: Double
            _tmpLeftLongitude = _cursor.getDouble(13)
            val _tmpIsVisible: Boolean
            val _tmp_6: Int
            _tmp_6 = _cursor.getInt(14)
            _tmpIsVisible = _tmp_6 != 0
            val _tmpHasBeenShared: Boolean
            val _tmp_7: Int
            _tmp_7 = _cursor.getInt(15)
            _tmpHasBeenShared = _tmp_7 != 0
            val _tmpPermissions: MarkupPermissions
            val _tmpString: String?
            if (_cursor.isNull(16)) {
              _tmpString = null
            } else {
              _tmpString = _cursor.getString(16)
            }
            _tmpPermissions = __roomTypeConverters.toMarkupPermissions(_tmpString)
            val _tmpWeight: LineWeight
            val _tmpString_1: String?
            if (_cursor.isNull(17)) {
              _tmpString_1 = null
            } else {
              _tmpString_1 = _cursor.getString(17)
            }
            _tmpWeight = __roomTypeConverters.toLineWeight(_tmpString_1)
                ?: error("Expected NON-NULL 'com.galrotra.common.utils.style.LineWeight', but it was NULL.")
            val _tmpStyle: LineStyle
            val _tmpString_2: String?
            if (_cursor.isNull(18)) {
              _tmpString_2 = null
            } else {
              _tmpString_2 = _cursor.getString(18)
            }
            _tmpStyle = __roomTypeConverters.toLineStyle(_tmpString_2)
                ?: error("Expected NON-NULL 'com.galrotra.common.utils.style.LineStyle', but it was NULL.")
            val _tmpTrackColor: RGBAColor
            val _tmp_8: Int?
            if (_cursor.isNull(19)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _cursor.getInt(19)
            }
            _tmpTrackColor = __roomTypeConverters.toRGBAColor(_tmp_8)
                ?: error("Expected NON-NULL 'com.galrotra.common.color.RGBAColor', but it was NULL.")
            val _tmpLastUpdatedOnServer: Instant?
            val _tmp_9: Long?
            if (_cursor.isNull(20)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _cursor.getLong(20)
            }
            _tmpLastUpdatedOnServer = __roomTypeConverters.toInstant(_tmp_9)
            // The isDeleted flag is read and passed through, but the WHERE clause means only false
            // can reach this point.
            _result =
                ContentItemWithTrack(_tmpUuid,_tmpUserUUID,_tmpName,_tmpNotes,_tmpGeometry,_tmpTopLatitude,_tmpBottomLatitude,_tmpRightLongitude,_tmpLeftLongitude,_tmpCreated,_tmpUpdated,_tmpIsVisible,_tmpHasBeenShared,_tmpIsOnServer,_tmpIsDeleted,_tmpIsAheadOfServer,_tmpPermissions,_tmpWeight,_tmpStyle,_tmpTrackColor,_tmpLastUpdatedOnServer)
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
   * Reads only the geometry column, aliased as points, straight from the track table with no join,
   * so it returns points even when the content item is missing or marked deleted.
   */
  public override suspend fun getTrackGeometry(uuid: String): TrackPointHolder? {
    val _sql: String = "SELECT geometry as points FROM track where uuid = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, uuid)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object :
        Callable<TrackPointHolder?> {
      public override fun call(): TrackPointHolder? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: TrackPointHolder?
          if (_cursor.moveToFirst()) {
            val _tmpPoints: List<TrackpointDto>
            val _tmp: String?
            if (_cursor.isNull(0)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(0)
            }
            // A row with NULL geometry throws rather than producing an empty holder; a null return
            // means only that no track row has this uuid.
            _tmpPoints = __roomTypeConverters.toTrackPoints(_tmp)
                ?: error("Expected NON-NULL 'kotlin.collections.List<com.galrotra.markups.`data`.entity.TrackpointDto>', but it was NULL.")
            _result = TrackPointHolder(_tmpPoints)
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
   * Not a suspend function: it returns a Flow at once and the query runs each time the flow is
   * collected or one of its tables changes.
   */
  public override fun getNonDeletedTrackCountAsFlow(): Flow<Int> {
    val _sql: String =
        "\n        SELECT COUNT(*)\n        FROM content_item\n        INNER JOIN track ON content_item.content_item_id = track.uuid\n        WHERE content_item.deleted = 0\n    "
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // Listing both content_item and track makes Room re-run the count after any write to either
    // table, because the count depends on the join and on the deleted flag.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("content_item", "track"), object :
        Callable<Int> {
      public override fun call(): Int {
        // The same statement is reused for every re-run of the flow, so it is not released after
        // each query.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: Int
          if (_cursor.moveToFirst()) {
            val _tmp: Int
            _tmp = _cursor.getInt(0)
            _result = _tmp
          } else {
            // COUNT(*) always yields exactly one row, so this fallback of 0 applies only if the
            // cursor has no row at all.
            _result = 0
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // The statement is released only when this callable is finalized by the garbage collector,
      // because the flow may execute it again at any time until then.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Sets is_visible on every track whose uuid is in the list and returns how many rows the UPDATE
   * changed; uuids with no matching row are not counted.
   */
  public override suspend fun updateTracksVisibility(uuids: List<String>, isVisible: Boolean): Int =
      CoroutinesRoom.execute(__db, true, object : Callable<Int> {
    public override fun call(): Int {
      // A new statement is built and compiled on each call, because the number of placeholders
      // depends on the list size.
      val _stringBuilder: StringBuilder = newStringBuilder()
      _stringBuilder.append("UPDATE track SET is_visible = ")
      _stringBuilder.append("?")
      _stringBuilder.append(" WHERE uuid in (")
      // For two uuids the SQL becomes "UPDATE track SET is_visible = ? WHERE uuid in (?,?)"; an
      // empty list produces "in ()" with only the visibility value bound.
      appendPlaceholders(_stringBuilder, uuids.size)
      _stringBuilder.append(")")
      val _sql: String = _stringBuilder.toString()
      // The statement is compiled before the transaction begins, so a compile error throws without
      // opening a transaction.
      val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
      var _argIndex: Int = 1
      // The visibility value takes position 1 as 1 or 0; for isVisible true and uuids ["a","b"]
      // the bindings are 1, "a", "b", and the result is 2 if both rows exist.
      val _tmp: Int = if (isVisible) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      // The uuid bindings start at 2 because position 1 is already used by the visibility value.
      _argIndex = 2
      for (_item: String in uuids) {
        _stmt.bindString(_argIndex, _item)
        _argIndex++
      }
      __db.beginTransaction()
      try {
        // The changed-row count is returned from inside the try, but the commit is made by
        // endTransaction in finally, which runs before the value reaches the caller.
        val _result: Int = _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Lists converter classes this DAO asks for; it returns an empty list.
   */
  public companion object {
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
