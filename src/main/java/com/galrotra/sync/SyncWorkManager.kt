/*
 * Schedules one-time WorkManager jobs that push markups, waypoint wind data, collections and
 * routes to the server, one unique work chain per item id. Each enqueue method builds a request
 * carrying the id as input data, requiring a connected network and retrying with exponential
 * backoff, then names the chain by a per-worker prefix plus the id. A shared flag, false at
 * construction, gates the markup and collection jobs only; waypoint wind and route jobs are
 * enqueued whatever its value. Each list method repeats the single-item call once per element.
 */
package com.galrotra.sync

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.galrotra.sync.collections.SyncLocalContentCollectionWorker
import com.galrotra.sync.markups.SyncUccMarkupToServerWorker
import com.galrotra.sync.markups.SyncWaypointWindWorker
import com.galrotra.sync.routes.SyncRouteToServerWorker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.concurrent.TimeUnit

class SyncWorkManager(private val workManager: WorkManager) {
    /**
     * Starts false, so markup and collection sync calls do nothing until enableWorkers is called;
     * switching it off does not cancel work that was already enqueued.
     */
    private val _canUseWorkers = MutableStateFlow(false)
    val canUseWorkers: StateFlow<Boolean> = _canUseWorkers

    fun disableWorkers() {
        _canUseWorkers.value = false
    }

    fun enableWorkers() {
        _canUseWorkers.value = true
    }

    fun enqueueSyncMarkupToServer(markupUUID: String) {
        // REPLACE cancels any pending or running chain with the same name, so only the latest
        // request for a given markup goes on to run.
        val policy = ExistingWorkPolicy.REPLACE
        // Retries back off exponentially from 30 seconds, so successive retries wait roughly 30,
        // 60, then 120 seconds, and the job waits until the device has a connected network.
        val request = OneTimeWorkRequest.Builder(SyncUccMarkupToServerWorker::class.java)
            .setInputData(
                Data.Builder()
                    .putString(
                        KEY_MARKUP_UUID,
                        markupUUID
                    ).build()
            )
            .setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS
            )
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .build()

        // When the flag is off, the built request is dropped rather than held for later.
        if (_canUseWorkers.value) {
            workManager
                .beginUniqueWork(
                    "$UCC_SYNC_MARKUP_WORKER$markupUUID",
                    policy,
                    request
                )
                .enqueue()
        }
    }

    fun enqueueSyncMarkupsToServer(markupUUIDs: List<String>) {
        markupUUIDs.forEach { markupUUID ->
            enqueueSyncMarkupToServer(markupUUID)
        }
    }

    /**
     * A null id is put into the input data as null, and the unique name becomes
     * "UccSyncWaypointWindWorker:null", so all null-id requests share one chain and replace each
     * other.
     */
    fun enqueueSyncWaypointWind(markupUUID: String?) {
        val policy = ExistingWorkPolicy.REPLACE
        val request = OneTimeWorkRequest.Builder(SyncWaypointWindWorker::class.java)
            .setInputData(
                Data.Builder()
                    .putString(KEY_MARKUP_UUID, markupUUID)
                    .build()
            )
            .setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS
            )
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .build()

        workManager
            .beginUniqueWork(
                "$UCC_SYNC_WAYPOINT_WIND_WORKER$markupUUID",
                policy,
                request,
            )
            .enqueue()
    }

    /**
     * Each waypoint id is passed straight through as the markup id, giving one unique chain per
     * waypoint.
     */
    fun enqueueSyncWaypointsWind(waypointIds: List<String>) {
        waypointIds.forEach { id ->
            enqueueSyncWaypointWind(id)
        }
    }

    /**
     * Enqueue a collection for syncing to the server. This should cause the
     * [SyncLocalContentCollectionWorker] to do its work.
     *
     * Any collection that is enqueued to sync is assumed to be the most updated version of that
     * collection.
     */
    fun enqueueCollectionSync(contentItemId: String) {
        // APPEND_OR_REPLACE queues this request after any existing chain for the same collection,
        // so successive syncs of one collection run in order; if that chain had failed or been
        // cancelled, it is replaced instead.
        val policy = ExistingWorkPolicy.APPEND_OR_REPLACE
        val request = OneTimeWorkRequest.Builder(SyncLocalContentCollectionWorker::class.java)
            .setInputData(
                Data.Builder()
                    .putString(
                        KEY_COLLECTION_UUID,
                        contentItemId
                    )
                    .build()
            )
            .setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS
            )
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .build()

        if (_canUseWorkers.value) {
            workManager
                .beginUniqueWork(
                    "$UCC_COLLECTION_SYNC_WORKER$contentItemId",
                    policy,
                    request,
                )
                .enqueue()
        }
    }

    /**
     * Enqueue a route for syncing to the server. This should cause the
     * [SyncRouteToServerWorker] to do its work.
     *
     * Any route that is enqueued to sync is assumed to be the most updated version of that
     * route.
     */

    fun enqueueRouteSyncToServer(ulid: String) {
        // Uses the same append-or-replace ordering as collection sync, keyed by the route ulid,
        // but it is enqueued without checking the worker flag.
        val policy = ExistingWorkPolicy.APPEND_OR_REPLACE
        val request = OneTimeWorkRequest.Builder(SyncRouteToServerWorker::class.java)
            .setInputData(
                Data.Builder()
                    .putString(
                        KEY_ROUTE_ULID,
                        ulid
                    )
                    .build()
            )
            .setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS
            )
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .build()

        workManager
            .beginUniqueWork(
                "$UCC_SYNC_ROUTE_TO_SERVER_WORKER$ulid",
                policy,
                request,
            )
            .enqueue()
    }

    fun enqueueRoutesSyncToServer(ulids: List<String>) {
        ulids.forEach { ulid ->
            enqueueRouteSyncToServer(ulid)
        }
    }

    /**
     * The key constants name the input Data entries that carry each id, and the prefixes keep the
     * unique work names of different workers apart even when two items share an id.
     */
    companion object {
        private const val KEY_MARKUP_UUID = "MARKUP_UUID_KEY"
        private const val KEY_COLLECTION_UUID = "collection_uuid_key"
        private const val KEY_ROUTE_ULID = "ROUTE_ULID_KEY"
        private const val UCC_SYNC_MARKUP_WORKER = "SyncUccMarkupToServerWorker:"
        private const val UCC_SYNC_WAYPOINT_WIND_WORKER = "UccSyncWaypointWindWorker:"
        private const val UCC_COLLECTION_SYNC_WORKER = "UccSyncCollectionsWorker:"
        private const val UCC_SYNC_ROUTE_TO_SERVER_WORKER = "SyncRouteToServerWorker:"
    }
}
