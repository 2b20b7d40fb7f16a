/*
 * Holds the chosen basemap and the imagery in state flows backed by two stores. The basemap is
 * written to the app preferences before its flow changes. The imagery is read from the DAO for
 * each map mode only when asked. basemapUpdates tells the map to redraw. The online flag lives
 * only in memory and affects nothing but the marketing string.
 */
package com.galrotra.galrotra.basemaps.v2

import com.galrotra.galrotra.basemaps.v2.dao.BasemapPreferencesDao
import com.galrotra.galrotra.basemaps.v2.dao.model.BasemapImageryPreference
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.utils.constants.DEFAULT
import com.galrotra.map.BasemapInfo
import com.galrotra.map.MapMode
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

/** Keeps the basemap in the app preferences and the imagery per map mode in [basemapPreferencesDao]. */
class BasemapRepositoryImpl(
    private val preferencesDatasource: PreferencesDatasource,
    private val basemapPreferencesDao: BasemapPreferencesDao,
) : BasemapRepository {
    /**
     * Stays null until getCurrentBasemapInfo, selectBasemapInfo or refreshBasemapInfo sets it.
     */
    private val _selectedBasemapInfo = MutableStateFlow<BasemapInfo?>(null)
    override val selectedBasemapInfo: StateFlow<BasemapInfo?> = _selectedBasemapInfo.asStateFlow()

    private val _selectedImageryPreference = MutableStateFlow(BasemapImageryPreference.DEFAULT)
    override val selectedImageryPreference: StateFlow<BasemapImageryPreference> =
        _selectedImageryPreference.asStateFlow()

    /** Each basemap the map has to draw now (selections made with triggerUIUpdate, and refreshes). */
    private val _basemapUpdates = MutableSharedFlow<BasemapInfo>(extraBufferCapacity = 1)
    /**
     * Not part of the interface, so only code holding this class sees it. There is no replay, so
     * an update emitted with no collector is lost. With a slow collector one update waits in the
     * buffer, and further tryEmit calls fail and are dropped.
     */
    val basemapUpdates: SharedFlow<BasemapInfo> = _basemapUpdates.asSharedFlow()

    /**
     * Starts out online and is kept only in memory.
     */
    private var isOnline = true

    /**
     * Reads the preferences once, on the first call, and caches the result in the flow; if that
     * result is null, the next call reads again.
     */
    override fun getCurrentBasemapInfo(): BasemapInfo? =
        _selectedBasemapInfo.value ?: preferencesDatasource.selectedBasemapInfo.also { _selectedBasemapInfo.value = it }

    /**
     * The preference is written before the flow, so a collector reacting to the new value finds
     * the same value stored.
     */
    override fun selectBasemapInfo(basemapInfo: BasemapInfo, triggerUIUpdate: Boolean) {
        preferencesDatasource.selectedBasemapInfo = basemapInfo
        _selectedBasemapInfo.value = basemapInfo
        if (triggerUIUpdate) _basemapUpdates.tryEmit(basemapInfo)
    }

    /**
     * Emits a redraw even when the stored basemap is unchanged.
     */
    override fun refreshBasemapInfo() {
        val stored = preferencesDatasource.selectedBasemapInfo
        _selectedBasemapInfo.value = stored
        _basemapUpdates.tryEmit(stored)
    }

    /**
     * first() takes one value from the DAO's flow and suspends until it arrives; later changes for
     * that mode are not observed.
     */
    override suspend fun fetchLatestImageryPreferences(mapMode: MapMode) {
        _selectedImageryPreference.value = basemapPreferencesDao.fetchSelectedImagery(mapMode).first()
    }

    override fun updateOnlineStatus(isOnline: Boolean) {
        this.isOnline = isOnline
    }

    /**
     * Offline always gives "offline"; online, for example, HYBRID gives "hybrid", and with no
     * basemap known it uses DEFAULT's name.
     */
    override fun getCurrentBasemapMarketingString(): String =
        if (!isOnline) "offline" else (getCurrentBasemapInfo() ?: BasemapInfo.DEFAULT).name.lowercase()

    /**
     * Clears the DAO first, then stores DEFAULT without a redraw signal, then puts the imagery
     * back to its default.
     */
    override suspend fun reset() {
        basemapPreferencesDao.reset()
        selectBasemapInfo(BasemapInfo.DEFAULT)
        _selectedImageryPreference.value = BasemapImageryPreference.DEFAULT
    }
}
