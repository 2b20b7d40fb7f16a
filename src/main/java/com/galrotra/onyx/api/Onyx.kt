/*
 * Process-wide entry point that passes each call straight to OnyxApi with no checks or state of
 * its own.
 */
package com.galrotra.onyx.api

import android.content.Context
import com.galrotra.onyx.OnyxApi
import com.galrotra.onyx.ResourceAvailability
import com.galrotra.onyx.ResourceRequestType
import com.galrotra.onyx.TileCacheKey

object Onyx {
    fun initialize(context: Context) {
        OnyxApi.initialize(context)
    }

    fun setTileByteProvider(value: ((sourceId: String, cacheKey: TileCacheKey, requestType: ResourceRequestType) -> ByteArray?)?) {
        OnyxApi.setTileByteProviderCallback(value)
    }

    /**
     * Unlike the tile provider, which returns bytes (or null) directly, this callback returns
     * Unit. completeResourceRequest separately accepts a url, its bytes and an availability.
     * Passing null to either setter passes null to OnyxApi.
     */
    fun setResourceByteProvider(value: ((url: String, requestType: ResourceRequestType) -> Unit)?) {
        OnyxApi.setResourceByteProviderCallback(value)
    }

    fun setTileDataSourceStream(status: ResourceAvailability, tileKey: TileCacheKey, stream: ByteArray?) {
        OnyxApi.setTileDataSourceStream(status, tileKey, stream)
    }

    fun completeResourceRequest(url: String, stream: ByteArray?, availability: ResourceAvailability) {
        OnyxApi.completeResourceRequest(url, stream, availability)
    }

    fun addEventListener(listener: EventListener) {
        OnyxApi.addEventListener(listener)
    }
}
