package com.galrotra.galrotra.drivingmode.data.state

/**
 * How the map camera follows while driving: not at all, the user's position top-down, or the
 * members of a location sharing session.
 */
enum class DrivingModeState {
    NONE,
    FOLLOW_TOP_DOWN,
    FOLLOW_LOCATION_SHARING_SESSION,
}
