/*
 * Retrofit endpoint declarations for photo uploads; each method returns an unexecuted Call that
 * the caller must enqueue or execute.
 */
package com.galrotra.network.photos.api

import com.galrotra.network.photos.models.APICloudinarySignature
import com.galrotra.network.photos.models.APIPhotoResponse
import com.galrotra.network.photos.models.APIPostPhotoRequest
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface PhotosAPI {
    /**
     * The body is a raw RequestBody, so the caller builds its content and media type.
     */
    @POST("cloudinary/signature")
    fun postCloudinarySignature(@Body body:RequestBody): Call<APICloudinarySignature>
    @POST("photos")
    fun postPhoto(@Body photo: APIPostPhotoRequest): Call<APIPhotoResponse>
}
