/*
 * Cancels its Retrofit call on every invocation and does not inspect the given throwable.
 */
package com.galrotra.galrotra.sync.contentcollections

import retrofit2.Call

class ApiUpdateCollectionAwaitCancel(private val call: Call<*>) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        call.cancel()
    }
}
