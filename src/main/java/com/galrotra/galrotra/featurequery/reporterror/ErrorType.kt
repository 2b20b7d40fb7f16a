package com.galrotra.galrotra.featurequery.reporterror

import androidx.annotation.StringRes
import com.galrotra.galrotra.R
import com.galrotra.galrotra.utils.isOffroad

/**
 * What a map error report says is wrong; its [description] goes into the report's body, one line
 * per type (ReportErrorFragment replaces it with the details typed in). [value] names the type in
 * the report's subject and analytics.
 */
enum class ErrorType(
    val value: String,
    var description: String?,
    @StringRes val submitTextResId: Int,
    @StringRes val textboxLabel: Int,
    val displayedTextLines: Int = 3,
    /** Chosen on ReportErrorSelectionFragment for a private parcel (the other types come with their category). */
    val isApplicable: Boolean = false,
) {
    PUBLIC_LANDS("Public Lands", "Public land boundary or information is incorrect", R.string.report_error_type_public_lands_submit, R.string.report_error_type_public_lands_label),
    NON_PRIVATE_PARCEL_OTHER("Other", "Other map error", R.string.report_error_type_other_submit, R.string.report_error_type_other_label),
    REC_SITE("Recreation Site", "Recreation site information is incorrect", R.string.report_error_type_rec_site_submit, R.string.report_error_type_rec_site_label),
    OTHER_MAP("Other Map", "Other map layer error", R.string.report_error_type_other_map_submit, R.string.report_error_type_other_map_label),
    ACTIVITY("Activity", "Allowed vehicles are incorrect", R.string.report_error_type_activity_submit, R.string.report_error_type_activity_label, isApplicable = isOffroad()),
    OWNER("Owner", "Landowner is incorrect", R.string.report_error_type_owner_submit, R.string.report_error_type_owner_label, 1, isApplicable = true);

    /** The checkbox text on ReportErrorSelectionFragment. */
    @get:StringRes
    val checkboxLabel: Int
        get() = submitTextResId
}
