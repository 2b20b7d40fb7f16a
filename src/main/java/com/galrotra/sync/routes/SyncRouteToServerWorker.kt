/*
 * Syncs one locally stored route with the server as a background WorkManager job, using a route id
 * passed in the input data. doWork loads the local route and picks one branch from its deleted,
 * isOnServer and isAheadOfServer flags: delete remotely, delete locally only, create, update, or
 * do nothing. The create, update and push helpers fall back on each other: "already exists" on
 * create leads to an update, and "not found" on update or push leads to a create. After a
 * successful create, update or push, the server's copy is saved locally with isOnServer true and
 * isAheadOfServer false. Connection and API errors return retry, so WorkManager runs the job again
 * later.
 */
package com.galrotra.sync.routes

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import com.galrotra.core.error.AlreadyExistsException
import com.galrotra.core.error.NotFoundException
import com.galrotra.core.log.Log
import com.galrotra.core.network.ApiException
import com.galrotra.core.network.ConnectionException
import com.galrotra.usercreatedcontent.data.repository.localdatasource.ContentItemDataSource
import com.galrotra.usercreatedcontent.data.repository.localdatasource.RouteDataSource
import com.galrotra.usercreatedcontent.data.repository.remotedatasource.UserCreatedContentRemoteDataSource
import com.usercreatedcontent.domain.data.route.Route

/**
 * Hilt injects the three data sources, and WorkManager supplies the context and parameters as
 * assisted arguments.
 */
@HiltWorker
class SyncRouteToServerWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val contentItemDataSource: ContentItemDataSource,
    private val routeDataSource: RouteDataSource,
    private val remoteDataSource: UserCreatedContentRemoteDataSource,
) : CoroutineWorker(context, params) {

    companion object {
        /**
         * Whoever enqueues this worker must store the route id under this exact key, or doWork
         * fails at once.
         */
        private const val ROUTE_ULID_KEY = "ROUTE_ULID_KEY"
    }

    override suspend fun doWork(): Result {
        Log.d("Starting route sync worker", tag = "SyncRouteToServerWorker")
        
        // A missing id returns failure rather than retry, because a rerun with the same input data
        // cannot succeed.
        val routeId = inputData.getString(ROUTE_ULID_KEY) ?: run {
            Log.e("No route ID provided to sync worker", tag = "SyncRouteToServerWorker")
            return Result.failure()
        }
        
        Log.d("Syncing route with ID: $routeId", tag = "SyncRouteToServerWorker")
        // If the route is gone from the local store, there is nothing to sync, so the job fails
        // without logging.
        val routeLocal = routeDataSource.getRoute(routeId) ?: run {
            return Result.failure()
        }

        // The deleted flag is checked first, so a deleted route is never created or updated, even
        // when isAheadOfServer is true.
        return if (routeLocal.deleted) {
            if (routeLocal.isOnServer) {
                Log.d("Deleting route $routeId from server", tag = "SyncRouteToServerWorker")
                apiDeleteRoute(routeId)
            } else {
                Log.d("Route $routeId not on server, deleting locally", tag = "SyncRouteToServerWorker")
                // The route was never uploaded, so only the local record is removed and no network
                // call is made.
                contentItemDataSource.deleteContentItem(routeId)
                Result.success()
            }
        } else if (!routeLocal.isOnServer) {
            Log.d("Creating route $routeId on server", tag = "SyncRouteToServerWorker")
            apiCreateRoute(routeLocal)
        } else if (routeLocal.isAheadOfServer) {
            Log.d("Updating route $routeId on server", tag = "SyncRouteToServerWorker")
            apiUpdateRoute(routeLocal)
        } else {
            Log.d("Route $routeId is already in sync with server", tag = "SyncRouteToServerWorker")
            Result.success()
        }
    }

    /**
     * Saves the route returned by the server rather than the local one, so any fields the server
     * sets replace the local values.
     */
    suspend fun apiCreateRoute(route: Route): Result {
        return try {
            val created = remoteDataSource.createRoute(body = route)
            val routeFullySynced = created.copy(
                isOnServer = true,
                isAheadOfServer = false,
            )
            routeDataSource.upsertRoute(routeFullySynced)
            Result.success()
        } catch (e: AlreadyExistsException) {
            Log.w("Route ${route.contentItemId} already exists on server, updating state", tag = "SyncRouteToServerWorker")
            apiUpdateRoute(route)
        } catch (e: ConnectionException) {
            Log.e("Failed to create route ${route.contentItemId} on server: ${e.message}", tag = "SyncRouteToServerWorker")
            Result.retry()
        } catch (e: ApiException) {
            Log.e("Failed to create route ${route.contentItemId} on server: ${e.message}", tag = "SyncRouteToServerWorker")
            Result.retry()
        }
    }

    suspend fun apiDeleteRoute(id: String): Result {
        return try {
            // The remote delete runs before the local one, so a failure keeps the local record;
            // the retry then sees deleted and isOnServer again and repeats the delete.
            remoteDataSource.deleteRoute(id = id)
            contentItemDataSource.deleteContentItem(id)
            Result.success()
        } catch (e: ConnectionException) {
            Log.d("Connection issue when deleting route $id from server: ${e.message}", tag = "SyncRouteToServerWorker")
            Result.retry()
        } catch (e: ApiException) {
            Log.d("API issue when deleting route $id from server: ${e.message}", tag = "SyncRouteToServerWorker")
            Result.retry()
        }
    }

    /**
     * Fetches the server copy and compares updatedAt. For example, local 200 and remote 150 pushes
     * the local changes, while equal values or a newer remote keep the server version.
     */
    suspend fun apiUpdateRoute(localRoute: Route): Result {
        return try {
            val remoteRoute = remoteDataSource.getRouteById(
                id = localRoute.contentItemId,
                userId = localRoute.userId,
            )
            
            if (localRoute.updatedAt > remoteRoute.updatedAt) {
                apiPushRouteUpdates(localRoute)
            } else {
                // Every field except isVisible comes from the server; isVisible keeps its local
                // value.
                val routePopulated = remoteRoute.copy(
                    isVisible = localRoute.isVisible,
                    isOnServer = true,
                    isAheadOfServer = false,
                )
                routeDataSource.upsertRoute(routePopulated)
                Result.success()
            }
        } catch (e: NotFoundException) {
            // The server has no such route, so it is created from the local copy instead.
            Log.w("Route ${localRoute.contentItemId} not found on server, creating", tag = "SyncRouteToServerWorker")
            apiCreateRoute(localRoute)
        } catch (e: ApiException) {
            Log.e("Failed to update route ${localRoute.contentItemId} from server: ${e.message}", tag = "SyncRouteToServerWorker")
            Result.retry()
        } catch (e: ConnectionException) {
            Log.e("Failed to update route ${localRoute.contentItemId} from server: ${e.message}", tag = "SyncRouteToServerWorker")
            Result.retry()
        }
    }

    /**
     * Sends the local route as the update body and stores the server's response; a "not found"
     * here falls back to apiCreateRoute.
     */
    suspend fun apiPushRouteUpdates(route: Route): Result {
        return try {
            val updated = remoteDataSource.updateRoute(
                id = route.contentItemId,
                route = route,
            )
            val routeFullySynced = updated.copy(
                isOnServer = true,
                isAheadOfServer = false,
            )
            routeDataSource.upsertRoute(routeFullySynced)
            Result.success()
        } catch (e: NotFoundException) {
            Log.w("Route ${route.contentItemId} not found on server during update, creating", tag = "SyncRouteToServerWorker")
            apiCreateRoute(route)
        } catch (e: ConnectionException) {
            Log.e("Failed to push updates for route ${route.contentItemId} to server: ${e.message}", tag = "SyncRouteToServerWorker")
            Result.retry()
        } catch (e: ApiException) {
            Log.e("Failed to push updates for route ${route.contentItemId} to server: ${e.message}", tag = "SyncRouteToServerWorker")
            Result.retry()
        }
    }
}
