package com.galrotra.fish.ui

/**
 * Stocking effort level drawn as dots on species cards.
 */
enum class StockingEffortRating {
    OUTLIER,
    HIGH,
    MEDIUM,
    LOW,
}
