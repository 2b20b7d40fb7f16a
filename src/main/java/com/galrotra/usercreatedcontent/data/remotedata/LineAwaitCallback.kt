/*
 * Resumes a suspended coroutine with the APIMarkup from one enqueued Retrofit call, or with an
 * exception. A body-bearing 2xx resumes normally, and a non-2xx resumes with ApiException around
 * HttpException. A transport failure resumes with ConnectionException or ApiException, chosen by
 * isConnectionFailure().
 */
package com.galrotra.usercreatedcontent.data.remotedata

import com.galrotra.core.network.ApiException
import com.galrotra.core.network.ConnectionException
import com.galrotra.core.network.isConnectionFailure
import com.galrotra.network.markups.models.APIMarkup
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class LineAwaitCallback(
    private val continuation: CancellableContinuation<APIMarkup>
) : Callback<APIMarkup> {
    override fun onResponse(call: Call<APIMarkup>, response: Response<APIMarkup>) {
        if (response.isSuccessful) {
            // A 2xx response with a null body resumes the caller with a wrapped IllegalStateException.
            val body = response.body()
            if (body != null) {
                continuation.resume(body)
            } else {
                continuation.resumeWithException(ApiException(IllegalStateException("Required value was null.")))
            }
        } else {
            // For example, a 401 response reaches this branch and the caller receives ApiException
            // whose cause is an HttpException holding code 401.
            continuation.resumeWithException(ApiException(HttpException(response)))
        }
    }

    override fun onFailure(call: Call<APIMarkup>, throwable: Throwable) {
        continuation.resumeWithException(
            if (throwable is Exception) {
                // Throwables that are not Exceptions, such as Errors, skip this wrapping and are
                // handed to the continuation unchanged.
                if (throwable.isConnectionFailure()) ConnectionException(throwable) else ApiException(throwable)
            } else {
                throwable
            }
        )
    }
}
