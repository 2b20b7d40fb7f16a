/*
 * Pushes one locally changed markup to the server as background work. It reads a markup uuid from
 * the input data, loads that markup from the local database, and chooses delete, create or update
 * from its isDeleted, isOnServer and isAheadOfServer flags. A create that the server reports as
 * already existing falls through to the update path. The update path fetches the server copy and,
 * by comparing update times, either pushes the local one or starts a full sync. Exceptions thrown
 * by the helpers become a retry, while missing input or a missing local markup fails the work
 * outright.
 */
package com.galrotra.galrotra.markups.syncing

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.galrotra.common.logError
import com.galrotra.core.network.retrofit.isAlreadyExistsErrorResponse
import com.galrotra.core.network.retrofit.toLogMessage
import com.galrotra.markups.data.entity.Area
import com.galrotra.markups.data.entity.Line
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.Track
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.markups.toEntity
import com.galrotra.galrotra.retrofit.XgpsAPI
import com.galrotra.galrotra.sync.Synchronizer
import kotlinx.coroutines.rx2.awaitFirst
import kotlin.coroutines.cancellation.CancellationException

/**
 * The repository, API and synchronizer come in through the constructor, so WorkManager must build
 * this worker with a factory that supplies them, not the default two-argument constructor.
 */
class SyncMarkupToServerWorker(
    context: Context,
    params: WorkerParameters,
    val markupRepository: WrapperMarkupRepository,
    val xgpsAPI: XgpsAPI,
    val synchronizer: Synchronizer
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        // Without a uuid there is nothing to look up, and a retry would read the same input again,
        // so the work fails instead.
        val markupUUID = inputData.getString("MARKUP_UUID_KEY") ?: let {
            logError(
                exception = SyncMarkupWorkerException(
                    message = "Unable to retrieve markup uuid from worker input data"
                )
            )

            return Result.failure()
        }

        // When the lookup fails or finds nothing, the work fails without logging anything.
        val markup = markupRepository.getAnyMarkupFromDb(uuid = markupUUID).getOrNull() ?: let {
            return Result.failure()
        }

        try {
            // The deleted check comes first, so a deleted markup is never created or updated. A
            // deleted markup that never reached the server is only removed locally.
            if (markup.isDeleted) {
                if (markup.isOnServer) {
                    apiDeleteMarkup(markup)
                } else {
                    markupRepository.deleteMarkupFromDBAsync(markupUUIDs = listOf(markup.uuid))
                }
            } else if (!markup.isOnServer) {
                apiCreateMarkup(markup)
            } else if (markup.isAheadOfServer) {
                apiUpdateMarkup(markup)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine can stop; without this, the general catch
            // below would swallow it and schedule a retry.
            throw e
        } catch (e: Exception) {
            logError(exception = e)
            return Result.retry()
        }

        // Also reached when the markup is on the server and not ahead of it, where nothing is
        // sent. Exceptions from the helpers are caught above and the work is retried instead.
        return Result.success()
    }

    suspend fun apiCreateMarkup(markup: Markup) {
        val markupToCreateOnServer = markupRepository.getAPIMarkup(markup)
        val createMarkupResponse = when (markup) {
            is Waypoint -> xgpsAPI.saveWaypoint(
                markupToCreateOnServer.buildXGPSRequestBody()
            )

            is Line -> xgpsAPI.saveLine(
                markupToCreateOnServer.buildXGPSRequestBody()
            )

            is Track -> xgpsAPI.saveTrack(
                markupToCreateOnServer.buildXGPSRequestBody()
            )

            is Area -> xgpsAPI.saveArea(
                markupToCreateOnServer.buildXGPSRequestBody()
            )

            else -> throw SyncMarkupWorkerException(
                message = "Unsupported markup type"
            )
        }

        // The entity is built before the response is checked. It is marked as on the server and
        // not ahead of it, and it keeps the local selection state.
        val createdMarkup = markupToCreateOnServer.toEntity(markup.userUUID).copyMarkup(
            isSelected = markup.isSelected,
            isOnServer = true,
            isAheadOfServer = false
        )

        if (createMarkupResponse.isSuccessful) {
            markupRepository.saveMarkup(createdMarkup)
        } else if (createMarkupResponse.isAlreadyExistsErrorResponse) {
            // The server already has this markup, so treat it as an update instead
            markupRepository.saveMarkup(createdMarkup)
            // The update path receives createdMarkup with isOnServer true, and apiUpdateMarkup
            // then decides by update time whether to push or sync.
            apiUpdateMarkup(markup = createdMarkup)
        } else {
            throw SyncMarkupWorkerException(
                message = createMarkupResponse.toLogMessage()
            )
        }
    }

    suspend fun apiUpdateMarkup(markup: Markup) {
        val retrieveMarkupResponse = when (markup) {
            is Waypoint -> xgpsAPI.getWaypoint(markup.uuid)
            is Line -> xgpsAPI.getLine(markup.uuid)
            is Track -> xgpsAPI.getTrack(markup.uuid)
            is Area -> xgpsAPI.getArea(markup.uuid)

            else -> throw SyncMarkupWorkerException(
                message = "Unsupported markup type"
            )
        }

        // A failed fetch throws, and doWork turns that into a retry.
        if (!retrieveMarkupResponse.isSuccessful) {
            throw SyncMarkupWorkerException(
                message = "Unable to retrieve markup from backend${retrieveMarkupResponse.toLogMessage()}"
            )
        }

        val responseBody = retrieveMarkupResponse.body() ?: let {
            throw SyncMarkupWorkerException(
                message = "Unable to retrieve markup from response body"
            )
        }

        // Only push when the local copy is newer; otherwise pull the server state
        if (markup.updated.after(responseBody.updated)) {
            // If the local updated time is even one second later than the server's, the local copy
            // is pushed. With equal times, after is false, so a sync runs instead.
            pushMarkupUpdates(markup = markup)
        } else {
            synchronizer.startSync()
        }
    }

    suspend fun pushMarkupUpdates(markup: Markup) {
        val markupToUpdateOnServer = markupRepository.getAPIMarkup(markup)
        val updateResponse = when (markup) {
            is Waypoint -> xgpsAPI.updateWaypoint(markup.uuid, markupToUpdateOnServer.buildXGPSRequestBody())
            is Line -> xgpsAPI.updateLine(markup.uuid, markupToUpdateOnServer.buildXGPSRequestBody())
            is Track -> xgpsAPI.updateTrack(markup.uuid, markupToUpdateOnServer.buildXGPSRequestBody())
            is Area -> xgpsAPI.updateArea(markup.uuid, markupToUpdateOnServer.buildXGPSRequestBody())

            else -> throw SyncMarkupWorkerException(
                message = "Unsupported markup type"
            )
        }

        if (updateResponse.isSuccessful) {
            // The geoJson comes from fetchMarkupFullGeoJson when that returns a value; otherwise
            // the markup's own geoJson is kept. isOnServer is carried over unchanged.
            val updatedMarkup = markupToUpdateOnServer.toEntity(userUUID = markup.userUUID).copyMarkup(
                isOnServer = markup.isOnServer,
                isSelected = markup.isSelected,
                geoJson = markupRepository.fetchMarkupFullGeoJson(markupUUID = markup.uuid).getOrNull() ?: markup.geoJson,
                isAheadOfServer = false
            )

            markupRepository.saveMarkup(updatedMarkup)

            // This runs only after saveMarkup returns. If the save throws, the photo operations
            // stay unsynced and the work is retried.
            markupRepository.markPhotoOperationsAsSyncedForMarkup(
                markupUUID = updatedMarkup.uuid
            )
        } else {
            throw SyncMarkupWorkerException(
                message = updateResponse.toLogMessage()
            )
        }
    }

    suspend fun apiDeleteMarkup(markup: Markup) {
        val deleteMarkupObservable = when (markup) {
            is Waypoint -> xgpsAPI::deleteWaypoint
            is Line -> xgpsAPI::deleteLine
            is Track -> xgpsAPI::deleteTrack
            is Area -> xgpsAPI::deleteArea

            else -> throw SyncMarkupWorkerException(
                message = "Unsupported markup type"
            )
        }

        // The delete endpoints return Rx observables, so awaitFirst suspends until the first
        // response is emitted.
        val deleteResponse = deleteMarkupObservable.invoke(markup.uuid).awaitFirst()

        // A markup that is already gone from the server counts as deleted
        if (deleteResponse.code() == 404
            || deleteResponse.isSuccessful
        ) {
            markupRepository.deleteMarkupFromDBAsync(markupUUIDs = listOf(markup.uuid))
        } else {
            throw SyncMarkupWorkerException(deleteResponse.toLogMessage())
        }
    }

    /**
     * Being a RuntimeException, it can be thrown from any helper, and doWork's general Exception
     * catch turns it into a retry.
     */
    class SyncMarkupWorkerException(
        message: String
    ) : RuntimeException(message)
}
