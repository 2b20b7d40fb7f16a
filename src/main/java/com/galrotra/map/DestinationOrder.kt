package com.galrotra.map

/**
 * Order of a destination along the navigation; DEST_A comes first.
 */
enum class DestinationOrder {
    DEST_A,
    DEST_B,
}
