/*
 * Builds a screen for reporting one or more error types and hands the finished report to its host.
 * In onActivityCreated it sets up several parts of the screen. The disclaimer's email address
 * becomes a link that opens an email chooser. The header lists the view model's error types and
 * colors those names. A header toggles an optional text field. One input view per error type comes
 * from ErrorReportViewFactory. The submit button stops while any input view reports an Error
 * status; otherwise it fills each type's description, stores the optional text and screenshot
 * choice in the view model, sends an analytics event, flags the report as being sent and calls the
 * host's InteractionListener.sendReport. onAttach must run first, because it requires the host
 * context to implement ProvidesInteractionListener.
 */
package com.galrotra.galrotra.featurequery.reporterror

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.ShareCompat
import androidx.fragment.app.viewModels
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.galrotra.R
import com.galrotra.galrotra.customviews.reporterror.Error
import com.galrotra.galrotra.customviews.reporterror.ErrorReportViewFactory
import com.galrotra.galrotra.databinding.FragmentReportErrorBinding
import com.galrotra.ui.R.color
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(AbstractFragment::class)
class ReportErrorFragment : Hilt_ReportErrorFragment<FragmentReportErrorBinding>() {
    /** An interaction listener for this view to communicate with its hosting view. */
    lateinit var interactionListener: InteractionListener
    /**
     * Computed on every access, so each use below calls getErrorTypes() again rather than reading
     * a stored list.
     */
    val reportErrorTypes
        get() = reportErrorViewModel.getErrorTypes()

    @Inject
    lateinit var send: SendAnalyticsEventUseCase

    val reportErrorViewModel: ReportErrorViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Get the host activity to be the interactionListener
        interactionListener =
            (context as? ProvidesInteractionListener)?.provideReportErrorFragmentInteractionListener()
                ?: throw RuntimeException(
                    "$context must implement " +
                            "ReportErrorFragment.ProvidesInteractionListener"
                )
    }

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?): FragmentReportErrorBinding {
        // Passing false leaves the inflated view unattached to container; the fragment framework
        // adds it later.
        return FragmentReportErrorBinding.inflate(LayoutInflater.from(context), container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The email address in the disclaimer is made a clickable link that opens an email chooser.
        viewBinding?.fragmentReportErrorDisclaimer?.run {
            val email = getString(R.string.report_error_email_address)
            val phone = getString(R.string.report_error_phone_number)
            val disclaimerText = getString(
                R.string.report_error_disclaimer,
                email,
                phone
            )

            val spannable = SpannableString(disclaimerText).apply {
                // The link covers only the first occurrence of the address in the formatted
                // disclaimer text.
                val spanStart = disclaimerText.indexOf(email)
                val spanLength = email.length
                val spanEnd = spanStart + spanLength
                setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // When the fragment is detached, activity is null and a tap does
                            // nothing.
                            activity?.let { activity ->
                                ShareCompat.IntentBuilder.from(activity)
                                    .setType(getString(R.string.report_error_email_intent))
                                    .setEmailTo(arrayOf(email))
                                    .setChooserTitle(getString(R.string.report_error_email_chooser_title))
                                    .startChooser()
                            }
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            // Without a super call the default link color is not applied, so the
                            // text keeps its own color and only gains an underline.
                            ds.isUnderlineText = true
                        }
                    },
                    spanStart,
                    spanEnd,
                    0
                )
            }
            // The ClickableSpan receives taps only when this movement method is set.
            this.movementMethod = LinkMovementMethod.getInstance()
            this.text = spannable
        }

        viewBinding?.fragmentReportErrorHeader?.run {
            // For types whose values are "A" and "B", details becomes "A, B".
            val details = reportErrorTypes.joinToString(", ") { it.value }
            val headerString = getString(R.string.report_error_details, details)
            val spannable = SpannableString(headerString)
            val spanStart = headerString.indexOf(details)
            val spanEnd = spanStart + details.length
            // Only the first occurrence of the joined names in the header string is colored.
            spannable.setSpan(ForegroundColorSpan(context.getColor(color.color_on_surface)), spanStart, spanEnd, 0)
            text = spannable
        }

        viewBinding?.fragmentReportErrorOptionalHeader?.run {
            // The header's selected state drives whether the optional field is shown, and the
            // field gains focus when it opens.
            setOnClickListener { view ->
                view.isSelected = !view.isSelected
                // Starting the transition before the visibility change lets the root animate the
                // field's appearance or removal.
                TransitionManager.beginDelayedTransition(viewBinding?.fragmentReportErrorRoot)
                viewBinding?.fragmentReportErrorOptionalText?.visibility = if (view.isSelected) View.VISIBLE else View.GONE
                if (view.isSelected) {
                    viewBinding?.fragmentReportErrorOptionalText?.requestFocus()
                }
            }
        }

        viewBinding?.fragmentReportErrorSubmit?.run {
            // With exactly one type, that type's own submit text goes into the single-type label;
            // with zero or several types, the generic label is used.
            text = if (reportErrorTypes.size == 1) {
                val submitText = getString(reportErrorTypes[0].submitTextResId)
                getString(R.string.report_error_single_type_submit, submitText)
            } else {
                getString(R.string.report_error_multiple_type_submit)
            }

            // The map preserves the order of the types, so views are added to the container in
            // type order, with one view per distinct type.
            val viewsByErrorType = reportErrorTypes.associateWith { type ->
                ErrorReportViewFactory.getErrorReportViewForType(requireContext(), type)
            }
            viewsByErrorType.values.forEach { viewBinding?.fragmentReportErrorContainer?.addView(it.getAsView()) }
            setOnClickListener {
                // getSubmittableStatus is called again for the toast, so the message shown is the
                // view's status at that moment.
                val errorView = viewsByErrorType.values.firstOrNull { it.getSubmittableStatus() is Error }
                if (errorView != null) {
                    // The toast is shown only while the fragment has a context.
                    if (context != null) {
                        Toast.makeText(
                            requireContext(),
                            errorView.getSubmittableStatus().text,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    // Example: a type with value "Edge" whose view status text is "x" gets the
                    // description "Edge Details:\nx".
                    reportErrorTypes.forEach { type ->
                        type.description = "${type.value} Details:\n${viewsByErrorType[type]?.getSubmittableStatus()?.text}"
                    }
                    // Empty or blank optional text is not passed to the view model.
                    viewBinding?.fragmentReportErrorOptionalText?.text?.takeIf { it.isNotNullNorBlank() }?.let {
                        reportErrorViewModel.setOptionalAdditionalInfo(it.toString())
                    }
                    viewBinding?.fragmentReportErrorIncludeScreenshot?.let {
                        reportErrorViewModel.setIncludeScreenshot(it.isChecked)
                    }

                    send(
                        AnalyticsEvent.ReportParcelError(
                            reportErrorViewModel.getDecimalCoords(),
                            reportErrorTypes.joinToString(", ") { it.value }
                        )
                    )
                    // The flag is set before sendReport so that the host already sees the report
                    // as being sent when it is notified.
                    reportErrorViewModel.setErrorReportIsBeingSent(true)
                    // Notify the host that the user would like to report an error
                    interactionListener.sendReport()
                }
            }
        }
    }

    /** An interface for communicating interaction listeners specific to this view if necessary. */
    interface InteractionListener {
        /**
         * Called once for each submit press that finds no view in an Error state.
         */
        fun sendReport()
    }

    /** An interface for a host activity to implement that provides an [InteractionListener]. */
    interface ProvidesInteractionListener {
        /**
         * Called from onAttach with the host context.
         */
        fun provideReportErrorFragmentInteractionListener(): InteractionListener
    }

    companion object {

        fun newInstance(): ReportErrorFragment = ReportErrorFragment()
    }
}
