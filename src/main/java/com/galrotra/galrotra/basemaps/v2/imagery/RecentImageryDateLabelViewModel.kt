package com.galrotra.galrotra.basemaps.v2.imagery

import androidx.lifecycle.ViewModel
import com.galrotra.galrotra.basemaps.imagery.RecentImageryDateLabelState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The recent imagery date label over the map: while the user pans, the label is being worked out
 * again for the new area; when panning stops, the last label known for the map shows again.
 */
@HiltViewModel
class RecentImageryDateLabelViewModel @Inject constructor() : ViewModel() {

    private var settledState: RecentImageryDateLabelState = RecentImageryDateLabelState.NotVisible

    private val _recentImageryDateLabelUIState = MutableStateFlow(settledState)
    val recentImageryDateLabelUIState: StateFlow<RecentImageryDateLabelState> = _recentImageryDateLabelUIState.asStateFlow()

    fun updateRecentImageryTileset(isPanning: Boolean) {
        _recentImageryDateLabelUIState.value = if (isPanning && settledState is RecentImageryDateLabelState.Visible) {
            RecentImageryDateLabelState.Evaluating
        } else {
            settledState
        }
    }
}
