/*
 * Sends a UserActionRequest as the JSON body of one Retrofit POST to the actions path.
 */
package com.galrotra.useractions.network

import com.galrotra.useractions.data.UserActionRequest
import retrofit2.http.Body
import retrofit2.http.POST

/** The user action ingestion service. */
interface UserActionIngestionApi {
    @POST("actions")
    suspend fun logUserAction(@Body request: UserActionRequest)
}
