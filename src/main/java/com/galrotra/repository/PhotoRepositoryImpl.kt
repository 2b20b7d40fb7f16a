package com.galrotra.repository

import com.galrotra.usercreatedcontent.data.localdata.db.photos.PhotoEntity
import com.galrotra.usercreatedcontent.data.localdata.db.photos.PhotoJoinEntity
import com.galrotra.usercreatedcontent.data.repository.localdatasource.PhotoDataSource
import com.usercreatedcontent.domain.data.photos.ContentPhoto
import com.usercreatedcontent.domain.data.photos.PhotoOrigin
import com.usercreatedcontent.domain.repository.PhotoRepository
import kotlinx.datetime.Clock

/**
 * Photos of content items over the local photo tables. A photo saved without an origin is taken
 * to be one made on this device ([PhotoOrigin.LOCAL]).
 */
class PhotoRepositoryImpl(
    private val photoDataSource: PhotoDataSource,
) : PhotoRepository {
    override suspend fun getAllPhotosForMarkup(uuid: String): List<ContentPhoto> =
        photoDataSource.getAllPhotosForContentItem(uuid).map { it.toContentPhoto() }

    override suspend fun getPhotoFromUUID(uuid: String): ContentPhoto? =
        photoDataSource.getPhotoFromUUID(uuid)?.toContentPhoto()

    /** An upsert reports -1 for an updated row, so any completed write counts as saved. */
    override suspend fun savePhoto(photo: ContentPhoto): Boolean {
        photoDataSource.upsertPhoto(photo.toPhotoEntity())
        return true
    }

    /** The photos and their joins to [itemUUID] are written first, then the deleted ones detached. */
    override suspend fun saveContentItemPhotos(
        itemUUID: String,
        userUUID: String,
        photos: List<ContentPhoto>,
        deletedPhotoUUIDs: List<String>,
    ): Boolean {
        val now = Clock.System.now()
        if (photos.isNotEmpty()) photoDataSource.upsertPhotos(photos.map { it.toPhotoEntity() })
        val joined = photos.isEmpty() ||
            photoDataSource.upsertPhotoJoins(photos.map { PhotoJoinEntity(it.uuid, itemUUID, now) }) == photos.size
        val detached = deletedPhotoUUIDs.map { photoDataSource.removePhotoJoin(it) }.all { it }
        return joined && detached
    }

    override suspend fun removePhotoJoin(uuid: String): Boolean = photoDataSource.removePhotoJoin(uuid)
}

private fun PhotoEntity.toContentPhoto() = ContentPhoto(
    uuid = uuid, createdAt = createdAt, updatedAt = updatedAt, isDeleted = isDeleted, localURI = localURI,
    downloadPath = downloadPath, thumbnailPath = thumbnailPath, isPhotoAssetOnServer = isPhotoAssetOnServer,
    uploadAttempts = uploadAttempts, uploadStatus = uploadStatus, downloadStatus = downloadStatus, origin = origin,
)

private fun ContentPhoto.toPhotoEntity() = PhotoEntity(
    uuid = uuid, createdAt = createdAt, updatedAt = updatedAt, isDeleted = isDeleted, localURI = localURI,
    downloadPath = downloadPath, thumbnailPath = thumbnailPath, isPhotoAssetOnServer = isPhotoAssetOnServer,
    uploadAttempts = uploadAttempts, uploadStatus = uploadStatus, downloadStatus = downloadStatus,
    origin = origin ?: PhotoOrigin.LOCAL,
)
