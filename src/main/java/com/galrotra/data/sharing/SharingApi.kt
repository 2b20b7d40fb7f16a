package com.galrotra.data.sharing

import com.galrotra.data.sharing.grants.GrantsAcceptDataModel
import com.galrotra.data.sharing.grants.GrantsFetchDataModel
import com.galrotra.data.sharing.shares.SharesCreateDataModel
import com.galrotra.network.markups.models.APIMarkup
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.PUT
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The sharing API (server_url with "v1"), built by SharingModule with kotlinx.serialization.
 */
interface SharingApi {
    /**
     * Removes the grants that [granteeType] [granteeId] (e.g. "user", a user id) holds on the
     * shared entity [shareEntityUuid] of kind [shareType].
     */
    @DELETE("shares/{share_type}/{uuid}/grants/{grantee_type}/{grantee_id}")
    suspend fun deleteSharingGrants(
        @Path("share_type") shareType: String,
        @Path("uuid") shareEntityUuid: String,
        @Path("grantee_type") granteeType: String,
        @Path("grantee_id") granteeId: String
    ): Response<Unit>

    /** Creates a share (a SharesCreateRequestModel body: its id, entities and link role) and answers it with its link. */
    @POST("shares")
    suspend fun createShare(@Body body: RequestBody): SharesCreateDataModel

    /** The share [shareId]: who made it, what it holds and its link. */
    @GET("shares/{share_id}")
    suspend fun getShare(@Path("share_id") shareId: String): SharesCreateDataModel

    /** The grants held on the shared entity [shareEntityUuid] of kind [shareType]. */
    @GET("shares/{share_type}/{uuid}/grants")
    suspend fun getSharingGrants(
        @Path("share_type") shareType: String,
        @Path("uuid") shareEntityUuid: String
    ): List<GrantsFetchDataModel>

    /** Accepts the share [shareId] for the signed-in user: the grants it gives, or an error (a GrantsAcceptErrorModel body). */
    @POST("shares/{share_id}/grants")
    suspend fun acceptShareGrants(@Path("share_id") shareId: String): Response<List<GrantsAcceptDataModel>>

    /** The markups the share [shareId] holds, as their owner last saved them; for a user granted the share. */
    @GET("shares/{share_id}/markups")
    suspend fun getSharedMarkups(@Path("share_id") shareId: String): List<APIMarkup>

    /** The shares holding the entity [entityUuid] of kind [entityType]. */
    @GET("shares")
    suspend fun getSharesForEntity(@Query("entity_type") entityType: String, @Query("entity_uuid") entityUuid: String): List<SharesCreateDataModel>

    /** Changes the share [shareId] (its creator only): a body with its link's role and whitelisted email domains. */
    @PATCH("shares/{share_id}")
    suspend fun updateShare(@Path("share_id") shareId: String, @Body body: RequestBody): SharesCreateDataModel

    /** Changes the role of the grant that [granteeType] [granteeId] holds on [shareEntityUuid] of kind [shareType] (a body with "role"). */
    @PUT("shares/{share_type}/{uuid}/grants/{grantee_type}/{grantee_id}")
    suspend fun updateSharingGrant(
        @Path("share_type") shareType: String,
        @Path("uuid") shareEntityUuid: String,
        @Path("grantee_type") granteeType: String,
        @Path("grantee_id") granteeId: String,
        @Body body: RequestBody,
    ): Response<Unit>
}
