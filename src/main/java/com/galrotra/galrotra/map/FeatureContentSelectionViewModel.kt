package com.galrotra.galrotra.map

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds no state of its own. Its flows are the repository's own instances, so anything else
 * holding the same repository sees the same selections.
 */
@dagger.hilt.android.lifecycle.HiltViewModel
class FeatureContentSelectionViewModel @javax.inject.Inject constructor(
    private val featureContentSelectionRepository: FeatureContentSelectionRepository
) : ViewModel() {
    val highlightedRouteIDs: StateFlow<Set<String>> = featureContentSelectionRepository.highlightedRouteIDs
    val highlightedMarkupIDs: StateFlow<Set<String>> = featureContentSelectionRepository.highlightedMarkupIDs
    val isMultiSelectEnabled: StateFlow<Boolean> = featureContentSelectionRepository.isMultiSelectEnabled
    fun setHighlightedRoutes(id: String) = featureContentSelectionRepository.setHighlightedRoutes(id)
    fun setHighlightedRoutes(ids: List<String>) = featureContentSelectionRepository.setHighlightedRoutes(ids)
    fun toggleHighlightedRoutes(id: String) = featureContentSelectionRepository.toggleHighlightedRoutes(id)
    fun clearHighlightedRoutes() = featureContentSelectionRepository.clearHighlightedRoutes()
    fun setHighlightedMarkups(ids: List<String>) = featureContentSelectionRepository.setHighlightedMarkups(ids)
    fun toggleHighlightedMarkups(id: String) = featureContentSelectionRepository.toggleHighlightedMarkups(id)
    fun clearAllHighlights() = featureContentSelectionRepository.clearAllHighlights()
    fun setMultiSelectEnabled(enabled: Boolean) = featureContentSelectionRepository.setMultiSelectEnabled(enabled)
}
