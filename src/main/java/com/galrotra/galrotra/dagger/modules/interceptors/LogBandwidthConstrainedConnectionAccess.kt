/*
 * Writes a debug log line stating whether bandwidth-constrained connections are now allowed.
 */
package com.galrotra.galrotra.dagger.modules.interceptors

import com.galrotra.core.log.Log

internal fun logBandwidthConstrainedConnectionAccess(isAllowed: Boolean) {
    Log.d("Bandwidth constrained connections are now ${if (isAllowed) "allowed" else "disallowed"}")
}
