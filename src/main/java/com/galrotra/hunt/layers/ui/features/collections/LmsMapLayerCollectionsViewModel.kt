package com.galrotra.hunt.layers.ui.features.collections

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.hunt.layers.data.ActiveLayersRepository
import com.galrotra.hunt.layers.data.HuntLayersRepository
import com.galrotra.hunt.layers.data.HuntRecentLayersRepository
import com.galrotra.hunt.layers.domain.UICollectionChild
import com.galrotra.hunt.layers.domain.usecase.ObserveLmsLayerCollectionByIdUseCase
import com.galrotra.hunt.layers.domain.usecase.ObserveLmsLayerCollectionsUseCase
import com.galrotra.hunt.layers.domain.usecase.ToggleLmsLayerUseCase
import com.galrotra.hunt.layers.feature.ActiveLayersFeatureAccess
import com.galrotra.hunt.layers.feature.RecentLayersFeatureAccess
import com.galrotra.hunt.layers.ui.common.layer.state.MapLayerToggleUiState
import com.galrotra.hunt.layers.ui.features.collections.ui.state.LmsMapLayerCollectionsUiState
import com.galrotra.hunt.layers.ui.features.collections.ui.state.LmsMapLayerRegionUiState
import com.galrotra.hunt.layers.ui.util.LmsMapLayerUiMapper.fetchAndMapChildrenToToggleStates
import com.galrotra.hunt.layers.ui.util.LmsMapLayerUiMapper.fetchEnabledRegionCount
import com.galrotra.hunt.layers.ui.util.LmsMapLayerUiMapper.mapToCollectionItemDisplays
import com.galrotra.hunt.layers.ui.util.LmsMapLayerUiMapper.mapToLmsRootLayers
import com.galrotra.hunt.layers.ui.util.LmsMapLayerUiMapper.mapToRegionCollectionDisplays
import com.galrotra.galrotra.utils.constants.CollectionType
import com.galrotra.common.layers.domain.model.tag.TagMetadataType
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetHeight
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The hunt layers sheet's collections screen: the member's root layers, the collections (national ones, and the
 * states turned on), the states to turn on, the recent layers; its switches turn layers, layer groups and states on
 * and off in the layer management service, which the map draws from. A layer or state the member has no access to
 * is not turned on.
 */
@HiltViewModel
class LmsMapLayerCollectionsViewModel @Inject constructor(
    huntLayersRepository: HuntLayersRepository,
    huntRecentLayersRepository: HuntRecentLayersRepository,
    activeLayersFeatureAccess: ActiveLayersFeatureAccess,
    recentLayersFeatureAccess: RecentLayersFeatureAccess,
    private val activeLayersRepository: ActiveLayersRepository,
) : ViewModel() {
    private val observeLmsLayerCollections = ObserveLmsLayerCollectionsUseCase(huntLayersRepository)
    private val observeLmsLayerCollectionById = ObserveLmsLayerCollectionByIdUseCase(huntLayersRepository)
    private val toggleLmsLayer = ToggleLmsLayerUseCase(huntLayersRepository)

    // Every input emits at once: the collections are a state flow, the recent layers read their preference (empty
    // when it was never set) and the two gates count as off until their treatment is evaluated.
    val uiState: StateFlow<LmsMapLayerCollectionsUiState> = combine(
        observeLmsLayerCollections(),
        huntRecentLayersRepository.getAllRecentLayerIds(),
        activeLayersFeatureAccess.hasFeatureAccess.onStart { emit(false) },
        recentLayersFeatureAccess.hasFeatureAccess.onStart { emit(false) },
    ) { collections, recentLayers, activeLayersEnabled, recentLayersEnabled ->
        LmsMapLayerCollectionsUiState(
            recentLayers = recentLayers,
            layers = collections.mapToLmsRootLayers(),
            collections = collections.mapToCollectionItemDisplays(),
            regions = collections.mapToRegionCollectionDisplays(),
            shouldShowNoStateSelectedBanner = collections.fetchEnabledRegionCount() == 0,
            activeLayersFeatureEnabled = activeLayersEnabled,
            recentLayersFeatureEnabled = recentLayersEnabled,
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        LmsMapLayerCollectionsUiState(emptyList(), emptyList(), emptyList(), emptyList(), false, false, false),
    )

    /** A collection's layers and layer groups as toggles; its layers are locked when the collection is. */
    fun collectionLayers(collectionId: String): Flow<List<MapLayerToggleUiState>> =
        observeLmsLayerCollectionById(collectionId).map { collection ->
            val type = if (collection.metadata.type == TagMetadataType.TYPE_STATE.type) CollectionType.STATE else CollectionType.NATIONAL
            collection.fetchAndMapChildrenToToggleStates(collection.metadata.label.orEmpty(), type, collection.hasAccess)
        }

    fun toggleLayer(layer: MapLayerToggleUiState, enabled: Boolean, sheetHeight: YSBottomSheetHeight) {
        if (!layer.hasAccess || !layer.uiItem.hasAccess) return
        toggle(layer.uiItem, enabled)
    }

    /** Turns a state's collection (and its layers) on or off, if the member's subscription covers the state. */
    fun toggleRegion(region: LmsMapLayerRegionUiState, enabled: Boolean) {
        if (!region.isAvailable) return
        toggle(region.uiChild, enabled)
    }

    fun hideActiveLayers() {
        viewModelScope.launch { activeLayersRepository.hideActiveLayers(ORIGIN_LAYERS_SHEET) }
    }

    private fun toggle(child: UICollectionChild, enabled: Boolean) {
        viewModelScope.launch { toggleLmsLayer(child, shouldEnable = enabled, addToRecentLayers = true) }
    }

    private companion object {
        const val ORIGIN_LAYERS_SHEET = "layers_sheet"
    }
}
