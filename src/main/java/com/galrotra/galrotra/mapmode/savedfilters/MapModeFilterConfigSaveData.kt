package com.galrotra.galrotra.mapmode.savedfilters

import com.galrotra.core.measurement.UnitSystem
import com.galrotra.galrotra.mapmode.MapModeFilterConfig
import kotlinx.serialization.Serializable

/**
 * What the map-mode filter data saver stores: the filters of each map mode, with the user and
 * unit system they were made under (ranges are in that unit system).
 */
@Serializable
data class MapModeFilterConfigSaveData(
    val userId: String? = null,
    val unitSystem: UnitSystem? = null,
    val config: List<MapModeFilterConfig> = emptyList(),
)

/** This data when it was saved by [userId], else null. */
fun MapModeFilterConfigSaveData.takeIfUsersMatch(userId: String?): MapModeFilterConfigSaveData? =
    takeIf { it.userId == userId }

/** This data when its ranges are in [unitSystem], else null. */
fun MapModeFilterConfigSaveData.takeIfUnitsMatch(unitSystem: UnitSystem): MapModeFilterConfigSaveData? =
    takeIf { it.unitSystem == unitSystem }
