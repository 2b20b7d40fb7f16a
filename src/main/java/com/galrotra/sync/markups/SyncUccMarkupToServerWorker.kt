/*
 * Brings one locally stored markup (an area, line, track or waypoint) in step with the server,
 * picked by the uuid in the worker's input data. doWork reads the local content item and uses its
 * deleted, isOnServer and isAheadOfServer flags to choose one path: create on the server, update,
 * delete only locally, or delete on the server. A create that the server rejects as already
 * existing falls back to the update path. The update path fetches the server copy and compares
 * updatedAt to decide whether the server copy overwrites the local one or the local copy is
 * pushed. Network and argument errors are rethrown as SyncMarkupWorkerException and leave doWork
 * as exceptions rather than as a Result.
 */
package com.galrotra.sync.markups

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import com.galrotra.common.logError
import com.galrotra.core.error.AlreadyExistsException
import com.galrotra.core.error.NotFoundException
import com.galrotra.core.network.ApiException
import com.galrotra.core.network.ConnectionException
import com.galrotra.usercreatedcontent.data.repository.localdatasource.AreaDataSource
import com.galrotra.usercreatedcontent.data.repository.localdatasource.ContentItemDataSource
import com.galrotra.usercreatedcontent.data.repository.localdatasource.LineDataSource
import com.galrotra.usercreatedcontent.data.repository.localdatasource.TrackDataSource
import com.galrotra.usercreatedcontent.data.repository.localdatasource.WaypointDataSource
import com.galrotra.usercreatedcontent.data.repository.remotedatasource.UserCreatedContentRemoteDataSource
import com.usercreatedcontent.domain.data.contentitem.ContentItem
import com.usercreatedcontent.domain.data.contentitem.ContentItemType
import com.usercreatedcontent.domain.data.contentitem.UserCreatedContent
import com.usercreatedcontent.domain.data.markups.Area
import com.usercreatedcontent.domain.data.markups.Line
import com.usercreatedcontent.domain.data.markups.Track
import com.usercreatedcontent.domain.data.markups.Waypoint
import com.usercreatedcontent.domain.usecase.GetUccDomainObjectForContentItemUseCase

/**
 * WorkManager supplies the context and params through assisted injection, and Hilt provides the
 * data sources and use cases.
 */
@HiltWorker
class SyncUccMarkupToServerWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val areaDataSource: AreaDataSource,
    private val contentItemDataSource: ContentItemDataSource,
    private val getUccObjectUseCase: GetUccDomainObjectForContentItemUseCase,
    private val lineDataSource: LineDataSource,
    private val upsertUccMarkupsUseCase: UpsertUccMarkupsUseCase,
    private val trackDataSource: TrackDataSource,
    private val waypointDataSource: WaypointDataSource,
    private val userCreatedContentRemoteDataSource: UserCreatedContentRemoteDataSource,
) : CoroutineWorker(context, params) {
    /**
     * Decision table: not deleted and not on server means create; not deleted, on server and ahead
     * of server means update; deleted and not on server means local removal only; deleted and on
     * server means server delete. For example, deleted=false, isOnServer=true and
     * isAheadOfServer=false matches no action and still returns success.
     */
    override suspend fun doWork(): Result {
        // This key must match the one used when the work request's input data was built.
        val markupUuid = inputData.getString("MARKUP_UUID_KEY")
        if (markupUuid == null) {
            logError(SyncMarkupWorkerException("Unable to retrieve markup uuid from worker input data"))
            return Result.failure()
        }
        // A missing local item fails the work without logging, unlike a missing uuid.
        val markup = contentItemDataSource.getContentItem(markupUuid) ?: return Result.failure()

        if (!markup.deleted) {
            if (!markup.isOnServer) {
                apiCreateMarkup(markup)
            } else {
                if (markup.isAheadOfServer) {
                    val markupApiObject = getUccObjectUseCase.invoke(markup)

                    // When the use case returns null, the update is skipped without any error and
                    // the work still succeeds.
                    markupApiObject?.run {
                        apiUpdateMarkup(this)
                    }
                }
            }
        } else {
            if (!markup.isOnServer) {
                // The item never reached the server, so removing the local row is the whole
                // deletion and no API call is made.
                contentItemDataSource.deleteContentItem(markupUuid)
            } else {
                apiDeleteMarkup(markup)
            }
        }

        return Result.success()
    }

    /**
     * The conversion to a domain object happens outside the try, so a null result surfaces as
     * IllegalStateException rather than as SyncMarkupWorkerException.
     */
    suspend fun apiCreateMarkup(contentItem: ContentItem) {
        val markupToCreate = getUccObjectUseCase.invoke(contentItem)
            ?: throw IllegalStateException("Unable to convert markup to API markup for creation")

        // Builds the copy to store locally, flagged as on the server and not deleted. The request
        // below sends markupToCreate with its original flags, not this copy.
        val uploadMarkup: UserCreatedContent = when (markupToCreate) {
            is Area -> markupToCreate.copy(
                deleted = false,
                isOnServer = true,
            )

            is Line -> markupToCreate.copy(
                deleted = false,
                isOnServer = true,
            )

            is Track -> markupToCreate.copy(
                deleted = false,
                isOnServer = true,
            )

            is Waypoint -> markupToCreate.copy(
                deleted = false,
                isOnServer = true,
            )

            else -> throw IllegalStateException("Unsupported markup type ${markupToCreate.contentItemType}")
        }

        try {
            when (markupToCreate) {
                is Area -> userCreatedContentRemoteDataSource.saveArea(markupToCreate)
                is Line -> userCreatedContentRemoteDataSource.saveLine(markupToCreate)
                is Track -> userCreatedContentRemoteDataSource.saveTrack(markupToCreate)
                is Waypoint -> userCreatedContentRemoteDataSource.saveWaypoint(markupToCreate)
                else -> throw IllegalStateException("Unsupported markup type ${markupToCreate.contentItemType}")
            }

            // The local copy is marked as on the server only after the save call has returned
            // without throwing.
            upsertUccMarkupsUseCase.invoke(listOf(uploadMarkup))
        } catch (e: AlreadyExistsException) {
            // The markup already exists on the server, so store it locally and update the existing one
            upsertUccMarkupsUseCase.invoke(listOf(uploadMarkup))
            // Compares this copy's updatedAt with the server's existing record. Exceptions thrown
            // in here are raised from inside a catch block, so the sibling catches below do not
            // wrap them.
            apiUpdateMarkup(uploadMarkup)
        } catch (e: ApiException) {
            // Each error type is rethrown with its own message. Other exceptions, such as
            // NotFoundException, pass through unchanged.
            throw SyncMarkupWorkerException("Failed to create markup on server due to API error: ${e.message}")
        } catch (e: ConnectionException) {
            throw SyncMarkupWorkerException("Failed to create markup on server due to connection error: ${e.message}")
        } catch (e: IllegalArgumentException) {
            throw SyncMarkupWorkerException("Failed to create markup on server due to invalid argument: ${e.message}")
        }
    }

    /**
     * Last writer wins on updatedAt in epoch milliseconds, and a tie goes to the server. With
     * local 1000 and remote 1000, the remote copy is stored locally. With local 1001 and remote
     * 1000, the local version is pushed.
     */
    suspend fun apiUpdateMarkup(userCreatedContent: UserCreatedContent) {
        when (userCreatedContent) {
            is Area -> {
                // The fetch is not inside a try, so API or connection errors from it propagate as
                // they are.
                val remoteUccArea = userCreatedContentRemoteDataSource.getArea(
                    uuid = userCreatedContent.contentItemId,
                    userId = userCreatedContent.userId,
                )

                if (userCreatedContent.updatedAt.toEpochMilliseconds() <= remoteUccArea.updatedAt.toEpochMilliseconds()) {
                    // The server's content is kept, but the local isVisible value is carried over
                    // so the server copy does not overwrite it.
                    val mergedUccArea = remoteUccArea.copy(
                        deleted = false,
                        isOnServer = true,
                        isVisible = userCreatedContent.isVisible,
                    )
                    // This path writes straight to the type's data source instead of going through
                    // upsertUccMarkupsUseCase.
                    areaDataSource.upsertUccAreas(listOf(mergedUccArea))
                } else {
                    pushMarkupUpdates(userCreatedContent)
                }
            }

            is Line -> {
                val remoteUccLine = userCreatedContentRemoteDataSource.getLine(
                    uuid = userCreatedContent.contentItemId,
                    userId = userCreatedContent.userId,
                )

                if (userCreatedContent.updatedAt.toEpochMilliseconds() <= remoteUccLine.updatedAt.toEpochMilliseconds()) {
                    val mergedUccLine = remoteUccLine.copy(
                        deleted = false,
                        isOnServer = true,
                        isVisible = userCreatedContent.isVisible,
                    )
                    lineDataSource.upsertUccLines(listOf(mergedUccLine))
                } else {
                    pushMarkupUpdates(userCreatedContent)
                }
            }

            is Track -> {
                val remoteUccTrack = userCreatedContentRemoteDataSource.getTrack(
                    uuid = userCreatedContent.contentItemId,
                    userId = userCreatedContent.userId,
                )

                if (userCreatedContent.updatedAt.toEpochMilliseconds() <= remoteUccTrack.updatedAt.toEpochMilliseconds()) {
                    val mergedUccTrack = remoteUccTrack.copy(
                        deleted = false,
                        isOnServer = true,
                        isVisible = userCreatedContent.isVisible,
                    )
                    trackDataSource.upsertUccTracks(listOf(mergedUccTrack))
                } else {
                    pushMarkupUpdates(userCreatedContent)
                }
            }

            is Waypoint -> {
                val remoteUccWaypoint = userCreatedContentRemoteDataSource.getWaypoint(
                    uuid = userCreatedContent.contentItemId,
                    userId = userCreatedContent.userId,
                )

                if (userCreatedContent.updatedAt.toEpochMilliseconds() <= remoteUccWaypoint.updatedAt.toEpochMilliseconds()) {
                    // Besides isVisible, waypoints also keep the local windConditionData when the
                    // server copy wins.
                    val mergedUccWaypoint = remoteUccWaypoint.copy(
                        deleted = false,
                        isOnServer = true,
                        isVisible = userCreatedContent.isVisible,
                        windConditionData = userCreatedContent.windConditionData,
                    )
                    waypointDataSource.upsertUccWaypoints(listOf(mergedUccWaypoint))
                } else {
                    pushMarkupUpdates(userCreatedContent)
                }
            }

            else -> {
                // Any other subtype is rejected before any network call.
                throw SyncMarkupWorkerException("Unsupported markup type ${userCreatedContent.contentItemType}")
            }
        }
    }

    /**
     * When given a ContentItem, it first loads the full domain object through the use case and
     * throws IllegalStateException if that yields null. Any other input is sent as it is.
     */
    suspend fun pushMarkupUpdates(userCreatedContent: UserCreatedContent) {
        val markupToUpdate = if (userCreatedContent is ContentItem) {
            getUccObjectUseCase(userCreatedContent)
                ?: throw IllegalStateException("Unable to retrieve full markup for update")
        } else {
            userCreatedContent
        }

        try {
            when (markupToUpdate) {
                is Area -> userCreatedContentRemoteDataSource.updateArea(markupToUpdate.contentItemId, markupToUpdate)
                is Line -> userCreatedContentRemoteDataSource.updateLine(markupToUpdate.contentItemId, markupToUpdate)
                is Track -> userCreatedContentRemoteDataSource.updateTrack(markupToUpdate.contentItemId, markupToUpdate)
                is Waypoint -> userCreatedContentRemoteDataSource.updateWaypoint(markupToUpdate.contentItemId, markupToUpdate)
                else -> throw IllegalStateException("Unsupported markup type ${markupToUpdate.contentItemType}")
            }

            // Unlike creation, isOnServer is left at its current value and only deleted is forced
            // to false.
            val markupToDb = when (markupToUpdate) {
                is Area -> markupToUpdate.copy(
                    deleted = false,
                    isOnServer = markupToUpdate.isOnServer,
                )

                is Line -> markupToUpdate.copy(
                    deleted = false,
                    isOnServer = markupToUpdate.isOnServer,
                )

                is Track -> markupToUpdate.copy(
                    deleted = false,
                    isOnServer = markupToUpdate.isOnServer,
                )

                is Waypoint -> markupToUpdate.copy(
                    deleted = false,
                    isOnServer = markupToUpdate.isOnServer,
                )

                else -> throw IllegalStateException("Unsupported markup type ${markupToUpdate.contentItemType}")
            }

            // The local row changes only after the server update succeeded, so a failed push
            // leaves local data untouched.
            upsertUccMarkupsUseCase.invoke(listOf(markupToDb))
        } catch (e: ApiException) {
            throw SyncMarkupWorkerException("Failed to update markup on server due to API error: ${e.message}")
        } catch (e: ConnectionException) {
            throw SyncMarkupWorkerException("Failed to update markup on server due to connection error: ${e.message}")
        } catch (e: IllegalArgumentException) {
            throw SyncMarkupWorkerException("Failed to update markup on server due to invalid argument: ${e.message}")
        } catch (e: NotFoundException) {
            // The update path also wraps NotFoundException, which the create path does not catch.
            throw SyncMarkupWorkerException("Failed to update markup on server because it was not found: ${e.message}")
        }
    }

    suspend fun apiDeleteMarkup(contentItem: ContentItem) {
        // Picks the server delete call from the item's type without loading the full domain
        // object. DISTANCE items are deleted through the line endpoint.
        val deleteFunction = when (contentItem.contentItemType) {
            ContentItemType.AREA -> userCreatedContentRemoteDataSource::deleteArea
            ContentItemType.DISTANCE -> userCreatedContentRemoteDataSource::deleteLine
            ContentItemType.TRACK -> userCreatedContentRemoteDataSource::deleteTrack
            ContentItemType.WAYPOINT -> userCreatedContentRemoteDataSource::deleteWaypoint
            else -> throw SyncMarkupWorkerException("Unsupported markup type")
        }

        try {
            // The remote delete runs first. If it throws, the local row is kept and the error is
            // rethrown wrapped.
            deleteFunction.invoke(contentItem.contentItemId)
            contentItemDataSource.deleteContentItem(contentItem.contentItemId)
        } catch (e: ApiException) {
            throw SyncMarkupWorkerException("Failed to delete markup on server due to API error: ${e.message}")
        } catch (e: ConnectionException) {
            throw SyncMarkupWorkerException("Failed to delete markup on server due to connection error: ${e.message}")
        }
    }

    /**
     * A single exception type carries every sync failure message raised by this worker.
     */
    class SyncMarkupWorkerException(message: String) : RuntimeException(message)
}
