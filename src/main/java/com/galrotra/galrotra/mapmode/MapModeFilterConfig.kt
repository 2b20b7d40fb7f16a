package com.galrotra.galrotra.mapmode

import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import com.galrotra.galrotra.variantconfig.VariantConfigContract.ActivityType
import com.galrotra.galrotra.variantconfig.VariantConfigContract.LayerType
import com.galrotra.map.MapMode
import kotlinx.serialization.Serializable

/**
 * The filters of one map mode: which of its activities and layers are on or off, and the ranges
 * and values that trails must match. A null range or list means "not filtered"; an empty value
 * list means "all". Climb types are the exception: null is none chosen, which no feature matches
 * on the map, so a mode without them (or with them locked) has all of them, as their default. Saved (JSON) per user by the map-mode filter data saver, and handed to the
 * map through toGenericFilterConfig.
 */
@Serializable
data class MapModeFilterConfig(
    val mapMode: MapMode,
    val onActivities: List<ActivityType> = emptyList(),
    val offActivities: List<ActivityType> = emptyList(),
    val enabledActivities: List<ActivityType>? = null,
    val onLayers: List<LayerType> = emptyList(),
    val offLayers: List<LayerType> = emptyList(),
    val trailLengthRange: MapModeRangeConfig? = null,
    val timeRange: MapModeRangeConfig? = null,
    val elevationGainRange: MapModeRangeConfig? = null,
    val elevationLossRange: MapModeRangeConfig? = null,
    val lowHighPointRange: MapModeRangeConfig? = null,
    val technicalRating: MapModeRangeConfig? = null,
    val climbTypes: List<String>? = emptyList(),
    val difficulty: List<String>? = null,
    val petAvailability: List<String>? = null,
    val ebikeAvailability: List<String>? = null,
    val maintenance: List<String>? = null,
    val myGarageFilteredId: String? = null,
) {
    /** A mode with the given activities and layers on and nothing else filtered. */
    constructor(mapMode: MapMode, activities: List<ActivityType>, layers: List<LayerType>) :
        this(mapMode = mapMode, onActivities = activities, onLayers = layers)
}

/** The config saved for [mapMode], or null when none of [mapModeFilterConfig] is for it. */
@JvmName("getConfigByMapModeOf")
fun getConfigByMapMode(mapModeFilterConfig: List<MapModeFilterConfig>, mapMode: MapMode): MapModeFilterConfig? =
    mapModeFilterConfig.getConfigByMapMode(mapMode)

fun List<MapModeFilterConfig>.getConfigByMapMode(mapMode: MapMode): MapModeFilterConfig? =
    firstOrNull { it.mapMode == mapMode }

/** The position of [mapMode]'s tab in the map-mode selector of the running vertical. */
fun tabIndexForVertical(mapMode: MapMode): Int = handleVerticalSpecificBehavior(
    { listOf(MapMode.DIRT, MapMode.SNOW, MapMode.MTB, MapMode.CLIMB) },
    { listOf(MapMode.DIRT, MapMode.SNOW, MapMode.MTB, MapMode.CLIMB) },
    { listOf(MapMode.DIRT, MapMode.MTB, MapMode.SNOW, MapMode.CLIMB) },
    { listOf(MapMode.DIRT, MapMode.SNOW, MapMode.MTB, MapMode.CLIMB) },
).indexOf(mapMode)
