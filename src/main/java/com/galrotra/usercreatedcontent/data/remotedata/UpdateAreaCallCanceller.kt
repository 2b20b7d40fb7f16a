/*
 * Cancels the held Retrofit call on each invocation and disregards the throwable argument.
 */
package com.galrotra.usercreatedcontent.data.remotedata

import retrofit2.Call

internal class UpdateAreaCallCanceller(private val call: Call<Unit>) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        call.cancel()
    }
}
