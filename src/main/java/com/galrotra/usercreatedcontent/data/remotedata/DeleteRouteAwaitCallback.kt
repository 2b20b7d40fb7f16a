/*
 * Turns a Retrofit call with no response body into a suspended coroutine result: the held
 * continuation resumes with Unit on any 2xx status and with an exception otherwise.
 */
package com.galrotra.usercreatedcontent.data.remotedata

import com.galrotra.core.network.ApiException
import com.galrotra.core.network.ConnectionException
import com.galrotra.core.network.isConnectionFailure
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class DeleteRouteAwaitCallback(
    private val continuation: CancellableContinuation<Unit>
) : Callback<Unit> {
    override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
        if (response.isSuccessful) {
            // The body is not read, so a 2xx with an empty body still succeeds.
            continuation.resume(Unit)
        } else {
            continuation.resumeWithException(ApiException(HttpException(response)))
        }
    }

    override fun onFailure(call: Call<Unit>, throwable: Throwable) {
        // Failures map to ConnectionException or ApiException by isConnectionFailure(); a
        // Throwable that is not an Exception passes through unwrapped.
        continuation.resumeWithException((throwable as? Exception)?.let {
            if (it.isConnectionFailure()) ConnectionException(it) else ApiException(it)
        } ?: throwable)
    }
}
