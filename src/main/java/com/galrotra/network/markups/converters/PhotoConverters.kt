/*
 * Maps photos between the server's APIPhoto and the local ContentPhoto. Incoming photos get
 * filled-in values for any missing fields and are marked as server-defined photos from markup
 * sync. Outgoing photos carry only identity, timestamps, URLs and the server-asset flag.
 */
package com.galrotra.network.markups.converters

import com.galrotra.network.photos.models.APIPhoto
import com.usercreatedcontent.domain.data.photos.ContentPhoto
import com.usercreatedcontent.domain.data.photos.PhotoDownloadStatus
import com.usercreatedcontent.domain.data.photos.PhotoOrigin
import com.usercreatedcontent.domain.data.photos.PhotoUploadStatus
import java.util.UUID
import kotlinx.datetime.Clock

/**
 * A missing uuid gets a new random UUID on every call, so the same id-less photo converted twice
 * gets two ids. Missing timestamps each read the clock on their own, so they may differ slightly.
 */
fun APIPhoto.toContentPhoto(): ContentPhoto =
    ContentPhoto(
        uuid = uuid ?: UUID.randomUUID().toString(),
        createdAt = createdAt ?: Clock.System.now(),
        updatedAt = updatedAt ?: Clock.System.now(),
        isDeleted = false,
        localURI = null,
        downloadPath = url,
        thumbnailPath = thumbnailUrl,
        isPhotoAssetOnServer = isPhotoAssetOnServer ?: false,
        uploadAttempts = 0,
        uploadStatus = PhotoUploadStatus.SERVER_DEFINITION,
        downloadStatus = PhotoDownloadStatus.SERVER_DEFINITION,
        origin = PhotoOrigin.MARKUP_SYNC,
    )

/**
 * Local-only state such as localURI, upload attempts and statuses is not sent.
 */
fun ContentPhoto.toAPIPhoto(): APIPhoto =
    APIPhoto(
        uuid = uuid,
        createdAt = createdAt,
        updatedAt = updatedAt,
        url = downloadPath,
        thumbnailUrl = thumbnailPath,
        isPhotoAssetOnServer = isPhotoAssetOnServer,
    )
