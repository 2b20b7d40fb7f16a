/*
 * Feeds every value of a weather flow to a collector that shows or hides weather on the main
 * component.
 */
package com.galrotra.galrotra.map

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class WeatherCollectBlock(
    private val flow: Flow<*>,
    private val mainComponent: MapMainComponent
) {
    /**
     * Suspends until the flow completes or the calling coroutine is cancelled.
     */
    suspend fun collectIn(scope: CoroutineScope) {
        flow.collect(
            WeatherShowHideCollector<Any?>(scope, mainComponent)
        )
    }
}
