package com.galrotra.galrotra.customviews.reporterror

import android.view.View

/** One error type's input on the report screen: its name, whether it can be sent, and its view. */
interface IErrorReportView {
    var name: String?

    fun getSubmittableStatus(): IErrorReportViewStatus

    fun getAsView(): View
}
