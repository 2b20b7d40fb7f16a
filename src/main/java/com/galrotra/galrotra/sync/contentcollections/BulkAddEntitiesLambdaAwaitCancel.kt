/*
 * Invoking this cancels the stored Retrofit call; the throwable parameter is ignored.
 */
package com.galrotra.galrotra.sync.contentcollections

import retrofit2.Call

class BulkAddEntitiesLambdaAwaitCancel(private val call: Call<*>) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        call.cancel()
    }
}
