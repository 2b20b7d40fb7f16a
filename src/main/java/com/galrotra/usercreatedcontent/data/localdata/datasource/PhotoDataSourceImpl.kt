/*
 * Wraps a PhotoDao to serve photo rows and photo-join rows for content items. Most calls pass
 * straight through to the DAO. A few add small derived results on top: a per-uuid map of
 * displayable photos, a count of positive upsert results, a success flag for marking photos
 * synced, and a two-step delete of a join followed by its photo.
 */
package com.galrotra.usercreatedcontent.data.localdata.datasource

import com.galrotra.usercreatedcontent.data.localdata.db.photos.PhotoDao
import com.galrotra.usercreatedcontent.data.localdata.db.photos.PhotoEntity
import com.galrotra.usercreatedcontent.data.localdata.db.photos.PhotoJoinEntity
import com.galrotra.usercreatedcontent.data.repository.localdatasource.PhotoDataSource

class PhotoDataSourceImpl(
    private val photoDao: PhotoDao
) : PhotoDataSource {

    override suspend fun getAllPhotosForContentItem(uuid: String): List<PhotoEntity> {
        return photoDao.getAllPhotosForMarkup(uuid)
    }

    override suspend fun getPhotoFromUUID(uuid: String): PhotoEntity? {
        return photoDao.getPhotoForUUID(uuid)
    }

    override suspend fun fetchPhotosNotRemovedAndDisplayableForContentItem(uuid: String): List<PhotoEntity> {
        return photoDao.fetchPhotosNotRemovedAndDisplayableForContentItem(uuid)
    }

    override suspend fun fetchPhotosNotRemovedAndDisplayableForContentItems(uuids: List<String>): Map<String, List<PhotoEntity>> {
        // Runs one DAO query per uuid, in list order. A repeated uuid keeps a single key, and an
        // empty list gives an empty map.
        return uuids.associateWith {
            photoDao.fetchPhotosNotRemovedAndDisplayableForContentItem(it)
        }
    }

    override suspend fun upsertPhoto(photo: PhotoEntity): Long {
        return photoDao.upsertPhoto(photo)
    }

    override suspend fun upsertPhotos(photos: List<PhotoEntity>): List<Long> {
        return photoDao.upsertPhotos(photos)
    }

    override suspend fun upsertPhotoJoins(photoJoins: List<PhotoJoinEntity>): Int {
        // Only return values above zero are counted, so DAO results of [5, -1, 7] make this method
        // report 2.
        return photoDao.upsertPhotoJoins(photoJoins).count { it > 0L }
    }

    override suspend fun markAllPhotosAsUploadedForContentItem(uuid: String): Boolean {
        val photosUpdated = photoDao.markAllPhotosAsSyncedForContentItem(uuid)
        val displayablePhotos = photoDao.fetchCountOfPhotosNotRemovedAndDisplayableForContentItem(uuid)

        // The count is taken after the update. For example, 3 rows marked synced against 3
        // displayable photos returns true, while 2 against 3 returns false.
        return photosUpdated == displayablePhotos
    }

    override suspend fun removePhotoJoin(photoID: String): Boolean {
        // Deletes the photoJoin, then if successful, deletes the photo.
        return if (photoDao.deletePhotoJoin(photoID) == 1) {
            photoDao.deletePhoto(photoID) == 1
        } else {
            false
        }
    }
}
