/*
 * Cancels the held Retrofit call whenever invoked; the throwable argument is unused.
 */
package com.galrotra.usercreatedcontent.data.remotedata

import retrofit2.Call

internal class UpdateLineCallCanceller(private val call: Call<Unit>) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        call.cancel()
    }
}
