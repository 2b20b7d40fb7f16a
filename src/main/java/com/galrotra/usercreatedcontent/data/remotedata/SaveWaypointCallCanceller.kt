/*
 * Cancels the held Retrofit call when invoked and ignores the throwable it receives.
 */
package com.galrotra.usercreatedcontent.data.remotedata

import retrofit2.Call

internal class SaveWaypointCallCanceller(private val call: Call<Unit>) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        call.cancel()
    }
}
