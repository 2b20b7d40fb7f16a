/*
 * Runs as a background coroutine job that, only while the device is online, fetches stale saved
 * queries through the use case and hands their ids to the scheduler for execution. Errors are
 * logged and become a retry or failure result depending on whether the exception is retryable.
 */
package com.galrotra.core.supergraph.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.galrotra.core.log.Log
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.core.supergraph.SavedQueryScheduler
import com.galrotra.core.supergraph.data.usecase.GetStaleQueriesByPriorityUseCase
import com.galrotra.core.supergraph.utils.isRetryable
import java.util.concurrent.CancellationException

class RefreshWorker(
    context: Context,
    params: WorkerParameters,
    private val getStaleQueriesByPriority: GetStaleQueriesByPriorityUseCase,
    private val scheduler: SavedQueryScheduler,
    private val connectivityUtils: ConnectivityUtils,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        return try {
            // Being offline returns success, not retry, so WorkManager does not back off and rerun
            // this work for that reason.
            if (!connectivityUtils.online) return Result.success()

            val staleQueries = getStaleQueriesByPriority()
            scheduler.scheduleExecution(staleQueries.map { it.id })

            Result.success()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("Refresh check failed", e)
            // Retry lets WorkManager run this work again with backoff, while failure ends this
            // work request.
            if (e.isRetryable()) Result.retry() else Result.failure()
        }
    }
}
