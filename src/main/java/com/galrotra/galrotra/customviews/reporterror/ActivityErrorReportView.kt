/*
 * Builds an error-report form where the user ticks vehicle checkboxes and types a description,
 * then turns both into report text. getSubmittableStatus checks the vehicle choice before the
 * description, so a form missing both reports only the missing vehicles. Once both are present it
 * returns a Submittable whose text puts the ticked checkbox labels above the description.
 */
package com.galrotra.galrotra.customviews.reporterror

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox

import androidx.constraintlayout.widget.ConstraintLayout

import com.galrotra.common.utils.layoutInflater
import com.galrotra.galrotra.R
import com.galrotra.galrotra.databinding.LayoutActivityErrorReportBinding

import java.util.Locale

class ActivityErrorReportView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr), IErrorReportView {
    override var name: String? = null

    private val binding: LayoutActivityErrorReportBinding = LayoutActivityErrorReportBinding.inflate(layoutInflater(), this, true)

    /**
     * The order of this list sets the order of the names on the vehicles line of the report.
     */
    private val activityCheckboxes: List<CheckBox> by lazy {
        listOf(
            binding.errorReportDirtBikeCheckbox,
            binding.errorReportAtvCheckbox,
            binding.errorReportHighClearanceCheckbox,
            binding.errorReportOverlandCheckbox
        )
    }

    override fun getSubmittableStatus(): IErrorReportViewStatus {
        return when {
            activityCheckboxes.any { it.isChecked }.not() -> {
                Error(context.getString(R.string.report_error_please_choose_vehicles))
            }
            binding.activityErrorReportText.text.isNullOrBlank() -> {
                Error(name?.let {
                    context.getString(R.string.report_error_please_describe, it.lowercase(Locale.getDefault()))
                } ?: "Please describe the error.")
            }
            else -> {
                // Example: with the second and fourth boxes ticked and the description "Gate
                // locked", the result is "Vehicles Allowed:", then those two labels joined by ",
                // ", then "Gate locked", each on its own line, with no newline after the
                // description.
                val reportText = StringBuilder()
                    .appendLine("Vehicles Allowed:")
                    .appendLine(activityCheckboxes.filter { it.isChecked }
                        .mapNotNull { it.text }
                        .joinToString(", "))
                    .append(binding.activityErrorReportText.text.toString())
                    .toString()

                Submittable(reportText)
            }
        }
    }

    override fun getAsView(): View {
        return this
    }
}
