/*
 * Converts the result of a Retrofit call with a Unit body into the resumption of a suspended
 * coroutine. The suspended caller gets Unit back on any 2xx status and a wrapped exception
 * otherwise, for example ApiException for a 500.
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

internal class SaveWaypointCallback(
    private val continuation: CancellableContinuation<Unit>,
) : Callback<Unit> {

    override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
        when {
            // Success is decided only by the 2xx check, and the response body is ignored.
            response.isSuccessful -> continuation.resume(Unit)
            else -> continuation.resumeWithException(ApiException(HttpException(response)))
        }
    }

    override fun onFailure(call: Call<Unit>, throwable: Throwable) {
        // isConnectionFailure routes Exceptions to ConnectionException or ApiException. An Error
        // bypasses the wrapping.
        continuation.resumeWithException(
            when (throwable) {
                is Exception -> if (throwable.isConnectionFailure()) ConnectionException(throwable) else ApiException(throwable)
                else -> throwable
            }
        )
    }
}
