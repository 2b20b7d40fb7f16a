/*
 * Hosts the employee user settings screen in a fragment whose view is a ComposeView that gets the
 * view model, collects its user state and draws it with EmployeeUserSettingsContent.
 */
package com.galrotra.galrotra.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.compose.viewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class EmployeeUserSettingsFragment : Hilt_EmployeeUserSettingsFragment() {

    companion object {
        fun newInstance(): EmployeeUserSettingsFragment {
            return EmployeeUserSettingsFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Tying disposal to the fragment's view lifecycle keeps the composition alive across
            // detach and reattach, and frees it only when the view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Through the Hilt entry point, this builds the Hilt view model scoped to this
                // fragment.
                val viewModel = viewModel<EmployeeUserSettingsViewModel>()
                val state by viewModel.employeeUserState.collectAsState()

                EmployeeUserSettingsContent(state)
            }
        }
    }
}
