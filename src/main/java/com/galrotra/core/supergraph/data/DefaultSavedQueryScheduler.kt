package com.galrotra.core.supergraph.data

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf

import com.galrotra.core.supergraph.SavedQueryScheduler
import com.galrotra.core.supergraph.SavedQuerySchedulerConfig
import com.galrotra.core.supergraph.worker.RefreshWorker

import java.util.concurrent.TimeUnit

import kotlin.time.toJavaDuration

/**
 * Default implementation of [SavedQueryScheduler] that uses WorkManager.
 *
 * Schedules [SavedQueryExecutionWorker] for on-demand query execution and
 * [RefreshWorker] for periodic refresh of stale queries.
 *
 */
internal class DefaultSavedQueryScheduler(
    private val config: SavedQuerySchedulerConfig,
    private val workManager: WorkManager,
) : SavedQueryScheduler {

    /**
     * Schedule a one-time [SavedQueryExecutionWorker] for the given query.
     *
     * Derives the unique work name from the `queryId` so that only one
     * execution per query is in-flight at a time. Policy is
     * [ExistingWorkPolicy.KEEP] to avoid cancelling an already-running
     * execution for the same query.
     */
    override fun scheduleExecution(queryId: String) {
        // Retries back off exponentially from initialRetryDelay: with 30 seconds, the waits are
        // about 30, 60 and 120 seconds. The worker waits until a network is connected.
        val workRequest = OneTimeWorkRequestBuilder<SavedQueryExecutionWorker>()
            .setInputData(workDataOf(SavedQueryExecutionWorker.KEY_QUERY_ID to queryId))
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build(),
            )
            .setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL,
                config.initialRetryDelay.toJavaDuration().toMillis(),
                TimeUnit.MILLISECONDS,
            )
            .build()

        // With KEEP, a request for a queryId that is already pending or running is dropped, so
        // duplicate IDs collapse into one execution.
        workManager.enqueueUniqueWork(
            uniqueWorkName = "saved_query_execution_$queryId",
            existingWorkPolicy = ExistingWorkPolicy.KEEP,
            request = workRequest,
        )
    }

    /**
     * Schedule an execution worker for each of the given queries.
     */
    override fun scheduleExecution(queryIds: List<String>) {
        // An empty list schedules nothing.
        queryIds.forEach { scheduleExecution(it) }
    }

    /**
     * Cancel a pending execution worker for the given query.
     */
    override fun cancelExecution(queryId: String) {
        // This name must match the one built in scheduleExecution, or nothing is cancelled.
        workManager.cancelUniqueWork("saved_query_execution_$queryId")
    }

    /**
     * Schedule a periodic [RefreshWorker] to check for stale queries
     * at the configured refresh check interval.
     */
    override fun schedulePeriodicExecution() {
        // WorkManager raises any period below its 15-minute minimum up to that minimum.
        val workRequest = PeriodicWorkRequestBuilder<RefreshWorker>(
            config.refreshCheckInterval.toJavaDuration(),
        )
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build(),
            )
            .build()

        // KEEP leaves an existing periodic request untouched on every later call, so a changed
        // refreshCheckInterval only takes effect once this unique work is cancelled and enqueued
        // again.
        workManager.enqueueUniquePeriodicWork(
            uniqueWorkName = "saved_query_periodic_refresh",
            existingPeriodicWorkPolicy = ExistingPeriodicWorkPolicy.KEEP,
            request = workRequest,
        )
    }
}
