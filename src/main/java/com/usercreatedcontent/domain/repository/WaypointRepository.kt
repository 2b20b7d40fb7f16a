package com.usercreatedcontent.domain.repository

import com.galrotra.common.color.RGBAColor
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Waypoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import com.usercreatedcontent.domain.data.markups.Waypoint as UccWaypoint

/** Waypoints in the user-created-content store, in both the new and the legacy model. */
interface WaypointRepository {
    /** True once a wind sync saved new wind data for at least one waypoint. */
    val waypointWindUpdated: StateFlow<Boolean>
    fun setWaypointWindUpdated(updated: Boolean)
    suspend fun fetchAllExistingWaypointIconNamesSortedByDate(): List<String>
    suspend fun fetchAllUsedWaypointColors(defaultColor: RGBAColor): List<RGBAColor>
    suspend fun fetchLastUsedWaypointColor(defaultColor: RGBAColor): RGBAColor
    suspend fun getUccWaypoint(uuid: String): UccWaypoint?
    suspend fun getLegacyWaypointById(uuid: String): Waypoint?
    suspend fun getAllLegacyWaypoints(): List<Waypoint>
    fun getUccWaypointAsFlow(uuid: String): Flow<UccWaypoint?>
    fun getAllUccWaypointsAsFlow(): Flow<List<UccWaypoint>>
    suspend fun getWaypointPoint(uuid: String): ONXPoint?
    suspend fun saveLegacyWaypoint(waypoint: Waypoint): Boolean
    suspend fun saveLegacyWaypoints(waypoints: List<Waypoint>): Boolean
    suspend fun updateWaypointsVisibility(uuids: List<String>, isVisible: Boolean): Boolean
}
