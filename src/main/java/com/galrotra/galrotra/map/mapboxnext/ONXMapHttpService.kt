package com.galrotra.galrotra.map.mapboxnext

import com.galrotra.map.MapNetworkCallback
import com.galrotra.map.MapNetworkProvider
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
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

    private val _activeRequests = MutableStateFlow(0)

    /** How many of the map's requests are on the network right now (the map shows a loading indicator meanwhile). */
    val activeRequests: StateFlow<Int> = _activeRequests.asStateFlow()

    override fun request(url: HttpUrl, requestBuilder: Request.Builder, callback: MapNetworkCallback) {
        _activeRequests.update { it + 1 }
        okHttpClient.newCall(requestBuilder.url(url).build()).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                _activeRequests.update { it - 1 }
                callback.onSuccess(response)
            }

            override fun onFailure(call: Call, e: IOException) {
                _activeRequests.update { it - 1 }
                callback.onFailure(e)
            }
        })
    }
}
