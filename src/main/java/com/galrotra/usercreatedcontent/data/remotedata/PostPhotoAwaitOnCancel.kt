package com.galrotra.usercreatedcontent.data.remotedata

/**
 * A handler for [kotlinx.coroutines.CancellableContinuation.invokeOnCancellation] which invokes [retrofit2.Call.cancel] on [call] when the continuation is cancelled.
 */
internal class PostPhotoAwaitOnCancel(
    private val call: retrofit2.Call<*>,
) : (Throwable?) -> Unit {
    /**
     * Fires for any cancellation cause; the request is aborted and its result dropped.
     */
    override fun invoke(throwable: Throwable?) {
        call.cancel()
    }
}
