/*
 * Cancels the held call when invoked and ignores the throwable.
 */
package com.galrotra.galrotra.sync.contentcollections

import retrofit2.Call

class BulkAddEntitiesAwaitCancel(private val call: Call<*>) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        call.cancel()
    }
}
