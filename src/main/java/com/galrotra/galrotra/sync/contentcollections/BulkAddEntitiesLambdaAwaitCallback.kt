/*
 * Lets a coroutine suspend on a Retrofit call that returns Unit. The two callbacks turn a success,
 * an error status or a thrown failure into a resume or a resumeWithException on the continuation.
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

class BulkAddEntitiesLambdaAwaitCallback(
    private val continuation: CancellableContinuation<Unit>,
) : Callback<Unit> {

    override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
        // Success depends only on the status code, because no body is read. A 403, for example, is
        // delivered as ApiException wrapping HttpException.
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
                    // If the exception is a connection failure it becomes ConnectionException,
                    // otherwise ApiException; a throwable that is not an Exception is handed on
                    // unwrapped.
                    if (it.isConnectionFailure()) ConnectionException(it) else ApiException(it)
                }
                ?: throwable,
        )
    }
}
