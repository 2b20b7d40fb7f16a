/*
 * User actions AttributionViewModel handles: exiting, or flipping the telemetry setting.
 */
package com.galrotra.galrotra.attribution

sealed class AttributionEvent {
    object Exit : AttributionEvent()
    object TelemetryToggle : AttributionEvent()
}
