package com.galrotra.sync.photo

import android.content.Context
import com.galrotra.network.photos.models.APICloudinarySignature
import com.usercreatedcontent.domain.data.photos.ContentPhoto

/** Uploads a photo's file to Cloudinary. */
interface UploadToCloudinaryHandler {
    /**
     * Suspends until the upload settles; returns the error (null on success) and the request id.
     */
    suspend fun uploadPhotoToCloudinary(
        contentPhoto: ContentPhoto,
        userUUID: String,
        context: Context,
        signature: APICloudinarySignature?,
    ): Pair<Throwable?, String>
}
