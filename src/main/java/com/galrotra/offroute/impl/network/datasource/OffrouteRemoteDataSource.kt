/*
 * Suspending contract for the offroute network calls. It hands callers route models rather than
 * raw responses and declares the core network exceptions they must handle.
 */
package com.galrotra.offroute.impl.network.datasource

import com.galrotra.core.network.ApiException
import com.galrotra.core.network.ConnectionException
import com.galrotra.offroute.impl.network.model.ApiOffrouteRoute
import com.galrotra.offroute.impl.network.request.ApiConvertRouteRequest
import com.galrotra.offroute.impl.network.request.ApiOffroutePreviewRequest

internal interface OffrouteRemoteDataSource {
    /**
     * Returns every route in the preview response, in the order the server sent them.
     */
    @Throws(ApiException::class, ConnectionException::class)
    suspend fun getPreview(request: ApiOffroutePreviewRequest): List<ApiOffrouteRoute>
    @Throws(ApiException::class, ConnectionException::class)
    suspend fun getBackcountryPreview(request: ApiOffroutePreviewRequest): List<ApiOffrouteRoute>
    /**
     * Returns a single route, unlike the two preview calls, which return lists.
     */
    @Throws(ApiException::class, ConnectionException::class)
    suspend fun convertRoute(request: ApiConvertRouteRequest): ApiOffrouteRoute
}
