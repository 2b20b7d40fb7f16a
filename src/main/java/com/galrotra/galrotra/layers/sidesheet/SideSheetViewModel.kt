package com.galrotra.galrotra.layers.sidesheet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.data.local.PreferencesDataSource
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.layers.v2.HideActiveLayersUseCase
import com.galrotra.galrotra.layers.v2.data.LayerGroupRepository
import com.galrotra.galrotra.layers.v2.data.LayerRepository
import com.galrotra.galrotra.layers.v2.data.MyLayerPairRepository
import com.galrotra.galrotra.layers.v2.data.RecentLayersRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** The side sheet's recent layers ([SideSheetState]): read from the stored layer pairs, each toggled on or off. */
@HiltViewModel
internal class SideSheetViewModel @Inject constructor(
    send: SendAnalyticsEventUseCase,
    recentLayersRepository: RecentLayersRepository,
    layerRepository: LayerRepository,
    layerGroupRepository: LayerGroupRepository,
    myLayerPairRepository: MyLayerPairRepository,
    preferencesDataSource: PreferencesDataSource,
    richContentRepository: RichContentRepository,
) : ViewModel() {
    private val recentLayersUseCase = RecentLayersUseCase(
        send,
        recentLayersRepository,
        layerRepository,
        layerGroupRepository,
        HideActiveLayersUseCase(myLayerPairRepository, preferencesDataSource, send),
        richContentRepository,
        myLayerPairRepository,
    )

    private val _state = MutableStateFlow(SideSheetState())
    val state: StateFlow<SideSheetState> = _state.asStateFlow()

    init {
        viewModelScope.launch { _state.value = _state.value.withRecentItemDisplays(recentLayersUseCase.getRecentLayersFromDB()) }
    }

    fun onRecentSelected(recentItem: SideSheetState.RecentItemDisplay) {
        viewModelScope.launch {
            val selected = recentLayersUseCase.onRecentSelected(recentItem)
            recentItem.myLayerPairId.toIntOrNull()?.let { _state.value = _state.value.withNewSelected(it, selected) }
        }
    }
}
