package com.galrotra.galrotra.retrofit

import com.galrotra.galrotra.account.ViewerAccountInfo
import com.galrotra.galrotra.account.subscription.APIStateResponse
import com.galrotra.galrotra.account.subscription.SubscriptionItemApiResponseModel
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.PUT

/**
 * The v2 account-server API (server_url with "v2"), built by XgpsApiModule with COMMON_GSON.
 */
interface XgpsAPIV2 {
    /** The user's active subscriptions, one item per app and product. */
    data class ActiveSubscriptionsResponse(
        val subscriptions: List<SubscriptionItemApiResponseModel>? = null
    )

    @GET("subscriptions/active")
    suspend fun getAllActiveSubscriptions(): Response<ActiveSubscriptionsResponse>

    /** The user's subscriptions keyed by product code; an empty map when there are none. */
    @GET("subscriptions")
    suspend fun getSubscriptionsAsync(): Map<String, SubscriptionItemApiResponseModel>

    /** Body: {"password": new, "old_password": current}; a wrong current password answers "Unauthorized". */
    @PUT("account/password")
    suspend fun updatePassword(@Body body: RequestBody): Response<Unit>

    /** Body: the edited profile fields (first_name, last_name, email); answers the account as it now stands. */
    @PATCH("account")
    suspend fun updateAccount(@Body body: RequestBody): Response<ViewerAccountInfo>

    /** Deletes the user's account and everything the server keeps for it. */
    @DELETE("account")
    suspend fun deleteAccount(): Response<Unit>

    /** The states on the user's account. */
    @GET("account/states")
    suspend fun getStates(): APIStateResponse

    /** Body: the selected states as {"locations": [{"country_code", "sub_division"}]}. */
    @PUT("account/states")
    suspend fun sendStates(@Body body: RequestBody): Response<Unit>
}
