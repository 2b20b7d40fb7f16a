/*
 * Cancels the wrapped Retrofit call whenever invoked, ignoring the supplied throwable.
 */
package com.galrotra.galrotra.sync.contentcollections

import retrofit2.Call

class ApiAddOrRemoveEntitiesAwaitCancel(private val call: Call<*>) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        call.cancel()
    }
}
