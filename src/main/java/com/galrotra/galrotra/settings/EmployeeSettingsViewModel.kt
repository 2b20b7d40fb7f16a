/*
 * Backs a settings screen that lists every boolean and multi-state entry of EmployeeSettings with
 * a label for its current local override, and writes the user's changes back. Two flows turn each
 * enum entry into a setting-to-label map by reading the local override repository. The state flow
 * combines those maps with the search query and rebuilds the filtered list whenever any input
 * emits. onAction is the single entry point. Writes go to the repository, and the read flows then
 * carry the new value back into state, so no list is edited by hand.
 */
package com.galrotra.galrotra.settings

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.featureAccess.domain.LocalBooleanFeatureOverrideStrategy
import com.galrotra.featureAccess.domain.LocalFeatureOverridesRepository
import com.galrotra.galrotra.R
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.ui.viewmodel.forViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class EmployeeSettingsViewModel @Inject constructor(
    private val localFeatureOverridesRepository: LocalFeatureOverridesRepository,
    private val preferencesDatasource: PreferencesDatasource,
    private val apiDatasource: APIDatasource,
    @ApplicationContext private val context: Context,
) : ViewModel() {

    /**
     * For Boolean, currentValue is always one of the three localized on, off or default labels.
     * For MultiState, it is either the raw matching treatment string or the localized default
     * label.
     */
    sealed interface SettingWithValue {
        val displayNameRes: Int

        data class Boolean(
            val setting: EmployeeSettings.BooleanSetting,
            override val displayNameRes: Int,
            val currentValue: String,
        ) : SettingWithValue

        data class MultiState(
            val setting: EmployeeSettings.MultiStateSetting,
            override val displayNameRes: Int,
            val currentValue: String,
        ) : SettingWithValue
    }

    data class State(
        val featureSettings: List<SettingWithValue> = emptyList(),
    )

    sealed interface Action {
        data class SearchQueryChanged(val query: String) : Action
        /**
         * A null value means no forced state. It is stored as DEFER and shown with the default
         * label.
         */
        data class BooleanSettingChanged(
            val setting: EmployeeSettings.BooleanSetting,
            val enabled: kotlin.Boolean?,
        ) : Action
        data class MultiStateSettingChanged(
            val setting: EmployeeSettings.MultiStateSetting,
            val overrideTreatmentString: String,
        ) : Action
    }

    /**
     * Starts empty, so the first built list is unfiltered.
     */
    private val searchQueryFlow = MutableStateFlow("")

    /**
     * The list-form combine emits only after every per-setting flow has emitted at least once.
     * Each emission is a full snapshot. toMap keeps the order of the list, which is the enum
     * declaration order. For example, a FORCE_DISABLE strategy yields the label from
     * pref_employee_option_off.
     */
    private val booleanPreferencesFlow: Flow<Map<EmployeeSettings.BooleanSetting, String>> =
        combine(
            EmployeeSettings.BooleanSetting.entries
                .map { setting ->
                    localFeatureOverridesRepository.getLocalOverrideStrategy(setting.localOverrideId)
                        .map { strategy ->
                            setting to when (strategy) {
                                LocalBooleanFeatureOverrideStrategy.FORCE_ENABLE ->
                                    context.getString(R.string.pref_employee_option_on)
                                LocalBooleanFeatureOverrideStrategy.FORCE_DISABLE ->
                                    context.getString(R.string.pref_employee_option_off)
                                LocalBooleanFeatureOverrideStrategy.DEFER ->
                                    context.getString(R.string.pref_employee_option_default)
                            }
                        }
                },
        ) { it.toMap() }

    /**
     * A stored override that equals one of the setting's treatmentStrategies is shown exactly as
     * stored, without localization.
     */
    private val multiStatePreferencesFlow: Flow<Map<EmployeeSettings.MultiStateSetting, String>> =
        combine(
            EmployeeSettings.MultiStateSetting.entries
                .map { setting ->
                    localFeatureOverridesRepository.getLocalOverride(setting.localOverrideId)
                        .map { localOverride ->
                            // Unknown override values fall back to the "default" option label
                            setting to (setting.treatmentStrategies.firstOrNull { it == localOverride }
                                ?: context.getString(R.string.pref_employee_option_default))
                        }
                },
        ) { it.toMap() }

    /**
     * Until all three sources have emitted, collectors see initialValue, which holds an empty
     * list. Each later change to the query or to any override produces a whole new State.
     */
    val state: StateFlow<State> = combine(
        searchQueryFlow,
        booleanPreferencesFlow,
        multiStatePreferencesFlow,
    ) { query, booleanPrefs, multiStatePrefs ->
        State(featureSettings = buildSettingsList(query, booleanPrefs, multiStatePrefs))
    }.stateIn(viewModelScope, SharingStarted.forViewModel, initialValue = State())

    fun onAction(action: Action) {
        when (action) {
            is Action.SearchQueryChanged -> searchQueryFlow.update { action.query }
            is Action.BooleanSettingChanged -> handleBooleanSettingChanged(action)
            is Action.MultiStateSettingChanged -> handleMultiStateSettingChanged(action)
        }
    }

    /**
     * The legacy preference write and the cache call run synchronously on the caller's thread. The
     * repository write runs afterwards in a coroutine, so state refreshes only once that write
     * reaches the read flow.
     */
    private fun handleBooleanSettingChanged(action: Action.BooleanSettingChanged) {
        updateLegacyFeatureSettings(action.setting, action.enabled)

        viewModelScope.launch {
            localFeatureOverridesRepository.setLocalOverrideStrategy(
                action.setting.localOverrideId,
                when (action.enabled) {
                    true -> LocalBooleanFeatureOverrideStrategy.FORCE_ENABLE
                    false -> LocalBooleanFeatureOverrideStrategy.FORCE_DISABLE
                    null -> LocalBooleanFeatureOverrideStrategy.DEFER
                },
            )
        }
    }

    /**
     * Stores the same on, off or default label that the screen displays, keyed by the setting's
     * prefStringID. The API settings cache is then cleared and primed after every boolean change.
     */
    private fun updateLegacyFeatureSettings(
        setting: EmployeeSettings.BooleanSetting,
        enabled: kotlin.Boolean?,
    ) {
        preferencesDatasource.updateBetaFeatureSetting(
            setting.prefStringID,
            when (enabled) {
                true -> context.getString(R.string.pref_employee_option_on)
                false -> context.getString(R.string.pref_employee_option_off)
                null -> context.getString(R.string.pref_employee_option_default)
            },
        )
        apiDatasource.clearAndPrimeSettingsCache()
    }

    /**
     * Unlike boolean changes, this updates only the local override repository. No legacy
     * preference is written and the API cache is not touched. The string is stored as given, so a
     * value outside treatmentStrategies will be displayed with the default label.
     */
    private fun handleMultiStateSettingChanged(action: Action.MultiStateSettingChanged) {
        viewModelScope.launch {
            localFeatureOverridesRepository.setLocalOverride(
                action.setting.localOverrideId,
                action.overrideTreatmentString,
            )
        }
    }

    /**
     * All boolean settings come first, then all multi-state settings, each group in enum order.
     * Any filtering happens only after both groups are joined.
     */
    private fun buildSettingsList(
        query: String,
        booleanPrefs: Map<EmployeeSettings.BooleanSetting, String>,
        multiStatePrefs: Map<EmployeeSettings.MultiStateSetting, String>,
    ): List<SettingWithValue> {
        val booleanSettings = booleanPrefs.map { (setting, value) ->
            SettingWithValue.Boolean(
                setting = setting,
                displayNameRes = setting.prefStringID,
                currentValue = value,
            )
        }
        val multiStateSettings = multiStatePrefs.map { (setting, value) ->
            SettingWithValue.MultiState(
                setting = setting,
                displayNameRes = setting.prefStringID,
                currentValue = value,
            )
        }
        val all = booleanSettings + multiStateSettings

        // isBlank treats whitespace-only input, such as "   ", like an empty query, so nothing is
        // filtered out.
        return if (query.isBlank()) {
            all
        } else {
            // Matching is a case-insensitive substring test on the resolved display name. For
            // example, the query "AB" keeps a setting named "Tab bar". Stored values are not
            // searched.
            all.filter { setting ->
                context.getString(setting.displayNameRes)
                    .lowercase()
                    .contains(query.lowercase())
            }
        }
    }
}
