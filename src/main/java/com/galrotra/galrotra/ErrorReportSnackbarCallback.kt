/*
 * Calls resetErrorReport on the activity's view model whenever the snackbar is dismissed, whatever
 * the dismissal event.
 */
package com.galrotra.galrotra

import com.google.android.material.snackbar.Snackbar

internal class ErrorReportSnackbarCallback(private val activity: MainActivity) : Snackbar.Callback() {
    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        super.onDismissed(transientBottomBar, event)

        activity.mainActivityViewModel.resetErrorReport()
    }
}
