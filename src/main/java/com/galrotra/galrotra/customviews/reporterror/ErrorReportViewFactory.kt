/*
 * Picks the report form for an error type. Activity and owner types get their own forms, and every
 * other type gets the generic form, labelled and sized from the enum's values. Each form is then
 * named with the type's value, which its validation message uses.
 */
package com.galrotra.galrotra.customviews.reporterror

import android.content.Context

import com.galrotra.galrotra.featurequery.reporterror.ErrorType

object ErrorReportViewFactory {
    fun getErrorReportViewForType(context: Context, errorType: ErrorType): IErrorReportView {
        return when (errorType) {
            ErrorType.ACTIVITY -> {
                ActivityErrorReportView(context)
            }
            ErrorType.OWNER -> {
                LandownerErrorReportView(context)
            }
            else -> {
                ErrorReportView(context).apply {
                    headerText = context.getString(errorType.textboxLabel)
                    displayedTextLines = errorType.displayedTextLines
                }
            }
        }.apply {
            name = errorType.value
        }
    }
}
