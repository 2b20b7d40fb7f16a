/*
 * Hosts the error-reporting flow as a Compose card inside a fragment and passes the card's user
 * actions to a view model scoped to the activity. Each listener callback launches a coroutine on
 * the fragment's lifecycle scope to call a suspend navigation method. That method emits a new
 * state, which the composable collects to redraw the matching page. Because the view model belongs
 * to the activity, the current page outlives this fragment's view.
 */
package com.galrotra.galrotra.errorreporting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.galrotra.errorreporting.ErrorReportingCard
import com.galrotra.errorreporting.ErrorReportingCardListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class ErrorReportingFragment: Hilt_ErrorReportingFragment(), ErrorReportingCardListener {
    /**
     * Scoped to the activity, so state set here is still there when the fragment is recreated.
     */
    val errorReportingViewModel by activityViewModels<ErrorReportingViewModel>()

    /**
     * The back press comes first, and the state is then reset to the categories page so the shared
     * view model does not keep the last page open.
     */
    override fun onClose() {
        activityBackPress()
        lifecycleScope.launch {
            errorReportingViewModel.navigateBackToMainPage()
        }
    }

    override fun onErrorCategoryClicked(errorCategory: String) {
        lifecycleScope.launch {
            errorReportingViewModel.navigateToErrorTypePage(errorCategory)
        }
    }

    override fun onTypesGoBackClicked() {
        lifecycleScope.launch {
            errorReportingViewModel.navigateBackToMainPage()
        }
    }

    override fun onErrorTypeClicked(errorType: String) {
        lifecycleScope.launch {
            errorReportingViewModel.navigateToInputPage(errorType)
        }
    }

    /**
     * The category is passed back in because the input page's state holds only the chosen type.
     */
    override fun onInputGoBackClicked(errorCategory: String) {
        lifecycleScope.launch {
            errorReportingViewModel.navigateToErrorTypePage(errorCategory)
        }
    }

    private fun activityBackPress() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Compose content is hosted in a plain ComposeView, and this fragment acts as the card's
        // listener.
        return ComposeView(requireContext()).apply {
            setContent {
                val state = errorReportingViewModel.errorReportingState.collectAsStateWithLifecycle()
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                ErrorReportingCard(errorReportingCardListener = this@ErrorReportingFragment, state)
            }
        }
    }

    companion object {
        fun newInstance(): ErrorReportingFragment {
            return ErrorReportingFragment()
        }
    }
}
