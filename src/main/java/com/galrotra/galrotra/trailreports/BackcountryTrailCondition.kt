package com.galrotra.galrotra.trailreports

/** An obstruction a report found on the trail; the names are the supergraph's. A name this client does not know reads as null. */
enum class BackcountryTrailCondition : ReportChipItem {
    ;

    companion object {
        /** The choices the add-report form offers for a report of [reportType] giving [status]: all of them. */
        fun fromTrailReportAccess(status: BackcountryTrailStatus?, reportType: ReportType): List<ReportChipItem> = entries.toList()

        fun safeValueFromString(name: String?): BackcountryTrailCondition? = entries.firstOrNull { it.name == name }
    }
}
