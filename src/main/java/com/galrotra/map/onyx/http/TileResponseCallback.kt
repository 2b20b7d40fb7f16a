/*
 * Reports the result of fetching one tile, identified by its cache key, to the engine through
 * setTileDataSourceStream. A 2xx response passes the body bytes as Loaded. A 404 becomes
 * DoesNotExist, while other statuses and transport errors become Failed with null data.
 */
package com.galrotra.map.onyx.http

import com.galrotra.core.log.Log
import com.galrotra.map.MapNetworkCallback
import com.galrotra.onyx.ResourceAvailability
import com.galrotra.onyx.TileCacheKey
import com.galrotra.onyx.api.Onyx
import java.io.IOException
import okhttp3.Response

internal class TileResponseCallback(
    private val cacheKey: TileCacheKey
) : MapNetworkCallback {
    override fun onSuccess(response: Response) {
        if (response.isSuccessful) {
            val bytes = response.body?.bytes()
            Log.d("Success: $cacheKey", tag = "onyx")
            Onyx.setTileDataSourceStream(ResourceAvailability.Loaded, cacheKey, bytes)
        } else {
            Log.w("Failure: ${response.code} |  ${response.request.url}", tag="onyx")
            // Only 404 marks a tile as absent; for example, 403 or 500 become Failed instead.
            if (response.code == 404) {
                Onyx.setTileDataSourceStream(ResourceAvailability.DoesNotExist, cacheKey, null)
            } else {
                Onyx.setTileDataSourceStream(ResourceAvailability.Failed, cacheKey, null)
            }
        }
        // Runs on every response path, after bytes() has already consumed the body on success.
        response.body?.close()
    }

    /**
     * Logged and reported to the engine as Failed.
     */
    override fun onFailure(e: IOException) {
        Log.e("Failure: $cacheKey", e, tag = "onyx")
        Onyx.setTileDataSourceStream(ResourceAvailability.Failed, cacheKey, null)
    }
}
