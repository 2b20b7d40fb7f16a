package com.galrotra.galrotra.data

import android.net.Uri
import com.galrotra.galrotra.markups.photos.PhotoModel
import java.util.Date
import java.util.UUID

/**
 * Creates a PhotoModel from a URI.
 *
 * @param uri [Uri] of the image.
 * @param shouldSave Whether to save the [PhotoModel] to the database.
 *
 * @return [PhotoModel] with the [Uri] and thumbnail URI of the image.
 */
internal suspend fun createPhotoModelFromUri(uri: Uri, shouldSave: Boolean): PhotoModel =
    PhotoModel().apply {
        // Generate a UUID for the photo
        uuid = UUID.randomUUID().toString()
        // Set the URI to the photo URI
        localURI = uri.toString()
        // Set the thumbnail path to the photo URI
        thumbnailPath = uri.toString()
        // Set the upload status to local
        uploadStatus = PhotoModel.UploadStatus.LOCAL
        // Set the origin to local
        origin = PhotoModel.Origin.LOCAL
        // Set the created and updated dates to now
        createdAt = Date()
        // The two Date() calls are separate, so createdAt and updatedAt can differ by a few
        // milliseconds.
        updatedAt = Date()
        // Save the photo to the database
        if (shouldSave) {
            // When shouldSave is false, the model is returned unsaved. The outcome of save() is
            // not checked here either way.
            save()
        }
    }
