package com.galrotra.galrotra.basemaps.v2.imagery

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.basemaps.v2.BasemapRepository
import com.galrotra.galrotra.basemaps.v2.dao.BasemapPreferencesDao
import com.galrotra.galrotra.basemaps.v2.dao.model.BasemapImageryPreference
import com.galrotra.galrotra.basemaps.v2.domain.winterAerial.ImageryToggleUIState
import com.galrotra.galrotra.data.state.MapModeState
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.layers.simple.getSubscriptionOrBasic
import com.galrotra.galrotra.utils.constants.BasemapImageryType
import com.galrotra.galrotra.utils.constants.isLockedForSubscription
import com.galrotra.map.MapMode
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The imagery over an aerial basemap: the choices the member's subscription offers (recent and
 * lidar imagery are elite), the one in use for the current map mode (default and snow aerial are
 * kept per mode; recent imagery is a layer over them), and the recent imagery layer's visibility.
 */
@HiltViewModel
class BasemapImageryViewModel @Inject constructor(
    val basemapRepository: BasemapRepository,
    val richContentRepository: RichContentRepository,
    private val basemapPreferencesDao: BasemapPreferencesDao,
    private val viewerRepository: ViewerRepository,
) : ViewModel() {
    /** The map mode whose imagery is in use; null until the first mode is read. */
    var currentMapMode: MapMode? = null

    val hasReadFirstMapMode = AtomicBoolean(false)

    private val _selectedImageryType = MutableStateFlow<BasemapImageryType>(BasemapImageryType.Default)
    val selectedImageryType: StateFlow<BasemapImageryType> = _selectedImageryType.asStateFlow()

    private val _recentImageryLayerVisible = MutableStateFlow(false)
    val recentImageryLayerVisible: StateFlow<Boolean> = _recentImageryLayerVisible.asStateFlow()

    /** The imagery choices, locked ones included (choosing one of those asks for the upsell). */
    val imageryTypes: List<BasemapImageryType>
        get() = availableImageryTypes(
            viewerRepository.getSubscriptionOrBasic(),
            isRecentEnabled = true,
            showLidarState = ImageryToggleUIState.AVAILABLE_ENABLED,
        )

    /** Shows the imagery saved for [mapMode]. */
    val updateVisibleImageryLayerFromModeUseCase: suspend (MapMode) -> Unit = { mapMode ->
        basemapRepository.fetchLatestImageryPreferences(mapMode)
        if (_selectedImageryType.value !is BasemapImageryType.Recent && _selectedImageryType.value !is BasemapImageryType.Lidar) {
            _selectedImageryType.value = basemapRepository.selectedImageryPreference.value.toImageryType()
        }
    }

    /**
     * Chooses [imageryType] for the current map mode; false (nothing changes) when the member's
     * subscription does not unlock it.
     */
    fun selectImageryType(imageryType: BasemapImageryType): Boolean {
        if (imageryType.isLockedForSubscription(viewerRepository.getSubscriptionOrBasic())) return false
        _selectedImageryType.value = imageryType
        updateRecentImageryLayerVisibility(imageryType is BasemapImageryType.Recent)
        val mapMode = richContentRepository.currentModeOrNull ?: return true
        val preference = when (imageryType) {
            BasemapImageryType.SnowAerial -> BasemapImageryPreference.WINTER_AERIAL
            BasemapImageryType.Default -> BasemapImageryPreference.DEFAULT
            else -> return true
        }
        viewModelScope.launch {
            basemapPreferencesDao.saveSelectedImagery(preference, mapMode)
            basemapRepository.fetchLatestImageryPreferences(mapMode)
        }
        return true
    }

    /** Shows or hides the recent imagery layer (a recent imagery link shows it). */
    fun updateRecentImageryLayerVisibility(visible: Boolean) {
        _recentImageryLayerVisible.value = visible && !BasemapImageryType.Recent().isLockedForSubscription(viewerRepository.getSubscriptionOrBasic())
    }

    /** Puts the recent imagery layer back as the imagery in use says. */
    suspend fun restoreLayerVisibility() {
        _recentImageryLayerVisible.value = _selectedImageryType.value is BasemapImageryType.Recent
    }

    suspend fun collectMode(mapModeState: MapModeState) {
        (mapModeState as? MapModeState.Known)?.let { updateVisibleImageryLayerFromModeUseCase(it.mapMode) }
        currentMapMode = (mapModeState as? MapModeState.Known)?.mapMode ?: currentMapMode
        hasReadFirstMapMode.set(true)
    }

    init {
        viewModelScope.launch { richContentRepository.currentMode.collect(modeStateCollector(this@BasemapImageryViewModel)) }
    }

    private fun BasemapImageryPreference.toImageryType(): BasemapImageryType = when (this) {
        BasemapImageryPreference.WINTER_AERIAL -> BasemapImageryType.SnowAerial
        else -> BasemapImageryType.Default
    }
}
