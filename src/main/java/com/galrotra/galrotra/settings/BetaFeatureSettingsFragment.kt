/*
 * A Hilt fragment that draws the employee beta settings sheet from EmployeeSettingsViewModel's
 * state. Every user action goes to the view model's onAction, and dismissing the sheet pops this
 * fragment off the parent's back stack.
 */
package com.galrotra.galrotra.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.ui.compose.theme.BrandTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * Employee beta features: every employee setting with its forced value, searchable, in a sheet;
 * closing the sheet leaves the screen.
 */
@AndroidEntryPoint(Fragment::class)
class BetaFeatureSettingsFragment : Hilt_BetaFeatureSettingsFragment() {

    private val employeeSettingsViewModel: EmployeeSettingsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The state is collected outside the theme, so each new state recomposes the sheet
                // with the latest values.
                val state by employeeSettingsViewModel.state.collectAsStateWithLifecycle()
                BrandTheme {
                    BetaFeatureSettingsBottomSheet(
                        state = state,
                        onAction = employeeSettingsViewModel::onAction,
                        onDismiss = { parentFragmentManager.popBackStack() },
                    )
                }
            }
        }

    companion object {
        /**
         * Takes no arguments; all state comes from the view model.
         */
        fun newInstance() = BetaFeatureSettingsFragment()
    }
}
