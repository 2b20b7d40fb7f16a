/*
 * Shows a list of error-type checkboxes for an error report, plus a disclaimer whose email address
 * opens an email chooser when tapped. The checkboxes are built once per fragment instance, on
 * first use in onViewCreated. They are ticked from the view model's stored selection, added to the
 * container in onStart and removed in onStop. The Next button is dimmed while nothing is ticked.
 * When it is tapped with a selection, the ticked types are saved to the view model and then the
 * host's listener is called.
 */
package com.galrotra.galrotra.featurequery.reporterror

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.core.app.ShareCompat
import androidx.fragment.app.viewModels

import com.galrotra.galrotra.R
import com.galrotra.galrotra.databinding.FragmentReportErrorSelectionBinding

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AbstractFragment::class)
class ReportErrorSelectionFragment :
    Hilt_ReportErrorSelectionFragment<FragmentReportErrorSelectionBinding>() {

    companion object {
        fun newInstance(): ReportErrorSelectionFragment {
            return ReportErrorSelectionFragment()
        }
    }

    /**
     * Must be implemented by the context this fragment attaches to; onAttach throws a
     * RuntimeException otherwise.
     */
    interface ProvidesInteractionListener {
        fun provideReportErrorSelectionFragmentInteractionListener(): InteractionListener
    }

    interface InteractionListener {
        fun nextButtonClicked()
    }

    /**
     * Set in onAttach, so it must not be read before the fragment is attached.
     */
    lateinit var interactionListener: InteractionListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        interactionListener = (context as? ProvidesInteractionListener
            ?: throw RuntimeException("$context must implement ReportErrorSelectionFragment.ProvidesInteractionListener"))
            .provideReportErrorSelectionFragmentInteractionListener()
    }

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentReportErrorSelectionBinding.inflate(inflater, container, false)

    val viewModel: ReportErrorSelectionViewModel by viewModels()

    /**
     * checkBox is nullable, and getSelectedErrorTypes treats a null box as unchecked.
     */
    data class SelectableErrorType(
        val checkBox: CheckBox?,
        val errorType: ErrorType,
    )

    /**
     * Lazy because building a checkbox calls requireContext and uses
     * checkboxCheckedChangeListener; the first read happens in onViewCreated, after attach and
     * after that listener field is initialised. The same CheckBox objects are kept for the
     * fragment's whole lifetime, so their checked state survives when the view is recreated.
     */
    val selectableErrorTypes by lazy {
        ErrorType.entries.filter { errorType ->
            errorType.isApplicable
        }.map { errorType ->
            SelectableErrorType(
                checkBox = getCheckboxWithText(errorType.checkboxLabel),
                errorType = errorType,
            )
        }
    }

    /**
     * The result keeps ErrorType.entries order; e.g. if only the second applicable box is ticked,
     * the result is a one-element list holding that type.
     */
    fun getSelectedErrorTypes() =
        selectableErrorTypes.mapNotNull { selectableErrorType ->
            if (selectableErrorType.checkBox?.isChecked == true) selectableErrorType.errorType else null
        }

    /**
     * Runs on every tick or untick and recomputes the dim state from the full selection; it does
     * nothing while viewBinding is null.
     */
    private val checkboxCheckedChangeListener: CompoundButton.OnCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { _, _ ->
            viewBinding?.fragmentReportErrorSelectionNext?.alpha = if (getSelectedErrorTypes().isEmpty()) 0.3F else 1.0F
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireViewBinding.run {
            // set disclaimer text with underlined email
            val fragmentReportErrorSelectionDisclaimer = fragmentReportErrorSelectionDisclaimer
            val email = getString(R.string.report_error_email_address)
            val phone = getString(R.string.report_error_phone_number)
            val disclaimerText = getString(R.string.report_error_disclaimer, email, phone)
            val disclaimerSpannable = SpannableString(disclaimerText)
            // Overriding updateDrawState without calling super only underlines the address, so the
            // default link colour is not applied.
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // activity is null when the fragment is detached, and then the tap does
                    // nothing.
                    activity?.also { activity ->
                        ShareCompat.IntentBuilder(activity)
                            .setType(getString(R.string.report_error_email_intent))
                            .setEmailTo(arrayOf(email))
                            .setChooserTitle(getString(R.string.report_error_email_chooser_title))
                            .startChooser()
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = true
                }
            }
            // The span covers the first occurrence of the email in the formatted text; e.g. found
            // at index 12 with a 15-character address, it spans 12 to 27.
            val startIndexOfEmailInDisclaimerText = disclaimerText.indexOf(email)
            disclaimerSpannable.setSpan(
                clickableSpan,
                startIndexOfEmailInDisclaimerText,
                startIndexOfEmailInDisclaimerText + email.length,
                0
            )
            // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
            fragmentReportErrorSelectionDisclaimer.movementMethod = LinkMovementMethod.getInstance()
            fragmentReportErrorSelectionDisclaimer.text = disclaimerSpannable

            // check already-selected checkboxes
            val errorTypesInViewModel = viewModel.getErrorTypes()
            // The listener is removed while each box is ticked, so restoring the selection does
            // not run the alpha update once per box; alpha is set once at the end instead.
            selectableErrorTypes.filter { errorTypesInViewModel.contains(it.errorType) }
                .forEach { selectableErrorType ->
                    selectableErrorType.checkBox?.setOnCheckedChangeListener(null)
                    selectableErrorType.checkBox?.isChecked = true
                    selectableErrorType.checkBox?.setOnCheckedChangeListener(
                        checkboxCheckedChangeListener
                    )
                }

            // listen to Next button click
            fragmentReportErrorSelectionNext.setOnClickListener {
                // The button stays clickable while dimmed; with nothing ticked, a tap only shows a
                // toast.
                if (getSelectedErrorTypes().isEmpty()) {
                    context?.let { context ->
                        Toast.makeText(context, R.string.report_error_please_select_types, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // The selection is saved before the host is notified, so the next step reads
                    // the updated types.
                    viewModel.setErrorTypes(getSelectedErrorTypes())
                    interactionListener.nextButtonClicked()
                }
            }

            fragmentReportErrorSelectionNext.alpha = if (getSelectedErrorTypes().isEmpty()) 0.3F else 1.0F
        }
    }

    override fun onStart() {
        super.onStart()
        // A View can have only one parent, so the reused checkboxes are added here and removed in
        // onStop; adding a box that still has a parent would throw.
        selectableErrorTypes.forEach { selectableErrorType ->
            viewBinding?.fragmentReportErrorSelectionCheckboxes?.addView(selectableErrorType.checkBox)
        }
    }

    override fun onStop() {
        super.onStop()
        viewBinding?.fragmentReportErrorSelectionCheckboxes?.removeAllViews()
    }

    fun getCheckboxWithText(@StringRes stringRes: Int): CheckBox {
        // The theme wrapper applies ReportErrorCheckboxStyle, and defStyleAttr 0 leaves styling to
        // that theme.
        val context = ContextThemeWrapper(requireContext(), R.style.ReportErrorCheckboxStyle)
        val checkBox = CheckBox(context, null, 0)
        checkBox.text = getString(stringRes)
        // getDimension returns pixels as a float, and toInt truncates them.
        checkBox.height = checkBox.resources.getDimension(R.dimen.report_error_item_height).toInt()
        checkBox.setOnCheckedChangeListener(checkboxCheckedChangeListener)
        return checkBox
    }
}
