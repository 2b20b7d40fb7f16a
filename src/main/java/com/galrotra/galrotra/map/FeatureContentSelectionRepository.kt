package com.galrotra.galrotra.map

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Every change assigns a new set copy. Mutating the current set in place and reassigning it would
 * not be seen as a change by the StateFlow.
 */
@javax.inject.Singleton
class FeatureContentSelectionRepository @javax.inject.Inject constructor() {
    private val _highlightedRouteIDs = MutableStateFlow<Set<String>>(emptySet())
    val highlightedRouteIDs: StateFlow<Set<String>> = _highlightedRouteIDs.asStateFlow()

    private val _highlightedMarkupIDs = MutableStateFlow<Set<String>>(emptySet())
    val highlightedMarkupIDs: StateFlow<Set<String>> = _highlightedMarkupIDs.asStateFlow()

    private val _isMultiSelectEnabled = MutableStateFlow(false)
    val isMultiSelectEnabled: StateFlow<Boolean> = _isMultiSelectEnabled.asStateFlow()

    fun setHighlightedRoutes(id: String) {
        // If the id is already present, no new value is assigned.
        if (!isRouteHighlighted(id)) _highlightedRouteIDs.value = _highlightedRouteIDs.value.toMutableSet().apply { add(id) }
    }

    fun setHighlightedRoutes(ids: List<String>) {
        // Adds to the existing ids and never removes any.
        _highlightedRouteIDs.value = _highlightedRouteIDs.value.toMutableSet().apply { addAll(ids) }
    }

    fun toggleHighlightedRoutes(id: String) {
        val isSelected = _highlightedRouteIDs.value.toMutableSet().apply {
            // add returns false when the id is present, so the id is removed instead.
            if (!add(id)) remove(id)
        }
        _highlightedRouteIDs.value = isSelected
    }

    fun toggleHighlightedRoutes(ids: List<String>) {
        val newRouteIDs = _highlightedRouteIDs.value.toMutableSet().apply {
            // Ids are toggled one at a time, so a repeated id cancels itself. For example, {a}
            // toggled with [a,b,b] becomes {}.
            ids.forEach { if (!add(it)) remove(it) }
        }
        _highlightedRouteIDs.value = newRouteIDs
    }

    fun clearHighlightedRoutes() {
        _highlightedRouteIDs.value = emptySet()
    }

    fun isRouteHighlighted(id: String): Boolean {
        return _highlightedRouteIDs.value.contains(id)
    }

    fun setHighlightedMarkups(ids: List<String>) {
        _highlightedMarkupIDs.value = _highlightedMarkupIDs.value.toMutableSet().apply { addAll(ids) }
    }

    fun toggleHighlightedMarkups(id: String) {
        val isSelected = _highlightedMarkupIDs.value.toMutableSet().apply {
            if (!add(id)) remove(id)
        }
        _highlightedMarkupIDs.value = isSelected
    }

    fun toggleHighlightedMarkups(ids: List<String>) {
        val newMarkupIDs = _highlightedMarkupIDs.value.toMutableSet().apply {
            ids.forEach { if (!add(it)) remove(it) }
        }
        _highlightedMarkupIDs.value = newMarkupIDs
    }

    fun isMarkupHighlighted(id: String): Boolean {
        return _highlightedMarkupIDs.value.contains(id)
    }

    /**
     * Only stored and exposed; no method here reads it.
     */
    fun setMultiSelectEnabled(enabled: Boolean) {
        _isMultiSelectEnabled.value = enabled
    }

    /**
     * Markups are cleared before routes, so a collector can briefly see routes still set.
     */
    fun clearAllHighlights() {
        _highlightedMarkupIDs.value = emptySet()
        _highlightedRouteIDs.value = emptySet()
    }
}
