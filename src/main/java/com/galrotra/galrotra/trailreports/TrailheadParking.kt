package com.galrotra.galrotra.trailreports

/** The parking a report found at the trailhead; the names are the supergraph's. A name this client does not know reads as null. */
enum class TrailheadParking : ReportChipItem {
    ;

    companion object {
        fun safeValueFromString(name: String?): TrailheadParking? = entries.firstOrNull { it.name == name }
    }
}
