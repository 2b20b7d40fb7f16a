/*
 * Flow collector that passes each emitted value to the main component as a weather show or hide
 * flag.
 */
package com.galrotra.galrotra.map

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class WeatherShowHideCollector<T>(
    private val repeatScope: CoroutineScope,
    private val mainComponent: MapMainComponent
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each value must be a Boolean; null or any other type fails this cast and ends the
        // collection.
        mainComponent.showHideWeather(value as Boolean)
    }
}
