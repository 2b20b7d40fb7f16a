package com.galrotra.galrotra.trailreports

/** The traffic a report saw on the trail; the names are the supergraph's. A name this client does not know reads as null. */
enum class TrafficLevel : ReportChipItem {
    ;

    companion object {
        fun safeValueFromString(name: String?): TrafficLevel? = entries.firstOrNull { it.name == name }
    }
}
