/*
 * Turns the completion of a Retrofit call with no body into a continuation resume. A successful
 * status gives Unit. An unsuccessful status gives an ApiException around an HttpException. A
 * transport failure gives ConnectionException when isConnectionFailure is true, otherwise
 * ApiException.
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
internal class UpdateWaypointAwaitCallback(
    private val continuation: CancellableContinuation<Unit>,
) : Callback<Unit> {
    override fun onResponse(
        call: retrofit2.Call<Unit>,
        response: Response<Unit>,
    ) {
        if (response.isSuccessful) {
            // Success depends only on the status code; the body is ignored.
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
            // Errors and other non-Exception throwables are rethrown as they are.
            throwable
        }
        continuation.resumeWithException(e)
    }
}
