package com.galrotra.backcountry.ski.ui.custom.aspect

/** The compass directions a slope faces, clockwise from north. */
enum class SlopeAspectCompassDirection {
    N, NE, E, SE, S, SW, W, NW,
}
