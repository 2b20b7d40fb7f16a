package com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui

import kotlin.jvm.internal.AdaptedFunctionReference

// Adapts the Job-returning call to a Unit-returning function; the Job is discarded.
class DropWaypointAtCurrentLocationReference(receiver: Any?) : AdaptedFunctionReference(
    0,
    receiver,
    OnXNavigationViewModel::class.java,
    "dropWaypointAtCurrentLocation",
    "dropWaypointAtCurrentLocation()Lkotlinx/coroutines/Job;",
    8
), Function0<Unit> {
    /**
     * The returned Job is dropped, so this caller cannot cancel, join or observe the launched
     * work.
     */
    override fun invoke() {
        (receiver as OnXNavigationViewModel).dropWaypointAtCurrentLocation()
    }
}
