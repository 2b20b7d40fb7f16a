/*
 * Gathers the string resource ids shown in the trail report UI under short names; each value is an
 * Int id, not the text itself, so callers still resolve it.
 */
package com.galrotra.galrotra.trailreports

import com.galrotra.galrotra.R

object TrailReportStrings {
    val addReport = R.string.add_trail_report
    val shareConditionsWithTheCommunity = R.string.share_trail_conditions_with_community
    val shareConditions = R.string.reports_share_trail_status_and_conditions
    val noReportsAvailable = R.string.trail_reports_no_reports_available
    val noReportsOffline = R.string.trail_reports_offline_message
    val noReports = R.string.trail_reports_no_reports
    val seeReports = R.string.see_trail_reports
    val discardDialogTitle = R.string.add_trail_report_dialog_title
}
