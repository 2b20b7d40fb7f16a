package com.usercreatedcontent.domain.sync.photo

/** Queues background downloads of photo files known from the server. */
interface PhotoMarkupDownloadManagerV2 {
    fun enqueueSinglePhotoMarkupDownload(photoUUID: String)
}
