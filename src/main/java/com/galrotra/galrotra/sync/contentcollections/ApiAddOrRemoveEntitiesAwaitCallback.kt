/*
 * Bridges a Retrofit Callback<Unit> to a suspended coroutine. Each callback resumes the
 * continuation once: with Unit on a successful response, or with a classified exception otherwise.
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

class ApiAddOrRemoveEntitiesAwaitCallback(
    private val continuation: CancellableContinuation<Unit>,
) : Callback<Unit> {
    override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
        // isSuccessful means a code from 200 to 299, so a 404 is resumed as ApiException wrapping
        // HttpException.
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
