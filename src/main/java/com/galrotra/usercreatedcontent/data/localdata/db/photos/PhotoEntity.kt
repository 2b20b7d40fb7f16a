package com.galrotra.usercreatedcontent.data.localdata.db.photos

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.usercreatedcontent.domain.data.photos.PhotoDownloadStatus
import com.usercreatedcontent.domain.data.photos.PhotoOrigin
import com.usercreatedcontent.domain.data.photos.PhotoUploadStatus
import kotlinx.datetime.Instant

/**
 * The primary key is stored in the column "photoId", and PhotoJoin's foreign key points at that
 * column name. Renaming the column means updating that foreign key too.
 */
@Entity(tableName = "Photo")
data class PhotoEntity(
    @PrimaryKey @ColumnInfo(name = "photoId") val uuid: String,
    val createdAt: Instant,
    val updatedAt: Instant,
    val isDeleted: Boolean,


    /** location: path to the photo data which is held locally on device.
     */
    @ColumnInfo(name = "photoLocation") val localURI: String?,

    val downloadPath: String?,

    /** thumbnailPath: path to photos downloaded thumbnail version*/
    @ColumnInfo(name = "thumbnailLocation") val thumbnailPath: String?,


    /** isPhotoAssetOnServer: has the photo been uploaded to the server*/
    val isPhotoAssetOnServer: Boolean,

    /** How many times has the app attempted to upload the photo*/
    val uploadAttempts: Int?,

    val uploadStatus: PhotoUploadStatus,


    val downloadStatus: PhotoDownloadStatus,

    val origin: PhotoOrigin?
)
