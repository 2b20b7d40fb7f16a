/*
 * Connects a Retrofit Callback<Unit> to a waiting coroutine. A successful status resumes it with
 * Unit, and an HTTP error or transport failure resumes it with an exception whose type shows the
 * cause.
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

class BulkAddEntitiesAwaitCallback(
    private val continuation: CancellableContinuation<Unit>,
) : Callback<Unit> {

    override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
        // Any status from 200 to 299 counts as success. A 409, for example, goes to the else
        // branch and becomes ApiException(HttpException).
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
                    // Connection failures are kept apart as ConnectionException so callers can
                    // tell them from other errors; a non-Exception throwable skips this branch
                    // through the elvis operator.
                    if (it.isConnectionFailure()) ConnectionException(it) else ApiException(it)
                }
                ?: throwable,
        )
    }
}
