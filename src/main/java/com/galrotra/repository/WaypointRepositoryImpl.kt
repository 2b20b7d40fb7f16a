/*
 * Implements WaypointRepository by passing reads and writes to a WaypointDataSource, putting a
 * caller-supplied default in place of null colors. Saving legacy waypoints upserts them locally
 * first, then queues server sync and wind sync work for their uuids through SyncWorkManager. A
 * boolean StateFlow lets callers set and observe whether waypoint wind was updated. Visibility
 * updates report success only when the updated count matches the number of uuids given.
 */
package com.galrotra.repository

import com.galrotra.common.color.RGBAColor
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.sync.SyncWorkManager
import com.galrotra.sync.UccEventCheckerUtility
import com.galrotra.usercreatedcontent.data.repository.localdatasource.WaypointDataSource
import com.usercreatedcontent.domain.data.markups.Waypoint as UccWaypoint
import com.usercreatedcontent.domain.repository.WaypointRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * It handles interacting with local data sources.
 */
class WaypointRepositoryImpl(
    private val dataSource: WaypointDataSource,
    private val syncWorkManager: SyncWorkManager,
    @Suppress("UnusedPrivateProperty")
    private val uccEventChecker: UccEventCheckerUtility
) : WaypointRepository {

    /**
     * Starts false and changes only through setWaypointWindUpdated; StateFlow emits to collectors
     * only when the new value differs from the current one.
     */
    private val _waypointWindUpdated: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Exposed as a read-only StateFlow, so outside code must call setWaypointWindUpdated to change
     * it.
     */
    override val waypointWindUpdated: StateFlow<Boolean> = _waypointWindUpdated

    override fun setWaypointWindUpdated(updated: Boolean) {
        _waypointWindUpdated.value = updated
    }

    override suspend fun fetchAllExistingWaypointIconNamesSortedByDate(): List<String> {
        return dataSource.fetchAllUsedIconNamesSortedByDate()
    }

    override suspend fun fetchAllUsedWaypointColors(defaultColor: RGBAColor): List<RGBAColor> {
        val allUsedColorList = dataSource.fetchAllUsedWaypointColors()
        // Null entries are replaced where they stand, so length and order match the source; for
        // example, [red, null] becomes [red, defaultColor].
        return allUsedColorList.map { it ?: defaultColor }
    }

    override suspend fun fetchLastUsedWaypointColor(defaultColor: RGBAColor): RGBAColor {
        return dataSource.fetchLastUsedWaypointColor() ?: defaultColor
    }

    override suspend fun getUccWaypoint(uuid: String): UccWaypoint? {
        return dataSource.getNonDeletedUccWaypoint(uuid)
    }

    @Deprecated("Only legacy use")
    override suspend fun getLegacyWaypointById(uuid: String): Waypoint? {
        return dataSource.getLegacyWaypoint(uuid)
    }

    @Deprecated("Only legacy use")
    override suspend fun getAllLegacyWaypoints(): List<Waypoint> {
        return dataSource.getAllNonDeletedLegacyWaypoints()
    }

    override fun getUccWaypointAsFlow(uuid: String): Flow<UccWaypoint?> {
        return dataSource.getNonDeletedUccWaypointAsFlow(uuid)
    }

    @Deprecated("Only legacy use")
    override fun getAllUccWaypointsAsFlow(): Flow<List<UccWaypoint>> {
        return dataSource.getAllNonDeletedUccWaypointsAsFlow()
    }

    override suspend fun getWaypointPoint(uuid: String): ONXPoint? {
        return dataSource.getWaypointPoint(uuid)
    }

    @Deprecated("Only legacy use")
    override suspend fun saveLegacyWaypoint(waypoint: Waypoint): Boolean {
        val result = dataSource.upsertLegacyWaypoint(waypoint)
        // Sync work is queued whatever the upsert returned; the returned Boolean reflects only the
        // local write.
        syncWorkManager.enqueueSyncMarkupToServer(waypoint.uuid)
        syncWorkManager.enqueueSyncWaypointWind(waypoint.uuid)
        return result
    }

    @Deprecated("Only legacy use")
    override suspend fun saveLegacyWaypoints(waypoints: List<Waypoint>): Boolean {
        val result = dataSource.upsertLegacyWaypoints(waypoints)
        // Uuids keep input order; an empty input still passes an empty list to both enqueue calls.
        val waypointUuids = waypoints.map { it.uuid }
        syncWorkManager.enqueueSyncMarkupsToServer(waypointUuids)
        syncWorkManager.enqueueSyncWaypointsWind(waypointUuids)
        return result
    }

    override suspend fun updateWaypointsVisibility(uuids: List<String>, isVisible: Boolean): Boolean {
        // For example, 3 uuids with 2 rows reported updated yields false, while an empty list with
        // 0 updated yields true.
        return dataSource.updateWaypointsVisibility(uuids, isVisible) == uuids.size
    }
}
