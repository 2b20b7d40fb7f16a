/*
 * Cancels the held Retrofit call for an APIRouteListResponse when invoked. The Throwable argument
 * of this cancellation-handler shape is ignored.
 */
package com.galrotra.usercreatedcontent.data.remotedata

import com.galrotra.network.routes.models.APIRouteListResponse
import retrofit2.Call

class ListRoutesPageCancelHandler(
    private val call: Call<APIRouteListResponse>
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        call.cancel()
    }
}
