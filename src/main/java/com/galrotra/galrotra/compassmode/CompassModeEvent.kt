package com.galrotra.galrotra.compassmode

/** What the compass-mode screen asks of [CompassModeViewModel]; the rangefinder's own are [RangeFinderModeEvent]. */
sealed class CompassModeEvent {
    /** Turns the rangefinder (a distance along the heading, where a waypoint can be dropped) on or off. */
    data class RangefinderModeToggled(val isOn: Boolean) : CompassModeEvent()
}
