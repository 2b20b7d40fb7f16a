/*
 * Resumes a suspended coroutine with the APIContentCollectionResponse parsed by Retrofit, or with
 * an exception when the call fails. Unlike the Unit callbacks, a success here must carry a body.
 */
package com.galrotra.galrotra.sync.contentcollections

import com.galrotra.core.network.ApiException
import com.galrotra.core.network.ConnectionException
import com.galrotra.core.network.isConnectionFailure
import com.galrotra.galrotra.collections.APIContentCollectionResponse
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class ApiUpdateCollectionAwaitCallback(
    private val continuation: CancellableContinuation<APIContentCollectionResponse>,
) : Callback<APIContentCollectionResponse> {

    override fun onResponse(call: Call<APIContentCollectionResponse>, response: Response<APIContentCollectionResponse>) {
        if (response.isSuccessful) {
            val body = response.body()
            // A 2xx response with a null body, such as a 204, resumes with an ApiException
            // wrapping IllegalStateException. The continuation therefore only ever
            // resumes successfully with a non-null body.
            if (body == null) {
                continuation.resumeWithException(ApiException(IllegalStateException("Response body is null")))
            } else {
                continuation.resume(body)
            }
        } else {
            // A non-2xx status surfaces as ApiException wrapping HttpException, which keeps the
            // response available to callers.
            continuation.resumeWithException(ApiException(HttpException(response)))
        }
    }

    override fun onFailure(call: Call<APIContentCollectionResponse>, throwable: Throwable) {
        continuation.resumeWithException(
            (throwable as? Exception)?.let {
                if (it.isConnectionFailure()) ConnectionException(it) else ApiException(it)
            } ?: throwable,
        )
    }
}
