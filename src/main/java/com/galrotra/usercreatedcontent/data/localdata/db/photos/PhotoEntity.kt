package com.galrotra.usercreatedcontent.data.localdata.db.photos

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.usercreatedcontent.domain.data.photos.PhotoDownloadStatus
import com.usercreatedcontent.domain.data.photos.PhotoOrigin
import com.usercreatedcontent.domain.data.photos.PhotoUploadStatus
import kotlinx.datetime.Instant

/**
 * The primary key is stored in the column "uuid", and PhotoJoin's foreign key points at that
 * column name. Renaming the column means updating that foreign key too.
 */
@Entity(tableName = "photo")
data class PhotoEntity(
    @PrimaryKey @ColumnInfo(name = "uuid") val uuid: String,
    @ColumnInfo(name = "created_at") val createdAt: Instant,
    @ColumnInfo(name = "updated_at") val updatedAt: Instant,
    @ColumnInfo(name = "is_deleted") val isDeleted: Boolean,


    /** location: path to the photo data which is held locally on device.
     */
    @ColumnInfo(name = "local_uri") val localURI: String?,

    @ColumnInfo(name = "download_path") val downloadPath: String?,

    /** thumbnailPath: path to photos downloaded thumbnail version*/
    @ColumnInfo(name = "thumbnail_path") val thumbnailPath: String?,


    /** isPhotoAssetOnServer: has the photo been uploaded to the server*/
    @ColumnInfo(name = "is_photo_asset_on_server") val isPhotoAssetOnServer: Boolean,

    /** How many times has the app attempted to upload the photo*/
    @ColumnInfo(name = "upload_attempts") val uploadAttempts: Int?,

    @ColumnInfo(name = "upload_status") val uploadStatus: PhotoUploadStatus,


    @ColumnInfo(name = "download_status") val downloadStatus: PhotoDownloadStatus,

    @ColumnInfo(name = "origin") val origin: PhotoOrigin
)
