package com.galrotra.map.mapbox.camera.modes

/**
 * How the Mapbox camera follows the location puck: not at all (NONE, NONE_GPS with the puck
 * shown), centred on it (TRACKING, TRACKING_GPS, TRACKING_GPS_NORTH keeping north up) or turned
 * with the compass (COMPASS, TRACKING_COMPASS).
 */
internal enum class CameraMode {
    NONE,
    NONE_GPS,
    TRACKING,
    TRACKING_GPS,
    TRACKING_GPS_NORTH,
    COMPASS,
    TRACKING_COMPASS,
}
