/*
 * Shows one radio button for each applicable error-report category, restores any earlier choice
 * from the view model, and on "next" stores the checked category before passing it to the host's
 * listener. onAttach must fetch the listener from the host first, and onActivityCreated then
 * builds the buttons and wires both click and checked-change handlers. Only after that does it
 * re-check the stored category, so the dimming handler is already in place. Both handlers search
 * the same category list to find which button is checked.
 */
package com.galrotra.galrotra.featurequery.reporterror

import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.galrotra.galrotra.R
import com.galrotra.galrotra.databinding.FragmentReportErrorCategoryBinding
import com.galrotra.ui.widget.dpToPixels
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AbstractFragment::class)
class ReportErrorCategoryFragment : Hilt_ReportErrorCategoryFragment<FragmentReportErrorCategoryBinding>() {
    /**
     * Called only after "next" is pressed with a category checked, and after the view model
     * already holds that category.
     */
    interface InteractionListener {
        fun selectedCategory(category: ErrorReportCategory)
    }

    /**
     * The host context must implement this, because onAttach gets the listener only through it.
     */
    interface ProvidesInteractionListener {
        fun provideReportErrorCategoryFragmentInteractionListener(): InteractionListener
    }

    private val viewModel: ReportErrorCategoryViewModel by viewModels()

    private lateinit var interactionListener: InteractionListener

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?): FragmentReportErrorCategoryBinding {
        return FragmentReportErrorCategoryBinding.inflate(inflater, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement ProvidesInteractionListener makes attaching fail at once,
        // instead of failing later on the first click.
        interactionListener =
            (context as? ProvidesInteractionListener)?.provideReportErrorCategoryFragmentInteractionListener()
                ?: throw RuntimeException("$context must implement ReportErrorCategoryFragment.ProvidesInteractionListener")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Built on first use in the next line, and this same list is then captured by both
        // handlers, so the buttons they search are the ones added to the group.
        val categories by lazy {
            ErrorReportCategory.values()
                .filter { it.isApplicable() }
                .map { SelectableErrorCategory(getRadioButtonWithText(it.textResId), it) }
        }
        // If the binding is null the buttons are created but never shown.
        categories.forEach { viewBinding?.fragmentReportErrorCategoryRadioGroup?.addView(it.radioButton) }

        viewBinding?.fragmentReportErrorCategoryNext?.setOnClickListener {
            val selectedErrorCategory = getSelectedErrorCategory(categories)
            // With nothing checked, the user sees a toast and neither the view model nor the
            // listener is touched.
            if (selectedErrorCategory == null) {
                Toast.makeText(context, "Please select an error category.", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            viewModel.setErrorReportCategory(selectedErrorCategory.errorReportCategory)
            // Four categories map to one fixed error type each; for example OTHER_MAP sets
            // [ErrorType.OTHER_MAP]. Any other category sets no types here.
            when (selectedErrorCategory.errorReportCategory) {
                ErrorReportCategory.PUBLIC -> {
                    viewModel.setErrorTypes(listOf(ErrorType.PUBLIC_LANDS))
                }
                ErrorReportCategory.OTHER -> {
                    viewModel.setErrorTypes(listOf(ErrorType.NON_PRIVATE_PARCEL_OTHER))
                }
                ErrorReportCategory.RECREATION_SITE -> {
                    viewModel.setErrorTypes(listOf(ErrorType.REC_SITE))
                }
                ErrorReportCategory.OTHER_MAP -> {
                    viewModel.setErrorTypes(listOf(ErrorType.OTHER_MAP))
                }
                else -> {}
            }
            interactionListener.selectedCategory(selectedErrorCategory.errorReportCategory)
        }

        // Dim the next button until a category is checked
        viewBinding?.fragmentReportErrorCategoryRadioGroup?.setOnCheckedChangeListener { _, _ ->
            viewBinding?.fragmentReportErrorCategoryNext?.alpha = if (getSelectedErrorCategory(categories) == null) {
                0.3f
            } else {
                1.0f
            }
        }

        // The view model is scoped to this fragment, so a choice made before the view was rebuilt
        // is found here.
        val previouslySelectedCategory = viewModel.errorReportCategory
        if (previouslySelectedCategory != null) {
            val previouslySelected = categories.firstOrNull { category ->
                category.errorReportCategory == previouslySelectedCategory
            }
            // If the stored category is no longer applicable it has no button, and nothing gets
            // checked.
            previouslySelected?.radioButton?.isChecked = true
        }
    }

    /**
     * The radio group lets only one button be checked, so this finds at most one match, or null
     * when none is checked.
     */
    private fun getSelectedErrorCategory(selectableErrorCategories: List<SelectableErrorCategory>) =
        selectableErrorCategories.firstOrNull { it.radioButton.isChecked }

    /**
     * The theme wrapper applies the report-error style, because no style attribute is passed.
     */
    private fun getRadioButtonWithText(resId: Int): RadioButton {
        val radioButton = RadioButton(
            ContextThemeWrapper(
                requireContext(),
                R.style.ReportErrorRadioButtonStyle
            ),
            null,
            0
        )
        radioButton.text = getString(resId)
        // A newly built view has no layout params, so the fallback of full width and 50 dp height
        // is what gets used.
        radioButton.layoutParams = radioButton.layoutParams ?: RadioGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            dpToPixels(50, requireContext())
        )
        return radioButton
    }


    /**
     * Links each button to its category, so the checked button can be turned back into a category.
     */
    data class SelectableErrorCategory(
        val radioButton: RadioButton,
        val errorReportCategory: ErrorReportCategory,
    )

    companion object {
        fun newInstance() = ReportErrorCategoryFragment()
    }
}
