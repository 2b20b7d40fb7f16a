/*
 * Declares the Retrofit endpoints for offroute route previews and route conversion. Each method
 * only builds a Call carrying its argument as the JSON POST body, and nothing is sent until the
 * Call is executed or enqueued. Paths are relative to the Retrofit base URL.
 */
package com.galrotra.offroute.impl.network

import com.galrotra.offroute.impl.network.request.ApiConvertRouteRequest
import com.galrotra.offroute.impl.network.request.ApiOffroutePreviewRequest
import com.galrotra.offroute.impl.network.response.ApiConvertRouteResponse
import com.galrotra.offroute.impl.network.response.ApiOffroutePreviewResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

internal interface OffrouteApi {
    @POST("routing/directions")
    fun getPreview(@Body direction: ApiOffroutePreviewRequest): Call<ApiOffroutePreviewResponse>

    /**
     * Takes and returns the same types as getPreview; only the endpoint path differs.
     */
    @POST("backcountry/routing/directions")
    fun getBackcountryPreview(@Body direction: ApiOffroutePreviewRequest): Call<ApiOffroutePreviewResponse>

    @POST("routing/convert")
    fun convertRoute(@Body fitRouteRequest: ApiConvertRouteRequest):
            Call<ApiConvertRouteResponse>
}
