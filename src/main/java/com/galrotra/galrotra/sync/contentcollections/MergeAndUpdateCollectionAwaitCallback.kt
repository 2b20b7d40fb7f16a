/*
 * Resumes a suspended coroutine when a Retrofit call with a Unit result finishes. A success yields
 * Unit, and every failure path is turned into an exception thrown at the suspension point.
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

class MergeAndUpdateCollectionAwaitCallback(
    private val continuation: CancellableContinuation<Unit>,
) : Callback<Unit> {
    override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
        // The code alone decides the branch, so a 2xx with an empty body still resumes with Unit,
        // while a 400 becomes ApiException(HttpException(response)).
        if (response.isSuccessful) {
            continuation.resume(Unit)
        } else {
            continuation.resumeWithException(ApiException(HttpException(response)))
        }
    }

    override fun onFailure(call: Call<Unit>, throwable: Throwable) {
        continuation.resumeWithException(
            (throwable as? Exception)
                ?.let {
                    // Exceptions are sorted into ConnectionException or ApiException by
                    // isConnectionFailure, and an Error or other non-Exception throwable falls
                    // through to the elvis operator unchanged.
                    if (it.isConnectionFailure()) ConnectionException(it) else ApiException(it)
                }
                ?: throwable,
        )
    }
}
