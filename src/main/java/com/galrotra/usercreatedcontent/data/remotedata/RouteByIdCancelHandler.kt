/*
 * Cancels the held APIRouteResponse Retrofit call when invoked; the Throwable argument is not
 * read.
 */
package com.galrotra.usercreatedcontent.data.remotedata

import com.galrotra.network.routes.models.APIRouteResponse
import retrofit2.Call

class RouteByIdCancelHandler(
    private val call: Call<APIRouteResponse>
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        call.cancel()
    }
}
