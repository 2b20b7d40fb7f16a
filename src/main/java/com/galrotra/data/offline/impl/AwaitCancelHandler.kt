/*
 * Cancels the wrapped Retrofit call whenever invoked, whatever the cause.
 */
package com.galrotra.data.offline.impl

import retrofit2.Call

private class AwaitCancelHandler(
    private val call: Call<*>,
) : (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {
        call.cancel()
    }
}
