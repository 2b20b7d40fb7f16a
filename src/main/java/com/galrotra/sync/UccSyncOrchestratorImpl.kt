/*
 * Runs one user-created-content sync pass. It enables the workers and resets the per-type status
 * flows to IDLE, then emits STARTED on the overall flow. It then downloads markup types, enqueues
 * waypoint wind work, downloads routes and synchronizes collections, in that order. Each step
 * emits STARTED and then COMPLETED or FAILED on its own flow. One local hasFailure flag decides
 * the final overall status and whether onSyncComplete runs; it is set by the synchronizers' error
 * callbacks and by a collection result other than COMPLETED. Every status flow replays its last
 * value, so a late collector sees the current state.
 */
package com.galrotra.sync

import com.galrotra.core.log.Log
import com.galrotra.sync.synchronizers.CollectionsSynchronizer
import com.galrotra.sync.synchronizers.MarkupSynchronizer
import com.galrotra.sync.synchronizers.RouteSynchronizer
import com.usercreatedcontent.domain.data.contentitem.ContentItemType
import com.usercreatedcontent.domain.sync.UccSyncOrchestrator
import com.usercreatedcontent.domain.sync.UccSyncStatus
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.datetime.Instant

/**
 * Keeps one replaying status flow per content type, plus a markup flow and an overall flow. Only
 * collectionSyncStatus is exposed through the interface; the rest are private.
 */
class UccSyncOrchestratorImpl(
    private val collectionsSynchronizer: CollectionsSynchronizer,
    private val markupSynchronizer: MarkupSynchronizer,
    private val routeSynchronizer: RouteSynchronizer,
    private val syncWorkManager: SyncWorkManager
) : UccSyncOrchestrator {

    override fun disableUccSyncWorkers() = syncWorkManager.disableWorkers()

    override suspend fun doSync(
        syncingUserId: String,
        typesToSync: List<ContentItemType>,
        collectionTypesToSync: String?,
        lastSyncDate: Instant,
        onSyncComplete: (suspend () -> Unit)?
    ) {
        // Runs at the start of every doSync, so it undoes any earlier disableUccSyncWorkers call.
        syncWorkManager.enableWorkers()

        Log.d(
            "Starting UCC sync for user: $syncingUserId, typesToSync: $typesToSync, collectionTypesToSync: $collectionTypesToSync, lastSyncDate: $lastSyncDate",
            tag = "UccSyncOrchestrator"
        )

        // The suspend callbacks below capture and set this flag. It is read once when markups
        // complete and again at the very end.
        var hasFailure = false

        // Reset sync status to idle before starting the sync process
        setSyncStatusIdle()

        // Emit the started status for the overall sync, only starting types being sync will notify of started
        _overallSyncStatus.emit(UccSyncStatus.STARTED)

        // Keeps only the types listed in markupSynchronizerTypes. For example, typesToSync [ROUTE,
        // TRACK, WAYPOINT] gives [TRACK, WAYPOINT], and ROUTE is handled further down.
        val markupTypesToSync = typesToSync.filter { markupSynchronizerTypes.contains(it) }

        // Download markups if there are any markup types to sync
        if (markupTypesToSync.isNotEmpty()) {
            _markupSyncStatus.emit(UccSyncStatus.STARTED)
            // Each markup type gets STARTED on its own flow, and the callbacks below move each one
            // separately to COMPLETED or FAILED.
            markupTypesToSync.forEach { updateSyncStatusForType(it, UccSyncStatus.STARTED) }

            markupSynchronizer.downloadMarkups(
                syncingUserId,
                markupTypesToSync,
                lastSyncDate,
                onTypeSyncComplete = { updateSyncStatusForType(it, UccSyncStatus.COMPLETED) },
                onTypeSyncError = { contentItemType, exception ->
                    Log.e(
                        "Markup sync error for type $contentItemType",
                        exception,
                        tag = "UccSyncOrchestrator"
                    )
                    // Track failure, let the final block emit the failed sync status for markups
                    hasFailure = true
                    updateSyncStatusForType(contentItemType, UccSyncStatus.FAILED, exception)
                },
                onSyncComplete = {
                    if (hasFailure) {
                        // Markups are the first step, so at this point hasFailure can only have
                        // been set by a markup type error. Route or collection failures cannot
                        // make the markup flow FAILED.
                        Log.e("Markup sync completed with failures", tag = "UccSyncOrchestrator")
                        _markupSyncStatus.emit(UccSyncStatus.FAILED)
                    } else {
                        Log.d("Markup sync completed successfully", tag = "UccSyncOrchestrator")
                        _markupSyncStatus.emit(UccSyncStatus.COMPLETED)
                    }
                }
            )
        }

        // Sync waypoint wind data if waypoints are being synced
        if (typesToSync.contains(ContentItemType.WAYPOINT)) {
            Log.d("Enqueuing waypoint wind data sync", tag = "UccSyncOrchestrator")
            // This is only enqueued and not awaited, so its outcome never touches hasFailure or
            // the overall status.
            syncWorkManager.enqueueSyncWaypointWind(null)
        }

        // Download routes if routes are being synced
        if (typesToSync.contains(ContentItemType.ROUTE)) {
            // Routes use just the user id, with no lastSyncDate or type list. Their flow is driven
            // directly rather than through updateSyncStatusForType.
            _routeSyncStatus.emit(UccSyncStatus.STARTED)

            routeSynchronizer.downloadRoutes(
                userId = syncingUserId,
                onSyncError = { exception ->
                    hasFailure = true
                    // Emit failure for routes if needed
                    _routeSyncStatus.emit(UccSyncStatus.FAILED)
                    Log.e("Error syncing routes: ${exception.message}", throwable = exception, tag = "UccSyncOrchestrator")
                },
                onSyncComplete = {
                    Log.d("Routes synced successfully", tag = "UccSyncOrchestrator")
                    // Emit completion for routes if needed
                    _routeSyncStatus.emit(UccSyncStatus.COMPLETED)
                }
            )
        }

        // Sync collections if collections are part of the sync types, will sync regardless of last sync date
        if (typesToSync.contains(ContentItemType.COLLECTION) && !collectionTypesToSync.isNullOrEmpty()) {
            // This block needs both COLLECTION in typesToSync and a non-empty
            // collectionTypesToSync. With null or "", collections are skipped and their flow stays
            // IDLE. The isNullOrEmpty check also smart-casts the string to non-null for the call
            // below.
            _collectionSyncStatus.emit(UccSyncStatus.STARTED)
            val collectionSyncStatus = collectionsSynchronizer.synchronizeCollections(collectionTypesToSync)

            // Any returned status other than COMPLETED counts as a failure, including IDLE or
            // STARTED.
            if (collectionSyncStatus != UccSyncStatus.COMPLETED) {
                hasFailure = true

                // Emit failure for collections if needed
                _collectionSyncStatus.emit(UccSyncStatus.FAILED)
                Log.e("Error syncing collections, types to sync \"$typesToSync\"", tag = "UccSyncOrchestrator")
            } else {
                // Emit completion for collections if needed
                _collectionSyncStatus.emit(UccSyncStatus.COMPLETED)
                Log.d("Collections synced successfully", tag = "UccSyncOrchestrator")
            }
        }

        // Markup, route and collection errors all feed into this flag. For example, one failed
        // TRACK download with routes succeeding still ends the overall status as FAILED.
        if (hasFailure) {
            Log.d("UCC sync completed with failures", tag = "UccSyncOrchestrator")
            _overallSyncStatus.emit(UccSyncStatus.FAILED)
        } else {
            Log.d("UCC sync completed successfully", tag = "UccSyncOrchestrator")
            _overallSyncStatus.emit(UccSyncStatus.COMPLETED)
            // Runs only on full success, after COMPLETED has been emitted. If any step failed, the
            // callback is never invoked.
            onSyncComplete?.invoke()
        }
    }

    /**
     * Sends the status to the flow for the given content type. UNKNOWN emits nothing but still
     * logs a provided throwable. The markup error callback passes its exception here, so that
     * error produces this log line on top of the callback's own log.
     */
    suspend fun updateSyncStatusForType(contentItemType: ContentItemType, status: UccSyncStatus, throwable: Throwable? = null) {
        when (contentItemType) {
            ContentItemType.COLLECTION -> _collectionSyncStatus.emit(status)
            ContentItemType.ROUTE -> _routeSyncStatus.emit(status)
            ContentItemType.AREA -> _areaSyncStatus.emit(status)
            ContentItemType.WAYPOINT -> _waypointSyncStatus.emit(status)
            ContentItemType.TRACK -> _trackSyncStatus.emit(status)
            ContentItemType.DISTANCE -> _lineSyncStatus.emit(status)
            ContentItemType.UNKNOWN -> {
                // Nothing to emit for unknown types
            }
        }
        // Log error if a throwable is provided
        if (throwable != null) {
            Log.e(
                "Error syncing ${contentItemType}: ${throwable.message}",
                throwable = throwable,
                tag = "UccSyncOrchestrator"
            )
        }
    }

    /**
     * Resets the seven per-type and markup flows. The overall flow is left alone so doSync can
     * emit STARTED on it next.
     */
    suspend fun setSyncStatusIdle() {
        _areaSyncStatus.emit(UccSyncStatus.IDLE)
        _collectionSyncStatus.emit(UccSyncStatus.IDLE)
        _lineSyncStatus.emit(UccSyncStatus.IDLE)
        _markupSyncStatus.emit(UccSyncStatus.IDLE)
        _routeSyncStatus.emit(UccSyncStatus.IDLE)
        _trackSyncStatus.emit(UccSyncStatus.IDLE)
        _waypointSyncStatus.emit(UccSyncStatus.IDLE)
    }

    // Overall UCC Sync Status
    private val _overallSyncStatus = MutableSharedFlow<UccSyncStatus>(replay = 1) // Replay the last sync status
    /**
     * With replay 1 and the default suspending overflow, each emit on these flows can suspend
     * doSync while a subscriber lags behind.
     */
    private val overallSyncStatus: SharedFlow<UccSyncStatus> = _overallSyncStatus

    // Content Type specific sync status flows
    private val _collectionSyncStatus = MutableSharedFlow<UccSyncStatus>(replay = 1) // Replay the last sync status
    /**
     * This is the only per-type flow exposed through UccSyncOrchestrator. The route, waypoint,
     * area, line, track and markup flows are private.
     */
    override val collectionSyncStatus: SharedFlow<UccSyncStatus> = _collectionSyncStatus
    private val _routeSyncStatus = MutableSharedFlow<UccSyncStatus>(replay = 1) // Replay the last sync status
    private val routeSyncStatus: SharedFlow<UccSyncStatus> = _routeSyncStatus
    private val _waypointSyncStatus = MutableSharedFlow<UccSyncStatus>(replay = 1)
    private val waypointSyncStatus: SharedFlow<UccSyncStatus> = _waypointSyncStatus
    private val _areaSyncStatus = MutableSharedFlow<UccSyncStatus>(replay = 1)
    private val areaSyncStatus: SharedFlow<UccSyncStatus> = _areaSyncStatus
    private val _lineSyncStatus = MutableSharedFlow<UccSyncStatus>(replay = 1)
    private val lineSyncStatus: SharedFlow<UccSyncStatus> = _lineSyncStatus
    private val _trackSyncStatus = MutableSharedFlow<UccSyncStatus>(replay = 1)
    private val trackSyncStatus: SharedFlow<UccSyncStatus> = _trackSyncStatus
    private val _markupSyncStatus = MutableSharedFlow<UccSyncStatus>(replay = 1)
    private val markupSyncStatus: SharedFlow<UccSyncStatus> = _markupSyncStatus

    companion object {
        /**
         * These are the types sent to markupSynchronizer. DISTANCE statuses go to the line flow in
         * updateSyncStatusForType.
         */
        private val markupSynchronizerTypes = listOf(
            ContentItemType.AREA,
            ContentItemType.DISTANCE,
            ContentItemType.TRACK,
            ContentItemType.WAYPOINT
        )
    }
}
