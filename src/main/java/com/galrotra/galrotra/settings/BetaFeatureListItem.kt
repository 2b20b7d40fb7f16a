/*
 * Draws one beta feature row. It picks a boolean or a multi-state list item by the kind of setting
 * and turns each user change into an Action passed to onAction.
 */
package com.galrotra.galrotra.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** One row of BetaFeatureList: the setting at [index] of its initial's group [list]. */
@Composable
internal fun LazyItemScope.betaFeatureListItem(
    list: List<EmployeeSettingsViewModel.SettingWithValue>,
    onAction: (EmployeeSettingsViewModel.Action) -> Unit,
    index: Int,
) {
    // This is the same list under another name. The third argument below is false only for the row
    // that equals the group's last entry.
    val betaFeaturesHeaderAdded = list
    run {
        // The when covers both SettingWithValue kinds shown. An index outside list throws.
        when (val item = list[index]) {
            is EmployeeSettingsViewModel.SettingWithValue.Boolean -> {
                // A toggle sends BooleanSettingChanged with the setting and its new enabled state.
                BetaFeatureBooleanSettingsListItem(
                    item,
                    { isEnabled ->
                        onAction(
                            EmployeeSettingsViewModel.Action.BooleanSettingChanged(
                                item.setting,
                                isEnabled
                            )
                        )
                    },
                    item != betaFeaturesHeaderAdded.last()
                )
            }

            is EmployeeSettingsViewModel.SettingWithValue.MultiState -> {
                // Choosing an option sends MultiStateSettingChanged with the picked treatment
                // string. The last-row check uses equals, so an earlier item equal to the last one
                // also counts as last.
                BetaFeatureMultiStateSettingsListItem(
                    item,
                    { treatmentString: String ->
                        onAction(
                            EmployeeSettingsViewModel.Action.MultiStateSettingChanged(
                                item.setting,
                                treatmentString
                            )
                        )
                    },
                    item != betaFeaturesHeaderAdded.last()
                )
            }
        }
    }
}
