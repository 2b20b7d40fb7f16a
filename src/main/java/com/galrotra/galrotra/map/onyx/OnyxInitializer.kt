/*
 * Forwards a Context, plus the map HTTP service supplied at construction, to
 * OnyxAppInitializer.initialize each time initialize is called.
 */
package com.galrotra.galrotra.map.onyx

import android.content.Context
import com.galrotra.map.onyx.OnyxAppInitializer
import com.galrotra.galrotra.map.mapboxnext.ONXMapHttpService

class OnyxInitializer(private val mapHttpService: ONXMapHttpService) {
    fun initialize(context: Context) {
        OnyxAppInitializer.initialize(
            context,
            mapHttpService
        )
    }
}
