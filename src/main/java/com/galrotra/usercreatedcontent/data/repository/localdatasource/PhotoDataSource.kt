/*
 * Declares suspend calls that read and write PhotoEntity and PhotoJoinEntity records, keyed by
 * UUID strings, returning entities, Booleans, an Int or Long values.
 */
package com.galrotra.usercreatedcontent.data.repository.localdatasource

import com.galrotra.usercreatedcontent.data.localdata.db.photos.PhotoEntity
import com.galrotra.usercreatedcontent.data.localdata.db.photos.PhotoJoinEntity

interface PhotoDataSource {
    suspend fun getAllPhotosForContentItem(uuid: String): List<PhotoEntity>
    suspend fun getPhotoFromUUID(uuid: String): PhotoEntity?
    suspend fun upsertPhotos(photos: List<PhotoEntity>): List<Long>
    suspend fun upsertPhoto(photo: PhotoEntity): Long
    suspend fun removePhotoJoin(photoID: String): Boolean
    suspend fun upsertPhotoJoins(photoJoins: List<PhotoJoinEntity>): Int
    suspend fun markAllPhotosAsUploadedForContentItem(uuid: String): Boolean
    suspend fun fetchPhotosNotRemovedAndDisplayableForContentItem(uuid: String): List<PhotoEntity>
    /**
     * Takes many UUIDs at once, returning String keys mapped to entity lists; unlike the
     * single-UUID form, the result may be null.
     */
    suspend fun fetchPhotosNotRemovedAndDisplayableForContentItems(
        uuids: List<String>
    ): Map<String, List<PhotoEntity>>?
}
