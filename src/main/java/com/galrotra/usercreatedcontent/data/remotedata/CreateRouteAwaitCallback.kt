/*
 * Bridges an asynchronous Retrofit call returning an APIRouteResponse into a suspended coroutine:
 * the held continuation resumes with the body on success, or with an exception on an HTTP error, a
 * missing body or a transport failure.
 */
package com.galrotra.usercreatedcontent.data.remotedata

import com.galrotra.core.network.ApiException
import com.galrotra.core.network.ConnectionException
import com.galrotra.core.network.isConnectionFailure
import com.galrotra.network.routes.models.APIRouteResponse
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class CreateRouteAwaitCallback(
    private val continuation: CancellableContinuation<APIRouteResponse>
) : Callback<APIRouteResponse> {
    override fun onResponse(call: Call<APIRouteResponse>, response: Response<APIRouteResponse>) {
        if (response.isSuccessful) {
            // A 2xx response with a null body resumes the caller with a wrapped IllegalStateException.
            val body = response.body()
            if (body != null) {
                continuation.resume(body)
            } else {
                continuation.resumeWithException(ApiException(IllegalStateException("Required value was null.")))
            }
        } else {
            // Any non-2xx status is wrapped as an HttpException inside an ApiException.
            continuation.resumeWithException(ApiException(HttpException(response)))
        }
    }

    override fun onFailure(call: Call<APIRouteResponse>, throwable: Throwable) {
        // Exceptions become ConnectionException when isConnectionFailure() is true and
        // ApiException otherwise; a Throwable that is not an Exception, such as an Error, passes
        // through unwrapped via the elvis fallback.
        continuation.resumeWithException((throwable as? Exception)?.let {
            if (it.isConnectionFailure()) ConnectionException(it) else ApiException(it)
        } ?: throwable)
    }
}
