/*
 * Room queries for waypoints. Each read joins the content item table to the waypoint table on the
 * item UUID and the waypoint's content item id. Variants differ in whether soft-deleted items are
 * dropped by the DELETED=0 filter, in whether one row or all rows come back, and in suspend versus
 * Flow. Writes upsert waypoint rows, while visibility lives on the content item table and is
 * changed there.
 */
package com.galrotra.usercreatedcontent.data.localdata.db.waypoint

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import com.galrotra.common.color.RGBAColor
import com.galrotra.geometry.ONXPoint
import kotlinx.coroutines.flow.Flow

@Dao
interface WaypointDao {
    /**
     * Matches on the waypoint's UUID, not the content item's. Returns null when no row matches or
     * when the item is marked deleted.
     */
    @Query("SELECT * FROM $TABLE_CONTENT_ITEM_NAME INNER JOIN $TABLE_WAYPOINT_NAME WHERE $TABLE_CONTENT_ITEM_NAME.$UUID = $TABLE_WAYPOINT_NAME.$CONTENT_ITEM_ID AND $TABLE_WAYPOINT_NAME.$UUID=:contentItemId AND $TABLE_CONTENT_ITEM_NAME.$DELETED=0")
    suspend fun getNonDeletedContentItemWaypoint(contentItemId: String): ContentItemWithWaypoint?

    @Query("SELECT * FROM $TABLE_CONTENT_ITEM_NAME INNER JOIN $TABLE_WAYPOINT_NAME WHERE $TABLE_CONTENT_ITEM_NAME.$UUID = $TABLE_WAYPOINT_NAME.$CONTENT_ITEM_ID AND $TABLE_WAYPOINT_NAME.$UUID=:contentItemId AND $TABLE_CONTENT_ITEM_NAME.$DELETED=0")
    fun getNonDeletedWaypointAsFlow(contentItemId: String): Flow<ContentItemWithWaypoint?>

    /**
     * Same lookup without the DELETED filter, so soft-deleted waypoints are still returned.
     */
    @Query("SELECT * FROM $TABLE_CONTENT_ITEM_NAME INNER JOIN $TABLE_WAYPOINT_NAME WHERE $TABLE_CONTENT_ITEM_NAME.$UUID = $TABLE_WAYPOINT_NAME.$CONTENT_ITEM_ID AND $TABLE_WAYPOINT_NAME.$UUID=:contentItemId")
    suspend fun getContentItemWaypoint(contentItemId: String): ContentItemWithWaypoint?
    @Deprecated("")
    @Transaction
    @Query("SELECT * FROM $TABLE_CONTENT_ITEM_NAME INNER JOIN $TABLE_WAYPOINT_NAME WHERE $TABLE_CONTENT_ITEM_NAME.$UUID = $TABLE_WAYPOINT_NAME.$CONTENT_ITEM_ID AND $TABLE_CONTENT_ITEM_NAME.$DELETED=0")
    fun getAllNonDeletedContentItemWaypointsAsFlow(): Flow<List<ContentItemWithWaypoint>>

    @Query("SELECT * FROM $TABLE_CONTENT_ITEM_NAME INNER JOIN $TABLE_WAYPOINT_NAME WHERE $TABLE_CONTENT_ITEM_NAME.$UUID = $TABLE_WAYPOINT_NAME.$CONTENT_ITEM_ID AND $TABLE_CONTENT_ITEM_NAME.$DELETED=0")
    suspend fun getAllNonDeletedContentItemWaypoints(): List<ContentItemWithWaypoint>

    /**
     * Includes deleted rows, unlike the list query above.
     */
    @Query("SELECT * FROM $TABLE_CONTENT_ITEM_NAME INNER JOIN $TABLE_WAYPOINT_NAME WHERE $TABLE_CONTENT_ITEM_NAME.$UUID = $TABLE_WAYPOINT_NAME.$CONTENT_ITEM_ID")
    suspend fun getAllContentItemWaypoints(): List<ContentItemWithWaypoint>

    /**
     * Reads only the waypoint geometry column and returns null when the UUID is unknown.
     */
    @Query("SELECT $GEOMETRY FROM $TABLE_WAYPOINT_NAME WHERE $TABLE_WAYPOINT_NAME.$UUID=:uuid")
    suspend fun getWaypointONXPoint(uuid: String): ONXPoint?

    @Upsert
    suspend fun upsertWaypoint(waypoint: WaypointEntity)

    /**
     * Inserts new rows and updates rows whose primary key already exists.
     */
    @Upsert
    suspend fun upsertWaypoints(waypoint: List<WaypointEntity>)

    /**
     * Matches content item UUIDs and returns the count of updated rows, which is zero when no UUID
     * matches.
     */
    @Query("UPDATE $TABLE_CONTENT_ITEM_NAME SET ${CI_IS_VISIBLE} =:isVisible WHERE $TABLE_CONTENT_ITEM_NAME.$UUID in (:uuids)")
    suspend fun updateWaypointsVisibility(uuids: List<String>, isVisible: Boolean): Int

    /**
     * The list can include null when some waypoints have no color.
     */
    @Query("SELECT DISTINCT ${W_WAYPOINT_COLOR} FROM $TABLE_WAYPOINT_NAME")
    suspend fun getAllUsedWaypointColors(): List<RGBAColor?>

    /**
     * Skips waypoints without a color and returns null if none has one.
     */
    @Query("SELECT ${W_WAYPOINT_COLOR} FROM $TABLE_WAYPOINT_NAME WHERE ${W_WAYPOINT_COLOR} IS NOT NULL ORDER BY ${CI_UPDATED_AT} DESC LIMIT 1")
    suspend fun getLastUsedWaypointColor(): RGBAColor?

    @Query("SELECT ${W_ICON} FROM $TABLE_WAYPOINT_NAME ORDER BY ${CI_UPDATED_AT} DESC")
    suspend fun getUsedIconNamesSortedByDate(): List<String>
}
