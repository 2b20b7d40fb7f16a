package com.usercreatedcontent.domain.data.photos

import kotlinx.datetime.Instant

/** A photo attached to a content item; mirrors the Photo table. */
data class ContentPhoto(
    val uuid: String,
    val createdAt: Instant,
    val updatedAt: Instant,
    val isDeleted: Boolean,
    val localURI: String?,
    val downloadPath: String?,
    val thumbnailPath: String?,
    val isPhotoAssetOnServer: Boolean,
    val uploadAttempts: Int?,
    val uploadStatus: PhotoUploadStatus,
    val downloadStatus: PhotoDownloadStatus,
    val origin: PhotoOrigin?,
)
