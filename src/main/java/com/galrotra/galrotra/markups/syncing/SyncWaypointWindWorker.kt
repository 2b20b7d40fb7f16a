package com.galrotra.galrotra.markups.syncing

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.apollographql.apollo.api.Optional
import com.galrotra.common.logError
import com.galrotra.common.migration.MarkupType
import com.galrotra.common.units.metersPerSecondToMilesPerHour
import com.galrotra.core.log.Log
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.retrofit.graphql.GraphQLClient
import com.galrotra.supergraph.FetchWindSummaryQuery
import com.galrotra.supergraph.type.PointInput
import com.galrotra.supergraph.type.WeatherLocationInput
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

/** Worker that fetches and persists wind data for enabled waypoints. Fetches are done in parallel
 * in batches where each batch is made up of 10 waypoints. */
@HiltWorker
class SyncWaypointWindWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val markupsRepository: WrapperMarkupRepository,
    private val ioDispatcher: CoroutineDispatcher,
    private val graphQLClient: GraphQLClient,
    private val userRepository: UserRepository
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val user = userRepository.getCurrentUser()
        if (user == null || !user.isLoggedIn) {
            logError(RuntimeException("Unable to sync waypoint wind data, user status is not good}"))
            // A missing or logged-out user fails the work without retry.
            return Result.failure()
        }

        Log.i("Waypoint Wind Data Syncing Kicked Off")

        val allUndeletedWaypoints = markupsRepository
            .fetchAllUndeletedMarkups(MarkupType.WAYPOINT, "SyncWaypointWindWorker::doWork")
            .map { it as Waypoint }

        val waypointsWithEnabledWindSetting = allUndeletedWaypoints.filter { waypoint ->
            waypoint.windSettings.isEnabled
        }

        // Nothing to sync counts as success, and windUpdated is not called.
        if (waypointsWithEnabledWindSetting.isEmpty()) {
            return Result.success()
        }

        val success = syncWindData(waypointsWithEnabledWindSetting)
        return if (success) {
            // Reached only when at least one waypoint's wind fields were saved.
            markupsRepository.windUpdated()
            Result.success()
        } else {
            // Every fetch or save failed. Result.failure means WorkManager does not retry.
            Result.failure()
        }
    }

    /** Fetches wind data for each waypoint and persists it in the db.
     * Fetches are done in parallel in batches where each batch is made up of 10 waypoints.
     * @return `true` if at least one wind update was successful, `false` otherwise*/
    suspend fun syncWindData(waypoints: List<Waypoint>): Boolean = withContext(ioDispatcher) {
        var atLeastOneSuccess = false

        // Split the waypoints into batches that we will make the calls for in parallel. Waiting
        // for each batch to complete before moving to the next.
        for (waypointBatch in waypoints.chunked(10)) {
            // A failing child here does not cancel the other fetches in the same batch.
            supervisorScope {
                // Map each waypoint in the batch to an async call that will fetch the wind data. A
                // pairing of the waypoint UID and the Wind period is returned so we can later update
                // the waypoint in the db. Null is returned if the call fails. `awaitAll` waits for
                // all to complete.
                val windPeriodsForBatch = waypointBatch.map { waypoint ->
                    async {
                        try {
                            // The query uses the top latitude and left longitude as the waypoint's
                            // point.
                            val point = PointInput(waypoint.topLatitude, waypoint.leftLongitude)
                            val weatherLocation = WeatherLocationInput(Optional.presentIfNotNull(point))
                            val windData = graphQLClient
                                .getWind(FetchWindSummaryQuery(weatherLocation))
                                .data
                            // A successful call with no periods still yields a pair with a null
                            // period. The save below then writes null velocity and direction.
                            waypoint.uuid to windData?.weatherConditions?.periods?.firstOrNull()
                        } catch (cause: CancellationException) {
                            // Rethrown so that stopping the worker cancels the batch. Otherwise
                            // the generic catch below would swallow the cancellation.
                            throw cause
                        } catch (error: Exception) {
                            Log.e("Failed to fetch wind for waypoint ${waypoint.uuid}", error, tag = "SyncWaypointWindWorker")
                            // Null marks a failed fetch and is dropped by filterNotNull. This
                            // differs from a pair holding a null period.
                            null
                        }
                    }
                }.awaitAll()

                // For each of the entries that were successful, we will attempt to update the
                // wind-related fields on the waypoint. If it fails, we will log the error and
                // move onto the next.
                for ((waypointUuid, windPeriod) in windPeriodsForBatch.filterNotNull()) {
                    try {
                        val markupAuxiliaryData = markupsRepository.fetchMarkupAuxiliaryData(waypointUuid)
                        // Velocity is stored in miles per hour. For example, 10 m/s becomes about
                        // 22.4 mph.
                        markupsRepository.saveMarkupAuxiliaryData(
                            markupAuxiliaryData.copy(
                                windVelocity = windPeriod?.windVelocity
                                    ?.let(::metersPerSecondToMilesPerHour),
                                windDirection = windPeriod?.windDirection
                            )
                        )
                        atLeastOneSuccess = true
                    } catch (cause: CancellationException) {
                        throw cause
                    } catch (error: Exception) {
                        Log.e("Failed to save wind data for waypoint $waypointUuid", error, tag = "SyncWaypointWindWorker")
                        continue
                    }
                }
            }
        }
        // For example, 25 waypoints run as batches of 10, 10 and 5. The result is true if any
        // single save succeeded, even if the rest failed.
        atLeastOneSuccess
    }

    companion object
}
