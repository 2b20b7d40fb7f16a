/*
 * Provides a generic error-report form with a header and one free-text box whose height follows a
 * requested line count. Setting headerText or displayedTextLines pushes the value into the bound
 * views and redraws them. getSubmittableStatus rejects a blank box with a message naming the
 * report type and otherwise submits the raw text.
 */
package com.galrotra.galrotra.customviews.reporterror

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.galrotra.common.utils.layoutInflater
import com.galrotra.galrotra.R
import com.galrotra.galrotra.databinding.LayoutErrorReportBinding
import com.galrotra.ui.widget.dpToPixels

import java.util.Locale

class ErrorReportView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
),
    IErrorReportView {
    override var name: String? = null

    private val binding: LayoutErrorReportBinding =
        LayoutErrorReportBinding.inflate(layoutInflater(), this)

    var headerText: String = ""
        set(value) {
            field = value
            binding.errorReportHeader.text = value
            invalidate()
        }

    var displayedTextLines: Int = 1
        set(value) {
            field = value
            // Each line gets 30 dp, so 3 lines ask for a 90 dp box, which is converted to pixels
            // for the current context.
            binding.errorReportText.height = dpToPixels(value * 30, context)
            binding.errorReportText.invalidate()
            invalidate()
        }

    override fun getSubmittableStatus(): IErrorReportViewStatus {
        val text = binding.errorReportText.text
        return if (text.isNullOrBlank()) {
            Error(
                name?.let {
                    context.getString(R.string.report_error_please_describe, it.lowercase(Locale.getDefault()))
                } ?: "Please describe the error."
            )
        } else {
            Submittable(binding.errorReportText.text.toString())
        }
    }

    override fun getAsView(): View {
        return this
    }
}
