package com.galrotra.galrotra.trailreports

/** The time of day a report was made; the names are the supergraph's. A name this client does not know reads as null. */
enum class ReportPeriodOfDay {
    ;

    companion object {
        fun safeValueFromString(name: String?): ReportPeriodOfDay? = entries.firstOrNull { it.name == name }
    }
}
