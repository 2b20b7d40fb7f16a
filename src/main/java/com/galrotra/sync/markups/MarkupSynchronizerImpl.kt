/*
 * Pulls the user's markups (waypoints, lines, areas and tracks) down from the remote source,
 * merges them into the local database, and then queues local changes for upload. downloadMarkups
 * drives a fixed order of steps. First, server-side deletions are applied locally. Next, each
 * requested type is fetched page by page in downloadMarkupsForType. Each page goes to
 * processMarkups, which sorts markups into new or newer-than-local, upserts them and hands them to
 * photo syncing. Last, syncUnsyncedMarkups enqueues an upload. No state is kept between calls; the
 * markup counts live in local variables.
 */
package com.galrotra.sync.markups

import com.galrotra.common.migration.MarkupType
import com.galrotra.common.time.toDate
import com.galrotra.common.utils.getIso8601Date
import com.galrotra.core.log.Log
import com.galrotra.core.network.ApiException
import com.galrotra.core.network.ConnectionException
import com.galrotra.network.markups.converters.toArea
import com.galrotra.network.markups.converters.toLine
import com.galrotra.network.markups.converters.toTrack
import com.galrotra.network.markups.converters.toWaypoint
import com.galrotra.network.markups.models.APIMarkup
import com.galrotra.sync.SyncWorkManager
import com.galrotra.sync.photo.PhotoMarkupSynchronizer
import com.galrotra.sync.synchronizers.MarkupSynchronizer
import com.galrotra.usercreatedcontent.data.repository.localdatasource.AreaDataSource
import com.galrotra.usercreatedcontent.data.repository.localdatasource.ContentItemDataSource
import com.galrotra.usercreatedcontent.data.repository.localdatasource.LineDataSource
import com.galrotra.usercreatedcontent.data.repository.localdatasource.TrackDataSource
import com.galrotra.usercreatedcontent.data.repository.localdatasource.WaypointDataSource
import com.galrotra.usercreatedcontent.data.repository.remotedatasource.UserCreatedContentRemoteDataSource
import com.usercreatedcontent.domain.data.contentitem.ContentItem
import com.usercreatedcontent.domain.data.contentitem.ContentItemType
import com.usercreatedcontent.domain.data.contentitem.ContentItemType.AREA
import com.usercreatedcontent.domain.data.contentitem.ContentItemType.DISTANCE
import com.usercreatedcontent.domain.data.contentitem.ContentItemType.TRACK
import com.usercreatedcontent.domain.data.contentitem.ContentItemType.WAYPOINT
import com.usercreatedcontent.domain.data.contentitem.UserCreatedContent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.datetime.Instant

/**
 * Implements MarkupSynchronizer by combining the typed local data sources (used to read
 * last-server-update times), the shared content item source, the remote API, the upsert use case,
 * photo syncing and the upload work queue.
 */
class MarkupSynchronizerImpl(
    private val areaDatasource: AreaDataSource,
    private val defaultDispatcher: CoroutineDispatcher,
    private val contentItemDataSource: ContentItemDataSource,
    private val lineDataSource: LineDataSource,
    private val remoteDataSource: UserCreatedContentRemoteDataSource,
    private val photoMarkupSynchronizer: PhotoMarkupSynchronizer,
    private val syncWorkManager: SyncWorkManager,
    private val upsertUccMarkupsUseCase: UpsertUccMarkupsUseCase,
    private val trackDataSource: TrackDataSource,
    private val waypointDataSource: WaypointDataSource,
) : MarkupSynchronizer {

    companion object {
        /**
         * Chooses how many markups one request asks for; DISTANCE and AREA share 250, TRACK gets
         * 100, and any other type throws before a request is made.
         */
        fun getPageSize(type: ContentItemType) : Int {
            return when (type) {
                WAYPOINT -> 500
                DISTANCE,
                AREA -> 250
                TRACK -> 100
                else -> throw IllegalStateException("$type is not a supported Markup type for syncing")
            }
        }

        /**
         * Formats a Date with an explicit UTC zone so the filter sent to the server does not
         * depend on the device zone; a new formatter is built on every call, so no formatter
         * instance is shared between callers.
         */
        fun Date.getIso8601DateTimeUTC(): String {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.US)
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            return sdf.format(this)
        }
    }

    /**
     * Runs on the injected dispatcher. Only ApiException and ConnectionException are caught per
     * type, so one failing type is reported and the loop moves on to the next. Any other
     * exception, such as the IllegalStateException for an unsupported type, ends the whole call
     * before syncUnsyncedMarkups and onSyncComplete run.
     */
    override suspend fun downloadMarkups(
        userId: String,
        typesToSync: List<ContentItemType>,
        lastSyncDate: Instant?,
        onTypeSyncComplete: suspend (type: ContentItemType) -> Unit,
        onTypeSyncError: suspend (type: ContentItemType, throwable: Throwable) -> Unit,
        onSyncComplete: suspend () -> Unit,
    ) = withContext(defaultDispatcher) {
        // Sums saved markups rather than received ones, so it counts only what was actually
        // written.
        var totalMarkupsDownloaded = 0

        // Used only for the log; with no lastSyncDate the message reads "after null".
        val syncDateIso8601Date = lastSyncDate?.toDate()?.getIso8601Date()
        val infoMessage = "starting markup sync, looking for markups after $syncDateIso8601Date"
        Log.d(infoMessage, tag = "UCCMarkupSynchronizer")

        // Deletions are applied before downloads, so a markup deleted on the server is removed
        // locally before any page is processed.
        handleDeletedMarkups(lastSyncDate)

        typesToSync.forEach { type ->
            try {
                val downloadedMarkupsOfThisType = downloadMarkupsForType(
                    type,
                    userId,
                    lastSyncDate,
                )

                totalMarkupsDownloaded += downloadedMarkupsOfThisType
                onTypeSyncComplete(type)
            } catch (error: ApiException) {
                onTypeSyncError(type, error)
            } catch (error: ConnectionException) {
                onTypeSyncError(type, error)
            }
        }

        // Runs after every type has been tried, whether or not some types failed.
        syncUnsyncedMarkups()

        val downloadCompleteMessage = "markup sync complete, $totalMarkupsDownloaded markups downloaded"
        Log.d(downloadCompleteMessage, tag = "UCCMarkupSynchronizer")
        onSyncComplete()
    }

    /**
     * Download markups that have been deleted since the last sync and delete them from the local database
     */
    private suspend fun handleDeletedMarkups(lastSyncDate: Instant?) {
        try {
            // Leaves without a request when there is no lastSyncDate, so a first sync never
            // deletes anything locally.
            val syncDateIso8601DateUTC = lastSyncDate?.toDate()?.getIso8601DateTimeUTC() ?: return
            // The server returns the ids deleted since the given UTC time, and those ids are
            // removed from the shared content item table.
            val deletedMarkupIds = remoteDataSource.getDeletedMarkupsAsync(syncDateIso8601DateUTC)
            if (deletedMarkupIds.isNotEmpty()) {
                contentItemDataSource.deleteContentItems(deletedMarkupIds)
                val deletedMarkupsMessage = "deleted markups ${deletedMarkupIds.size}"
                Log.d(deletedMarkupsMessage, tag = "UCCMarkupSynchronizer")
            } else {
                val deletedMarkupsMessage = "no markups to delete"
                Log.d(deletedMarkupsMessage, tag = "UCCMarkupSynchronizer")
            }
        } catch (e: ApiException) {
            // Failures are only logged, so a failed deletion fetch never stops the download that
            // follows.
            Log.w("failed to get deleted markups due to api failure $e", tag = "UCCMarkupSynchronizer")
        } catch (e: ConnectionException) {
            Log.w("failed to get deleted markups due to connection failure $e", tag = "UCCMarkupSynchronizer")
        }
    }

    private suspend fun downloadMarkupsForType(
        type: ContentItemType,
        userId: String,
        lastSyncDate: Instant?,
    ): Int {
        val downloadMessage = "downloading markups of type $type"
        Log.d(downloadMessage, tag = "UCCMarkupSynchronizer")
        val pageSize = getPageSize(type)
        var downloadedMarkupCount = 0

        // Picks the remote call once per type; each takes (page size, page token, since-date) and
        // returns the markups with the token for the next page.
        val request = when (type) {
            WAYPOINT -> remoteDataSource::getPagedWaypointsAsync
            DISTANCE -> remoteDataSource::getPagedLinesAsync
            AREA -> remoteDataSource::getPagedAreasAsync
            TRACK -> remoteDataSource::getPagedTracksAsync
            else -> throw IllegalStateException("$type is not a supported Markup type for syncing")
        }

        var moreToFetch = true
        var nextPageToken: String? = null

        while (moreToFetch) {
            // Gives the same value on every pass; with a null lastSyncDate, every page is
            // requested without a date filter.
            val syncDateIso8601DateUTC = lastSyncDate?.toDate()?.getIso8601DateTimeUTC()
            val (markups, tokenFromServer) = request(pageSize, nextPageToken, syncDateIso8601DateUTC)

            // A null token from the server ends paging. For example, a second page that returns no
            // token stops the loop after that page is processed.
            nextPageToken = tokenFromServer
            moreToFetch = nextPageToken != null

            // An empty page with a null token leaves moreToFetch false, so continue ends the loop;
            // with a token, the next page is fetched.
            if (markups.isNullOrEmpty()) {
                // empty page, the loop condition decides whether another page is fetched
                continue
            }

            val pageDownloadedMessage = "Got page for $type, markup count ${markups.size}"
            Log.d(pageDownloadedMessage, tag = "UCCMarkupSynchronizer")
            // Adds the saved count, not the page size. For example, a 500-item page with 20 new
            // markups and 5 newer ones, whose upserts both succeed, adds 25.
            downloadedMarkupCount += processMarkups(markups, userId)

            // no more markups to download, break out of loop
            nextPageToken ?: break
        }

        return downloadedMarkupCount
    }

    // Returns the number of markups that were saved as a result of the operation
    private suspend fun processMarkups(markups: List<APIMarkup>?, userId: String): Int {
        // A null or empty list saves nothing and skips photo processing.
        if (markups.isNullOrEmpty()) {
            Log.d("no markups to process", tag = "UCCMarkupSynchronizer")
            return 0
        }

        var savedMarkupCount = 0

        // first half of the pairs here are the converted `UserCreatedContent` rows to be saved locally,
        // and second half of the pairs are the corresponding `APIMarkup` from the server.
        val newMarkupsPairs = mutableListOf<Pair<UserCreatedContent, APIMarkup>>()
        val updatedExistingMarkupsPairs = mutableListOf<Pair<UserCreatedContent, APIMarkup>>()
        for (markup in markups) {
            /**
             * Two steps to determine if we need to insert this markup into local db.
             * First step is determine if we have this markup locally,
             * if we do and the last sync date on the api is greater than the last sync date of our local representation,
             * we overwrite the local markup with the API representation
             */
            val existingContentItem = contentItemDataSource.getContentItem(markup.uuid ?: continue)
            // Conversion throws for a featureType outside the four handled types, and that
            // exception is not caught anywhere in this class.
            val uccRow = convertMarkup(markup, userId)
            // Existing markups that serverHasUpdate rejects are dropped completely, including from
            // photo processing.
            if (existingContentItem == null) {
                newMarkupsPairs.add(
                    uccRow to markup,
                )
            } else if (serverHasUpdate(markup, existingContentItem)) {
                updatedExistingMarkupsPairs.add(
                    uccRow to markup,
                )
            }
        }

        if (newMarkupsPairs.any()) {
            Log.d("Saving new markups ${newMarkupsPairs.size}", tag = "UCCMarkupSynchronizer")
            // The use case reports success as a Boolean; on false the count stays unchanged, but
            // these markups still go to photo processing below.
            if (upsertUccMarkupsUseCase(newMarkupsPairs.map { it.first })) {
                savedMarkupCount += newMarkupsPairs.count()
                Log.d("Saved new markups ${newMarkupsPairs.size}", tag = "UCCMarkupSynchronizer")
            } else {
                Log.w("Failed to save new markups ${newMarkupsPairs.size}", tag = "UCCMarkupSynchronizer")
            }
        }

        if (updatedExistingMarkupsPairs.any()) {
            Log.d("Updating existing markups ${updatedExistingMarkupsPairs.size}", tag = "UCCMarkupSynchronizer")
            if (upsertUccMarkupsUseCase(updatedExistingMarkupsPairs.map { it.first })) {
                savedMarkupCount += updatedExistingMarkupsPairs.count()
                Log.d("Updated existing markups ${updatedExistingMarkupsPairs.size}", tag = "UCCMarkupSynchronizer")
            } else {
                Log.w("Failed to update existing markups ${updatedExistingMarkupsPairs.size}", tag = "UCCMarkupSynchronizer")
            }
        }

        val newApiMarkups = newMarkupsPairs.map { it.second }
        val updatedApiMarkups = updatedExistingMarkupsPairs.map { it.second }
        // New and updated markups go to photo syncing together, whether or not their upserts
        // succeeded.
        photoMarkupSynchronizer.processPhotosToNewDb(userId, newApiMarkups + updatedApiMarkups)
        return savedMarkupCount
    }

    /**
     * Compares the api last sync date with the local last sync date
     */
    private suspend fun serverHasUpdate(apiMarkup: APIMarkup, contentItem: ContentItem): Boolean {
        // Without a server lastSynced time, an existing local copy is never overwritten.
        val serverEpochSeconds = apiMarkup.lastSynced?.epochSeconds ?: return false
        val localEpochSeconds = getLastSyncTimeForContentItem(contentItem)?.epochSeconds
        // A missing local time always counts as an update; otherwise the ids must match and the
        // server must be strictly newer. For example, local 100 and server 150 gives true, while
        // equal times give false.
        return localEpochSeconds == null || (apiMarkup.uuid == contentItem.contentItemId && localEpochSeconds < serverEpochSeconds)
    }

    /**
     * If we have something locally that is unsynced, we should sync it up
     */
    private suspend fun syncUnsyncedMarkups() {
        // get out the unsynced markup ids, enqueue for job to upload to server
        val unsyncedMarkupIds = contentItemDataSource
            .getContentItemsOfMultipleTypes(listOf(AREA, DISTANCE, TRACK, WAYPOINT)).first()
            .filterNot { it.isOnServer && !it.isAheadOfServer && !it.deleted }
            .map { it.contentItemId }

        // Enqueues even when the list is empty.
        syncWorkManager.enqueueSyncMarkupsToServer(unsyncedMarkupIds)
    }

    /**
     * Maps the API feature type to the matching local model, tagging it with userId.
     */
    private fun convertMarkup(markup: APIMarkup, userId: String): UserCreatedContent {
        return when (markup.featureType) {
            MarkupType.WAYPOINT -> markup.toWaypoint(userId)
            MarkupType.DISTANCE -> markup.toLine(userId)
            MarkupType.AREA -> markup.toArea(userId)
            MarkupType.TRACK -> markup.toTrack(userId)
            else -> throw IllegalStateException("${markup.featureType} is not a supported Markup type for syncing")
        }
    }

    /**
     * Reads lastUpdatedOnServer from the table for the item's type; a missing typed row yields
     * null, which serverHasUpdate treats as needing an overwrite.
     */
    private suspend fun getLastSyncTimeForContentItem(contentItem: ContentItem): Instant? {
        val contentItemId = contentItem.contentItemId
        return when (contentItem.contentItemType) {
            AREA -> areaDatasource.getUccArea(contentItemId)?.lastUpdatedOnServer
            DISTANCE -> lineDataSource.getUccLine(contentItemId)?.lastUpdatedOnServer
            TRACK -> trackDataSource.getUccTrack(contentItemId)?.lastUpdatedOnServer
            WAYPOINT -> waypointDataSource.getUccWaypoint(contentItemId)?.lastUpdatedOnServer
            else -> throw IllegalStateException("${contentItem.contentItemType} is not a supported Markup type for syncing")
        }
    }
}
