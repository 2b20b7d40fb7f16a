package com.galrotra.location.map

/**
 * Where the user-position puck takes its bearing from: the GPS course, the compass, or nowhere
 * (NORMAL leaves the bearing unchanged).
 */
enum class BearingMode {
    GPS,
    COMPASS,
    NORMAL,
}
