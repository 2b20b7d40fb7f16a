package com.galrotra.usercreatedcontent.data.remotedata

import com.galrotra.core.network.ApiException
import com.galrotra.core.network.ConnectionException
import com.galrotra.core.network.isConnectionFailure
import com.galrotra.network.photos.models.APIPhotoResponse
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * An implementation of [retrofit2.Callback] which resumes the [continuation] with a [Result] when the call completes.
 */
internal class PostPhotoAwaitCallback(
    private val continuation: CancellableContinuation<APIPhotoResponse?>,
) : Callback<APIPhotoResponse> {
    override fun onResponse(
        call: retrofit2.Call<APIPhotoResponse>,
        response: Response<APIPhotoResponse>,
    ) {
        if (response.isSuccessful) {
            // postPhoto ignores this value, so a null 2xx body resumes as a success too.
            continuation.resume(response.body())
        } else {
            continuation.resumeWithException(ApiException(HttpException(response)))
        }
    }

    override fun onFailure(
        call: retrofit2.Call<APIPhotoResponse>,
        throwable: Throwable,
    ) {
        // Connection failures become ConnectionException and other Exceptions ApiException, with
        // the original as cause; Errors pass through unwrapped.
        val e = if (throwable is Exception) {
            if (throwable.isConnectionFailure()) {
                ConnectionException(throwable)
            } else {
                ApiException(throwable)
            }
        } else {
            throwable
        }
        continuation.resumeWithException(e)
    }
}
