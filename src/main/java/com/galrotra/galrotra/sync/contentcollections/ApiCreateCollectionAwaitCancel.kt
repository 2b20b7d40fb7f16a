/*
 * Calls cancel on the held Retrofit call each time it is invoked, whatever throwable it receives.
 */
package com.galrotra.galrotra.sync.contentcollections

import retrofit2.Call

class ApiCreateCollectionAwaitCancel(private val call: Call<*>) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        call.cancel()
    }
}
