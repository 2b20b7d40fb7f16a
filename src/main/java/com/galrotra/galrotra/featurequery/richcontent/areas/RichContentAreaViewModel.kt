/*
 * Loads the routes of one area, named by a RichContentArea read from saved state, and publishes
 * the area name, loading flag and routes through a StateFlow. The query runs once, from init, on
 * the injected dispatcher. When the view model is cleared, it also clears the map's highlighted
 * feature.
 */
package com.galrotra.galrotra.featurequery.richcontent.areas

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.backcountry.area.domain.model.RichContentArea
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.map.MapRepository
import kotlin.math.min
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RichContentAreaViewModel(
    private val richContentRepository: RichContentRepository,
    private val mapRepository: MapRepository,
    private val defaultDispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val _state = MutableStateFlow(RichContentAreaState())
    val state: StateFlow<RichContentAreaState> = _state.asStateFlow()

    /**
     * Null when the saved-state key is absent. In that case init launches nothing and the state
     * keeps its defaults.
     */
    private val areaParams: RichContentArea? =
        savedStateHandle["richcontentareadata"]

    init {
       areaParams?.let { params ->
           viewModelScope.launch(defaultDispatcher) {
               _state.update {
                   // The name is published together with loading = true before the query, so it
                   // shows while the routes are fetched.
                   it.copy(loading = true, areaName = params.areaName.orEmpty())
               }

               // Route count requested is capped at 100
               val areaRoutes = richContentRepository.queryAreasForId(
                   params.areaId,
                   min(params.trailCount, 100)
               ).orEmpty()
               // A null query result has already become an empty list, so loading always ends with
               // a list.
               _state.update {
                   it.copy(loading = false, areaRoutes = areaRoutes)
               }
           }
       }
    }

    /**
     * This ties clearing the map highlight to the view model's lifetime, as well as to explicit
     * calls.
     */
    override fun onCleared() {
        clearFeatureQueryHighlight()
    }

    fun clearFeatureQueryHighlight() {
        mapRepository.clearHighlightedFeature()
    }
}
