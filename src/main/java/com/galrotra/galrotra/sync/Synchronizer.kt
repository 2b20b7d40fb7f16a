package com.galrotra.galrotra.sync

import android.content.Context
import com.galrotra.common.result.Failure
import com.galrotra.common.result.Loading
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.galrotra.collections.CollectionsCommon
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.dagger.modules.appCoroutineScope
import com.galrotra.galrotra.markups.KEY_LATEST_MARKUP_SYNC
import com.galrotra.galrotra.markups.MARKUP_SYNC_PREFERENCES
import com.galrotra.identity.domain.IdentityClient
import com.galrotra.markups.data.entity.Markup
import com.galrotra.sync.SyncWorkManager
import com.usercreatedcontent.domain.data.contentitem.ContentItemType
import com.usercreatedcontent.domain.repository.CollectionRepository
import com.usercreatedcontent.domain.sync.UccSyncOrchestrator
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant

/**
 * The app's one entry point to content sync: markups and folders changed on the device are queued
 * for upload through [SyncWorkManager], and [startSync] downloads what changed on the server
 * through the UCC sync orchestrator. Work is started on the application scope, so callers don't
 * wait for it.
 */
@Singleton
class Synchronizer @Inject constructor(
    @ApplicationContext val appContext: Context,
    val wrapperMarkupRepository: WrapperMarkupRepository,
    private val syncWorkManager: SyncWorkManager,
    private val collectionRepository: CollectionRepository,
    private val uccSyncOrchestrator: UccSyncOrchestrator,
    private val identityClient: IdentityClient,
) {
    private val preferences = appContext.getSharedPreferences(MARKUP_SYNC_PREFERENCES, Context.MODE_PRIVATE)

    val _markupsSynchronizing = MutableStateFlow(false)
    val markupsSynchronizing: StateFlow<Boolean> = _markupsSynchronizing.asStateFlow()

    /** The account's processing after a purchase (the onboarding pages wait on it). */
    val _accountProcessing = MutableStateFlow(AccountProcessingState.IDLE)
    val accountProcessing: StateFlow<AccountProcessingState> = _accountProcessing.asStateFlow()

    private val _syncState = MutableSharedFlow<ONXResult<Unit>>(replay = 1)
    /** Loading when a download sync starts, then its Success or Failure. */
    val syncState: Flow<ONXResult<Unit>> = _syncState.asSharedFlow()

    private val _collectionsSynchronizing = MutableSharedFlow<ONXResult<Unit>>(replay = 1)
    /** Loading while folders are queued for upload, then the outcome. */
    val collectionsSynchronizing: Flow<ONXResult<Unit>> = _collectionsSynchronizing.asSharedFlow()

    /** When the last download sync of markups completed, null before the first one. */
    val latestMarkupSyncDate: Date?
        get() = preferences.getLong(KEY_LATEST_MARKUP_SYNC, 0L).takeIf { it > 0L }?.let { Date(it) }

    /** Queues the markup (saved, edited or marked deleted) for upload to the server. */
    fun syncMarkup(markup: Markup) {
        syncWorkManager.enqueueSyncMarkupToServer(markup.uuid)
    }

    fun syncMarkups(markups: List<Markup>) {
        syncMarkupsByUuids(markups.map { it.uuid })
    }

    fun syncMarkupsByUuids(markupUuids: List<String>) {
        syncWorkManager.enqueueSyncMarkupsToServer(markupUuids)
    }

    /** Queues every folder changed on the device (ahead of the server) for upload. */
    fun syncCollections() {
        appCoroutineScope.launch {
            _collectionsSynchronizing.emit(Loading())
            val result: ONXResult<Unit> = try {
                collectionRepository.fetchAllCollections()
                    .filter { it.isAheadOfServer }
                    .forEach { syncWorkManager.enqueueCollectionSync(it.contentItemId) }
                Success(Unit)
            } catch (e: Exception) {
                Failure(e)
            }
            _collectionsSynchronizing.emit(result)
        }
    }

    /** Downloads what changed on the server since the last sync, for the signed-in user. */
    fun startSync() {
        appCoroutineScope.launch { download(lastSyncDate = latestMarkupSyncDate) }
    }

    /** Downloads everything again, whatever the last sync date. */
    fun resyncMarkups() {
        appCoroutineScope.launch { download(lastSyncDate = null) }
    }

    private suspend fun download(lastSyncDate: Date?) {
        val userId = identityClient.userFlow.first()?.userId ?: return
        _markupsSynchronizing.emit(true)
        _syncState.emit(Loading())
        val result: ONXResult<Unit> = try {
            var completed = false
            uccSyncOrchestrator.doSync(
                syncingUserId = userId,
                typesToSync = SYNCED_TYPES,
                collectionTypesToSync = CollectionsCommon.collectionProductTypes,
                lastSyncDate = Instant.fromEpochMilliseconds(lastSyncDate?.time ?: 0L),
                onSyncComplete = {
                    completed = true
                    UccSyncWork(userId, this).invoke()
                },
            )
            if (completed) Success(Unit) else Failure(IllegalStateException("Content sync completed with failures"))
        } catch (e: Exception) {
            Failure(e)
        } finally {
            _markupsSynchronizing.emit(false)
        }
        _syncState.emit(result)
    }

    private companion object {
        val SYNCED_TYPES = listOf(
            ContentItemType.WAYPOINT,
            ContentItemType.TRACK,
            ContentItemType.DISTANCE,
            ContentItemType.AREA,
            ContentItemType.ROUTE,
            ContentItemType.COLLECTION,
        )
    }
}
