/*
 * Holds the user's trail cameras in a StateFlow that fetchAllTrailCameras fills from
 * TrailCamerasDataSource, and derives the grouped flows and the active count from it. Every fetch
 * also reads the ids of cameras hidden on the map from the device database into a second
 * StateFlow. reset empties both flows and the database.
 */
package com.galrotra.hunt.trailcameras

import com.galrotra.core.log.Log
import com.galrotra.hunt.trailcameras.data.room.TrailCamerasDatabase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The user's trail cameras: the list last fetched from the supergraph ([fetchAllTrailCameras]) in its groups (in the
 * field, not in the field, archived), and the cameras hidden on the map, kept in [db].
 */
class TrailCamerasRepository(
    private val ioDispatcher: CoroutineDispatcher,
    private val trailCamerasDataSource: TrailCamerasDataSource,
    private val scope: CoroutineScope,
    private val db: TrailCamerasDatabase,
) {
    private val _allTrailCameras = MutableStateFlow<List<TrailCamera>>(emptyList())
    val allTrailCameras: StateFlow<List<TrailCamera>> = _allTrailCameras.asStateFlow()

    /**
     * Archived takes precedence: an archived camera is left out of both field groups whatever
     * currentlyInField says, so each camera lands in exactly one of the three groups.
     */
    val inFieldTrailCameras: Flow<List<TrailCamera>> = allTrailCameras.map { all -> all.filter { !it.isArchived && it.currentlyInField } }
    val notInFieldTrailCameras: Flow<List<TrailCamera>> = allTrailCameras.map { all -> all.filter { !it.isArchived && !it.currentlyInField } }
    val archivedTrailCameras: Flow<List<TrailCamera>> = allTrailCameras.map { all -> all.filter { it.isArchived } }
    /**
     * Counts the in-field and not-in-field cameras together, so it equals the sizes of those two
     * groups added up.
     */
    val activeTrailCamerasCount: Flow<Int> = allTrailCameras.map { all -> all.count { !it.isArchived } }

    private val _allHiddenCameraUuids = MutableStateFlow<List<String>>(emptyList())
    val allHiddenCameraUuids: StateFlow<List<String>> = _allHiddenCameraUuids.asStateFlow()

    fun getAllTrailCameras(): Flow<List<TrailCamera>> = allTrailCameras

    /** Fetches the cameras again; on failure the last list stays. */
    fun fetchAllTrailCameras(): Job = scope.launch(ioDispatcher) {
        // Hidden ids are refreshed before the network call, so they update even when the fetch
        // fails.
        _allHiddenCameraUuids.value = db.hiddenCameraUuids()
        try {
            _allTrailCameras.value = trailCamerasDataSource.fetchAllTrailCameras()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the job ends as cancelled instead of being logged as a
            // failed fetch.
            throw e
        } catch (e: Exception) {
            Log.w("trail cameras not fetched", e, TAG)
        }
    }

    /** Drops the signed-out user's cameras. */
    suspend fun reset() = withContext(ioDispatcher) {
        _allTrailCameras.value = emptyList()
        db.clearAllTables()
        _allHiddenCameraUuids.value = emptyList()
    }

    private companion object {
        const val TAG = "TrailCamerasRepository"
    }
}
