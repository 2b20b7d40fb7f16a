package com.galrotra.galrotra.trailreports

/** A water source a report found; the names are the supergraph's. A name this client does not know reads as null. */
enum class WaterSource : ReportChipItem {
    ;

    companion object {
        /** The choices the add-report form offers for a report of [reportType] giving [status]: all of them. */
        fun entriesPerStatusAndReportType(status: BackcountryTrailStatus?, reportType: ReportType): List<ReportChipItem> = entries.toList()

        fun safeValueFromString(name: String?): WaterSource? = entries.firstOrNull { it.name == name }
    }
}
