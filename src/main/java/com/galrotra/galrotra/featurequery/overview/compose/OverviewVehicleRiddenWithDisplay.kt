package com.galrotra.galrotra.featurequery.overview.compose

/** The vehicle a trail's difficulty was rated with. */
data class OverviewVehicleRiddenWithDisplay(val riddenWith: String) {
    companion object {
        /** A missing or blank value gives no display. */
        fun fromRiddenWithString(riddenWith: String?) =
            riddenWith?.takeIf { it.isNotBlank() }?.let { OverviewVehicleRiddenWithDisplay(it.trim()) }
    }
}
