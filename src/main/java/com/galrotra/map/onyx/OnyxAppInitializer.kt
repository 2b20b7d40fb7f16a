/*
 * Connects the Onyx map engine to the app's network layer. initialize builds one requester for
 * tiles and one for resources on the same MapNetworkProvider, initializes Onyx with the context,
 * and only then registers each requester's method as an Onyx byte provider. Each requester parses
 * the URL, builds a GET request and passes it to the provider along with a callback object;
 * neither method returns bytes itself.
 */
package com.galrotra.map.onyx

import android.content.Context

import com.galrotra.map.MapNetworkProvider
import com.galrotra.map.onyx.http.ResourceResponseCallback
import com.galrotra.map.onyx.http.TileResponseCallback
import com.galrotra.onyx.ResourceRequestType
import com.galrotra.onyx.TileCacheKey
import com.galrotra.onyx.api.Onyx

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request

import timber.log.Timber

object OnyxAppInitializer {
    fun initialize(context: Context, network: MapNetworkProvider) {
        val tileRequester = TileRequester(network)
        val resourceRequester = ResourceRequester(network)
        Onyx.initialize(context)
        Onyx.setTileByteProvider(tileRequester::tileByteCallback)
        Onyx.setResourceByteProvider(resourceRequester::resourceByteCallback)
    }

    class TileRequester(private val network: MapNetworkProvider) {
        fun tileByteCallback(
            urlStr: String,
            cacheKey: TileCacheKey,
            requestType: ResourceRequestType,
        ): ByteArray? {
            // toHttpUrlOrNull yields null for strings OkHttp cannot parse as http or https URLs,
            // so checkNotNull throws IllegalStateException with this message.
            val httpUrl = checkNotNull(urlStr.toHttpUrlOrNull()) {
                "Unable to parse URL: $urlStr"
            }

            // The builder is handed over unbuilt, next to the parsed URL.
            val request = Request.Builder()
                .url(httpUrl)
                .get()

            network.request(
                url = httpUrl,
                requestBuilder = request,
                callback = TileResponseCallback(cacheKey)
            )

            // returning null as the response is processed asynchronously by the callback
            return null
        }
    }

    class ResourceRequester(private val network: MapNetworkProvider) {
        fun resourceByteCallback(
            urlStr: String,
            requestType: ResourceRequestType,
        ) {
            // Logged before parsing, so a URL that fails to parse still shows up in the log.
            Timber.tag("onyx").d("load resource: $urlStr")

            val httpUrl = checkNotNull(urlStr.toHttpUrlOrNull()) {
                "Unable to parse URL: $urlStr"
            }

            val request = Request.Builder()
                .url(httpUrl)
                .get()

            network.request(
                url = httpUrl,
                requestBuilder = request,
                callback = ResourceResponseCallback(urlStr)
            )
        }
    }
}
