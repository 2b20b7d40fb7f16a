/*
 * Lets the location-sharing service feed a posted location update into an outer flow.
 */
package com.galrotra.galrotra.locationsharing

import android.location.Location
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun LocationSharingForegroundService.emitPostLocationUpdate(
    collector: FlowCollector<Any?>,
    location: Location,
    sessionId: String,
    deviceId: String
) {
    // emitAll suspends until the use case's flow completes, passing on each value it emits.
    collector.emitAll(postLocationUpdateUseCase(sessionId, location, deviceId))
}
