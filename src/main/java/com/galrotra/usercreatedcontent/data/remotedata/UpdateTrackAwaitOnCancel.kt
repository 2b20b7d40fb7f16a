package com.galrotra.usercreatedcontent.data.remotedata

import retrofit2.Call

/**
 * A handler for [kotlinx.coroutines.CancellableContinuation.invokeOnCancellation] which invokes [retrofit2.Call.cancel] on [call] when the continuation is cancelled.
 */
internal class UpdateTrackAwaitOnCancel(
    private val call: Call<Unit>,
) : (Throwable?) -> Unit {
    /**
     * The cause is ignored, so any cancellation, including one from a parent scope, aborts the
     * in-flight HTTP request.
     */
    override fun invoke(throwable: Throwable?) {
        call.cancel()
    }
}
