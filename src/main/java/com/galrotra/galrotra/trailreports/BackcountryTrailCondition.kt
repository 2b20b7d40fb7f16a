package com.galrotra.galrotra.trailreports

/** An obstruction a report found on the trail; the names are the supergraph's. A name this client does not know reads as null. */
enum class BackcountryTrailCondition : ReportChipItem {
    ;

    companion object {
        fun safeValueFromString(name: String?): BackcountryTrailCondition? = entries.firstOrNull { it.name == name }
    }
}
