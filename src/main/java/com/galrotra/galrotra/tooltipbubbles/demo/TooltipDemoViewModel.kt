package com.galrotra.galrotra.tooltipbubbles.demo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.common.data.local.PreferencesDataSource
import com.galrotra.ui.widget.tooltipbubble.TooltipBubbleType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Viewmodel to interface the tooltip bubble settings screen with the
 * underlying flows to the preferences datasource
 */
class TooltipDemoViewModel(
    private val preferencesDataSource: PreferencesDataSource,
) : ViewModel() {

    private val _selectedListOfTooltips: MutableStateFlow<List<String>> =
        MutableStateFlow(emptyList())
    val selectedListOfTooltips: StateFlow<List<String>> = _selectedListOfTooltips.asStateFlow()

    /**
     * Loads the stored setting of every tooltip type and emits the enabled ones
     * as each type is read.
     */
    fun getCurrentSelections() {
        TooltipBubbleType.entries.forEach { type ->
            viewModelScope.launch {
                // Each type gets its own collector, and every collector publishes a new list.
                preferencesDataSource.fetchBooleanPreference(type.type).collectLatest { b ->
                    // Starts from the current selections, so a type whose preference yields null
                    // keeps its present state.
                    _selectedListOfTooltips.update { current ->
                        val newList = current.toMutableList()
                        if (b == true) {
                            if (!newList.contains(type.type)) newList.add(type.type)
                        } else if (b == false) {
                            newList.remove(type.type)
                        }
                        newList
                    }
                }
            }
        }
    }

    fun toggleTooltipSetting(settingKey: String) {
        val currentlyChecked = _selectedListOfTooltips.value.contains(settingKey)
        Timber.d("Tooltips: setting key=$settingKey checked state=${!currentlyChecked}")
        // Builds a new list instead of mutating the one held by the StateFlow.
        val newList = _selectedListOfTooltips.value.toMutableList()
        if (!currentlyChecked) {
            Timber.d("Tooltips: setting checked")
            newList.add(settingKey)
        } else {
            Timber.d("Tooltips: setting not checked")
            newList.remove(settingKey)
        }
        Timber.d("Tooltips: newList of size=${newList.size} about to emit")
        viewModelScope.launch {
            _selectedListOfTooltips.emit(newList)
        }
    }

    /**
     * Here we find the selected list of tooltip types and save it to the preferences datasource
     */
    fun saveSelectedSettings(onComplete: (() -> Unit)?) {
        val selectedList = _selectedListOfTooltips.value

        Timber.d("Tooltips: about to save selected list of size=${selectedList.size}")
        TooltipBubbleType.entries.forEachIndexed { index, type ->
            val isEnabled = selectedList.contains(type.type)
            Timber.d("Tooltips: type=${type.type} enabled=$isEnabled")
            viewModelScope.launch {
                preferencesDataSource.editBooleanPreference(type.type, isEnabled)
                // onComplete is tied to the last type's write only, running in that coroutine once
                // its edit returns.
                if (index == TooltipBubbleType.entries.lastIndex) {
                    Timber.d("Tooltips: about to invoke onComplete")
                    onComplete?.invoke()
                }
            }
        }
    }
}
