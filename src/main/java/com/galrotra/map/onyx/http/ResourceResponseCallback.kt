/*
 * Hands one HTTP response for a resource URL back to the Onyx engine through
 * completeResourceRequest, keyed by the URL given at construction. A 2xx response passes the body
 * bytes as Loaded. Any other status, or a transport error, completes as Canceled with null data,
 * so the engine never receives an error body.
 */
package com.galrotra.map.onyx.http

import com.galrotra.map.MapNetworkCallback
import com.galrotra.onyx.ResourceAvailability
import com.galrotra.onyx.api.Onyx
import java.io.IOException
import okhttp3.Response
import timber.log.Timber

internal class ResourceResponseCallback(
    private val url: String
) : MapNetworkCallback {
    override fun onSuccess(response: Response) {
        if (response.isSuccessful) {
            Timber.tag("onyx").w("Loaded: ${response.code} ${response.request.url}")
            // Reads the whole body into memory. If there is no body this is null, yet it is still
            // reported as Loaded.
            val bytes = response.body?.bytes()
            response.body?.close()
            Onyx.completeResourceRequest(
                url,
                bytes,
                ResourceAvailability.Loaded
            )
        } else {
            Timber.tag("onyx").w("Load failed: ${response.code} ${response.request.url}")
            // The body is closed even though it is unused, so the connection is released.
            response.body?.close()
            Onyx.completeResourceRequest(
                url,
                null,
                ResourceAvailability.Canceled
            )
        }
    }

    /**
     * Transport failures are logged and complete the request as Canceled with no data.
     */
    override fun onFailure(e: IOException) {
        Timber.tag("onyx").e(e, "Loaded Failed for: $url")
        Onyx.completeResourceRequest(
            url,
            null,
            ResourceAvailability.Canceled
        )
    }
}
