/*
 * Adapts a Retrofit call with no body to a suspending continuation. Any 2xx status resumes with
 * Unit. Other statuses resume with an ApiException wrapping an HttpException. Failures before a
 * response are split by isConnectionFailure into ConnectionException or ApiException.
 */
package com.galrotra.usercreatedcontent.data.remotedata

import com.galrotra.core.network.ApiException
import com.galrotra.core.network.ConnectionException
import com.galrotra.core.network.isConnectionFailure
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * An implementation of [retrofit2.Callback] which resumes the [continuation] with a [Result] when the call completes.
 */
internal class UpdateTrackAwaitCallback(
    private val continuation: CancellableContinuation<Unit>,
) : Callback<Unit> {
    override fun onResponse(
        call: retrofit2.Call<Unit>,
        response: Response<Unit>,
    ) {
        if (response.isSuccessful) {
            // The body is never read, so an empty 2xx response still counts as success.
            continuation.resume(Unit)
        } else {
            continuation.resumeWithException(ApiException(HttpException(response)))
        }
    }

    override fun onFailure(
        call: retrofit2.Call<Unit>,
        throwable: Throwable,
    ) {
        val e = if (throwable is Exception) {
            if (throwable.isConnectionFailure()) {
                ConnectionException(throwable)
            } else {
                ApiException(throwable)
            }
        } else {
            // Non-Exception throwables are passed on without wrapping.
            throwable
        }
        continuation.resumeWithException(e)
    }
}
