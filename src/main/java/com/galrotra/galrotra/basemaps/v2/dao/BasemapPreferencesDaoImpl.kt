/*
 * Stores basemap display settings in key-value preferences: a contour-lines-on-aerial toggle and
 * one selected imagery name per map mode. Writes go through the preferences data source on the
 * injected IO dispatcher, and reads are exposed as flows that substitute defaults for absent or
 * unrecognised values. Imagery is keyed per mode by toPreferenceKey, so saving, reading and
 * resetting all share the same key scheme.
 */
package com.galrotra.galrotra.basemaps.v2.dao

import com.galrotra.common.data.local.PreferencesDataSource
import com.galrotra.map.MapMode
import com.galrotra.galrotra.basemaps.v2.dao.model.BasemapImageryPreference
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

internal class BasemapPreferencesDaoImpl(
    private val preferencesDataSource: PreferencesDataSource,
    private val ioDispatcher: CoroutineDispatcher,
) : BasemapPreferencesDao {

    override suspend fun saveShowContourLinesOnAerial(enabled: Boolean) {
        withContext(ioDispatcher) {
            preferencesDataSource.editBooleanPreference("ShowContourLinesOnAerial", enabled)
        }
    }

    /**
     * The imagery is stored by its enum name, so fetchSelectedImagery can turn it back into an
     * entry with valueOf.
     */
    override suspend fun saveSelectedImagery(basemapImageryPreference: BasemapImageryPreference, mapMode: MapMode) {
        withContext(ioDispatcher) {
            preferencesDataSource.editStringPreference(mapMode.toPreferenceKey(), basemapImageryPreference.name)
        }
    }

    /**
     * A key that has never been written reads as false.
     */
    override val showContourLinesOnAerialFlow: Flow<Boolean>
        get() = preferencesDataSource.fetchBooleanPreference("ShowContourLinesOnAerial").map { it ?: false }.flowOn(ioDispatcher)

    override fun fetchSelectedImagery(mapMode: MapMode): Flow<BasemapImageryPreference> = preferencesDataSource
        .fetchStringPreference(mapMode.toPreferenceKey())
        .map { savedImagery ->
            try {
                // A stored name that matches no enum entry makes valueOf throw, which is turned
                // into the mode's default instead of ending the flow.
                BasemapImageryPreference.valueOf(savedImagery ?: "")
            } catch (e: IllegalArgumentException) {
                defaultImagery(mapMode)
            }
        }
        .catch { e ->
            // A missing or unknown stored name falls back to the vertical's default imagery
            when (e) {
                is IllegalArgumentException -> emit(
                    handleVerticalSpecificBehavior(
                        hunt = { BasemapImageryPreference.DEFAULT },
                        offroad = { BasemapImageryPreference.DEFAULT },
                        backcountry = { getDefaultImageryPreference(mapMode) },
                        fish = { BasemapImageryPreference.DEFAULT },
                    ),
                )
                else -> throw e
            }
        }.flowOn(ioDispatcher)

    /**
     * Only the backcountry branch of the vertical defaults uses this; for example, SNOW yields
     * WINTER_AERIAL while DIRT yields DEFAULT.
     */
    fun getDefaultImageryPreference(mapMode: MapMode) = when (mapMode) {
        MapMode.SNOW -> BasemapImageryPreference.WINTER_AERIAL
        MapMode.DIRT, MapMode.MTB, MapMode.CLIMB -> BasemapImageryPreference.DEFAULT
    }

    private fun defaultImagery(mapMode: MapMode): BasemapImageryPreference = handleVerticalSpecificBehavior(
        hunt = { BasemapImageryPreference.DEFAULT },
        offroad = { BasemapImageryPreference.DEFAULT },
        backcountry = { getDefaultImageryPreference(mapMode) },
        fish = { BasemapImageryPreference.DEFAULT },
    )

    /**
     * Overwrites the toggle and every map mode's imagery key, so later reads go through the same
     * fallbacks as missing values.
     */
    override suspend fun reset() {
        preferencesDataSource.editBooleanPreference("ShowContourLinesOnAerial", false)
        MapMode.entries.forEach { mode ->
            preferencesDataSource.editStringPreference(mode.toPreferenceKey(), "")
        }
    }
}

/**
 * For example, SNOW gives "SelectedImagery_SNOW"; renaming an enum entry changes its key and
 * leaves the earlier saved value unread.
 */
fun MapMode.toPreferenceKey() = "SelectedImagery_" + this.name
