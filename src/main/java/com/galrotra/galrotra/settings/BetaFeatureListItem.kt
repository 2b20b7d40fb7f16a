package com.galrotra.galrotra.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class BetaFeatureListItem(
    private val list: List<EmployeeSettingsViewModel.SettingWithValue>,
    private val onAction: (EmployeeSettingsViewModel.Action) -> Unit,
    private val betaFeaturesHeaderAdded: List<EmployeeSettingsViewModel.SettingWithValue>
) :
    @Composable
    LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Only Boolean and MultiState settings are handled. Each change goes to onAction with the
        // item's setting.
        when (val item = list[index]) {
            is EmployeeSettingsViewModel.SettingWithValue.Boolean -> {
                // The last argument is false only for the entry equal to the last element of
                // betaFeaturesHeaderAdded. Equality decides the match, not position, and last()
                // throws if that list is empty.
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
