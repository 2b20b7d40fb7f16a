/*
 * Collects a primary owner and an optional secondary owner in a two-field form.
 * getSubmittableStatus checks only the primary field: a blank one yields an Error naming the
 * report type, and otherwise formatText builds the submitted text.
 */
package com.galrotra.galrotra.customviews.reporterror

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.galrotra.R
import com.galrotra.galrotra.databinding.LayoutLandownerErrorReportBinding

import java.util.Locale

class LandownerErrorReportView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IErrorReportView {

    override var name: String? = null
    /**
     * Every access goes through safe calls, so a null binding reads as null text, which
     * getSubmittableStatus treats as blank.
     */
    private var _binding: LayoutLandownerErrorReportBinding? = LayoutLandownerErrorReportBinding.inflate(LayoutInflater.from(context), this, true)

    override fun getSubmittableStatus(): IErrorReportViewStatus {

        val text = _binding?.errorPrimaryLandownerText?.text

        return if (text.isNullOrBlank()) {
            Error(
                name?.let { type ->
                    context.getString(R.string.report_error_please_describe, type.lowercase(Locale.getDefault()))
                } ?: "Please describe the error."
            )
        } else {
            Submittable(formatText())
        }
    }

    /**
     * Example: primary "X" and secondary "Y" give "Primary Owner: X" and then "Secondary Owner: Y"
     * on the next line. A blank secondary leaves only the first line, still ending in its newline.
     */
    fun formatText(): String {
        var landowner = StringBuilder()

        landowner.append("Primary Owner: ${_binding?.errorPrimaryLandownerText?.text}\n")

        val secondaryLandowner = _binding?.errorSecondaryLandownerText?.text

        if (secondaryLandowner.isNotNullNorBlank()) {
            landowner.append("Secondary Owner: ${secondaryLandowner}")
        }

        return landowner.toString()
    }

    override fun getAsView(): View {
        return this
    }
}
