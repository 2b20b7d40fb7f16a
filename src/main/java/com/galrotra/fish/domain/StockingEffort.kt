package com.galrotra.fish.domain

/**
 * How heavily a species is stocked in a waterbody compared with similar waters.
 */
enum class StockingEffort {
    HIGH,
    ABOVE_AVERAGE,
    AVERAGE,
    BELOW_AVERAGE,
    LOW,
}
