/*
 * Resumes a suspended coroutine with the APIRouteListResponse from one enqueued Retrofit call. The
 * body is delivered only for a 2xx status with a non-null body, and every other outcome becomes an
 * exception. Transport failures are sorted into ConnectionException or ApiException, and
 * Throwables that are not Exceptions are delivered as they are.
 */
package com.galrotra.usercreatedcontent.data.remotedata

import com.galrotra.core.network.ApiException
import com.galrotra.core.network.ConnectionException
import com.galrotra.core.network.isConnectionFailure
import com.galrotra.network.routes.models.APIRouteListResponse
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class SharedRoutesAwaitCallback(
    private val continuation: CancellableContinuation<APIRouteListResponse>
) : Callback<APIRouteListResponse> {
    override fun onResponse(call: Call<APIRouteListResponse>, response: Response<APIRouteListResponse>) {
        if (response.isSuccessful) {
            // A 2xx response with a null body resumes the caller with a wrapped IllegalStateException.
            val body = response.body()
            if (body != null) {
                continuation.resume(body)
            } else {
                continuation.resumeWithException(ApiException(IllegalStateException("Required value was null.")))
            }
        } else {
            // A non-2xx status such as 404 produces ApiException wrapping HttpException(response),
            // which keeps the status code and message.
            continuation.resumeWithException(ApiException(HttpException(response)))
        }
    }

    override fun onFailure(call: Call<APIRouteListResponse>, throwable: Throwable) {
        continuation.resumeWithException(
            if (throwable is Exception) {
                // Only Exceptions are sorted by isConnectionFailure(): true gives
                // ConnectionException, false gives ApiException. An Error reaches the else branch
                // and is resumed unwrapped.
                if (throwable.isConnectionFailure()) ConnectionException(throwable) else ApiException(throwable)
            } else {
                throwable
            }
        )
    }
}
