/*
 * Opens error reporting as the reporting fragment when the flag fetch returns true, and otherwise
 * as the report error activity.
 */
package com.galrotra.galrotra

import com.galrotra.galrotra.errorreporting.ErrorReportingFragment
import com.galrotra.galrotra.featurequery.reporterror.ErrorReportCategory

suspend fun MainActivity.eventuallyStartErrorReportActivity(preSelectedCategory: ErrorReportCategory) {
    when {
        // Only the activity branch receives preSelectedCategory; the fragment is created without
        // it.
        splitSDKProvider.fetchIsErrorReportingUpdateEnabled() -> {
            showFragmentSlide(ErrorReportingFragment.newInstance())
        }

        else -> startReportErrorActivity(preSelectedCategory)
    }
}
