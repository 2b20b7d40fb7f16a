package com.galrotra.offroute.domain.model

/**
 * Which backend directions endpoint serves a route request.
 */
enum class DirectionVerticalType {
    Hunt,
    Backcountry,
}
