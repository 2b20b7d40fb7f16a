/*
 * Cancels the held Retrofit call for an APIMarkup when invoked, whatever Throwable it receives.
 */
package com.galrotra.usercreatedcontent.data.remotedata

import com.galrotra.network.markups.models.APIMarkup
import retrofit2.Call

class LineCancelHandler(
    private val call: Call<APIMarkup>
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        call.cancel()
    }
}
