/*
 * Writes a debug log line saying whether a location send from the service succeeded.
 */
package com.galrotra.galrotra.locationsharing

import com.galrotra.core.log.Log

internal fun logLocationSent(result: Boolean) {
    Log.d(
        message = "📍 Location sent from Service, success: $result ${if (result) "✅" else "🚫"}",
        tag = "OnXLocationSharing",
    )
}
