package com.galrotra.galrotra.trailreports

/** A trail's overall surface condition in a report; the names are the supergraph's. A name this client does not know reads as null. */
enum class OverallTrailCondition {
    ;

    companion object {
        fun safeValueFromString(name: String?): OverallTrailCondition? = entries.firstOrNull { it.name == name }
    }
}
