/*
 * Implements the remote data source by turning each Retrofit Call into a suspending result through
 * the private await extension. It then unwraps the response to its routes or its data. Each method
 * sends exactly one request per invocation, with no retry or caching, and await's exceptions reach
 * the caller unchanged.
 */
package com.galrotra.offroute.impl.network.datasource

import com.galrotra.core.network.ApiException
import com.galrotra.core.network.ConnectionException
import com.galrotra.core.network.isConnectionFailure
import com.galrotra.offroute.impl.network.OffrouteApi
import com.galrotra.offroute.impl.network.model.ApiOffrouteRoute
import com.galrotra.offroute.impl.network.request.ApiConvertRouteRequest
import com.galrotra.offroute.impl.network.request.ApiOffroutePreviewRequest
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import kotlin.coroutines.resumeWithException

internal class OffrouteRemoteDataSourceImpl(private val api: OffrouteApi) : OffrouteRemoteDataSource {

    override suspend fun getPreview(request: ApiOffroutePreviewRequest): List<ApiOffrouteRoute> {
        // For example, a 404 surfaces here as ApiException, and cancelling the calling coroutine
        // cancels the HTTP call.
        val response = api.getPreview(request).await()
        return response.routes
    }

    override suspend fun getBackcountryPreview(request: ApiOffroutePreviewRequest): List<ApiOffrouteRoute> {
        val response = api.getBackcountryPreview(request).await()
        return response.routes
    }

    override suspend fun convertRoute(request: ApiConvertRouteRequest): ApiOffrouteRoute {
        val response = api.convertRoute(request).await()
        return response.data
    }
}

/**
 * Enqueues the call and suspends until it completes. Cancelling the coroutine cancels the call.
 * Unsuccessful responses fail with [ApiException]; transport failures fail with [ConnectionException]
 * when they are connection failures and with [ApiException] otherwise.
 */
private suspend inline fun <T : Any> Call<T>.await(): T =
    suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation { cancel() }
        // enqueue runs the request asynchronously, so the coroutine suspends instead of blocking
        // its thread until a callback resumes it.
        enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                // True only for status codes 200 to 299; a redirect or error status takes the else
                // branch.
                if (response.isSuccessful) {
                    // A successful response without a body fails the call with
                    // IllegalStateException.
                    continuation.resumeWith(runCatching { checkNotNull(response.body()) })
                } else {
                    // HttpException keeps the status code and the error response, and wrapping it
                    // gives callers the declared ApiException.
                    continuation.resumeWithException(ApiException(HttpException(response)))
                }
            }

            override fun onFailure(call: Call<T>, throwable: Throwable) {
                // Only Exceptions are mapped; a Throwable that is not an Exception, such as an
                // Error, is rethrown as is.
                val error = if (throwable is Exception) {
                    if (throwable.isConnectionFailure()) ConnectionException(throwable) else ApiException(throwable)
                } else {
                    throwable
                }
                continuation.resumeWithException(error)
            }
        })
    }
