package com.galrotra.locationsharing.debug

/** How the simulated members move from their starting positions. */
enum class MovementType {
    RANDOM,
}
