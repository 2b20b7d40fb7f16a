/*
 * Cancels the held Retrofit call on invocation; this accepts a call of any result type.
 */
package com.galrotra.usercreatedcontent.data.remotedata

import retrofit2.Call

internal class UpdateRouteCallCanceller(private val call: Call<*>) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        call.cancel()
    }
}
