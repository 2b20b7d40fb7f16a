/*
 * Cancels the held elevation-profile Retrofit call when invoked. It has the (Throwable?) -> Unit
 * shape of a coroutine cancellation handler, and it ignores the argument.
 */
package com.galrotra.usercreatedcontent.data.remotedata

import com.galrotra.network.routes.models.APIElevationResponse
import retrofit2.Call

class ElevationProfileCancelHandler(
    private val call: Call<APIElevationResponse>
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        call.cancel()
    }
}
