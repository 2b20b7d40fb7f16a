package com.galrotra.usercreatedcontent.data.repository.remotedatasource

import com.galrotra.network.photos.models.APICloudinarySignature

/**
 * Interface representing a remote data source for user-created photos.
 * This interface defines the methods for interacting with photos stored
 * on a remote server, such as Cloudinary.
 */
interface UserCreatedPhotosRemoteDataSource {
    /**
     * Fetches a Cloudinary signature for a given set of parameters.
     * This is used to securely upload a photo to Cloudinary.
     *
     * @param params The parameters to sign.
     * @return An [APICloudinarySignature] object containing the signature details.
     */
    suspend fun postCloudinarySignature(params: String): APICloudinarySignature

    /**
     * Posts photo metadata to the API.
     * This informs the backend that a photo has been uploaded to Cloudinary.
     *
     * @param photoUUID The unique identifier of the photo.
     * @param timestamp The timestamp of when the photo was taken.
     */
    suspend fun postPhoto(photoUUID: String, timestamp: String)
}
