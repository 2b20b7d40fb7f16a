/*
 * Reconciles the photo attachments of server markups with the photos stored on the device, along
 * two paths: a deprecated one that writes DBFlow PhotoModel rows and a newer one that writes
 * through PhotoRepository. On the legacy update path, each markup's server photo list goes through
 * processUpdates, processAdds and processRemoves in that order, and each step reads that markup's
 * stored photos again through PhotoMarkupJoin. processNewRepo splits server uuids against
 * repository photos into new, shared and deleted sets, saves the new photos and deleted ids
 * together, then rewrites changed shared photos one at a time. Downloads are queued on the
 * download manager of the matching path, and the process methods run their storage work on
 * ioDispatcher.
 */
package com.galrotra.galrotra.markups.syncing

import com.galrotra.common.time.toKotlinInstant
import com.galrotra.common.utils.executeIfAllNonNullOrNull
import com.galrotra.identity.domain.IdentityClient
import com.galrotra.galrotra.content.data.repository.toContentPhoto
import com.galrotra.galrotra.markups.APIMarkup
import com.galrotra.galrotra.markups.APIPhoto
import com.galrotra.galrotra.markups.MarkupDatabaseModel
import com.galrotra.galrotra.markups.operations.OperationModel
import com.galrotra.galrotra.markups.photos.PhotoMarkupDownloadManager
import com.galrotra.galrotra.markups.photos.PhotoMarkupJoin
import com.galrotra.galrotra.markups.photos.PhotoModel
import com.galrotra.galrotra.markups.photos.PhotoOperationJoin
import com.raizlabs.android.dbflow.config.FlowManager
import com.usercreatedcontent.domain.data.photos.ContentPhoto
import com.usercreatedcontent.domain.data.photos.PhotoOrigin
import com.usercreatedcontent.domain.repository.PhotoRepository
import com.usercreatedcontent.domain.sync.photo.PhotoMarkupDownloadManagerV2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * The first download manager takes PhotoModel rows on the legacy path, while the V2 manager takes
 * only a photo uuid on the repository path; identityClient supplies the user id that both paths
 * attach.
 */
class PhotoMarkupSynchronizer(
    private val photoMarkupDownloadManager: PhotoMarkupDownloadManager,
    private val photoMarkupDownloadManagerV2: PhotoMarkupDownloadManagerV2,
    private val photoRepository: PhotoRepository,
    private val identityClient: IdentityClient,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Legacy version - pre-cutover of photos
     */
    @Deprecated("Used for legacy synchronization")
    suspend fun maybeAddPhotoMarkups(apiMarkups: List<APIMarkup>) {
        // Markups without attachments are dropped, and getUserId suspends once per remaining
        // markup; a markup whose attachments has a null photo list still yields a pair, which the
        // null-safe forEach below skips.
        val markupsPhotos = apiMarkups
            .filter { it.attachments != null }
            .map {
                val markupDatabaseModel = MarkupDatabaseModel.fromAPIMarkup(it, getUserId())
                markupDatabaseModel to it.attachments?.photos
            }

        // Every API photo is saved as a new PhotoModel and enqueued, without checking what is
        // already stored for the markup.
        markupsPhotos.forEach { (markupModel, apiPhotos) ->
            apiPhotos?.forEach { apiPhoto ->
                val photoModel =
                    PhotoModel.createAndSaveFromAPI(markupModel, apiPhoto)
                photoMarkupDownloadManager.enqueueSinglePhotoMarkupDownload(
                    photoModel
                )
            }
        }
    }

    /**
     * Legacy version - pre-cutover of photos
     */
    @Deprecated("Used for legacy synchronization")
    suspend fun updatePhotoMarkupsV2(markups: List<ApiMarkupWithLocalData>) {
        // mapNotNull also drops markups whose attachments has a null photo list, so only markups
        // with a list, possibly empty, reach the three steps; the local selection and geoJson
        // carried by each entry are copied onto the rebuilt model.
        val markupsPhotos = markups
            .filter { it.apiMarkup.attachments != null }
            .mapNotNull { data ->
                data.apiMarkup.attachments?.photos?.let { photos ->
                    val markupDatabaseModel = MarkupDatabaseModel.fromAPIMarkup(data.apiMarkup, getUserId()).apply {
                        isSelected = data.isSelected
                        geoJson = data.geoJson
                    }
                    markupDatabaseModel to photos
                }
            }

        // Updates run before adds, so only photos stored before this call are matched here. Photos
        // created by processAdds are not updated in this call; processAdds enqueues them for download.
        processUpdates(markupsPhotos)
        processAdds(markupsPhotos)
        // A markup whose server list is empty makes every stored uploaded or downloaded photo of
        // it a remove candidate.
        processRemoves(markupsPhotos)
    }

    /**
     * The List<Unit> result has one entry per markup only because map is used; it carries no data.
     */
    suspend fun processAdds(markupPhotos: List<Pair<MarkupDatabaseModel, List<APIPhoto>>>): List<Unit> =
        withContext(ioDispatcher) {
            markupPhotos.map { (model, apiPhotos) ->

                val syncedAPIPhotoUUIDs = apiPhotos.mapNotNull { it.uuid }
                // Null uuids are dropped on both sides, so a photo without a uuid never matches
                // and is never added.
                val localUUIDs = PhotoMarkupJoin.fetchAllPhotosForMarkup(model.uuid).mapNotNull { it.uuid }
                // Server photos not yet stored for this markup. They are saved and enqueued
                // for download here.
                val newMarkupUUIDs = syncedAPIPhotoUUIDs.filter { !localUUIDs.toSet().contains(it) }
                // In the add operation, some of the photo objects may have been deleted, but that will be caught
                // in the remove operation
                newMarkupUUIDs.forEach { newPhotoUUID ->
                    apiPhotos.firstOrNull {
                        it.uuid == newPhotoUUID
                    }?.let { newPhoto ->
                        val photoModel = PhotoModel.createAndSaveFromAPI(model, newPhoto)
                        photoMarkupDownloadManager.enqueueSinglePhotoMarkupDownload(
                            photoModel
                        )
                    }
                }
            }
        }

    /**
     * A null user maps to an empty id, and only the first value from the flow is used;
     * processNewRepo rejects that empty id, while the legacy paths pass it on to fromAPIMarkup.
     */
    suspend fun getUserId(): String = identityClient.getUserFlow().map { it?.userId ?: "" }.first()

    suspend fun processUpdates(markupPhotos: List<Pair<MarkupDatabaseModel, List<APIPhoto>>>): List<Unit> =
        withContext(ioDispatcher) {
            markupPhotos.map { (model, apiPhotos) ->
                val syncedAPIPhotoUUIDs = apiPhotos.mapNotNull { it.uuid }
                val localUUIDs = PhotoMarkupJoin.fetchAllPhotosForMarkup(model.uuid).mapNotNull { it.uuid }
                // Keeps the server uuids that are also stored, in server order; server [a, b] and
                // stored [b, c] give [b].
                val possibleUpdates = syncedAPIPhotoUUIDs.flatMap { syncedUUID ->
                    localUUIDs.filter { localUUID -> localUUID == syncedUUID }
                }

                possibleUpdates.forEach { possibleUpdateUUID ->
                    val apiPhoto = apiPhotos.firstOrNull {
                        it.uuid == possibleUpdateUUID
                    }
                    val fileDownloadUUID = apiPhoto?.uuid
                    val fileDownloadPath = apiPhoto?.url
                    val fileThumbnailPath = apiPhoto?.thumbnailUrl

                    // The uuid and url are required, but a null thumbnailUrl is still written over
                    // the stored thumbnail path.
                    if (apiPhoto != null && fileDownloadUUID != null && fileDownloadPath != null) {
                        // The photo is looked up by uuid alone, not through this markup's join.
                        PhotoModel.getPhotoFromUUID(fileDownloadUUID)?.let {

                            // The server flag is set before the branch, so both saves below
                            // persist it.
                            it.photoAssetOnServer = apiPhoto.isPhotoAssetOnServer

                            // if api doesn't have a value, set it to null
                            if (apiPhoto.isPhotoAssetOnServer != true &&
                                it.origin == PhotoModel.Origin.LOCAL
                            ) {
                                it.save()
                                return@forEach
                            }

                            it.downloadPath = fileDownloadPath
                            it.thumbnailPath = fileThumbnailPath

                            it.save()

                            // Every other matched photo gets the server paths and is enqueued
                            // again, even when the paths are unchanged, since this path does no
                            // comparison.
                            photoMarkupDownloadManager.enqueueSinglePhotoMarkupDownload(
                                it
                            )
                        }
                    }
                }
            }
        }

    suspend fun processRemoves(markupPhotos: List<Pair<MarkupDatabaseModel, List<APIPhoto>>>): List<Unit> =
        withContext(ioDispatcher) {
            markupPhotos.map { (model, apiPhotos) ->
                val syncedAPIPhotoUUIDs = apiPhotos.mapNotNull { it.uuid }
                // Photos neither uploaded nor downloaded are never remove candidates, whatever the
                // server list holds.
                val localPhotos = PhotoMarkupJoin.fetchAllPhotosForMarkup(model.uuid).filter {
                    // only photos that were uploaded or downloaded can be removed
                    it.uploadStatus == PhotoModel.UploadStatus.UPLOADED ||
                            it.downloadStatus == PhotoModel.DownloadStatus.DOWNLOADED
                }
                val localUUIDs = localPhotos.mapNotNull { it.uuid }

                // Example: stored uploaded photos [a, b] and server uuids [b] make a a remove
                // candidate.
                val possibleRemoves = localUUIDs.filter { !syncedAPIPhotoUUIDs.toSet().contains(it) }

                possibleRemoves.forEach { possibleRemoveUUID ->
                    val possibleRemoveModel = localPhotos.firstOrNull {
                        it.uuid == possibleRemoveUUID
                    }
                    if (possibleRemoveModel != null) {
                        // The removal is only recorded: a REMOVE operation with SYNCED status is
                        // saved and then linked to the photo by a PhotoOperationJoin, and the
                        // PhotoModel row itself is left in place here; the operation is saved
                        // before the join that refers to it.
                        val op = OperationModel().apply {
                            type = OperationModel.Type.REMOVE
                            status = OperationModel.Status.SYNCED
                        }
                        FlowManager.getModelAdapter(OperationModel::class.java).save(
                            op,
                            FlowManager.getWritableDatabaseForTable(OperationModel::class.java)
                        )

                        val pomj = PhotoOperationJoin().apply {
                            this.photo = possibleRemoveModel
                            this.operation = op
                        }
                        FlowManager.getModelAdapter(PhotoOperationJoin::class.java).save(
                            pomj,
                            FlowManager.getWritableDatabaseForTable(
                                PhotoOperationJoin::class.java
                            )
                        )
                    }
                }
            }
        }

    // Moves the photos of the given markups over to the new photo repository.
    @Throws(IllegalStateException::class)
    suspend fun processPhotosToNewDb(markups: List<APIMarkup>) {
        // Pairs each markup uuid with its photo list; markups with no attachments or a null photo
        // list are left out.
        val markupsPhotos = markups
            .filter { it.attachments != null }
            .mapNotNull { markup ->
                markup.attachments?.photos?.let { photos ->
                    markup.uuid to photos
                }
            }
        return processNewRepo(markupsPhotos)
    }

    // Logic here is such:
    //   a) photos only on the server are saved and enqueued for download
    //   b) photos in both are skipped if unchanged
    //   c) otherwise the stored photo is updated and enqueued for download again;
    //      a local photo not on the server only gets the server flag updated
    //   d) locally deleted photos that are still on the server are passed as deleted ids
    suspend fun processNewRepo(markupPhotos: List<Pair<String, List<APIPhoto>>>) {
        // The check throws IllegalStateException before any markup is handled, so an empty user id
        // leaves the repository untouched.
        withContext(ioDispatcher) {
            val userId = getUserId()
            check(userId.isNotEmpty()) { "User ID unavailable" }

            markupPhotos.forEach { (markupUUID, apiPhotos) ->
                val localPhotoUUIDs = apiPhotos.mapNotNull { it.uuid }
                val possiblePhotoUUIDs = photoRepository.getAllPhotosForMarkup(markupUUID)
                val possiblePhotoUUIDMap = possiblePhotoUUIDs.associateBy { it.uuid }

                // Example: server [a, b, c] and stored [b, c (deleted), d] give new {a}, shared
                // {b, c} and deleted {c}; d is left untouched, and c still goes through the update
                // loop below.
                val onlyInLocalPhotoUUIDs = (localPhotoUUIDs - possiblePhotoUUIDMap.keys).toSet()
                val inBothUUIDs = localPhotoUUIDs.intersect(possiblePhotoUUIDMap.keys).toSet()
                val removedPhotoUUIDs = possiblePhotoUUIDs
                    .filter { it.isDeleted }
                    .map { it.uuid }
                    .intersect(localPhotoUUIDs)
                    .toSet()

                val possibleNewPhotos = apiPhotos.filter { onlyInLocalPhotoUUIDs.contains(it.uuid) }
                possibleNewPhotos.forEach { apiPhoto ->
                    photoMarkupDownloadManagerV2.enqueueSinglePhotoMarkupDownload(apiPhoto.uuid)
                }

                // This call runs for every markup, even when both the new list and the deleted
                // list are empty.
                photoRepository.saveContentItemPhotos(
                    contentItemUUID = markupUUID,
                    userUUID = userId,
                    photos = possibleNewPhotos.map { it.toContentPhoto() },
                    deletedIds = removedPhotoUUIDs.toList()
                )

                inBothUUIDs.forEach { possibleUpdateUUID ->
                    val apiPhoto = apiPhotos.firstOrNull {
                        it.uuid == possibleUpdateUUID
                    }
                    val possiblePhotoModel = possiblePhotoUUIDs.firstOrNull { it.uuid == possibleUpdateUUID }

                    // areSame is null when either side is missing, and only true skips the photo;
                    // a null result falls through to the lookup below.
                    val areSame = executeIfAllNonNullOrNull(
                        apiPhoto,
                        possiblePhotoModel
                    ) { safeApiPhoto, safePhotoModel -> safeApiPhoto.isSameAsContentPhoto(safePhotoModel) }
                    if (areSame == true) {
                        return@forEach
                    }

                    val fileDownloadUUID = apiPhoto?.uuid
                    val fileDownloadPath = apiPhoto?.url
                    val fileThumbnailPath = apiPhoto?.thumbnailUrl

                    if (apiPhoto != null && fileDownloadUUID != null && fileDownloadPath != null) {
                        photoRepository.getPhotoFromUUID(fileDownloadUUID)?.let { existingPhoto ->
                            // if api doesn't have a value, default to false
                            val newPhoto = apiPhoto.isPhotoAssetOnServer ?: false
                            // A local photo whose server flag is not true keeps its paths; a null
                            // flag becomes false. Unlike the legacy path, both branches are
                            // enqueued and saved.
                            val updatedPhoto = if (apiPhoto.isPhotoAssetOnServer != true &&
                                existingPhoto.origin == PhotoOrigin.LOCAL
                            ) {
                                existingPhoto.copy(isPhotoAssetOnServer = newPhoto)
                            } else {
                                existingPhoto.copy(
                                    downloadPath = fileDownloadPath,
                                    thumbnailPath = fileThumbnailPath,
                                    isPhotoAssetOnServer = newPhoto
                                )
                            }

                            photoMarkupDownloadManagerV2.enqueueSinglePhotoMarkupDownload(updatedPhoto.uuid)

                            photoRepository.saveContentItemPhotos(
                                contentItemUUID = markupUUID,
                                userUUID = userId,
                                photos = listOf(updatedPhoto),
                                deletedIds = emptyList()
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Compares field by field, converting the API timestamps with toKotlinInstant. A null API flag
     * never equals a set stored flag, so once an update has stored false for a null flag, that
     * photo compares as changed on every later sync.
     */
    fun APIPhoto.isSameAsContentPhoto(contentPhoto: ContentPhoto): Boolean {
        return contentPhoto.uuid == uuid
                && contentPhoto.downloadPath == url
                && contentPhoto.thumbnailPath == thumbnailUrl
                && contentPhoto.isPhotoAssetOnServer == isPhotoAssetOnServer
                && contentPhoto.createdAt == createdAt?.toKotlinInstant()
                && contentPhoto.updatedAt == updatedAt?.toKotlinInstant()
    }
}
