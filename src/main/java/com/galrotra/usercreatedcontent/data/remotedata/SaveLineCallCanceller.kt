/*
 * Cancels the held Retrofit call on every invocation, whatever throwable is passed in.
 */
package com.galrotra.usercreatedcontent.data.remotedata

import retrofit2.Call

internal class SaveLineCallCanceller(private val call: Call<Unit>) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        call.cancel()
    }
}
