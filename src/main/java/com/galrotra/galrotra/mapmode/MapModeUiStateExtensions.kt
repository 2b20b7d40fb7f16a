package com.galrotra.galrotra.mapmode

import androidx.annotation.StringRes
import com.galrotra.backcountry.mountainproject.util.ClimbRouteType
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.data.purchase.impl.SubscriptionImpl
import com.galrotra.galrotra.R
import com.galrotra.galrotra.map.mapbox.layer.Difficulties
import com.galrotra.galrotra.map.mapbox.layer.EbikeOptions
import com.galrotra.galrotra.map.mapbox.layer.PetOptions
import com.galrotra.galrotra.mapmode.savedfilters.MapModeFilterConfigSaveData
import com.galrotra.galrotra.mapmode.ui.MapModeDisplayItem
import com.galrotra.galrotra.mapmode.ui.MapModeRangeDisplay
import com.galrotra.galrotra.mapmode.ui.MapModeToggleDisplay
import com.galrotra.galrotra.mapmode.ui.MapModeToggleGroupDisplay
import com.galrotra.galrotra.mapmode.ui.MapModeUpsellDisplay
import com.galrotra.galrotra.mapmode.ui.RangeUnit
import com.galrotra.galrotra.variantconfig.VariantConfigContract.ActivityType
import com.galrotra.galrotra.variantconfig.VariantConfigContract.LayerType
import com.galrotra.map.MapMode
import timber.log.Timber

// The map-mode filter screen's state changes (MapModeFilterViewModel) and the way from its
// display items to the MapModeFilterConfig the map filters by. Groups and ranges are found by
// their title (a string resource), toggles by their label.

/** Labels of the trail activities the activity groups offer. */
private val activityLabels: Map<ActivityType, Int> = mapOf(
    ActivityType.HIKE to R.string.map_mode_activity_hike,
    ActivityType.BACKPACK to R.string.map_mode_activity_backpack,
    ActivityType.MTB to R.string.map_mode_activity_mtb,
    ActivityType.CLIMB to R.string.map_mode_activity_climb,
    ActivityType.SNOWSHOEING to R.string.map_mode_activity_snowshoeing,
    ActivityType.SKI_TOURING to R.string.map_mode_activity_ski_touring,
    ActivityType.XC_SKIING to R.string.map_mode_activity_xc_skiing,
    ActivityType.ATV to R.string.map_mode_activity_atv,
    ActivityType.DIRTBIKE to R.string.map_mode_activity_dirtbike,
    ActivityType.MODIFIED to R.string.map_mode_activity_modified,
    ActivityType.SIXTY_INCH to R.string.map_mode_activity_sixty_inch,
    ActivityType.OVERLAND to R.string.map_mode_activity_overland,
    ActivityType.SNOWMOBILING to R.string.map_mode_activity_snowmobiling,
)

/** Labels of the map layers the activity groups switch; layers without one are not offered. */
private val layerLabels: Map<LayerType, Int> = mapOf(
    LayerType.MY_CONTENT to R.string.map_mode_layer_my_content,
    LayerType.PRIVATE_LAND to R.string.map_mode_layer_private_land,
    LayerType.GOVERNMENT_LAND to R.string.map_mode_layer_government_land,
    LayerType.TRAIL_SLOPE to R.string.map_mode_layer_trail_slope,
    LayerType.SLOPE_ANGLE to R.string.map_mode_layer_slope_angle,
    LayerType.DISPERSED_CAMPING to R.string.map_mode_layer_dispersed_camping,
    LayerType.ACTIVE_WILDFIRE to R.string.map_mode_layer_active_wildfire,
    LayerType.AVALANCHE_FORECAST to R.string.map_mode_layer_avalanche_forecast,
)

private val difficultyValues: Map<Int, String> = mapOf(
    R.string.rich_content_difficulty_easy to Difficulties.EASY.value,
    R.string.rich_content_difficulty_moderate to Difficulties.MODERATE.value,
    R.string.rich_content_difficulty_strenuous to Difficulties.STRENUOUS.value,
    R.string.rich_content_difficulty_very_strenuous to Difficulties.VERY_STRENUOUS.value,
    R.string.rich_content_difficulty_easy_intermediate to Difficulties.EASY_INTERMEDIATE.value,
    R.string.rich_content_difficulty_intermediate to Difficulties.INTERMEDIATE.value,
    R.string.rich_content_difficulty_intermediate_difficult to Difficulties.INTERMEDIATE_DIFFICULT.value,
    R.string.rich_content_difficulty_difficult to Difficulties.DIFFICULT.value,
    R.string.rich_content_difficulty_extremely_difficult to Difficulties.EXTREMELY_DIFFICULT.value,
)

private val petValues: Map<Int, String> = mapOf(
    R.string.rich_content_pets_no_dogs to PetOptions.NO_DOGS.value,
    R.string.rich_content_pets_on_leash to PetOptions.LEASHED.value,
    R.string.rich_content_pets_off_leash to PetOptions.OFF_LEASH.value,
    R.string.rich_content_pets_unknown to PetOptions.UNKNOWN.value,
)

private val ebikeValues: Map<Int, String> = mapOf(
    R.string.rich_content_ebike_allowed to EbikeOptions.ALLOWED.value,
    R.string.rich_content_ebike_not_allowed to EbikeOptions.NOT_ALLOWED.value,
    R.string.rich_content_ebike_unknown to EbikeOptions.UNKNOWN.value,
)

private val climbTypeValues: Map<Int, String> = listOf(
    ClimbRouteType.TRAD, ClimbRouteType.SPORT, ClimbRouteType.TOPROPE, ClimbRouteType.BOULDER, ClimbRouteType.ICE_MIXED,
).associate { it.displayName to it.tileKeyName }

/**
 * The activity group of a mode: one toggle per activity of [customActivities] (all on), and the
 * map layers of [availableMapLayers] (by LayerType name, on or off) it switches with them.
 */
fun toActivityFilterGroup(
    customActivities: List<ActivityType>,
    @StringRes titleResId: Int,
    availableMapLayers: Map<String, Boolean>,
) = MapModeToggleGroupDisplay(
    title = titleResId,
    accessibilityTitle = titleResId,
    isExclusive = false,
    isMultiSelect = true,
    isExpanded = true,
    toggles = customActivities.mapNotNull { activity ->
        activityLabels[activity]?.let {
            MapModeToggleDisplay(textId = it, group = titleResId, infoTextId = R.string.empty_filter_info, isSelected = true)
        }
    },
    layers = layerLabels.map { (layer, label) ->
        MapModeToggleDisplay(
            textId = label,
            group = titleResId,
            infoTextId = R.string.empty_filter_info,
            isSelected = availableMapLayers[layer.name] == true,
        )
    },
)

/**
 * The screen's state for [selectedMode] with the filters of every mode: saved values
 * ([freshSaveData]) over the defaults, the layers on as [mapLayers] says. A basic member's
 * filters (all but the activities) are locked.
 */
fun initialState(
    freshSaveData: MapModeFilterConfigSaveData?,
    selectedMode: MapMode? = null,
    unitSystem: UnitSystem = UnitSystem.DEFAULT,
    subscription: Subscription = SubscriptionImpl.Builder(Subscription.Type.BASIC).build(),
    mapLayers: Map<String, Boolean> = emptyMap(),
    showSadFilters: Boolean = false,
    showExpandableUpsell: Boolean = false,
): MapModeUiState {
    val locked = subscription.isBasic()
    val items = mapModeFilterCollection(
        savedConfig = freshSaveData,
        unitSystem = unitSystem,
        subscription = subscription,
        availableMapLayers = mapLayers,
        showORFilters = showSadFilters,
    ).mapValues { (mode, modeItems) ->
        val saved = freshSaveData?.config?.getConfigByMapMode(mode)
        modeItems.map { item ->
            when {
                item is MapModeToggleGroupDisplay && item.title == activityFiltersGroupID ->
                    if (saved == null) item else item.withSavedChoices(saved)
                item is MapModeToggleGroupDisplay -> item.copy(isUiLocked = locked)
                item is MapModeRangeDisplay -> item.copy(isUiLocked = locked)
                else -> item
            }
        }
    }
    return MapModeUiState(
        selectedTab = selectedMode,
        modeFilterItems = items,
        unitSystem = unitSystem,
        subscriptionLevel = subscription,
        showExpandableUpsell = showExpandableUpsell,
    )
}

/** The mode's saved activities (when any were saved) and layers over those it was built with. */
private fun MapModeToggleGroupDisplay.withSavedChoices(saved: MapModeFilterConfig): MapModeToggleGroupDisplay {
    val group = if (saved.onActivities.isNotEmpty() || saved.offActivities.isNotEmpty()) withActivitiesOn(saved.onActivities) else this
    val on = saved.onLayers.mapNotNull { layerLabels[it] }
    val off = saved.offLayers.mapNotNull { layerLabels[it] }
    return group.copy(
        layers = layers.map {
            when (it.textId) {
                in on -> it.copy(isSelected = true)
                in off -> it.copy(isSelected = false)
                else -> it
            }
        }
    )
}

private fun MapModeToggleGroupDisplay.withActivitiesOn(activities: List<ActivityType>): MapModeToggleGroupDisplay {
    val on = activities.mapNotNull { activityLabels[it] }
    return copy(toggles = toggles.map { it.copy(isSelected = it.textId in on) })
}

/** Changes the items of the selected mode; nothing without a selected mode. */
private fun MapModeUiState.updateSelectedItems(change: (MapModeDisplayItem) -> MapModeDisplayItem): MapModeUiState {
    val mode = selectedTab ?: return this
    val items = modeFilterItems[mode] ?: return this
    return copy(modeFilterItems = modeFilterItems + (mode to items.map(change)))
}

private fun MapModeUiState.updateGroup(
    groupId: Int,
    change: (MapModeToggleGroupDisplay) -> MapModeToggleGroupDisplay,
): MapModeUiState = updateSelectedItems { item ->
    if (item is MapModeToggleGroupDisplay && item.title == groupId) change(item) else item
}

/** Whether two items show the same filter values (expansion aside). */
private fun sameValues(a: MapModeDisplayItem, b: MapModeDisplayItem?): Boolean = when (a) {
    is MapModeToggleGroupDisplay -> b is MapModeToggleGroupDisplay &&
        a.enabled == b.enabled && a.toggles == b.toggles && a.layers == b.layers
    is MapModeRangeDisplay -> b is MapModeRangeDisplay && a.range == b.range && a.enabled == b.enabled
    else -> true
}

/** Reset is offered once the selected mode's filters differ from [default]'s. */
fun MapModeUiState.withFilterValueChanges(default: MapModeUiState): MapModeUiState {
    val current = modeFilterItems[selectedTab].orEmpty()
    val defaults = default.modeFilterItems[selectedTab].orEmpty()
    val changed = current.any { item -> !sameValues(item, defaults.firstOrNull { it.title == item.title }) }
    return copy(enableReset = changed)
}

fun MapModeUiState.withModeSelection(mapMode: MapMode): MapModeUiState = copy(selectedTab = mapMode)

fun MapModeUiState.withShowFilterGroupInfo(groupId: Int): MapModeUiState =
    copy(showFilterDetail = ShowFilterDetail.FilterGroupInfo(groupId))

fun MapModeUiState.withShowMapLayerInfo(layerId: Int): MapModeUiState =
    copy(showFilterDetail = ShowFilterDetail.MapLayerInfo(layerId))

fun MapModeUiState.withExpandedFilterGroup(groupId: Int): MapModeUiState =
    updateGroup(groupId) { it.copy(isExpanded = !it.isExpanded) }

fun MapModeUiState.withExpandedLayerGroup(groupId: Int): MapModeUiState =
    updateGroup(groupId) { it.copy(isLayerGroupExpanded = !it.isLayerGroupExpanded) }

/** Sets the range [rangeId] to [newRangeValue] (kept within its bounds) unless it is locked. */
fun MapModeUiState.withRangeChange(rangeId: Int, newRangeValue: ClosedFloatingPointRange<Float>): MapModeUiState =
    updateSelectedItems { item ->
        if (item is MapModeRangeDisplay && item.title == rangeId && !item.isUiLocked) {
            val start = newRangeValue.start.coerceIn(item.valueRange)
            val end = newRangeValue.endInclusive.coerceIn(item.valueRange)
            item.copy(range = minOf(start, end)..maxOf(start, end))
        } else {
            item
        }
    }

/**
 * Switches the toggle [filterId] of group [groupId] unless the group is locked. An exclusive
 * group keeps only it on; in a group with "All", "All" stands alone and the others replace it
 * (none left brings "All" back); other groups just flip the toggle.
 */
fun MapModeUiState.withToggledGroupFilter(groupId: Int, filterId: Int): MapModeUiState = updateGroup(groupId) { group ->
    if (group.isUiLocked) return@updateGroup group
    val hasAll = group.toggles.any { it.textId == allFilterID }
    val toggles = when {
        group.isExclusive -> group.toggles.map { it.copy(isSelected = it.textId == filterId) }
        hasAll && filterId == allFilterID -> group.toggles.map { it.copy(isSelected = it.textId == allFilterID) }
        hasAll -> {
            val flipped = group.toggles.map {
                when (it.textId) {
                    filterId -> it.copy(isSelected = !it.isSelected)
                    allFilterID -> it.copy(isSelected = false)
                    else -> it
                }
            }
            if (flipped.none { it.isSelected }) flipped.map { it.copy(isSelected = it.textId == allFilterID) } else flipped
        }
        else -> group.toggles.map { if (it.textId == filterId) it.copy(isSelected = !it.isSelected) else it }
    }
    group.copy(toggles = toggles)
}

/** Switches group [groupId] as a whole: all its toggles on or off with it. */
fun MapModeUiState.withToggleWholeGroupOnOrOff(groupId: Int, on: Boolean): MapModeUiState = updateGroup(groupId) { group ->
    if (group.isUiLocked) group else group.copy(enabled = on, toggles = group.toggles.map { it.copy(isSelected = on) })
}

/** Rebuilds group [id]'s toggles from [activityFilters]: those activities on, the others off. */
fun MapModeUiState.withToggleFilterFromActivityType(id: Int, activityFilters: List<ActivityType>): MapModeUiState =
    updateGroup(id) { it.withActivitiesOn(activityFilters) }

/**
 * The trail filters of a mode apply only while one of its activities is on: without any, they
 * are disabled.
 */
fun MapModeUiState.toggleFilterByActivityEnabled(): MapModeUiState = copy(
    modeFilterItems = modeFilterItems.mapValues { (_, items) ->
        val activities = items.firstOrNull { it.title == activityFiltersGroupID } as? MapModeToggleGroupDisplay
            ?: return@mapValues items
        val anyOn = activities.enabled && activities.toggles.any { it.isSelected }
        items.map { item ->
            when {
                item === activities -> item
                item is MapModeToggleGroupDisplay -> item.copy(enabled = anyOn)
                item is MapModeRangeDisplay -> item.copy(enabled = anyOn)
                else -> item
            }
        }
    }
)

/** Switches the layer [layerId] (its label) of the selected mode on or off. */
fun MapModeUiState.withMapLayerToggled(layerId: Int, selected: Boolean): MapModeUiState = updateSelectedItems { item ->
    if (item is MapModeToggleGroupDisplay && item.layers.any { it.textId == layerId }) {
        item.copy(layers = item.layers.map { if (it.textId == layerId) it.copy(isSelected = selected) else it })
    } else {
        item
    }
}

/** Switches every map layer of every mode off. */
fun MapModeUiState.withMapLayersOff(): MapModeUiState = copy(
    modeFilterItems = modeFilterItems.mapValues { (_, items) ->
        items.map { item ->
            if (item is MapModeToggleGroupDisplay) item.copy(layers = item.layers.map { it.copy(isSelected = false) }) else item
        }
    }
)

/** Whether [this] config has every one of its activities on. */
fun MapModeFilterConfig?.areAllActivitiesOn(): Boolean =
    this != null && onActivities.isNotEmpty() && offActivities.isEmpty()

fun MapModeFilterConfig?.debugPrint() {
    Timber.d("map mode filter config: %s", this)
}

/** The config with the garage ride filter saved for [mapMode] in [savedData]. */
fun MapModeFilterConfig.withMyGarageFilteredRideId(mapMode: MapMode, savedData: MapModeFilterConfigSaveData?): MapModeFilterConfig =
    copy(myGarageFilteredId = savedData?.config?.getConfigByMapMode(mapMode)?.myGarageFilteredId)

/**
 * The filters [mapMode]'s items hold, as the map takes them. A group's "All" gives an empty list
 * (all values); a range left at its full bounds is not filtered. Locked items filter nothing.
 */
fun Map<MapMode, List<MapModeDisplayItem>>.toMapModeFilterConfig(
    mapMode: MapMode,
    myGarageFilteredId: String? = null,
): MapModeFilterConfig {
    val items = this[mapMode].orEmpty().filterNot { it is MapModeUpsellDisplay }
    val groups = items.filterIsInstance<MapModeToggleGroupDisplay>().filterNot { it.isUiLocked }
    val ranges = items.filterIsInstance<MapModeRangeDisplay>().filterNot { it.isUiLocked }

    fun groupValues(title: Int, values: Map<Int, String>): List<String>? {
        val group = groups.firstOrNull { it.title == title } ?: return null
        if (group.toggles.any { it.textId == allFilterID && it.isSelected }) return emptyList()
        return group.toggles.filter { it.isSelected }.mapNotNull { values[it.textId] }
    }

    fun rangeConfig(vararg titles: Int): MapModeRangeConfig? {
        val range = ranges.firstOrNull { it.title in titles } ?: return null
        if (range.range == range.valueRange) return null
        return MapModeRangeConfig(uiRange = range.range, mapRange = range.toMapRange())
    }

    val activityGroup = groups.firstOrNull { it.title == activityFiltersGroupID }
    val activityByLabel = activityLabels.entries.associate { (activity, label) -> label to activity }
    val layerByLabel = layerLabels.entries.associate { (layer, label) -> label to layer }
    val onActivities = activityGroup?.toggles.orEmpty().filter { it.isSelected }.mapNotNull { activityByLabel[it.textId] }
    val offActivities = activityGroup?.toggles.orEmpty().filterNot { it.isSelected }.mapNotNull { activityByLabel[it.textId] }
    val layers = activityGroup?.layers.orEmpty()

    return MapModeFilterConfig(
        mapMode = mapMode,
        onActivities = onActivities,
        offActivities = offActivities,
        enabledActivities = activityGroup?.let { if (it.enabled) onActivities else emptyList() },
        onLayers = layers.filter { it.isSelected }.mapNotNull { layerByLabel[it.textId] },
        offLayers = layers.filterNot { it.isSelected }.mapNotNull { layerByLabel[it.textId] },
        trailLengthRange = rangeConfig(R.string.map_mode_range_trail_length, R.string.map_mode_range_snow_trail_length),
        timeRange = rangeConfig(R.string.map_mode_range_trail_total_time),
        elevationGainRange = rangeConfig(R.string.map_mode_range_elevation_gain),
        elevationLossRange = rangeConfig(R.string.map_mode_range_elevation_loss),
        lowHighPointRange = rangeConfig(R.string.map_mode_range_low_high_point),
        climbTypes = groupValues(R.string.map_mode_backcountry_climb_type_filter_group_title, climbTypeValues) ?: emptyList(),
        difficulty = groupValues(R.string.map_mode_difficulty_filter_group_title, difficultyValues),
        petAvailability = groupValues(R.string.rich_content_pets_title, petValues),
        ebikeAvailability = groupValues(R.string.rich_content_ebike_title, ebikeValues),
        myGarageFilteredId = myGarageFilteredId,
    )
}

/** The range in the map's units: lengths and heights in metres, times in hours. */
private fun MapModeRangeDisplay.toMapRange(): ClosedRange<Float> {
    val factor = when (val unit = unit) {
        is RangeUnit.Distance -> unit.unit.toMetersFactor()
        else -> 1f
    }
    return (range.start * factor)..(range.endInclusive * factor)
}

private fun DistanceUnit.toMetersFactor(): Float = when (this) {
    DistanceUnit.MILE -> 1609.344f
    DistanceUnit.KILOMETER -> 1000f
    DistanceUnit.FOOT -> 0.3048f
    else -> 1f
}
