/*
 * Cancels the wrapped call whenever invoked, without using the throwable passed in.
 */
package com.galrotra.galrotra.sync.contentcollections

import retrofit2.Call

class MergeAndUpdateCollectionAwaitCancel(private val call: Call<*>) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        call.cancel()
    }
}
