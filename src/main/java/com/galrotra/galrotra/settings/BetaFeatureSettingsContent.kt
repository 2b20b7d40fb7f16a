/*
 * Shows the beta-feature settings from the given state and passes search changes and list events
 * back through onAction, holding no state of its own.
 */
package com.galrotra.galrotra.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun BetaFeatureSettingsContent(
    onAction: (EmployeeSettingsViewModel.Action) -> Unit,
    state: EmployeeSettingsViewModel.State
) {
    // The scaffold's innerPadding keeps the list clear of the search bar in the top slot.
    Scaffold(
        topBar = {
            BetaFeaturesSearchView { query ->
                onAction.invoke(EmployeeSettingsViewModel.Action.SearchQueryChanged(query))
            }
        }
    ) { innerPadding ->
        BetaFeatureList(modifier = Modifier.padding(innerPadding), state.featureSettings, onAction)
    }
}
