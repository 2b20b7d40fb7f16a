package com.galrotra.data.sharing

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Path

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
}
