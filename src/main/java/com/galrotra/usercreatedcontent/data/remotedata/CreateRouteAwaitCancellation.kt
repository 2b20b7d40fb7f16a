/*
 * Cancels the held Retrofit call on every invocation, ignoring the nullable cause.
 */
package com.galrotra.usercreatedcontent.data.remotedata

import retrofit2.Call

class CreateRouteAwaitCancellation(
    private val call: Call<*>
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        call.cancel()
    }
}
