/*
 * Logs location-update failures as errors, except cancellation.
 */
package com.galrotra.galrotra.locationsharing

import com.galrotra.core.log.Log

import java.util.concurrent.CancellationException

internal fun logLocationUpdatesError(exception: Throwable) {
    // Cancellation is rethrown rather than logged so coroutine cancellation keeps propagating.
    if (exception is CancellationException) {
        throw exception
    }
    Log.e(tag = "OnXLocationSharing", throwable = exception, message = "Location updates error in Service")
}
