/*
 * Invoking this object cancels the held Retrofit call; the throwable argument is not used.
 */
package com.galrotra.usercreatedcontent.data.remotedata

import retrofit2.Call

internal class SaveTrackCallCanceller(private val call: Call<Unit>) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        call.cancel()
    }
}
