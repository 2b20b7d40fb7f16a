/*
 * Holds the timeout count and uptimes for the debug sheet's metrics, all zero until values are
 * supplied.
 */
package com.galrotra.hunt.uccliveevents.presentation.features.status.state

import kotlin.time.Duration

data class UCCLiveEventsMetricsState(
    val timeoutCount: Int = 0,
    val sessionUptime: Duration = Duration.ZERO,
    val connectionUptime: Duration = Duration.ZERO,
)
