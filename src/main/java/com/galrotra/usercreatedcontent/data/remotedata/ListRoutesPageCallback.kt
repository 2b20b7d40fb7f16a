/*
 * Turns a Retrofit callback for a page of routes into the resumption of a suspended coroutine.
 * Whichever of onResponse or onFailure runs resumes the held continuation with the parsed page or
 * with an exception. Exceptions are wrapped as ApiException or ConnectionException, so the caller
 * only has to handle those two types.
 */
package com.galrotra.usercreatedcontent.data.remotedata

import com.galrotra.core.network.ApiException
import com.galrotra.core.network.ConnectionException
import com.galrotra.core.network.isConnectionFailure
import com.galrotra.network.routes.models.APIListPageRouteResponse
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

internal class ListRoutesPageCallback(
    private val continuation: CancellableContinuation<APIListPageRouteResponse>,
) : Callback<APIListPageRouteResponse> {

    override fun onResponse(call: Call<APIListPageRouteResponse>, response: Response<APIListPageRouteResponse>) {
        if (response.isSuccessful) {
            // A 2xx response with a null body resumes the caller with a wrapped IllegalStateException.
            val body = response.body()
            if (body != null) {
                continuation.resume(body)
            } else {
                continuation.resumeWithException(ApiException(IllegalStateException("Required value was null.")))
            }
        } else {
            // Non-2xx statuses, for example a 404, become an HttpException that keeps the
            // Response, and that is wrapped in ApiException.
            continuation.resumeWithException(ApiException(HttpException(response)))
        }
    }

    override fun onFailure(call: Call<APIListPageRouteResponse>, throwable: Throwable) {
        // isConnectionFailure decides the wrapping: connection failures become ConnectionException
        // and other exceptions become ApiException. Throwables that are not Exceptions, such as an
        // Error, are passed through unwrapped.
        continuation.resumeWithException(
            when (throwable) {
                is Exception -> if (throwable.isConnectionFailure()) ConnectionException(throwable) else ApiException(throwable)
                else -> throwable
            }
        )
    }
}
