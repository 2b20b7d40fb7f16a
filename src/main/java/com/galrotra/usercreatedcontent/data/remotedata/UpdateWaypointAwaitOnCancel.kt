package com.galrotra.usercreatedcontent.data.remotedata

import retrofit2.Call

/**
 * A handler for [kotlinx.coroutines.CancellableContinuation.invokeOnCancellation] which invokes [retrofit2.Call.cancel] on [call] when the continuation is cancelled.
 */
internal class UpdateWaypointAwaitOnCancel(
    private val call: Call<Unit>,
) : (Throwable?) -> Unit {
    /**
     * Any cancellation cause aborts the request; the throwable argument is never inspected.
     */
    override fun invoke(throwable: Throwable?) {
        call.cancel()
    }
}
