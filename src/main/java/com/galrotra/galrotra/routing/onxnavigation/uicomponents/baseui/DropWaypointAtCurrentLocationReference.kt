package com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui

// Adapts the Job-returning call to a Unit-returning function; the Job is discarded.
class DropWaypointAtCurrentLocationReference(private val receiver: Any?) : Function0<Unit> {
    /**
     * The returned Job is dropped, so this caller cannot cancel, join or observe the launched
     * work.
     */
    override fun invoke() {
        (receiver as OnXNavigationViewModel).dropWaypointAtCurrentLocation()
    }
}
