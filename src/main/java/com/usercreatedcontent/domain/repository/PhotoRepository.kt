package com.usercreatedcontent.domain.repository

import com.usercreatedcontent.domain.data.photos.ContentPhoto

/** Photos attached to content items. */
interface PhotoRepository {
    suspend fun getAllPhotosForMarkup(uuid: String): List<ContentPhoto>
    suspend fun getPhotoFromUUID(uuid: String): ContentPhoto?
    suspend fun savePhoto(photo: ContentPhoto): Boolean
    /**
     * Stores [photos] as attached to [itemUUID] and detaches the photos in [deletedPhotoUUIDs].
     */
    suspend fun saveContentItemPhotos(
        itemUUID: String,
        userUUID: String,
        photos: List<ContentPhoto>,
        deletedPhotoUUIDs: List<String>,
    ): Boolean
    suspend fun removePhotoJoin(uuid: String): Boolean
}
