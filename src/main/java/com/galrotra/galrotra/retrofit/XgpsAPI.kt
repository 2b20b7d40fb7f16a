package com.galrotra.galrotra.retrofit

import com.galrotra.galrotra.markups.photos.APIPostPhotoRequest
import com.galrotra.galrotra.retrofit.response.UpgradeResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The v1 account-server API (server_url with "v1"), built by XgpsApiModule with COMMON_GSON, so
 * request and response fields are snake case unless a field names its own key.
 */
interface XgpsAPI {
    /** Trial request body; a null field is left out of the JSON. */
    data class CreateTrialRequest(
        val retail: Boolean? = null,
        val stateShortForm: String? = null,
        val isEliteTrial: Boolean? = null
    )

    /** How many trials the user can still start. */
    data class TrialsResponse(val remaining: Int = 0)

    /** Public profile of another user, as shown next to a share. */
    data class PublicProfile(
        val firstName: String? = null,
        val lastName: String? = null,
        val name: String? = null,
        val photoUrl: String? = null
    )

    @GET("upgrade")
    suspend fun getForcedUpgrade(): Response<UpgradeResponse>

    @DELETE("account/photo")
    fun deleteProfilePhoto(): Single<Response<Unit>>

    @POST("trials")
    suspend fun createTrial(@Body request: CreateTrialRequest): Response<Unit>

    @GET("trials")
    fun getTrials(): Single<TrialsResponse>

    /** Registers a photo with the server before its file is uploaded to the image service. */
    @POST("photos")
    fun postPhoto(@Body request: APIPostPhotoRequest): Single<Response<Unit>>

    @GET("users/{uuid}/profile")
    suspend fun getPublicProfileForUserId(@Path("uuid") userId: String): PublicProfile
}
