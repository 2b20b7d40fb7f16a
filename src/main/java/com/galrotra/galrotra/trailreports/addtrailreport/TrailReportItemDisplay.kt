package com.galrotra.galrotra.trailreports.addtrailreport

import androidx.annotation.StringRes

/** What a row of the add-report form asks for. */
enum class AddTrailReportActionType {
    SELECT_DATE,
    SELECT_TIME,
    SELECT_ACTIVITY,
    SELECT_STATUS,
    SELECT_REOPEN_DATE,
    SELECT_OVERALL_CONDITION,
    SELECT_CONDITION,
    SELECT_TRAFFIC,
    SELECT_WATER_SOURCES,
    SELECT_PARKING,
    ADD_PHOTOS,
    ADD_DESCRIPTION,
}

/** A row of the add-report form: what it asks for, its texts and which of its parts show. */
data class TrailReportItemDisplay(
    val displayActionType: AddTrailReportActionType,
    val elementSpacerVisibility: Boolean = false,
    @StringRes val descriptionRes: Int? = null,
    val elementHeaderVisibility: Boolean = true,
    val elementArrowVisibility: Boolean = true,
    val capitalizeDescription: Boolean = true,
    @StringRes val titleRes: Int? = null,
)
