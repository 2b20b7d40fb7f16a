package com.galrotra.map

import okhttp3.HttpUrl
import okhttp3.Request

/**
 * Sends the map renderer's tile and resource requests for [url] asynchronously through the app's
 * HTTP stack, answering on [callback].
 */
interface MapNetworkProvider {
    fun request(url: HttpUrl, requestBuilder: Request.Builder, callback: MapNetworkCallback)
}
