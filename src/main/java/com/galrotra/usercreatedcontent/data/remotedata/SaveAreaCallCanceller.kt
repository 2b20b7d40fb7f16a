/*
 * Cancels the held Retrofit call each time it is invoked and ignores the throwable argument.
 */
package com.galrotra.usercreatedcontent.data.remotedata

import retrofit2.Call

internal class SaveAreaCallCanceller(private val call: Call<Unit>) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        call.cancel()
    }
}
