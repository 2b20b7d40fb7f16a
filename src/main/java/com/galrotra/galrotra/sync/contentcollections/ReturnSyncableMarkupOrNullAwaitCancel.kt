/*
 * Cancels the captured Retrofit call on invocation and ignores the throwable argument.
 */
package com.galrotra.galrotra.sync.contentcollections

import retrofit2.Call

class ReturnSyncableMarkupOrNullAwaitCancel(private val call: Call<*>) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        call.cancel()
    }
}
