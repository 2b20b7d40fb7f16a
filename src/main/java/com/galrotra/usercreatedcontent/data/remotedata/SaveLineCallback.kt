/*
 * Resumes a suspended coroutine from a Retrofit callback whose result carries no data. Success
 * yields Unit, and each failure path resumes with an exception instead. Network errors are split
 * into ConnectionException and ApiException.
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

internal class SaveLineCallback(
    private val continuation: CancellableContinuation<Unit>,
) : Callback<Unit> {

    override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
        when {
            // Only the 2xx check decides the outcome. A non-2xx status becomes an ApiException
            // that wraps an HttpException carrying the Response.
            response.isSuccessful -> continuation.resume(Unit)
            else -> continuation.resumeWithException(ApiException(HttpException(response)))
        }
    }

    override fun onFailure(call: Call<Unit>, throwable: Throwable) {
        // An Exception is wrapped as ConnectionException when isConnectionFailure accepts it, and
        // as ApiException otherwise. Errors are rethrown as they are.
        continuation.resumeWithException(
            when (throwable) {
                is Exception -> if (throwable.isConnectionFailure()) ConnectionException(throwable) else ApiException(throwable)
                else -> throwable
            }
        )
    }
}
