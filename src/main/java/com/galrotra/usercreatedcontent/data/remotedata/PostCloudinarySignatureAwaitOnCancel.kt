package com.galrotra.usercreatedcontent.data.remotedata

/**
 * A handler for [kotlinx.coroutines.CancellableContinuation.invokeOnCancellation] which invokes [retrofit2.Call.cancel] on [call] when the continuation is cancelled.
 */
internal class PostCloudinarySignatureAwaitOnCancel(
    private val call: retrofit2.Call<*>,
) : (Throwable?) -> Unit {
    /**
     * Cancelling makes Retrofit report onFailure, but a resume on an already-cancelled
     * continuation is dropped.
     */
    override fun invoke(throwable: Throwable?) {
        call.cancel()
    }
}
