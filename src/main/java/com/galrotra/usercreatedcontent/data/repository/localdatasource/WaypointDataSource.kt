package com.galrotra.usercreatedcontent.data.repository.localdatasource

import com.galrotra.common.color.RGBAColor
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Waypoint
import kotlinx.coroutines.flow.Flow

/**
 * Data source responsible for handling all Waypoint persistence operations
 */
interface WaypointDataSource {
    /**
     * Gets non-deleted waypoint [Flow] by uuid
     */
    fun getNonDeletedUccWaypointAsFlow(uuid: String): Flow<com.usercreatedcontent.domain.data.markups.Waypoint?>

    /**
     * Get the [com.usercreatedcontent.domain.data.markups.Waypoint] for the given UUID
     */
    suspend fun getUccWaypoint(uuid: String): com.usercreatedcontent.domain.data.markups.Waypoint?

    /**
     * Get the [ONXPoint] for the given UUID
     */
    suspend fun getWaypointPoint(uuid: String): ONXPoint?

    //region UCC Waypoint methods
    /**
     * Fetch the non-deleted UCC [com.usercreatedcontent.domain.data.markups.Waypoint] from the given UUID
     */
    suspend fun getNonDeletedUccWaypoint(uuid: String): com.usercreatedcontent.domain.data.markups.Waypoint?

    /**
     * Get a list of all non-deleted waypoints as flow of UCC [com.usercreatedcontent.domain.data.markups.Waypoint]
     */
    fun getAllNonDeletedUccWaypointsAsFlow(): Flow<List<com.usercreatedcontent.domain.data.markups.Waypoint>>

    /**
     * Batch insert a list of UCC [com.usercreatedcontent.domain.data.markups.Waypoint]s
     */
    suspend fun upsertUccWaypoints(waypoints: List<com.usercreatedcontent.domain.data.markups.Waypoint>): Boolean

    /**
     * Get all UCC [com.usercreatedcontent.domain.data.markups.Waypoint]s
     */
    suspend fun getAllUccWaypoints(): List<com.usercreatedcontent.domain.data.markups.Waypoint>
    //endregion

    //region Legacy Waypoint methods
    /**
     * Fetch the legacy [Waypoint] from the given UUID
     */
    @Deprecated("Map marker data is no longer needed, we should only need the UCC waypoint object. " +
            "Callers should be replaced and using this function close to when DB migration is complete.",
        replaceWith = ReplaceWith("getNonDeletedUccWaypoint(uuid)"))
    /**
     * Returns null when no Waypoint matches the UUID. This method's doc does not say deleted
     * waypoints are left out, while the suggested replacement, getNonDeletedUccWaypoint, does. A
     * caller switched over may get null for a waypoint it used to receive. It also gets the UCC
     * Waypoint model instead of the legacy entity, so it must be adapted to that type's fields.
     */
    suspend fun getLegacyWaypoint(uuid: String): Waypoint?

    /**
     * Get a list of all non-deleted legacy waypoints
     */
    @Deprecated("Legacy Waypoint objects should not be queried directly from DB.")
    suspend fun getAllNonDeletedLegacyWaypoints(): List<Waypoint>

    /**
     * Batch update Waypoint isVisible values for the given list of UUIDs; returns the number of updated rows
     */
    suspend fun updateWaypointsVisibility(uuids: List<String>, isVisible: Boolean): Int

    /**
     * Upsert a legacy [Waypoint]
     */
    @Deprecated("Migrate to upsertUccWaypoint(); legacy Waypoint objects should not be upserted directly to DB if not used by the domain layer.")
    suspend fun upsertLegacyWaypoint(waypoint: Waypoint): Boolean

    /**
     * Upsert a list of legacy [Waypoint]s
     */
    @Deprecated("Migrate to upsertUccWaypoints(); legacy Waypoint objects should not be upserted directly to DB if not used by the domain layer.")
    suspend fun upsertLegacyWaypoints(waypoints: List<Waypoint>): Boolean
    //endregion

    /**
     * Fetch the last used waypoint color
     */
    suspend fun fetchLastUsedWaypointColor(): RGBAColor?

    /**
     * Get All of the waypoint colors for the logged in user
     *
     * @return list of colors
     */
    suspend fun fetchAllUsedWaypointColors(): List<RGBAColor?>

    /**
     * Fetch the names of all used waypoint icons, sorted by date
     */
    suspend fun fetchAllUsedIconNamesSortedByDate(): List<String>
}
