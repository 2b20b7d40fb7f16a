/*
 * Invoking this cancels the captured call; the throwable argument goes unused.
 */
package com.galrotra.galrotra.sync.contentcollections

import retrofit2.Call

class ApiDeleteCollectionAwaitCancel(private val call: Call<*>) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        call.cancel()
    }
}
