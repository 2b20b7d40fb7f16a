package com.galrotra.galrotra.featurequery.reporterror

import androidx.annotation.StringRes
import com.galrotra.galrotra.R

/** What a map error report is about; the report screens preselect the one the caller picks. */
enum class ErrorReportCategory(@StringRes val textResId: Int) {
    PRIVATE(R.string.report_error_category_private),
    PUBLIC(R.string.report_error_category_public),
    RECREATION_SITE(R.string.report_error_category_recreation_site),
    OTHER_MAP(R.string.report_error_category_other_map),
    OTHER(R.string.report_error_category_other),
    ;

    /** Every category can be reported in this app; ReportErrorCategoryFragment lists the applicable ones. */
    fun isApplicable() = true
}
