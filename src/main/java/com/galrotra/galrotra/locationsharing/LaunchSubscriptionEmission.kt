package com.galrotra.galrotra.locationsharing

import com.galrotra.core.log.Log
import com.galrotra.locationsharing.api.SessionState

/**
 * Logs each **raw** emission from the session-state subscription.
 */
internal fun logRawSubscriptionEmission(state: SessionState) {
    // Only the state's subclass name is logged, not its contents.
    Log.d(
        message = "🔖 Raw subscription emission: ${state::class.simpleName}",
        tag = "OnXLocationSharing",
    )
}
