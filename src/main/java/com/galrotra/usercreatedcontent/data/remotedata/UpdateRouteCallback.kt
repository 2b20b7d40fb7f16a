/*
 * Turns a Retrofit callback for a route response into the resumption of a suspended coroutine. A
 * 2xx status with a body resumes with that body. Every other outcome resumes with an exception,
 * which is wrapped as ApiException or ConnectionException when it is an Exception, so the caller
 * handles only those types.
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

internal class UpdateRouteCallback(
    private val continuation: CancellableContinuation<APIRouteResponse>,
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
            // Failing statuses, for example a 409, are wrapped in an HttpException carrying the
            // Response and then in ApiException.
            continuation.resumeWithException(ApiException(HttpException(response)))
        }
    }

    override fun onFailure(call: Call<APIRouteResponse>, throwable: Throwable) {
        // isConnectionFailure splits Exceptions into ConnectionException and ApiException.
        // Throwables that are not Exceptions, such as Error, reach the caller without wrapping.
        continuation.resumeWithException(
            when (throwable) {
                is Exception -> if (throwable.isConnectionFailure()) ConnectionException(throwable) else ApiException(throwable)
                else -> throwable
            }
        )
    }
}
