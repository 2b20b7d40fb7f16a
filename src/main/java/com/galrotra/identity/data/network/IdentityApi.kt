/*
 * Declares a form-encoded POST to oauth2/revoke that sends a token together with the client id.
 */
package com.galrotra.identity.data.network

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface IdentityApi {
    @FormUrlEncoded
    @POST("oauth2/revoke")
    suspend fun revokeAuthentication(
        @Field("token") token: String,
        @Field("client_id") clientId: String,
    )
}
