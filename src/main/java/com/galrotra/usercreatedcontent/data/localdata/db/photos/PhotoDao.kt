/*
 * Manages photo rows and their links to content items through content_item_photo_join. The list
 * and count queries apply DISPLAYABLE, so callers see only photos that are not deleted and are
 * either local or synced with their asset already on the server. getAllPhotosForMarkup skips that
 * filter. markAllPhotosAsSyncedForContentItem moves a content item's pending photos to the
 * uploaded state. Deleting a photo row and deleting its joins are separate calls.
 */
package com.galrotra.usercreatedcontent.data.localdata.db.photos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Upsert

// Photos a list may show: not deleted, and either taken here or already uploaded by their owner.
private const val DISPLAYABLE = """
        is_deleted = 0 AND
        (origin = 'LOCAL' OR (origin IN ('MARKUP_SYNC', 'MARKUP_SHARE') AND is_photo_asset_on_server = 1))"""

@Dao
interface PhotoDao {
    /**
     * Returns one row id per join, in list order. A join that conflicts on the table's key is
     * replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertPhotoJoins(photoJoins: List<PhotoJoinEntity>): List<Long>

    /**
     * Removes only the photo row; joins that point to it remain until deletePhotoJoin is called.
     */
    @Query("DELETE FROM photo WHERE uuid = :uuid")
    suspend fun deletePhoto(uuid: String): Int

    /**
     * Deletes every join of the photo across all content items and returns how many were removed.
     */
    @Query("DELETE FROM content_item_photo_join WHERE photo_id = :photoId")
    suspend fun deletePhotoJoin(photoId: String): Int

    /** Marks the content item's local or not-yet-uploaded synced photos as uploaded. */
    @Query(
        """
        UPDATE photo SET is_photo_asset_on_server = 1, upload_status = 'UPLOADED'
        WHERE uuid IN (
            SELECT photo.uuid FROM photo
            INNER JOIN content_item_photo_join ON photo.uuid = content_item_photo_join.photo_id
            WHERE content_item_photo_join.content_item_id = :uuid
        ) AND is_deleted = 0 AND (origin = 'LOCAL' OR (origin IN ('MARKUP_SYNC', 'MARKUP_SHARE') AND is_photo_asset_on_server = 0))
        """
    )
    /**
     * The subquery limits the update to photos joined to this item. The outer filter takes LOCAL
     * photos whatever their flag, and synced or shared ones only if their asset is not yet on the
     * server; deleted photos are never touched. Returns the number of rows changed.
     */
    suspend fun markAllPhotosAsSyncedForContentItem(uuid: String): Int

    /** Returns the new row id, or -1 when an existing row was updated. */
    @Upsert
    suspend fun upsertPhoto(photo: PhotoEntity): Long

    /**
     * Returns one value per photo in list order, with -1 for each photo that updated an existing
     * row.
     */
    @Upsert
    suspend fun upsertPhotos(photos: List<PhotoEntity>): List<Long>

    @Query(
        "SELECT COUNT(*) FROM photo INNER JOIN content_item_photo_join ON photo.uuid = content_item_photo_join.photo_id " +
            "WHERE content_item_photo_join.content_item_id == :uuid AND $DISPLAYABLE"
    )
    /**
     * Uses the same join and DISPLAYABLE filter as
     * fetchPhotosNotRemovedAndDisplayableForContentItem, so the count matches that list's size.
     */
    suspend fun fetchCountOfPhotosNotRemovedAndDisplayableForContentItem(uuid: String): Int

    @Query(
        "SELECT * FROM photo INNER JOIN content_item_photo_join ON photo.uuid = content_item_photo_join.photo_id " +
            "WHERE content_item_photo_join.content_item_id == :uuid AND $DISPLAYABLE ORDER BY photo.created_at ASC"
    )
    /**
     * Oldest first by created_at.
     */
    suspend fun fetchPhotosNotRemovedAndDisplayableForContentItem(uuid: String): List<PhotoEntity>

    @Query(
        "SELECT photo.* FROM photo INNER JOIN content_item_photo_join ON photo.uuid = content_item_photo_join.photo_id " +
            "WHERE content_item_photo_join.content_item_id = :uuid ORDER BY photo.created_at ASC"
    )
    /**
     * Has no deleted or origin filter, so every linked photo is returned, including deleted ones,
     * oldest first.
     */
    suspend fun getAllPhotosForMarkup(uuid: String): List<PhotoEntity>

    @Query("SELECT * FROM photo WHERE photo.uuid = :uuid")
    suspend fun getPhotoForUUID(uuid: String): PhotoEntity?
}
