/*
 * Adapts a Retrofit Callback<Unit> to a CancellableContinuation<Unit> so that a coroutine can wait
 * for the call to finish. Both callbacks end by resuming the continuation.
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

class ApiCreateCollectionAwaitCallback(
    private val continuation: CancellableContinuation<Unit>,
) : Callback<Unit> {

    override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
        // Any 2xx resumes with Unit, since the body is never read; a 500, for example, becomes
        // ApiException around HttpException.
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
