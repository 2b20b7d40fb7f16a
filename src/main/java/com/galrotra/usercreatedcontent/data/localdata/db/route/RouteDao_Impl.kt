/*
 * Maps RouteEntity objects to and from the SQLite route table through Room, and joins route rows
 * with content_item rows to build ContentItemWithRoute values. Writes go through one upsert
 * adapter that inserts a row and, when the insert conflicts on its key, runs an UPDATE keyed by
 * ulid; both upsert methods wrap this in a write transaction. Reads copy cursor columns by fixed
 * position into ContentItemWithRoute. Stored integers and strings are turned back into instants,
 * colours, styles, weights, permissions, elevation profiles and legs through the shared
 * RoomTypeConverters instance. Flow-returning queries re-run whenever content_item or route
 * changes, while suspend queries run once and release their statement at once. Bulk visibility
 * changes are handed to UpdateRoutesVisibilityCallable, which works on this object's database.
 */
package com.galrotra.usercreatedcontent.data.localdata.db.route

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
import androidx.room.util.createCancellationSignal
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.galrotra.common.color.RGBAColor
import com.galrotra.common.elevation.data.ElevationProfile
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.usercreatedcontent.data.localdata.db.RoomTypeConverters
import com.usercreatedcontent.domain.data.markups.MarkupPermissions
import com.usercreatedcontent.domain.data.route.Leg
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant

/**
 * Implements RouteDao against the RoomDatabase passed in; every query, adapter and transaction
 * below goes through that one database and the one converter instance held in this object.
 */
class RouteDao_Impl(
  __db: RoomDatabase,
) : RouteDao {
  /**
   * Public so that UpdateRoutesVisibilityCallable can compile its statement and open and close
   * transactions on the same database the DAO uses.
   */
  public val __db: RoomDatabase

  /**
   * The only converter instance used by every bind and read in this class. It turns RGBAColor into
   * an Int column, Instant columns from Long, and LineStyle, LineWeight, ElevationProfile,
   * MarkupPermissions and Leg lists into String columns, and back.
   */
  public val __roomTypeConverters: RoomTypeConverters = RoomTypeConverters()

  public val __preparedStmtOfUpdateRouteVisibility: SharedSQLiteStatement

  /**
   * Combines the insertion adapter and the update adapter built below; an insert that hits a
   * uniqueness conflict is retried as the UPDATE, so an existing ulid leads to an update instead
   * of an error.
   */
  public val __upsertionAdapterOfRouteEntity: EntityUpsertionAdapter<RouteEntity>
  init {
    this.__db = __db
    this.__preparedStmtOfUpdateRouteVisibility = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "UPDATE route SET is_visible = ? WHERE ulid = ?"
        return _query
      }
    }
    // The insertion adapter and the update adapter bind the same 18 columns in the same order. A
    // column added to the route table has to be added to both SQL strings and both bind methods,
    // keeping the placeholder numbers in step.
    this.__upsertionAdapterOfRouteEntity = EntityUpsertionAdapter<RouteEntity>(object :
        EntityInsertionAdapter<RouteEntity>(__db) {
      // Placeholders 1 to 18 follow the column list left to right, and bind fills them by those
      // numbers, so column order here and bind order below must match.
      protected override fun createQuery(): String = "INSERT INTO `route` (`ulid`,`user_uuid`,`shared_user_id`,`notes`,`geometry`,`top_latitude`,`bottom_latitude`,`right_longitude`,`left_longitude`,`is_visible`,`route_color`,`style`,`weight`,`distance`,`elevation_profile`,`permissions`,`duration`,`legs`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Copies each entity field into its numbered placeholder. Nullable fields and converter
      // results are checked first and bound as SQL NULL when null; non-null strings and doubles
      // are bound directly.
      protected override fun bind(statement: SupportSQLiteStatement, entity: RouteEntity) {
        statement.bindString(1, entity.ulid)
        statement.bindString(2, entity.userUuid)
        val _tmpSharedUserId: String? = entity.sharedUserId
        if (_tmpSharedUserId == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpSharedUserId)
        }
        val _tmpNotes: String? = entity.notes
        if (_tmpNotes == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmpNotes)
        }
        statement.bindString(5, entity.geometry)
        statement.bindDouble(6, entity.topLatitude)
        statement.bindDouble(7, entity.bottomLatitude)
        statement.bindDouble(8, entity.rightLongitude)
        statement.bindDouble(9, entity.leftLongitude)
        // Booleans are stored as integers: isVisible = true binds 1 into is_visible, false binds
        // 0.
        val _tmp: Int = if (entity.isVisible) 1 else 0
        statement.bindLong(10, _tmp.toLong())
        // Colour is the one converted value stored as an integer; a null result from the converter
        // leaves route_color NULL.
        val _tmp_1: Int? = __roomTypeConverters.fromRGBAColor(entity.routeColor)
        if (_tmp_1 == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmp_1.toLong())
        }
        val _tmp_2: String? = __roomTypeConverters.fromLineStyle(entity.style)
        if (_tmp_2 == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, _tmp_2)
        }
        val _tmp_3: String? = __roomTypeConverters.fromLineWeight(entity.weight)
        if (_tmp_3 == null) {
          statement.bindNull(13)
        } else {
          statement.bindString(13, _tmp_3)
        }
        statement.bindDouble(14, entity.distance)
        // The elevation profile may be null on the entity; it is passed to the converter as is,
        // and a null result stores NULL in elevation_profile.
        val _elevationProfile: ElevationProfile? = entity.elevationProfile
        val _tmp_4: String? = __roomTypeConverters.fromElevationProfile(_elevationProfile)
        if (_tmp_4 == null) {
          statement.bindNull(15)
        } else {
          statement.bindString(15, _tmp_4)
        }
        val _tmp_5: String? = __roomTypeConverters.fromMarkupPermissions(entity.permissions)
        if (_tmp_5 == null) {
          statement.bindNull(16)
        } else {
          statement.bindString(16, _tmp_5)
        }
        statement.bindDouble(17, entity.duration)
        // Legs are stored as a single string produced by the converter; a null result stores NULL
        // in legs.
        val _tmp_6: String? = __roomTypeConverters.fromLegs(entity.legs)
        if (_tmp_6 == null) {
          statement.bindNull(18)
        } else {
          statement.bindString(18, _tmp_6)
        }
      }
    }, object : EntityDeletionOrUpdateAdapter<RouteEntity>(__db) {
      // The 19th placeholder in the WHERE clause selects the row by ulid; ulid is also in the SET
      // list, where it is written back with the same value.
      protected override fun createQuery(): String = "UPDATE `route` SET `ulid` = ?,`user_uuid` = ?,`shared_user_id` = ?,`notes` = ?,`geometry` = ?,`top_latitude` = ?,`bottom_latitude` = ?,`right_longitude` = ?,`left_longitude` = ?,`is_visible` = ?,`route_color` = ?,`style` = ?,`weight` = ?,`distance` = ?,`elevation_profile` = ?,`permissions` = ?,`duration` = ?,`legs` = ? WHERE `ulid` = ?"

      // Binds the same 18 values as the insert bind, then the key at position 19.
      protected override fun bind(statement: SupportSQLiteStatement, entity: RouteEntity) {
        statement.bindString(1, entity.ulid)
        statement.bindString(2, entity.userUuid)
        val _tmpSharedUserId: String? = entity.sharedUserId
        if (_tmpSharedUserId == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpSharedUserId)
        }
        val _tmpNotes: String? = entity.notes
        if (_tmpNotes == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmpNotes)
        }
        statement.bindString(5, entity.geometry)
        statement.bindDouble(6, entity.topLatitude)
        statement.bindDouble(7, entity.bottomLatitude)
        statement.bindDouble(8, entity.rightLongitude)
        statement.bindDouble(9, entity.leftLongitude)
        val _tmp: Int = if (entity.isVisible) 1 else 0
        statement.bindLong(10, _tmp.toLong())
        val _tmp_1: Int? = __roomTypeConverters.fromRGBAColor(entity.routeColor)
        if (_tmp_1 == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmp_1.toLong())
        }
        val _tmp_2: String? = __roomTypeConverters.fromLineStyle(entity.style)
        if (_tmp_2 == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, _tmp_2)
        }
        val _tmp_3: String? = __roomTypeConverters.fromLineWeight(entity.weight)
        if (_tmp_3 == null) {
          statement.bindNull(13)
        } else {
          statement.bindString(13, _tmp_3)
        }
        statement.bindDouble(14, entity.distance)
        val _elevationProfile: ElevationProfile? = entity.elevationProfile
        val _tmp_4: String? = __roomTypeConverters.fromElevationProfile(_elevationProfile)
        if (_tmp_4 == null) {
          statement.bindNull(15)
        } else {
          statement.bindString(15, _tmp_4)
        }
        val _tmp_5: String? = __roomTypeConverters.fromMarkupPermissions(entity.permissions)
        if (_tmp_5 == null) {
          statement.bindNull(16)
        } else {
          statement.bindString(16, _tmp_5)
        }
        statement.bindDouble(17, entity.duration)
        val _tmp_6: String? = __roomTypeConverters.fromLegs(entity.legs)
        if (_tmp_6 == null) {
          statement.bindNull(18)
        } else {
          statement.bindString(18, _tmp_6)
        }
        // Binding entity.ulid as the WHERE key means the update changes only the row whose ulid
        // equals the entity's; if no such row exists, nothing is updated.
        statement.bindString(19, entity.ulid)
      }
    })
  }

  /**
   * Runs through CoroutinesRoom with inTransaction = true and wraps the upsert in an explicit
   * transaction, so a failing upsert leaves no partial change behind.
   */
  public override suspend fun upsertRoute(route: RouteEntity): Unit = CoroutinesRoom.execute(__db,
      true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __upsertionAdapterOfRouteEntity.upsert(route)
        // Marks the transaction for commit; if upsert throws, this line is skipped and
        // endTransaction rolls the work back.
        __db.setTransactionSuccessful()
      } finally {
        // endTransaction sits in finally so the transaction is closed on success and on exception
        // alike.
        __db.endTransaction()
      }
    }
  })

  /**
   * Upserts the whole list in one transaction, so either every route is written or, when one
   * throws, none of them are. An empty list opens and commits a transaction with no changes.
   */
  public override suspend fun upsertRoutes(routes: List<RouteEntity>): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __upsertionAdapterOfRouteEntity.upsert(routes)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Emits the list of non-deleted content items joined with their routes and re-runs the query
   * each time content_item or route changes. Because of the inner join, only content items with a
   * route whose ulid equals content_item_id appear.
   */
  public override fun getAllContentItemWithRoutes(): Flow<List<ContentItemWithRoute>> {
    // Selects 22 columns. elevation_profile and legs are not selected, so every row built here is
    // given null for both. The aliases do not drive the mapping; the reader below uses fixed
    // column positions.
    val _sql: String = """
        |
        |        SELECT content_item.name as name, content_item.updated_at as updated, content_item.created_at as created,
        |         content_item.is_ahead_of_server as isAheadOfServer, content_item.is_on_server as isOnServer, content_item.deleted as deleted,
        |         route.ulid as ulid, route.user_uuid as userUuid, route.shared_user_id as sharedUserId, route.notes as notes, route.geometry as geometry,
        |         route.top_latitude as topLatitude, route.bottom_latitude as bottomLatitude, route.right_longitude as rightLongitude, route.left_longitude as leftLongitude,
        |         route.is_visible as isVisible, route.route_color as routeColor, route.style as style, route.weight as weight,
        |         route.permissions as permissions, route.duration as duration, route.distance as distance
        |        FROM content_item
        |        INNER JOIN route ON content_item.content_item_id = route.ulid
        |        WHERE content_item.deleted = 0
        |    
        """.trimMargin()
    // Zero bind arguments. The statement is kept for the life of the Flow and reused on each
    // re-query, and is released only in finalize.
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    // false means the read runs outside a transaction; the two table names tell Room which
    // invalidations trigger a new emission.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("content_item", "route"), object :
        Callable<List<ContentItemWithRoute>> {
      public override fun call(): List<ContentItemWithRoute> {
        // Each emission opens a fresh cursor on the same statement and closes it in finally; the
        // statement itself is not released here because the next invalidation reuses it.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Indices follow the SELECT order exactly, from name at 0 to distance at 21; reordering
          // the SELECT without updating these values reads the wrong columns.
          val _columnIndexOfName: Int = 0
          val _columnIndexOfUpdatedAt: Int = 1
          val _columnIndexOfCreatedAt: Int = 2
          val _columnIndexOfIsAheadOfServer: Int = 3
          val _columnIndexOfIsOnServer: Int = 4
          val _columnIndexOfDeleted: Int = 5
          val _columnIndexOfUlid: Int = 6
          val _columnIndexOfUserUuid: Int = 7
          val _columnIndexOfSharedUserId: Int = 8
          val _columnIndexOfNotes: Int = 9
          val _columnIndexOfGeometry: Int = 10
          val _columnIndexOfTopLatitude: Int = 11
          val _columnIndexOfBottomLatitude: Int = 12
          val _columnIndexOfRightLongitude: Int = 13
          val _columnIndexOfLeftLongitude: Int = 14
          val _columnIndexOfIsVisible: Int = 15
          val _columnIndexOfRouteColor: Int = 16
          val _columnIndexOfStyle: Int = 17
          val _columnIndexOfWeight: Int = 18
          val _columnIndexOfPermissions: Int = 19
          val _columnIndexOfDuration: Int = 20
          val _columnIndexOfDistance: Int = 21
          // Pre-sized to the row count; a query with no rows gives an empty list, not null.
          val _result: MutableList<ContentItemWithRoute> = ArrayList<ContentItemWithRoute>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: ContentItemWithRoute
            val _tmpName: String
            // Read without a null check, so content_item.name has to hold a value in every
            // matching row.
            _tmpName = _cursor.getString(_columnIndexOfName)
            val _tmpUpdated: Instant?
            val _tmp: Long?
            if (_cursor.isNull(_columnIndexOfUpdatedAt)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(_columnIndexOfUpdatedAt)
            }
            val _tmp_1: Instant? = __roomTypeConverters.toInstant(_tmp)
            if (_tmp_1 == null) {
              error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            } else {
              _tmpUpdated = _tmp_1
            }
            // Same rule as for updated: a null Instant from created ends the read with an
            // exception.
            val _tmpCreated: Instant?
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
              _tmpCreated = _tmp_3
            }
            val _tmpIsAheadOfServer: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_columnIndexOfIsAheadOfServer)
            // Stored integers map to Boolean by a non-zero test: 0 is false, and 1 or any other
            // value is true.
            _tmpIsAheadOfServer = _tmp_4 != 0
            val _tmpIsOnServer: Boolean
            val _tmp_5: Int
            _tmp_5 = _cursor.getInt(_columnIndexOfIsOnServer)
            _tmpIsOnServer = _tmp_5 != 0
            val _tmpDeleted: Boolean
            val _tmp_6: Int
            _tmp_6 = _cursor.getInt(_columnIndexOfDeleted)
            _tmpDeleted = _tmp_6 != 0
            val _tmpUlid: String
            // ulid and userUuid are read without null checks, since the upsert binds both with
            // bindString and never as NULL.
            _tmpUlid = _cursor.getString(_columnIndexOfUlid)
            val _tmpUserUuid: String
            _tmpUserUuid = _cursor.getString(_columnIndexOfUserUuid)
            // sharedUserId and notes stay nullable end to end: NULL in the column becomes null in
            // the result.
            val _tmpSharedUserId: String?
            if (_cursor.isNull(_columnIndexOfSharedUserId)) {
              _tmpSharedUserId = null
            } else {
              _tmpSharedUserId = _cursor.getString(_columnIndexOfSharedUserId)
            }
            val _tmpNotes: String?
            if (_cursor.isNull(_columnIndexOfNotes)) {
              _tmpNotes = null
            } else {
              _tmpNotes = _cursor.getString(_columnIndexOfNotes)
            }
            val _tmpGeometry: String
            _tmpGeometry = _cursor.getString(_columnIndexOfGeometry)
            val _tmpTopLatitude: Double
            // The four bounding values are read as doubles; getDouble of a NULL column would yield
            // 0.0, and there is no isNull check here.
            _tmpTopLatitude = _cursor.getDouble(_columnIndexOfTopLatitude)
            val _tmpBottomLatitude: Double
            _tmpBottomLatitude = _cursor.getDouble(_columnIndexOfBottomLatitude)
            val _tmpRightLongitude: Double
            _tmpRightLongitude = _cursor.getDouble(_columnIndexOfRightLongitude)
            val _tmpLeftLongitude: Double
            _tmpLeftLongitude = _cursor.getDouble(_columnIndexOfLeftLongitude)
            val _tmpIsVisible: Boolean
            val _tmp_7: Int
            _tmp_7 = _cursor.getInt(_columnIndexOfIsVisible)
            _tmpIsVisible = _tmp_7 != 0
            val _tmpRouteColor: RGBAColor
            val _tmp_8: Int?
            if (_cursor.isNull(_columnIndexOfRouteColor)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _cursor.getInt(_columnIndexOfRouteColor)
            }
            val _tmp_9: RGBAColor? = __roomTypeConverters.toRGBAColor(_tmp_8)
            if (_tmp_9 == null) {
              error("Expected NON-NULL 'com.galrotra.common.color.RGBAColor', but it was NULL.")
            } else {
              _tmpRouteColor = _tmp_9
            }
            val _tmpStyle: LineStyle
            val _tmp_10: String?
            if (_cursor.isNull(_columnIndexOfStyle)) {
              _tmp_10 = null
            } else {
              _tmp_10 = _cursor.getString(_columnIndexOfStyle)
            }
            val _tmp_11: LineStyle? = __roomTypeConverters.toLineStyle(_tmp_10)
            if (_tmp_11 == null) {
              error("Expected NON-NULL 'com.galrotra.common.utils.style.LineStyle', but it was NULL.")
            } else {
              _tmpStyle = _tmp_11
            }
            val _tmpWeight: LineWeight
            val _tmp_12: String?
            if (_cursor.isNull(_columnIndexOfWeight)) {
              _tmp_12 = null
            } else {
              _tmp_12 = _cursor.getString(_columnIndexOfWeight)
            }
            val _tmp_13: LineWeight? = __roomTypeConverters.toLineWeight(_tmp_12)
            if (_tmp_13 == null) {
              error("Expected NON-NULL 'com.galrotra.common.utils.style.LineWeight', but it was NULL.")
            } else {
              _tmpWeight = _tmp_13
            }
            // Permissions stay nullable: whatever the converter returns, null included, goes
            // straight into the result.
            val _tmpPermissions: MarkupPermissions?
            val _tmp_14: String?
            if (_cursor.isNull(_columnIndexOfPermissions)) {
              _tmp_14 = null
            } else {
              _tmp_14 = _cursor.getString(_columnIndexOfPermissions)
            }
            _tmpPermissions = __roomTypeConverters.toMarkupPermissions(_tmp_14)
            val _tmpDuration: Double
            _tmpDuration = _cursor.getDouble(_columnIndexOfDuration)
            val _tmpDistance: Double
            _tmpDistance = _cursor.getDouble(_columnIndexOfDistance)
            // Constructor positions 20 and 24, elevation profile and legs, receive null because
            // this query does not read those columns.
            _item =
                ContentItemWithRoute(_tmpName,_tmpUpdated,_tmpCreated,_tmpIsAheadOfServer,_tmpIsOnServer,_tmpDeleted,_tmpUlid,_tmpUserUuid,_tmpSharedUserId,_tmpNotes,_tmpGeometry,_tmpTopLatitude,_tmpBottomLatitude,_tmpRightLongitude,_tmpLeftLongitude,_tmpIsVisible,_tmpRouteColor,_tmpStyle,_tmpWeight,null,_tmpPermissions,_tmpDuration,_tmpDistance,null)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // Releases the shared statement only when this Callable is garbage-collected, since every
      // emission of the Flow reuses it.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Looks up one content item and its route by id, including elevation profile and legs. Returns
   * null when no joined row exists, for example when the content item has no route. Unlike the
   * list query, deleted items are not filtered out.
   */
  public override suspend fun getContentItemWithRoute(contentItemId: String): ContentItemWithRoute? {
    val _sql: String = """
        |
        |            SELECT content_item.name as name, content_item.updated_at as updated, content_item.created_at as created,
        |             content_item.is_ahead_of_server as isAheadOfServer, content_item.is_on_server as isOnServer, content_item.deleted as deleted,
        |             route.ulid as ulid, route.user_uuid as userUuid, route.shared_user_id as sharedUserId, route.notes as notes, route.geometry as geometry,
        |             route.top_latitude as topLatitude, route.bottom_latitude as bottomLatitude, route.right_longitude as rightLongitude, route.left_longitude as leftLongitude,
        |             route.is_visible as isVisible, route.route_color as routeColor, route.style as style, route.weight as weight, route.elevation_profile as elevationProfile,
        |             route.permissions as permissions, route.duration as duration, route.distance as distance, route.legs as legs
        |            FROM content_item
        |            INNER JOIN route ON content_item.content_item_id = route.ulid
        |            WHERE content_item.content_item_id = ?
        |        
        """.trimMargin()
    // One bound argument: the id at position 1.
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, contentItemId)
    // Lets Room cancel the running query when the calling coroutine is cancelled.
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object :
        Callable<ContentItemWithRoute?> {
      public override fun call(): ContentItemWithRoute? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _columnIndexOfName: Int = 0
          val _columnIndexOfUpdatedAt: Int = 1
          val _columnIndexOfCreatedAt: Int = 2
          val _columnIndexOfIsAheadOfServer: Int = 3
          val _columnIndexOfIsOnServer: Int = 4
          val _columnIndexOfDeleted: Int = 5
          val _columnIndexOfUlid: Int = 6
          val _columnIndexOfUserUuid: Int = 7
          val _columnIndexOfSharedUserId: Int = 8
          val _columnIndexOfNotes: Int = 9
          val _columnIndexOfGeometry: Int = 10
          val _columnIndexOfTopLatitude: Int = 11
          val _columnIndexOfBottomLatitude: Int = 12
          val _columnIndexOfRightLongitude: Int = 13
          val _columnIndexOfLeftLongitude: Int = 14
          val _columnIndexOfIsVisible: Int = 15
          val _columnIndexOfRouteColor: Int = 16
          val _columnIndexOfStyle: Int = 17
          val _columnIndexOfWeight: Int = 18
          // This query selects 24 columns, so elevationProfile sits at 19 and permissions,
          // duration and distance each move one place later than in the list query, with legs at
          // 23.
          val _columnIndexOfElevationProfile: Int = 19
          val _columnIndexOfPermissions: Int = 20
          val _columnIndexOfDuration: Int = 21
          val _columnIndexOfDistance: Int = 22
          val _columnIndexOfLegs: Int = 23
          val _result: ContentItemWithRoute?
          if (_cursor.moveToFirst()) {
            val _tmpName: String
            _tmpName = _cursor.getString(_columnIndexOfName)
            val _tmpUpdated: Instant?
            val _tmp: Long?
            if (_cursor.isNull(_columnIndexOfUpdatedAt)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(_columnIndexOfUpdatedAt)
            }
            val _tmp_1: Instant? = __roomTypeConverters.toInstant(_tmp)
            if (_tmp_1 == null) {
              error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            } else {
              _tmpUpdated = _tmp_1
            }
            val _tmpCreated: Instant?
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
              _tmpCreated = _tmp_3
            }
            val _tmpIsAheadOfServer: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_columnIndexOfIsAheadOfServer)
            _tmpIsAheadOfServer = _tmp_4 != 0
            val _tmpIsOnServer: Boolean
            val _tmp_5: Int
            _tmp_5 = _cursor.getInt(_columnIndexOfIsOnServer)
            _tmpIsOnServer = _tmp_5 != 0
            val _tmpDeleted: Boolean
            val _tmp_6: Int
            _tmp_6 = _cursor.getInt(_columnIndexOfDeleted)
            _tmpDeleted = _tmp_6 != 0
            val _tmpUlid: String
            _tmpUlid = _cursor.getString(_columnIndexOfUlid)
            val _tmpUserUuid: String
            _tmpUserUuid = _cursor.getString(_columnIndexOfUserUuid)
            val _tmpSharedUserId: String?
            if (_cursor.isNull(_columnIndexOfSharedUserId)) {
              _tmpSharedUserId = null
            } else {
              _tmpSharedUserId = _cursor.getString(_columnIndexOfSharedUserId)
            }
            val _tmpNotes: String?
            if (_cursor.isNull(_columnIndexOfNotes)) {
              _tmpNotes = null
            } else {
              _tmpNotes = _cursor.getString(_columnIndexOfNotes)
            }
            val _tmpGeometry: String
            _tmpGeometry = _cursor.getString(_columnIndexOfGeometry)
            val _tmpTopLatitude: Double
            _tmpTopLatitude = _cursor.getDouble(_columnIndexOfTopLatitude)
            val _tmpBottomLatitude: Double
            _tmpBottomLatitude = _cursor.getDouble(_columnIndexOfBottomLatitude)
            val _tmpRightLongitude: Double
            _tmpRightLongitude = _cursor.getDouble(_columnIndexOfRightLongitude)
            val _tmpLeftLongitude: Double
            _tmpLeftLongitude = _cursor.getDouble(_columnIndexOfLeftLongitude)
            val _tmpIsVisible: Boolean
            val _tmp_7: Int
            _tmp_7 = _cursor.getInt(_columnIndexOfIsVisible)
            _tmpIsVisible = _tmp_7 != 0
            val _tmpRouteColor: RGBAColor
            val _tmp_8: Int?
            if (_cursor.isNull(_columnIndexOfRouteColor)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _cursor.getInt(_columnIndexOfRouteColor)
            }
            val _tmp_9: RGBAColor? = __roomTypeConverters.toRGBAColor(_tmp_8)
            if (_tmp_9 == null) {
              error("Expected NON-NULL 'com.galrotra.common.color.RGBAColor', but it was NULL.")
            } else {
              _tmpRouteColor = _tmp_9
            }
            val _tmpStyle: LineStyle
            val _tmp_10: String?
            if (_cursor.isNull(_columnIndexOfStyle)) {
              _tmp_10 = null
            } else {
              _tmp_10 = _cursor.getString(_columnIndexOfStyle)
            }
            val _tmp_11: LineStyle? = __roomTypeConverters.toLineStyle(_tmp_10)
            if (_tmp_11 == null) {
              error("Expected NON-NULL 'com.galrotra.common.utils.style.LineStyle', but it was NULL.")
            } else {
              _tmpStyle = _tmp_11
            }
            val _tmpWeight: LineWeight
            val _tmp_12: String?
            if (_cursor.isNull(_columnIndexOfWeight)) {
              _tmp_12 = null
            } else {
              _tmp_12 = _cursor.getString(_columnIndexOfWeight)
            }
            val _tmp_13: LineWeight? = __roomTypeConverters.toLineWeight(_tmp_12)
            if (_tmp_13 == null) {
              error("Expected NON-NULL 'com.galrotra.common.utils.style.LineWeight', but it was NULL.")
            } else {
              _tmpWeight = _tmp_13
            }
            val _tmpElevationProfile: ElevationProfile?
            val _tmp_14: String?
            if (_cursor.isNull(_columnIndexOfElevationProfile)) {
              _tmp_14 = null
            } else {
              _tmp_14 = _cursor.getString(_columnIndexOfElevationProfile)
            }
            // Elevation profile stays nullable: a NULL column or a null converter result is stored
            // as null without an error.
            _tmpElevationProfile = __roomTypeConverters.toElevationProfile(_tmp_14)
            val _tmpPermissions: MarkupPermissions?
            val _tmp_15: String?
            if (_cursor.isNull(_columnIndexOfPermissions)) {
              _tmp_15 = null
            } else {
              _tmp_15 = _cursor.getString(_columnIndexOfPermissions)
            }
            _tmpPermissions = __roomTypeConverters.toMarkupPermissions(_tmp_15)
            val _tmpDuration: Double
            _tmpDuration = _cursor.getDouble(_columnIndexOfDuration)
            val _tmpDistance: Double
            _tmpDistance = _cursor.getDouble(_columnIndexOfDistance)
            val _tmpLegs: List<Leg>
            val _tmp_16: String?
            if (_cursor.isNull(_columnIndexOfLegs)) {
              _tmp_16 = null
            } else {
              _tmp_16 = _cursor.getString(_columnIndexOfLegs)
            }
            // toLegs receives null for a NULL legs column, and because _tmpLegs is a non-null
            // List<Leg>, the converter has to return a list in that case too.
            _tmpLegs = __roomTypeConverters.toLegs(_tmp_16)
            _result =
                ContentItemWithRoute(_tmpName,_tmpUpdated,_tmpCreated,_tmpIsAheadOfServer,_tmpIsOnServer,_tmpDeleted,_tmpUlid,_tmpUserUuid,_tmpSharedUserId,_tmpNotes,_tmpGeometry,_tmpTopLatitude,_tmpBottomLatitude,_tmpRightLongitude,_tmpLeftLongitude,_tmpIsVisible,_tmpRouteColor,_tmpStyle,_tmpWeight,_tmpElevationProfile,_tmpPermissions,_tmpDuration,_tmpDistance,_tmpLegs)
          } else {
            // No matching row gives null rather than an exception.
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          // Released right after the single read because this statement is not reused.
          _statement.release()
        }
      }
    })
  }

  /**
   * Same query and row mapping as getContentItemWithRoute, but as a Flow that re-emits whenever
   * content_item or route changes and emits null while no row matches the id.
   */
  public override fun getContentItemWithRouteAsFlow(contentItemId: String):
      Flow<ContentItemWithRoute?> {
    val _sql: String = """
        |
        |            SELECT content_item.name as name, content_item.updated_at as updated, content_item.created_at as created,
        |             content_item.is_ahead_of_server as isAheadOfServer, content_item.is_on_server as isOnServer, content_item.deleted as deleted,
        |             route.ulid as ulid, route.user_uuid as userUuid, route.shared_user_id as sharedUserId, route.notes as notes, route.geometry as geometry,
        |             route.top_latitude as topLatitude, route.bottom_latitude as bottomLatitude, route.right_longitude as rightLongitude, route.left_longitude as leftLongitude,
        |             route.is_visible as isVisible, route.route_color as routeColor, route.style as style, route.weight as weight, route.elevation_profile as elevationProfile,
        |             route.permissions as permissions, route.duration as duration, route.distance as distance, route.legs as legs
        |            FROM content_item
        |            INNER JOIN route ON content_item.content_item_id = route.ulid
        |            WHERE content_item.content_item_id = ?
        |        
        """.trimMargin()
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    // The id is bound once here; every re-run of the Flow queries the same id.
    _statement.bindString(_argIndex, contentItemId)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("content_item", "route"), object :
        Callable<ContentItemWithRoute?> {
      public override fun call(): ContentItemWithRoute? {
        // A new cursor is opened for each emission and closed in finally, while the bound
        // statement stays alive for the next emission.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _columnIndexOfName: Int = 0
          val _columnIndexOfUpdatedAt: Int = 1
          val _columnIndexOfCreatedAt: Int = 2
          val _columnIndexOfIsAheadOfServer: Int = 3
          val _columnIndexOfIsOnServer: Int = 4
          val _columnIndexOfDeleted: Int = 5
          val _columnIndexOfUlid: Int = 6
          val _columnIndexOfUserUuid: Int = 7
          val _columnIndexOfSharedUserId: Int = 8
          val _columnIndexOfNotes: Int = 9
          val _columnIndexOfGeometry: Int = 10
          val _columnIndexOfTopLatitude: Int = 11
          val _columnIndexOfBottomLatitude: Int = 12
          val _columnIndexOfRightLongitude: Int = 13
          val _columnIndexOfLeftLongitude: Int = 14
          val _columnIndexOfIsVisible: Int = 15
          val _columnIndexOfRouteColor: Int = 16
          val _columnIndexOfStyle: Int = 17
          val _columnIndexOfWeight: Int = 18
          val _columnIndexOfElevationProfile: Int = 19
          val _columnIndexOfPermissions: Int = 20
          val _columnIndexOfDuration: Int = 21
          val _columnIndexOfDistance: Int = 22
          val _columnIndexOfLegs: Int = 23
          val _result: ContentItemWithRoute?
          if (_cursor.moveToFirst()) {
            val _tmpName: String
            _tmpName = _cursor.getString(_columnIndexOfName)
            val _tmpUpdated: Instant?
            val _tmp: Long?
            if (_cursor.isNull(_columnIndexOfUpdatedAt)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(_columnIndexOfUpdatedAt)
            }
            val _tmp_1: Instant? = __roomTypeConverters.toInstant(_tmp)
            if (_tmp_1 == null) {
              error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            } else {
              _tmpUpdated = _tmp_1
            }
            val _tmpCreated: Instant?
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
              _tmpCreated = _tmp_3
            }
            val _tmpIsAheadOfServer: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_columnIndexOfIsAheadOfServer)
            _tmpIsAheadOfServer = _tmp_4 != 0
            val _tmpIsOnServer: Boolean
            val _tmp_5: Int
            _tmp_5 = _cursor.getInt(_columnIndexOfIsOnServer)
            _tmpIsOnServer = _tmp_5 != 0
            val _tmpDeleted: Boolean
            val _tmp_6: Int
            _tmp_6 = _cursor.getInt(_columnIndexOfDeleted)
            _tmpDeleted = _tmp_6 != 0
            val _tmpUlid: String
            _tmpUlid = _cursor.getString(_columnIndexOfUlid)
            val _tmpUserUuid: String
            _tmpUserUuid = _cursor.getString(_columnIndexOfUserUuid)
            val _tmpSharedUserId: String?
            if (_cursor.isNull(_columnIndexOfSharedUserId)) {
              _tmpSharedUserId = null
            } else {
              _tmpSharedUserId = _cursor.getString(_columnIndexOfSharedUserId)
            }
            val _tmpNotes: String?
            if (_cursor.isNull(_columnIndexOfNotes)) {
              _tmpNotes = null
            } else {
              _tmpNotes = _cursor.getString(_columnIndexOfNotes)
            }
            val _tmpGeometry: String
            _tmpGeometry = _cursor.getString(_columnIndexOfGeometry)
            val _tmpTopLatitude: Double
            _tmpTopLatitude = _cursor.getDouble(_columnIndexOfTopLatitude)
            val _tmpBottomLatitude: Double
            _tmpBottomLatitude = _cursor.getDouble(_columnIndexOfBottomLatitude)
            val _tmpRightLongitude: Double
            _tmpRightLongitude = _cursor.getDouble(_columnIndexOfRightLongitude)
            val _tmpLeftLongitude: Double
            _tmpLeftLongitude = _cursor.getDouble(_columnIndexOfLeftLongitude)
            val _tmpIsVisible: Boolean
            val _tmp_7: Int
            _tmp_7 = _cursor.getInt(_columnIndexOfIsVisible)
            _tmpIsVisible = _tmp_7 != 0
            val _tmpRouteColor: RGBAColor
            val _tmp_8: Int?
            if (_cursor.isNull(_columnIndexOfRouteColor)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _cursor.getInt(_columnIndexOfRouteColor)
            }
            val _tmp_9: RGBAColor? = __roomTypeConverters.toRGBAColor(_tmp_8)
            if (_tmp_9 == null) {
              error("Expected NON-NULL 'com.galrotra.common.color.RGBAColor', but it was NULL.")
            } else {
              _tmpRouteColor = _tmp_9
            }
            val _tmpStyle: LineStyle
            val _tmp_10: String?
            if (_cursor.isNull(_columnIndexOfStyle)) {
              _tmp_10 = null
            } else {
              _tmp_10 = _cursor.getString(_columnIndexOfStyle)
            }
            val _tmp_11: LineStyle? = __roomTypeConverters.toLineStyle(_tmp_10)
            if (_tmp_11 == null) {
              error("Expected NON-NULL 'com.galrotra.common.utils.style.LineStyle', but it was NULL.")
            } else {
              _tmpStyle = _tmp_11
            }
            val _tmpWeight: LineWeight
            val _tmp_12: String?
            if (_cursor.isNull(_columnIndexOfWeight)) {
              _tmp_12 = null
            } else {
              _tmp_12 = _cursor.getString(_columnIndexOfWeight)
            }
            val _tmp_13: LineWeight? = __roomTypeConverters.toLineWeight(_tmp_12)
            if (_tmp_13 == null) {
              error("Expected NON-NULL 'com.galrotra.common.utils.style.LineWeight', but it was NULL.")
            } else {
              _tmpWeight = _tmp_13
            }
            val _tmpElevationProfile: ElevationProfile?
            val _tmp_14: String?
            if (_cursor.isNull(_columnIndexOfElevationProfile)) {
              _tmp_14 = null
            } else {
              _tmp_14 = _cursor.getString(_columnIndexOfElevationProfile)
            }
            _tmpElevationProfile = __roomTypeConverters.toElevationProfile(_tmp_14)
            val _tmpPermissions: MarkupPermissions?
            val _tmp_15: String?
            if (_cursor.isNull(_columnIndexOfPermissions)) {
              _tmp_15 = null
            } else {
              _tmp_15 = _cursor.getString(_columnIndexOfPermissions)
            }
            _tmpPermissions = __roomTypeConverters.toMarkupPermissions(_tmp_15)
            val _tmpDuration: Double
            _tmpDuration = _cursor.getDouble(_columnIndexOfDuration)
            val _tmpDistance: Double
            _tmpDistance = _cursor.getDouble(_columnIndexOfDistance)
            val _tmpLegs: List<Leg>
            val _tmp_16: String?
            if (_cursor.isNull(_columnIndexOfLegs)) {
              _tmp_16 = null
            } else {
              _tmp_16 = _cursor.getString(_columnIndexOfLegs)
            }
            _tmpLegs = __roomTypeConverters.toLegs(_tmp_16)
            _result =
                ContentItemWithRoute(_tmpName,_tmpUpdated,_tmpCreated,_tmpIsAheadOfServer,_tmpIsOnServer,_tmpDeleted,_tmpUlid,_tmpUserUuid,_tmpSharedUserId,_tmpNotes,_tmpGeometry,_tmpTopLatitude,_tmpBottomLatitude,_tmpRightLongitude,_tmpLeftLongitude,_tmpIsVisible,_tmpRouteColor,_tmpStyle,_tmpWeight,_tmpElevationProfile,_tmpPermissions,_tmpDuration,_tmpDistance,_tmpLegs)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // Released only when the Callable is garbage-collected, because the Flow re-executes the
      // same bound statement on every change.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Returns the geometry string of the route with this ulid, or null when no row matches or the
   * column holds NULL.
   */
  public override suspend fun getRouteGeometryObject(ulid: String): String? {
    val _sql: String = "SELECT geometry FROM route WHERE ulid = ?"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, ulid)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<String?> {
      public override fun call(): String? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: String?
          if (_cursor.moveToFirst()) {
            val _tmp: String?
            if (_cursor.isNull(0)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(0)
            }
            _result = _tmp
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
   * Returns each distinct non-null shared_user_id in the route table, in no guaranteed order, or
   * an empty list when no route has one.
   */
  public override suspend fun getListOfDistinctShareAuthorIds(): List<String> {
    val _sql: String = "SELECT DISTINCT shared_user_id FROM route WHERE shared_user_id IS NOT NULL"
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<String>>
        {
      public override fun call(): List<String> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: MutableList<String> = ArrayList<String>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: String
            // No null check is needed here because the WHERE clause already excludes NULL values.
            _item = _cursor.getString(0)
            _result.add(_item)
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
   * Delegates to UpdateRoutesVisibilityCallable, which needs this DAO for __db. The call goes
   * through CoroutinesRoom with inTransaction = true and returns the number of rows changed.
   */
  public override suspend fun updateRoutesVisibility(ulids: List<String>, isVisible: Boolean): Int =
      CoroutinesRoom.execute(__db, true, UpdateRoutesVisibilityCallable(ulids, this, isVisible))

  public companion object {
    // Returns an empty list; the converters this DAO uses come from __roomTypeConverters, which it
    // creates itself.
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
