/*
 * Turns the outcome of a Retrofit call that has no result body into a resumption of a suspended
 * coroutine. It returns Unit on success and throws into the waiting coroutine on failure.
 */
package com.galrotra.galrotra.sync.contentcollections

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

class ApiDeleteCollectionAwaitCallback(
    private val continuation: CancellableContinuation<Unit>,
) : Callback<Unit> {
    override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
        // Only the status code decides the outcome, so a 204 with no body still resumes with Unit.
        if (response.isSuccessful) {
            continuation.resume(Unit)
        } else {
            continuation.resumeWithException(ApiException(HttpException(response)))
        }
    }

    override fun onFailure(call: Call<Unit>, throwable: Throwable) {
        continuation.resumeWithException(
            (throwable as? Exception)?.let {
                if (it.isConnectionFailure()) ConnectionException(it) else ApiException(it)
            } ?: throwable,
        )
    }
}
