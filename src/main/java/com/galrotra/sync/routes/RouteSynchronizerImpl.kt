/*
 * Pulls the user's routes from the server page by page and reconciles each one with the local
 * store by inserting, updating, deleting or skipping it. After the last page, it queues for upload
 * any local routes that the server lacks or that are ahead of it. The public entry point runs the
 * whole pass on the injected dispatcher and reports the outcome through either the error callback
 * or the completion callback. Per-page work goes from downloadRoutes to processRoutes, which uses
 * serverHasUpdate, saveRoutes and handleDeletedRoutes.
 */
package com.galrotra.sync.routes

import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.core.log.Log
import com.galrotra.sync.SyncWorkManager
import com.galrotra.sync.synchronizers.RouteSynchronizer
import com.galrotra.usercreatedcontent.data.repository.localdatasource.ContentItemDataSource
import com.galrotra.usercreatedcontent.data.repository.localdatasource.RouteDataSource
import com.galrotra.usercreatedcontent.data.repository.remotedatasource.UserCreatedContentRemoteDataSource
import com.usercreatedcontent.domain.data.contentitem.ContentItemType
import com.usercreatedcontent.domain.data.route.Route
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

class RouteSynchronizerImpl(
    private val routeDataSource: RouteDataSource,
    private val defaultDispatcher: CoroutineDispatcher,
    private val contentItemDataSource: ContentItemDataSource,
    private val userCreatedContentRemoteDataSource: UserCreatedContentRemoteDataSource,
    private val syncWorkManager: SyncWorkManager,
) : RouteSynchronizer {
    override suspend fun downloadRoutes(userId: String, onSyncError: suspend (Throwable) -> Unit, onSyncComplete: suspend () -> Unit) {
        withContext(defaultDispatcher) {
            Log.d("starting routes sync", tag = "UCCRouteSynchronizer")
            runCatching {
                downloadRoutes(userId)
            }.onFailure {
                // Runs before logging and before the error callback, so if it throws, neither of
                // those runs.
                CoroutineUtils.rethrowIfCancelled(it)
                Timber.e(it)
                onSyncError(it)
            }.onSuccess {
                onSyncComplete()
            }
        }
    }

    suspend fun handleDeletedRoutes(deletionList: List<String>) {
        if (deletionList.isEmpty()) {
            Log.d("no Routes to delete", tag = "UCCRouteSynchronizer")
            return
        }

        // Deletion goes through the content item store by id, not through routeDataSource.
        contentItemDataSource.deleteContentItems(deletionList)

        Log.d("deleted Routes ${deletionList.size}", tag = "UCCRouteSynchronizer")
    }

    suspend fun downloadRoutes(userId: String) {
        var processed = 0
        var after: String? = null
        // Requests pages of 10 starting with a null cursor. The loop ends when a page is null or
        // its pageAfter is null, so pages whose pageAfter values are "a" and then null cost two
        // requests.
        var page = userCreatedContentRemoteDataSource.listRoutesPage(10, after, null, true, true, userId)

        do {
            if (page != null) {
                Log.d("Got page of Routes, route count ${page.routes.size}", tag = "UCCRouteSynchronizer")

                processed += processRoutes(page.routes)

                after = page.pageAfter
            } else {
                after = null
            }

            if (after != null) {
                page = userCreatedContentRemoteDataSource.listRoutesPage(10, after, null, true, true, userId)
            }
        } while (after != null)

        // Runs once after every page has been handled, even when no routes were received.
        syncUnsyncedRoutes()

        Log.d("Finished downloading $processed routes", tag = "UCCRouteSynchronizer")
    }

    suspend fun processRoutes(page: List<Route>?): Int {
        var processed = 0

        if (page.isNullOrEmpty()) {
            Log.d("no Routes to process", tag = "UCCRouteSynchronizer")
            return processed
        }

        val newItems: MutableList<Route> = mutableListOf()
        val itemsToUpdate: MutableList<Route> = mutableListOf()
        val itemsToDelete: MutableList<String> = mutableListOf()

        // Each route costs one local lookup. The when branches are checked in order: absent and
        // live is inserted, deleted and absent is ignored, deleted and present is removed, and any
        // other route is saved only if the server copy is newer.
        for (item in page) {
            val localItem = routeDataSource.getRoute(item.contentItemId)

            when {
                localItem == null && !item.deleted -> newItems.add(item)

                item.deleted && localItem == null -> null // noop

                item.deleted && localItem != null -> itemsToDelete.add(item.contentItemId)

                // Reached only when a local copy exists and the server route is not deleted.
                serverHasUpdate(item, localItem) -> itemsToUpdate.add(item)

                else -> null // noop
            }
        }

        if (newItems.isNotEmpty()) {
            Log.d("Saving new routes ${newItems.size}", tag = "UCCRouteSynchronizer")
            if (saveRoutes(newItems)) {
                // Counts routes only when the upsert succeeds, and deletions are never added to
                // the count.
                processed += newItems.size
                Log.d("Saved new routes ${newItems.size}", tag = "UCCRouteSynchronizer")
            } else {
                Log.w("Failed to save new routes ${newItems.size}", tag = "UCCRouteSynchronizer")
            }
        }

        if (itemsToUpdate.isNotEmpty()) {
            Log.d("Updating existing routes ${itemsToUpdate.size}", tag = "UCCRouteSynchronizer")
            if (saveRoutes(itemsToUpdate)) {
                processed += itemsToUpdate.size
                Log.d("Updated existing routes ${itemsToUpdate.size}", tag = "UCCRouteSynchronizer")
            } else {
                Log.w("Failed to update existing routes ${itemsToUpdate.size}", tag = "UCCRouteSynchronizer")
            }
        }

        if (itemsToDelete.isNotEmpty()) {
            handleDeletedRoutes(itemsToDelete)
        }

        return processed
    }

    /**
     * Returns true when there is no local copy or the local updatedAt is null. Otherwise the ids
     * must match, the local time must be strictly older and the server route must not be deleted.
     * For example, local 100 against server 150 gives true, but 150 against 150 gives false.
     */
    fun serverHasUpdate(apiRoute: Route, route: Route?): Boolean {
        val serverRouteUpdatedAt = apiRoute.updatedAt.epochSeconds

        if (route == null) {
            return true
        }

        val localRouteUpdatedAt = route.updatedAt?.epochSeconds ?: return true

        return apiRoute.contentItemId == route.contentItemId && localRouteUpdatedAt < serverRouteUpdatedAt && !apiRoute.deleted
    }

    suspend fun syncUnsyncedRoutes() {
        val unsynced = contentItemDataSource.getContentItemsOfType(ContentItemType.ROUTE)
            .filter {
                // Picks local routes that are not yet on the server, are ahead of it, or are
                // marked deleted.
                it.isOnServer.not() || it.isAheadOfServer || it.deleted
            }

        syncWorkManager.enqueueRoutesSyncToServer(unsynced.map { it.contentItemId })
    }

    suspend fun saveRoutes(routes: List<Route>): Boolean {
        // The same upsert serves both new and changed routes. A failure is logged and returned as
        // false rather than thrown, so paging continues.
        val success = routeDataSource.upsertRoutes(routes)
        if (!success) {
            Log.e("failed to save routes", tag = "UCCRouteSynchronizer")
        }

        return success
    }

    companion object
}
