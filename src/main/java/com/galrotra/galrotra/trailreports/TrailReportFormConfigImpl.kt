/*
 * Supplies the backcountry form setup: status parsing and the condition and water-source chip
 * lists delegate to BackcountryTrailStatus, BackcountryTrailCondition and WaterSource. The status
 * options, the access selector display and the form rows are all getters, so each read builds new
 * objects instead of sharing one instance. The access selector reuses trailStatusOptions as its
 * items. addTrailReportItems returns the same twelve rows, from trip date through description,
 * whatever the report type.
 */
package com.galrotra.galrotra.trailreports

import android.annotation.SuppressLint
import com.galrotra.galrotra.R
import com.galrotra.galrotra.trailreports.addtrailreport.AddTrailReportActionType
import com.galrotra.galrotra.trailreports.addtrailreport.TrailReportItemDisplay
import com.galrotra.ui.compose.customcomposables.buttons.SelectorItemType

class TrailReportFormConfigImpl : TrailReportFormConfig {

    /**
     * The nullable input is passed through unchanged, and any match comes back as a
     * BackcountryTrailStatus.
     */
    override fun getReportTrailStatus(status: String?): TrailStatus? =
        BackcountryTrailStatus.fromTrailStatusString(status)

    /**
     * The cast narrows the status to BackcountryTrailStatus: null passes through, but any other
     * TrailStatus implementation throws ClassCastException.
     */
    override fun conditionSelectorList(
        status: TrailStatus?,
        reportType: ReportType
    ): List<ReportChipItem> = BackcountryTrailCondition.fromTrailReportAccess(
        status as BackcountryTrailStatus?,
        reportType,
    )

    /**
     * Follows the same cast rule as conditionSelectorList, and WaterSource chooses its entries
     * from both the status and the report type.
     */
    override fun waterSourceSelectorList(
        status: TrailStatus?,
        reportType: ReportType
    ): List<ReportChipItem> = WaterSource.entriesPerStatusAndReportType(
        status as BackcountryTrailStatus?,
        reportType,
    )

    /**
     * As a getter, this builds a new display on each read, taking its selectable items from
     * trailStatusOptions.
     */
    override val trailReportAccessSelectorDisplay: ReportSelectorDisplay
        get() = ReportSelectorDisplay(
            trailSelectorType = AddTrailReportSelectorType.ACCESS,
            selectableItems = trailStatusOptions,
            selectorItemType = SelectorItemType.COLOR_ICON,
            selectorWeight = 0.31f,
        )

    /**
     * reportType is ignored, so every report type gets the full list, built anew on each call.
     */
    override fun addTrailReportItems(reportType: ReportType): List<TrailReportItemDisplay> =
        trailReportItems

    /**
     * Each id equals its enum constant's name, and the label and icon come from that constant, in
     * the order ALL_CLEAR, SOME_ISSUES, CLOSED.
     */
    override val trailStatusOptions: List<ReportSelectableItemDisplay>
        get() = listOf(
            ReportSelectableItemDisplay(
                "ALL_CLEAR",
                BackcountryTrailStatus.ALL_CLEAR.status,
                BackcountryTrailStatus.ALL_CLEAR.icon,
            ),
            ReportSelectableItemDisplay(
                "SOME_ISSUES",
                BackcountryTrailStatus.SOME_ISSUES.status,
                BackcountryTrailStatus.SOME_ISSUES.icon,
            ),
            ReportSelectableItemDisplay(
                "CLOSED",
                BackcountryTrailStatus.CLOSED.status,
                BackcountryTrailStatus.CLOSED.icon,
            ),
        )

    /**
     * The PrivateResource lint check is suppressed for this getter only. Each read returns a new
     * MutableList, so a caller that adds or removes rows does not change what later callers get.
     */
    @get:SuppressLint("PrivateResource")
    val trailReportItems: MutableList<TrailReportItemDisplay>
        get() = mutableListOf(
            TrailReportItemDisplay(
                displayActionType = AddTrailReportActionType.SELECT_DATE,
                elementSpacerVisibility = true,
                descriptionRes = R.string.add_trail_report_trip_date_title,
                elementHeaderVisibility = false,
                elementArrowVisibility = false,
            ),
            TrailReportItemDisplay(
                displayActionType = AddTrailReportActionType.SELECT_TIME,
                elementSpacerVisibility = true,
                capitalizeDescription = false,
                titleRes = R.string.add_trail_report_time,
                elementArrowVisibility = false,
            ),
            TrailReportItemDisplay(
                displayActionType = AddTrailReportActionType.SELECT_ACTIVITY,
                descriptionRes = R.string.add_trail_report_activity_type_title,
            ),
            TrailReportItemDisplay(
                displayActionType = AddTrailReportActionType.SELECT_STATUS,
                descriptionRes = R.string.add_trail_report_status_title,
            ),
            TrailReportItemDisplay(
                displayActionType = AddTrailReportActionType.SELECT_REOPEN_DATE,
                capitalizeDescription = false,
                descriptionRes = R.string.add_trail_report_reopen_date_description,
                titleRes = R.string.add_trail_report_select_date,
                elementArrowVisibility = false,
            ),
            TrailReportItemDisplay(
                displayActionType = AddTrailReportActionType.SELECT_OVERALL_CONDITION,
                capitalizeDescription = false,
                descriptionRes = R.string.add_trail_report_trail_condition,
                titleRes = R.string.add_trail_report_select_one,
                elementArrowVisibility = false,
            ),
            TrailReportItemDisplay(
                displayActionType = AddTrailReportActionType.SELECT_CONDITION,
                capitalizeDescription = false,
                descriptionRes = R.string.add_trail_report_trail_observations_title,
                titleRes = R.string.add_trail_report_select_multiple,
                elementArrowVisibility = false,
            ),
            TrailReportItemDisplay(
                displayActionType = AddTrailReportActionType.SELECT_TRAFFIC,
                capitalizeDescription = false,
                descriptionRes = R.string.add_trail_report_busyness_title,
                titleRes = R.string.add_trail_report_select_one,
                elementArrowVisibility = false,
            ),
            TrailReportItemDisplay(
                displayActionType = AddTrailReportActionType.SELECT_WATER_SOURCES,
                capitalizeDescription = false,
                descriptionRes = R.string.add_trail_report_water_sources_title,
                titleRes = R.string.add_trail_report_select_multiple,
                elementArrowVisibility = false,
            ),
            TrailReportItemDisplay(
                displayActionType = AddTrailReportActionType.SELECT_PARKING,
                capitalizeDescription = false,
                descriptionRes = R.string.add_trail_report_parking_title,
                titleRes = R.string.add_trail_report_select_one,
                elementArrowVisibility = false,
            ),
            TrailReportItemDisplay(
                displayActionType = AddTrailReportActionType.ADD_PHOTOS,
                capitalizeDescription = false,
                descriptionRes = R.string.add_trail_report_add_photos,
                titleRes = null,
                elementHeaderVisibility = false,
                elementArrowVisibility = false,
            ),
            TrailReportItemDisplay(
                displayActionType = AddTrailReportActionType.ADD_DESCRIPTION,
                capitalizeDescription = false,
                descriptionRes = R.string.add_trail_report_description_title,
                titleRes = R.string.add_trail_report_details_description,
                elementArrowVisibility = false,
            )
        )
}
