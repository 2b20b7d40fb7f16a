/*
 * Declares what a trail-report form needs: status lookup, condition and water-source chips, status
 * options, the access selector and form rows. The companion holds one shared
 * TrailReportFormConfigImpl, and useRedesignedTrailReportFlow stays false unless overridden.
 */
package com.galrotra.galrotra.trailreports

import com.galrotra.galrotra.trailreports.addtrailreport.TrailReportItemDisplay

interface TrailReportFormConfig {
    fun getReportTrailStatus(status: String?): TrailStatus?
    fun conditionSelectorList(status: TrailStatus?, reportType: ReportType): List<ReportChipItem>
    fun waterSourceSelectorList(status: TrailStatus?, reportType: ReportType): List<ReportChipItem>
    val trailStatusOptions: List<ReportSelectableItemDisplay>
    val trailReportAccessSelectorDisplay: ReportSelectorDisplay
    fun addTrailReportItems(reportType: ReportType): List<TrailReportItemDisplay>
    val useRedesignedTrailReportFlow: Boolean get() = false

    companion object {
        val config = TrailReportFormConfigImpl()
    }
}
