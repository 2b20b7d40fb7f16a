package com.galrotra.galrotra.map.mapboxnext

import com.galrotra.map.MapNetworkCallback
import com.galrotra.map.MapNetworkProvider
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/** Sends the map renderer's tile and resource requests through the app's HTTP client. */
@Singleton
class ONXMapHttpService @Inject constructor(
    private val okHttpClient: OkHttpClient,
) : MapNetworkProvider {

    override fun request(url: HttpUrl, requestBuilder: Request.Builder, callback: MapNetworkCallback) {
        okHttpClient.newCall(requestBuilder.url(url).build()).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) = callback.onSuccess(response)

            override fun onFailure(call: Call, e: IOException) = callback.onFailure(e)
        })
    }
}
