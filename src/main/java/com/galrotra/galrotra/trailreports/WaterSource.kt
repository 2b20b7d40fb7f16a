package com.galrotra.galrotra.trailreports

/** A water source a report found; the names are the supergraph's. A name this client does not know reads as null. */
enum class WaterSource : ReportChipItem {
    ;

    companion object {
        fun safeValueFromString(name: String?): WaterSource? = entries.firstOrNull { it.name == name }
    }
}
