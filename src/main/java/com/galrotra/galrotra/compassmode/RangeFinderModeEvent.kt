/*
 * Rangefinder events within compass mode: a drag carries a distance, a tap carries its vertical
 * position, and the four waypoint and info-window requests carry no data.
 */
package com.galrotra.galrotra.compassmode

sealed class RangeFinderModeEvent : CompassModeEvent() {
    data class RangeFinderDistanceDragged(val distance: Float) : RangeFinderModeEvent()
    data class RangeFinderDistanceTap(val tapYPosition: Float) : RangeFinderModeEvent()
    object PlaceWaypointRequest : RangeFinderModeEvent()
    object EditWaypointRequest : RangeFinderModeEvent()
    object RemoveWaypointRequest : RangeFinderModeEvent()
    object CloseWaypointInfoWindow : RangeFinderModeEvent()
}
