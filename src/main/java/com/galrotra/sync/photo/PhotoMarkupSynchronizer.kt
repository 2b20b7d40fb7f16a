/*
 * Brings the server's photo lists for markups into the local photo repository and queues downloads
 * for photos that are new or have changed. processPhotosToNewDb turns API markups into (markup
 * uuid, photos) pairs and passes them to processNewRepo. processNewRepo runs on the IO dispatcher
 * and, for each markup, matches the server photos against the stored ones by uuid. Photos not
 * stored yet are queued for download and saved in one batch. Stored photos whose fields differ are
 * updated, saved one by one and queued again.
 */
package com.galrotra.sync.photo

import com.galrotra.common.utils.executeIfAllNonNullOrNull
import com.galrotra.core.measurement.time.withMillisPrecision
import com.galrotra.network.markups.converters.toContentPhoto
import com.galrotra.network.markups.models.APIMarkup
import com.galrotra.network.photos.models.APIPhoto
import com.usercreatedcontent.domain.data.photos.ContentPhoto
import com.usercreatedcontent.domain.data.photos.PhotoOrigin
import com.usercreatedcontent.domain.repository.PhotoRepository
import com.usercreatedcontent.domain.sync.photo.PhotoMarkupDownloadManagerV2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class PhotoMarkupSynchronizer(
    private val ioDispatcher: CoroutineDispatcher,
    private val photoMarkupDownloadManagerV2: PhotoMarkupDownloadManagerV2,
    private val photoRepository: PhotoRepository
) {
    suspend fun processPhotosToNewDb(userId: String, markups: List<APIMarkup>) {
        val markupPhotos: List<Pair<String, List<APIPhoto>>> = markups
            .filter { it.attachments != null }
            .mapNotNull { markup -> markup.attachments?.photos?.let { photos -> markup.uuid?.to(photos) } }
        return processNewRepo(userID = userId, markupPhotos = markupPhotos)
    }

    suspend fun processNewRepo(
        userID: String,
        markupPhotos: List<Pair<String, List<APIPhoto>>>,
    ): Unit = withContext(ioDispatcher) {
        markupPhotos.forEach { (markupUUID, photos) ->

            val photoUUIDsToDownload = photos.mapNotNull { it.uuid }
            val existingPhotos = photoRepository.getAllPhotosForMarkup(markupUUID)
            val photosForUser = existingPhotos.map { it.uuid }.toSet()

            // Split by uuid, for example server [a, b] and stored [b, c] give new {a} and update
            // {b}, while c is left as it is.
            val newPhotos = photoUUIDsToDownload.filterNot { it in photosForUser }.toSet()
            val photosToUpdate = photoUUIDsToDownload.filter { it in photosForUser }.toSet()

            // These are stored photos flagged deleted that the server still lists. They go to the
            // batch save together with the new photos.
            val deletedPhotoUUIDs = existingPhotos
                .filter { it.isDeleted }
                .map { it.uuid }
                .filter { uuid -> uuid in photoUUIDsToDownload }
                .toSet()

            photos.filter { it.uuid in newPhotos }.forEach { photo ->
                photoMarkupDownloadManagerV2.enqueueSinglePhotoMarkupDownload(photo.uuid ?: return@forEach)
            }

            val newContentPhotos =
                photos.filter { it.uuid in newPhotos }.map { photo -> photo.toContentPhoto() }
            // This runs for every markup, even when there are no new photos.
            photoRepository.saveContentItemPhotos(
                itemUUID = markupUUID,
                userUUID = userID,
                photos = newContentPhotos,
                deletedPhotoUUIDs = deletedPhotoUUIDs.toList(),
            )

            photosToUpdate.forEach { photoToUpdate ->
                val others = photos.firstOrNull { it.uuid == photoToUpdate }
                val existing = existingPhotos.firstOrNull { it.uuid == photoToUpdate }
                // Only an exact match on all compared fields skips the update. Any other result,
                // including null, goes on to update the photo.
                if (executeIfAllNonNullOrNull(others, existing) { otherPhoto, existingPhoto ->
                    otherPhoto.isSameAsContentPhoto(existingPhoto)
                    } == true) {
                    return@forEach
                }

                val photoUuid = others?.uuid
                val downloadPath = others?.url
                val thumbnailPath = others?.thumbnailUrl

                // A server photo without a url is never written over the stored copy.
                if (others != null && existing != null && photoUuid != null && downloadPath != null) {

                    // A local photo whose asset is not yet on the server keeps its own paths
                    val existingPhoto = if (others.isPhotoAssetOnServer == true || existing.origin != PhotoOrigin.LOCAL) {
                        existing.copy(
                            downloadPath = downloadPath,
                            thumbnailPath = thumbnailPath,
                            isPhotoAssetOnServer = others.isPhotoAssetOnServer ?: false,
                        )
                    } else {
                        existing.copy(isPhotoAssetOnServer = others.isPhotoAssetOnServer ?: false)
                    }

                    // An updated photo is queued for download again before it is saved.
                    photoMarkupDownloadManagerV2.enqueueSinglePhotoMarkupDownload(existingPhoto.uuid)

                    photoRepository.savePhoto(existingPhoto)
                } else if (existing == null && others != null) {
                    photoMarkupDownloadManagerV2.enqueueSinglePhotoMarkupDownload(others.toContentPhoto().uuid)
                    photoRepository.saveContentItemPhotos(
                        itemUUID = markupUUID,
                        userUUID = userID,
                        photos = listOf(others.toContentPhoto()),
                        deletedPhotoUUIDs = emptyList(),
                    )
                }
            }
        }
    }

    /**
     * Two photos count as the same only when uuid, both paths and the asset flag are equal and
     * both timestamps match after withMillisPrecision.
     */
    fun APIPhoto.isSameAsContentPhoto(contentPhoto: ContentPhoto): Boolean =
        contentPhoto.uuid == uuid &&
            contentPhoto.downloadPath == url &&
            contentPhoto.thumbnailPath == thumbnailUrl &&
            contentPhoto.isPhotoAssetOnServer == isPhotoAssetOnServer &&
            contentPhoto.createdAt.withMillisPrecision() == createdAt?.withMillisPrecision() &&
            contentPhoto.updatedAt.withMillisPrecision() == updatedAt?.withMillisPrecision()
}
