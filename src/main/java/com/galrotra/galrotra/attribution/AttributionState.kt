/*
 * Holds whether telemetry is enabled; AttributionViewModel starts it false.
 */
package com.galrotra.galrotra.attribution

data class AttributionState(val isTelemetryEnabled: Boolean)
