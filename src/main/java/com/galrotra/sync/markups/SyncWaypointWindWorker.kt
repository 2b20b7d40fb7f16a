/*
 * Refreshes wind conditions for stored user-created waypoints that have wind enabled, as a
 * WorkManager coroutine job. doWork picks the waypoints and filters them, then passes them to
 * syncWindData. syncWindData fetches wind through the GraphQL repository in parallel batches and
 * upserts each waypoint with its result. The outcome is stored with setWaypointWindUpdated and
 * returned as the worker Result.
 */
package com.galrotra.sync.markups

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.galrotra.core.log.Log
import com.galrotra.graphql.UccGraphqlRepository
import com.galrotra.usercreatedcontent.data.repository.localdatasource.WaypointDataSource
import com.usercreatedcontent.domain.data.markups.Waypoint
import com.usercreatedcontent.domain.data.wind.WindConditionData
import com.usercreatedcontent.domain.repository.WaypointRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.supervisorScope

@HiltWorker
class SyncWaypointWindWorker @AssistedInject constructor(
    @Assisted private val context: Context,
    @Assisted private val params: WorkerParameters,
    private val waypointDataSource: WaypointDataSource,
    private val waypointRepository: WaypointRepository,
    private val graphQLClient: UccGraphqlRepository,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val traceTag = "SyncWaypointWindWorker"
        Log.i("Waypoint Wind Data Syncing Kicked Off", tag = traceTag)

        // Check if we have a specific UUID to process
        val targetUuid = inputData.getString(MARKUP_UUID_KEY)

        // When a UUID is given, only that waypoint is used. If it is not found, listOfNotNull
        // gives an empty list and the job ends with success.
        val waypoints = if (targetUuid != null) {
            listOfNotNull(waypointDataSource.getUccWaypoint(targetUuid))
        } else {
            waypointDataSource.getAllUccWaypoints()
        }

        val waypointsWithWindEnabled = waypoints.filter { it.windSettings?.isEnabled == true }

        // Returns early without calling setWaypointWindUpdated, so an empty run leaves the stored
        // flag as it was.
        if (waypointsWithWindEnabled.isEmpty()) {
            Log.i("No waypoints with wind data to sync", tag = traceTag)
            return Result.success()
        }

        val isSuccess = syncWindData(waypointsWithWindEnabled)

        // A single saved waypoint is enough for success. For example, if 1 of 12 waypoints saves,
        // the flag is true and the Result is success. Only a run where no waypoint saves leads to
        // failure.
        if (isSuccess) {
            waypointRepository.setWaypointWindUpdated(true)
            return Result.success()
        } else {
            waypointRepository.setWaypointWindUpdated(false)
            return Result.failure()
        }
    }

    /**
     * Fetches wind data from GraphQL for each waypoint and saves it to the database.
     * Processes requests in parallel using supervisorScope.
     */
    private suspend fun syncWindData(waypoints: List<Waypoint>): Boolean {
        // Returns true if at least one upsert succeeded. Failures are logged per waypoint and
        // never stop the remaining ones.
        val traceTag = "SyncWaypointWindWorker"
        var hasSuccessfulSync = false

        // Process in batches
        waypoints.chunked(API_BATCH_SIZE).forEach { batch ->
            supervisorScope {
                // Each batch is awaited in full before the next one starts, so at most
                // API_BATCH_SIZE requests run at once. For example, 25 waypoints run as batches of
                // 10, 10 and 5.
                val jobs = batch.map { waypoint ->
                    async {
                        try {
                            val windData = graphQLClient.getWaypointWind(waypoint.geometry)
                            waypoint to windData
                        } catch (e: CancellationException) {
                            // Re-throw CancellationException to allow structured concurrency to work properly
                            throw e
                        } catch (e: Exception) {
                            Log.e(
                                "Failed to fetch wind for waypoint ${waypoint.contentItemId}",
                                e,
                                tag = traceTag
                            )
                            // A failed fetch becomes null, and filterNotNull drops it before
                            // saving.
                            null
                        }
                    }
                }

                val results = jobs.awaitAll().filterNotNull()

                // Save updated waypoints to database
                results.forEach { (originalWaypoint, windData) ->
                    try {
                        // A null response still saves the waypoint, using a default
                        // WindConditionData.
                        val updatedWaypoint = originalWaypoint.copy(
                            windConditionData = windData ?: WindConditionData()
                        )
                        // Each waypoint is upserted alone, so one failed write does not roll back
                        // or skip the others.
                        waypointDataSource.upsertUccWaypoints(listOf(updatedWaypoint))
                        hasSuccessfulSync = true
                    } catch (e: CancellationException) {
                        // Re-throw CancellationException to allow structured concurrency to work properly
                        throw e
                    } catch (e: Exception) {
                        Log.e(
                            "Failed to save wind data for waypoint ${originalWaypoint.contentItemId}",
                            e,
                            tag = traceTag
                        )
                    }
                }
            }
        }

        return hasSuccessfulSync
    }

    companion object {
        /**
         * Callers put the target waypoint's UUID under this key in the worker's input data.
         */
        const val MARKUP_UUID_KEY = "MARKUP_UUID_KEY"
        private const val API_BATCH_SIZE = 10
    }
}
