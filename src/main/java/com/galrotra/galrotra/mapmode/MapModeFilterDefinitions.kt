/*
 * Assembles the filter panel contents for each map mode: toggle groups for activities, difficulty,
 * pets, e-bikes and climb types, plus range displays for length, time and elevation. Read-only
 * default toggles and ranges are built once as top-level values, and the builder functions hand
 * them out. The applySaved* extensions then derive new instances whose selections or ranges
 * reflect a saved per-mode config. mapModeFilterCollection is the entry point: it looks up each
 * mode's saved config, chains each builder with its matching applySaved* call, and collects the
 * results per MapMode. The difficulty, pet, e-bike and climb-type groups are matched to saved
 * values by each toggle's label resource id, so those labels double as lookup keys.
 */
package com.galrotra.galrotra.mapmode

import com.galrotra.backcountry.mountainproject.util.ClimbRouteType.BOULDER
import com.galrotra.backcountry.mountainproject.util.ClimbRouteType.ICE_MIXED
import com.galrotra.backcountry.mountainproject.util.ClimbRouteType.SPORT
import com.galrotra.backcountry.mountainproject.util.ClimbRouteType.TOPROPE
import com.galrotra.backcountry.mountainproject.util.ClimbRouteType.TRAD
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.core.measurement.time.TimeUnit
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.map.MapMode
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
import com.galrotra.galrotra.variantconfig.VariantConfigContract

/**
 * Shared title resource for the activity toggle groups; Dirt, Climb and Snow pass it by this name,
 * while MTB passes the same resource id directly.
 */
val activityFiltersGroupID = R.string.map_mode_backcountry_activity_filter_group_title

/**
 * Same resource id as the "All" label that heads every toggle list in this file.
 */
val allFilterID = R.string.rich_content_filter_all

/**
 * Info text ids paired by position with the difficulty labels, and all seven entries are the same
 * resource. zip stops at the shorter list, so the five hike labels use the first five entries and
 * the seven MTB labels use all seven.
 */
private val difficultyLevelInfo: List<Int> = listOf(
    R.string.empty_filter_info,
    R.string.empty_filter_info,
    R.string.empty_filter_info,
    R.string.empty_filter_info,
    R.string.empty_filter_info,
    R.string.empty_filter_info,
    R.string.empty_filter_info,
)

/**
 * Hike difficulty labels, with "All" first; each label's resource id becomes a toggle's textId,
 * which applySavedDifficulty matches against Difficulties values.
 */
private val hikeDifficultyLevels = listOf(
    R.string.rich_content_filter_all,
    R.string.rich_content_difficulty_easy,
    R.string.rich_content_difficulty_moderate,
    R.string.rich_content_difficulty_strenuous,
    R.string.rich_content_difficulty_very_strenuous,
)

/**
 * MTB difficulty labels; the Easy entry shares its resource with the hike list, so both map to
 * Difficulties.EASY when a saved config is applied.
 */
private val mtbDifficultyLevels = listOf(
    R.string.rich_content_filter_all,
    R.string.rich_content_difficulty_easy,
    R.string.rich_content_difficulty_easy_intermediate,
    R.string.rich_content_difficulty_intermediate,
    R.string.rich_content_difficulty_intermediate_difficult,
    R.string.rich_content_difficulty_difficult,
    R.string.rich_content_difficulty_extremely_difficult,
)

/**
 * Built once when the file's top-level values initialize; createDifficultyFilters marks only the
 * All toggle as selected.
 */
private val hikeDifficultyFilters: List<MapModeToggleDisplay> =
    hikeDifficultyLevels.zip(difficultyLevelInfo).map { (difficulty, levelInfo) ->
        createDifficultyFilters(difficulty, levelInfo)
    }

/**
 * Seven toggles, one per MTB label, with the same default where only All is selected.
 */
private val mtbDifficultyFilters: List<MapModeToggleDisplay> =
    mtbDifficultyLevels.zip(difficultyLevelInfo).map { (difficulty, levelInfo) ->
        createDifficultyFilters(difficulty, levelInfo)
    }

/**
 * Info ids aligned by index with climbOptions: All carries the shared empty info resource and each
 * climb type carries its own description resource.
 */
private val climbOptionInfo = listOf(
    R.string.empty_filter_info,
    TRAD.description,
    SPORT.description,
    TOPROPE.description,
    BOULDER.description,
    ICE_MIXED.description,
)

/**
 * Climb labels use each ClimbRouteType's displayName as the toggle id; applySavedClimbTypeOption
 * matches toggles on these ids but looks up saved values by tileKeyName.
 */
private val climbOptions = listOf(
    R.string.rich_content_filter_all,
    TRAD.displayName,
    SPORT.displayName,
    TOPROPE.displayName,
    BOULDER.displayName,
    ICE_MIXED.displayName,
)

/**
 * Six climb toggles grouped under the climb-type title; only All starts selected.
 */
private val climbTypeOptionsFilters = climbOptions.zip(climbOptionInfo).map { (climbType, climbTypeInfo) ->
    MapModeToggleDisplay(
        textId = climbType,
        group = R.string.map_mode_backcountry_climb_type_filter_group_title,
        infoTextId = climbTypeInfo,
        isSelected = climbType == R.string.rich_content_filter_all,
    )
}

/**
 * Seven identical info ids; zip with the five pet options uses only the first five.
 */
private val petOptionInfo = listOf(
    R.string.empty_filter_info,
    R.string.empty_filter_info,
    R.string.empty_filter_info,
    R.string.empty_filter_info,
    R.string.empty_filter_info,
    R.string.empty_filter_info,
    R.string.empty_filter_info,
)

/**
 * Pet labels in display order; each entry after All corresponds to one PetOptions value in
 * applySavedPetOption.
 */
private val petOptions = listOf(
    R.string.rich_content_filter_all,
    R.string.rich_content_pets_no_dogs,
    R.string.rich_content_pets_on_leash,
    R.string.rich_content_pets_off_leash,
    R.string.rich_content_pets_unknown,
)

/**
 * Five pet toggles, with only All selected by default.
 */
private val petOptionsFilters = petOptions.zip(petOptionInfo).map { (petOption, levelInfo) ->
    MapModeToggleDisplay(
        textId = petOption,
        group = R.string.rich_content_pets_title,
        infoTextId = levelInfo,
        isSelected = petOption == R.string.rich_content_filter_all,
    )
}

/**
 * As with pets, only the first four of these seven ids pair with the e-bike options.
 */
private val ebikeOptionInfo = listOf(
    R.string.empty_filter_info,
    R.string.empty_filter_info,
    R.string.empty_filter_info,
    R.string.empty_filter_info,
    R.string.empty_filter_info,
    R.string.empty_filter_info,
    R.string.empty_filter_info,
)

private val ebikeOptions = listOf(
    R.string.rich_content_filter_all,
    R.string.rich_content_ebike_allowed,
    R.string.rich_content_ebike_not_allowed,
    R.string.rich_content_ebike_unknown,
)

/**
 * Four e-bike toggles, with All selected by default.
 */
private val ebikeOptionsFilters = ebikeOptions.zip(ebikeOptionInfo).map { (ebikeOption, ebikeInfo) ->
    MapModeToggleDisplay(
        textId = ebikeOption,
        group = R.string.rich_content_ebike_title,
        infoTextId = ebikeInfo,
        isSelected = ebikeOption == R.string.rich_content_filter_all,
    )
}

/**
 * Each range display here starts with range equal to valueRange; applySavedRange later checks and
 * replaces range alone and leaves valueRange as built.
 */
private val hikeTrailLengthRangeDisplayImperial = MapModeRangeDisplay(
    title = R.string.map_mode_range_trail_length,
    accessibilityTitleId = R.string.map_mode_range_trail_length_event_name,
    unit = RangeUnit.Distance(DistanceUnit.MILE),
    valueRange = 0f..100f,
    range = 0f..100f,
)

/**
 * Metric counterpart of the hike length span: 160 km against 100 miles, which is about 161 km.
 */
private val hikeTrailLengthRangeDisplayMetric = MapModeRangeDisplay(
    title = R.string.map_mode_range_trail_length,
    accessibilityTitleId = R.string.map_mode_range_trail_length_event_name,
    unit = RangeUnit.Distance(DistanceUnit.KILOMETER),
    valueRange = 0f..160f,
    range = 0f..160f,
)

/**
 * MTB spans are shorter than the hike ones: 0–20 miles, with 0–32 km as the metric counterpart.
 */
private val mtbTrailLengthRangeDisplayImperial = MapModeRangeDisplay(
    title = R.string.map_mode_range_trail_length,
    accessibilityTitleId = R.string.map_mode_range_trail_length_event_name,
    unit = RangeUnit.Distance(DistanceUnit.MILE),
    valueRange = 0f..20f,
    range = 0f..20f,
)

private val mtbTrailLengthRangeDisplayMetric = MapModeRangeDisplay(
    title = R.string.map_mode_range_trail_length,
    accessibilityTitleId = R.string.map_mode_range_trail_length_event_name,
    unit = RangeUnit.Distance(DistanceUnit.KILOMETER),
    valueRange = 0f..32f,
    range = 0f..32f,
)

/**
 * Snow length differs from hike length only in its title resource. The spans match at 0–100 miles
 * or 0–160 km, and the accessibility title is shared with the other length ranges.
 */
private val snowTrailLengthRangeDisplayImperial = MapModeRangeDisplay(
    title = R.string.map_mode_range_snow_trail_length,
    accessibilityTitleId = R.string.map_mode_range_trail_length_event_name,
    unit = RangeUnit.Distance(DistanceUnit.MILE),
    valueRange = 0f..100f,
    range = 0f..100f,
)

private val snowTrailLengthRangeDisplayMetric = MapModeRangeDisplay(
    title = R.string.map_mode_range_snow_trail_length,
    accessibilityTitleId = R.string.map_mode_range_trail_length_event_name,
    unit = RangeUnit.Distance(DistanceUnit.KILOMETER),
    valueRange = 0f..160f,
    range = 0f..160f,
)

/**
 * Elevation spans are in feet for imperial and metres otherwise: 5000 ft here against 1500 m,
 * which is roughly 4921 ft.
 */
private val elevationGainRangeDisplayImperial = MapModeRangeDisplay(
    title = R.string.map_mode_range_elevation_gain,
    accessibilityTitleId = R.string.map_mode_range_elevation_gain_event_name,
    unit = RangeUnit.Distance(DistanceUnit.FOOT),
    valueRange = 0f..5000f,
    range = 0f..5000f,
)

private val elevationGainRangeDisplayMetric = MapModeRangeDisplay(
    title = R.string.map_mode_range_elevation_gain,
    accessibilityTitleId = R.string.map_mode_range_elevation_gain_event_name,
    unit = RangeUnit.Distance(DistanceUnit.METER),
    valueRange = 0f..1500f,
    range = 0f..1500f,
)

/**
 * Elevation loss uses the same 0–5000 ft and 0–1500 m spans as elevation gain, with its own
 * titles.
 */
private val elevationLossRangeDisplayImperial = MapModeRangeDisplay(
    title = R.string.map_mode_range_elevation_loss,
    accessibilityTitleId = R.string.map_mode_range_elevation_loss_event_name,
    unit = RangeUnit.Distance(DistanceUnit.FOOT),
    valueRange = 0f..5000f,
    range = 0f..5000f,
)

private val elevationLossRangeDisplayMetric = MapModeRangeDisplay(
    title = R.string.map_mode_range_elevation_loss,
    accessibilityTitleId = R.string.map_mode_range_elevation_loss_event_name,
    unit = RangeUnit.Distance(DistanceUnit.METER),
    valueRange = 0f..1500f,
    range = 0f..1500f,
)

/**
 * Low/high point spans are 0–15000 ft, with 0–4500 m (about 14764 ft) as the metric version.
 */
private val lowHighPointRangeDisplayImperial = MapModeRangeDisplay(
    title = R.string.map_mode_range_low_high_point,
    accessibilityTitleId = R.string.map_mode_range_low_high_point_event_name,
    unit = RangeUnit.Distance(DistanceUnit.FOOT),
    valueRange = 0f..15000f,
    range = 0f..15000f,
)

private val lowHighPointRangeDisplayMetric = MapModeRangeDisplay(
    title = R.string.map_mode_range_low_high_point,
    accessibilityTitleId = R.string.map_mode_range_low_high_point_event_name,
    unit = RangeUnit.Distance(DistanceUnit.METER),
    valueRange = 0f..4500f,
    range = 0f..4500f,
)

/**
 * Builds the filter display items for each map mode, applying any saved filter values from
 * [savedConfig]. The upsell item is only included for basic subscriptions.
 */
internal fun mapModeFilterCollection(
    savedConfig: MapModeFilterConfigSaveData?,
    unitSystem: UnitSystem,
    subscription: Subscription,
    availableMapLayers: Map<String, Boolean>,
    showORFilters: Boolean = false,
    showSixtyInchTrailsToggle: Boolean = false,
    isDispersedCampingEnabled: Boolean = false,
): Map<MapMode, List<MapModeDisplayItem>> {

    // Each per-mode config is null when savedConfig or its config is null. The applySaved* calls
    // then fall back to the built defaults: range displays are left unchanged and toggle groups
    // get All selected.
    val dirtFilterConfig = savedConfig?.config?.let { config ->
        getConfigByMapMode(config, MapMode.DIRT)
    }
    val snowFilterConfig = savedConfig?.config?.let { config ->
        getConfigByMapMode(config, MapMode.SNOW)
    }
    val mtbFilterConfig = savedConfig?.config?.let { config ->
        getConfigByMapMode(config, MapMode.MTB)
    }
    val climbFilterConfig = savedConfig?.config?.let { config ->
        getConfigByMapMode(config, MapMode.CLIMB)
    }

    // Each mode's list keeps the order given here. MapModeUpsellDisplay.takeIf yields null unless
    // the subscription is basic, and listOfNotNull then drops it. The modes get different sets:
    // only Dirt has total time and only MTB has e-bikes. Snow has elevation loss instead of gain
    // and no difficulty or pets, and Climb holds only its activities and climb types.
    return mapOf(
        MapMode.DIRT to listOfNotNull(

            MapModeUpsellDisplay.takeIf { subscription.isBasic() },
            dirtActivities(availableMapLayers),
            difficultyFilterGroupDisplay(MapMode.DIRT)
                .applySavedDifficulty(dirtFilterConfig),
            trailLengthRangeDisplay(MapMode.DIRT, unitSystem)
                .applySavedRange(dirtFilterConfig?.trailLengthRange?.uiRange),
            totalTimeRangeDisplay()
                .applySavedRange(dirtFilterConfig?.timeRange?.uiRange),
            elevationGainRangeDisplay(unitSystem)
                .applySavedRange(dirtFilterConfig?.elevationGainRange?.uiRange),
            lowHighPointRangeDisplay(unitSystem)
                .applySavedRange(dirtFilterConfig?.lowHighPointRange?.uiRange),
            petsFilterGroupDisplay().applySavedPetOption(dirtFilterConfig),
        ),
        MapMode.MTB to listOfNotNull(
            MapModeUpsellDisplay.takeIf { subscription.isBasic() },
            mtbActivities(availableMapLayers),
            difficultyFilterGroupDisplay(MapMode.MTB)
                .applySavedDifficulty(mtbFilterConfig),
            trailLengthRangeDisplay(MapMode.MTB, unitSystem)
                .applySavedRange(mtbFilterConfig?.trailLengthRange?.uiRange),
            elevationGainRangeDisplay(unitSystem)
                .applySavedRange(mtbFilterConfig?.elevationGainRange?.uiRange),
            lowHighPointRangeDisplay(unitSystem)
                .applySavedRange(mtbFilterConfig?.lowHighPointRange?.uiRange),
            petsFilterGroupDisplay().applySavedPetOption(mtbFilterConfig),
            ebikeFilterGroupDisplay().applySavedEbikeOption(mtbFilterConfig),
        ),
        MapMode.CLIMB to listOfNotNull(
            MapModeUpsellDisplay.takeIf { subscription.isBasic() },
            climbActivities(availableMapLayers),
            climbTypeFilterGroupDisplay().applySavedClimbTypeOption(climbFilterConfig),
        ),
        MapMode.SNOW to listOfNotNull(
            MapModeUpsellDisplay.takeIf { subscription.isBasic() },
            snowActivities(availableMapLayers),
            trailLengthRangeDisplay(MapMode.SNOW, unitSystem)
                .applySavedRange(snowFilterConfig?.trailLengthRange?.uiRange),
            elevationLossRangeDisplay(unitSystem)
                .applySavedRange(snowFilterConfig?.elevationLossRange?.uiRange),
            lowHighPointRangeDisplay(unitSystem)
                .applySavedRange(snowFilterConfig?.lowHighPointRange?.uiRange),
        ),
    )
}

/**
 * Builds the activity toggle group for Dirt mode from the variant config's dirtModeActivities set.
 */
fun dirtActivities(availableMapLayers: Map<String, Boolean>) = toActivityFilterGroup(
    customActivities = VariantConfigContract.config.dirtModeActivities,
    titleResId = activityFiltersGroupID,
    availableMapLayers = availableMapLayers,
)

/**
 * Difficulty filter toggle group. For MTB mode uses trail-difficulty labels ("Easy", "Easy
 * Intermediate", …); all other modes use hike-difficulty labels ("Easy", "Moderate", …).
 */
fun difficultyFilterGroupDisplay(mapMode: MapMode) = MapModeToggleGroupDisplay(
    title = R.string.map_mode_difficulty_filter_group_title,
    accessibilityTitle = R.string.map_mode_difficult_filter_event_name,
    isExclusive = false,
    isMultiSelect = true,
    isExpanded = true,
    toggles = when (mapMode) {
        // Only MTB gets the seven-label list; Dirt, Snow, Climb and any other mode get the five
        // hike labels. Both are the shared top-level lists, and applySavedDifficulty builds a new
        // list rather than altering them.
        MapMode.MTB -> mtbDifficultyFilters
        else -> hikeDifficultyFilters
    },
)

/**
 * Selects the toggle only when its label is All, so each difficulty group defaults to All and
 * nothing else.
 */
fun createDifficultyFilters(name: Int, info: Int): MapModeToggleDisplay =
    MapModeToggleDisplay(
        textId = name,
        group = R.string.map_mode_difficulty_filter_group_title,
        infoTextId = info,
        isSelected = name == R.string.rich_content_filter_all,
    )

/**
 * Sets each difficulty toggle from the saved difficulty collection by matching the toggle's label
 * resource to a Difficulties value. Example: a saved difficulty holding EASY.value and
 * MODERATE.value selects Easy and Moderate and deselects All; an empty collection selects All
 * only.
 */
fun MapModeToggleGroupDisplay.applySavedDifficulty(
    savedConfig: MapModeFilterConfig?,
): MapModeToggleGroupDisplay {
    // With no saved config, All is forced on and the other toggles keep their current selection,
    // which for the shared defaults is unselected.
    if (savedConfig == null) {
        // copy builds a new group and map builds a new toggle list, so the shared default toggles
        // stay as constructed.
        return copy(
            toggles = this.toggles.map { toggle ->
                if (toggle.textId == R.string.rich_content_filter_all) {
                    toggle.copy(isSelected = true)
                } else {
                    toggle
                }
            }
        )
    }

    // A null difficulty differs from an empty one: null leaves every toggle unselected, All
    // included, because each branch needs a non-null value to select anything.
    val difficulty = savedConfig.difficulty
    return copy(
        toggles = this.toggles.map { toggle ->
            when (toggle.textId) {
                // All is selected only when the saved collection is non-null and empty.
                R.string.rich_content_filter_all -> {
                    toggle.copy(isSelected = difficulty != null && difficulty.isEmpty())
                }
                // The Easy label appears in both the hike and MTB lists, so this branch serves
                // either group.
                R.string.rich_content_difficulty_easy -> {
                    toggle.copy(isSelected = difficulty?.contains(Difficulties.EASY.value) == true)
                }
                R.string.rich_content_difficulty_easy_intermediate -> {
                    toggle.copy(isSelected = difficulty?.contains(Difficulties.EASY_INTERMEDIATE.value) == true)
                }
                R.string.rich_content_difficulty_intermediate -> {
                    toggle.copy(isSelected = difficulty?.contains(Difficulties.INTERMEDIATE.value) == true)
                }
                R.string.rich_content_difficulty_intermediate_difficult -> {
                    toggle.copy(isSelected = difficulty?.contains(Difficulties.INTERMEDIATE_DIFFICULT.value) == true)
                }
                R.string.rich_content_difficulty_moderate -> {
                    toggle.copy(isSelected = difficulty?.contains(Difficulties.MODERATE.value) == true)
                }
                R.string.rich_content_difficulty_difficult -> {
                    toggle.copy(isSelected = difficulty?.contains(Difficulties.DIFFICULT.value) == true)
                }
                R.string.rich_content_difficulty_extremely_difficult -> {
                    toggle.copy(isSelected = difficulty?.contains(Difficulties.EXTREMELY_DIFFICULT.value) == true)
                }
                R.string.rich_content_difficulty_strenuous -> {
                    toggle.copy(isSelected = difficulty?.contains(Difficulties.STRENUOUS.value) == true)
                }
                R.string.rich_content_difficulty_very_strenuous -> {
                    toggle.copy(isSelected = difficulty?.contains(Difficulties.VERY_STRENUOUS.value) == true)
                }
                else -> toggle
            }
        }
    )
}

/**
 * Trail-length range filter for the given map mode and unit system.
 */
fun trailLengthRangeDisplay(
    mapMode: MapMode,
    unitSystem: UnitSystem,
): MapModeRangeDisplay = when (mapMode) {
    // Dirt uses the hike spans. Any unit system other than IMPERIAL falls through to metric, here
    // and in the other unit-based builders.
    MapMode.DIRT -> if (unitSystem == UnitSystem.IMPERIAL) hikeTrailLengthRangeDisplayImperial else hikeTrailLengthRangeDisplayMetric
    MapMode.SNOW -> if (unitSystem == UnitSystem.IMPERIAL) snowTrailLengthRangeDisplayImperial else snowTrailLengthRangeDisplayMetric
    MapMode.MTB -> if (unitSystem == UnitSystem.IMPERIAL) mtbTrailLengthRangeDisplayImperial else mtbTrailLengthRangeDisplayMetric
    // Climb reuses the hike spans, although mapModeFilterCollection puts no length range in the
    // Climb list.
    MapMode.CLIMB -> if (unitSystem == UnitSystem.IMPERIAL) hikeTrailLengthRangeDisplayImperial else hikeTrailLengthRangeDisplayMetric
}

// Applies the saved range only when it lies inside the current range and is ordered.
fun MapModeRangeDisplay.applySavedRange(
    savedConfig: ClosedRange<Float>?,
): MapModeRangeDisplay = if (savedConfig != null) {
    // contains is inclusive at both ends, so a saved range that touches 0 or the top bound still
    // passes. Example on the MTB imperial 0–20 range: 5..10 becomes the new range, 5..30 fails on
    // its end, and 10..5 passes both contains checks but fails the order check.
    if (range.contains(savedConfig.start) &&
        range.contains(savedConfig.endInclusive) &&
        savedConfig.start <= savedConfig.endInclusive
    ) {
        // Rebuilds range from the saved bounds and keeps valueRange and the other fields from this
        // display.
        copy(range = savedConfig.start..savedConfig.endInclusive)
    } else {
        // A saved range that falls outside the current bounds is discarded whole, not clamped.
        this
    }
} else {
    this
}

/**
 * Total trip time filter — range in hours (0–12).
 */
fun totalTimeRangeDisplay() = MapModeRangeDisplay(
    title = R.string.map_mode_range_trail_total_time,
    accessibilityTitleId = R.string.map_mode_range_trail_total_time_event_name,
    unit = RangeUnit.Time(TimeUnit.HOUR),
    valueRange = 0f..12f,
    range = 0f..12f,
)

/**
 * Elevation gain filter — range in feet or metres.
 */
fun elevationGainRangeDisplay(unitSystem: UnitSystem): MapModeRangeDisplay =
    if (unitSystem == UnitSystem.IMPERIAL) {
        elevationGainRangeDisplayImperial
    } else {
        elevationGainRangeDisplayMetric
    }

/**
 * Elevation loss filter — range in feet or metres.
 */
fun elevationLossRangeDisplay(unitSystem: UnitSystem): MapModeRangeDisplay =
    if (unitSystem == UnitSystem.IMPERIAL) {
        elevationLossRangeDisplayImperial
    } else {
        elevationLossRangeDisplayMetric
    }

/**
 * The pet group allows several selections at once, with All selected by default through
 * petOptionsFilters.
 */
fun petsFilterGroupDisplay() = MapModeToggleGroupDisplay(
    title = R.string.rich_content_pets_title,
    accessibilityTitle = R.string.rich_content_pets_title,
    isExclusive = false,
    isMultiSelect = true,
    isExpanded = true,
    toggles = petOptionsFilters,
)

/**
 * Applies the applySavedDifficulty selection rule to petAvailability. With no config, All is
 * forced on; a null collection selects nothing and an empty one selects All only. Otherwise each
 * toggle is selected when its PetOptions value is present.
 */
fun MapModeToggleGroupDisplay.applySavedPetOption(
    filterConfig: MapModeFilterConfig?,
): MapModeToggleGroupDisplay {
    if (filterConfig == null) {
        return copy(
            toggles = this.toggles.map { toggle ->
                if (toggle.textId == R.string.rich_content_filter_all) {
                    toggle.copy(isSelected = true)
                } else {
                    toggle
                }
            }
        )
    }

    val savedPetOption = filterConfig.petAvailability
    return copy(
        toggles = this.toggles.map { toggle ->
            when (toggle.textId) {
                R.string.rich_content_filter_all -> {
                    toggle.copy(
                        isSelected = savedPetOption != null && savedPetOption.isEmpty()
                    )
                }
                // Example: a petAvailability holding LEASHED.value and OFF_LEASH.value selects On
                // leash and Off leash and leaves No dogs, Unknown and All unselected.
                R.string.rich_content_pets_no_dogs -> {
                    toggle.copy(
                        isSelected = savedPetOption?.contains(PetOptions.NO_DOGS.value) == true
                    )
                }
                R.string.rich_content_pets_on_leash -> {
                    toggle.copy(
                        isSelected = savedPetOption?.contains(PetOptions.LEASHED.value) == true
                    )
                }
                R.string.rich_content_pets_off_leash -> {
                    toggle.copy(
                        isSelected = savedPetOption?.contains(PetOptions.OFF_LEASH.value) == true
                    )
                }
                R.string.rich_content_pets_unknown -> {
                    toggle.copy(
                        isSelected = savedPetOption?.contains(PetOptions.UNKNOWN.value) == true
                    )
                }
                else -> toggle
            }
        }
    )
}

/**
 * The e-bike group appears only in the MTB list built by mapModeFilterCollection.
 */
fun ebikeFilterGroupDisplay() = MapModeToggleGroupDisplay(
    title = R.string.rich_content_ebike_title,
    accessibilityTitle = R.string.rich_content_ebike_title,
    isExclusive = false,
    isMultiSelect = true,
    isExpanded = true,
    toggles = ebikeOptionsFilters,
)

/**
 * Mirrors applySavedPetOption, using ebikeAvailability and the three EbikeOptions values.
 */
fun MapModeToggleGroupDisplay.applySavedEbikeOption(
    filterConfig: MapModeFilterConfig?,
): MapModeToggleGroupDisplay {
    if (filterConfig == null) {
        return copy(
            toggles = this.toggles.map { toggle ->
                if (toggle.textId == R.string.rich_content_filter_all) {
                    toggle.copy(isSelected = true)
                } else {
                    toggle
                }
            }
        )
    }
    val savedEbikeOption = filterConfig.ebikeAvailability
    return copy(
        toggles = this.toggles.map { toggle ->
            when (toggle.textId) {
                // An empty saved ebikeAvailability selects All alone; a null one leaves every
                // toggle off.
                R.string.rich_content_filter_all -> {
                    toggle.copy(
                        isSelected = savedEbikeOption != null && savedEbikeOption.isEmpty()
                    )
                }
                // Example: a saved collection holding only UNKNOWN.value selects just the Unknown
                // toggle.
                R.string.rich_content_ebike_allowed -> {
                    toggle.copy(
                        isSelected = savedEbikeOption?.contains(EbikeOptions.ALLOWED.value) == true
                    )
                }
                R.string.rich_content_ebike_not_allowed -> {
                    toggle.copy(
                        isSelected = savedEbikeOption?.contains(EbikeOptions.NOT_ALLOWED.value) == true
                    )
                }
                R.string.rich_content_ebike_unknown -> {
                    toggle.copy(
                        isSelected = savedEbikeOption?.contains(EbikeOptions.UNKNOWN.value) == true
                    )
                }
                else -> toggle
            }
        }
    )
}

/**
 * Lowest / highest point elevation filter — range in feet or metres.
 */
fun lowHighPointRangeDisplay(
    unitSystem: UnitSystem,
): MapModeRangeDisplay = if (unitSystem == UnitSystem.IMPERIAL) {
    lowHighPointRangeDisplayImperial
} else {
    lowHighPointRangeDisplayMetric
}

/**
 * Climb type filter group — exclusive toggles for Trad, Sport, Top Rope, Boulder, Ice/Mixed.
 * Default selection is "All".
 */
fun climbTypeFilterGroupDisplay() = MapModeToggleGroupDisplay(
    title = R.string.map_mode_backcountry_climb_type_filter_group_title,
    accessibilityTitle = R.string.map_mode_backcountry_climb_type_filter_group_title,
    isExclusive = true,
    isMultiSelect = false,
    isExpanded = true,
    toggles = climbTypeOptionsFilters,
)

/**
 * Selects climb toggles by mapping each toggle's displayName id to its route type's tileKeyName
 * and checking the saved climbTypes for that key. The no-config, null and empty cases behave as in
 * the other toggle groups.
 */
fun MapModeToggleGroupDisplay.applySavedClimbTypeOption(
    filterConfig: MapModeFilterConfig?,
): MapModeToggleGroupDisplay {
    // With no config only All is forced on; the route-type toggles keep their default unselected
    // state.
    if (filterConfig == null) {
        return copy(
            toggles = this.toggles.map { toggle ->
                if (toggle.textId == R.string.rich_content_filter_all) {
                    toggle.copy(isSelected = true)
                } else {
                    toggle
                }
            }
        )
    }

    // Saved climb types are compared against each route type's tileKeyName, not against label
    // resources.
    val savedClimbTypes = filterConfig.climbTypes
    return copy(
        toggles = this.toggles.map { toggle ->
            when (toggle.textId) {
                R.string.rich_content_filter_all -> {
                    toggle.copy(
                        isSelected = savedClimbTypes != null && savedClimbTypes.isEmpty()
                    )
                }
                // Example: climbTypes containing SPORT.tileKeyName and BOULDER.tileKeyName selects
                // Sport and Boulder and deselects All.
                TRAD.displayName -> {
                    toggle.copy(
                        isSelected = savedClimbTypes?.contains(TRAD.tileKeyName) == true
                    )
                }
                SPORT.displayName -> {
                    toggle.copy(
                        isSelected = savedClimbTypes?.contains(SPORT.tileKeyName) == true
                    )
                }
                TOPROPE.displayName -> {
                    toggle.copy(
                        isSelected = savedClimbTypes?.contains(TOPROPE.tileKeyName) == true
                    )
                }
                BOULDER.displayName -> {
                    toggle.copy(
                        isSelected = savedClimbTypes?.contains(BOULDER.tileKeyName) == true
                    )
                }
                ICE_MIXED.displayName -> {
                    toggle.copy(
                        isSelected = savedClimbTypes?.contains(ICE_MIXED.tileKeyName) == true
                    )
                }
                else -> toggle
            }
        }
    )
}

/**
 * Builds the activity toggle group for Climb mode from the variant config's climbModeActivities set.
 */
fun climbActivities(availableMapLayers: Map<String, Boolean>) = toActivityFilterGroup(
    customActivities = VariantConfigContract.config.climbModeActivities,
    titleResId = activityFiltersGroupID,
    availableMapLayers = availableMapLayers,
)

/**
 * Builds the activity toggle group for MTB mode from the variant config's mtbModeActivities set.
 */
fun mtbActivities(availableMapLayers: Map<String, Boolean>) = toActivityFilterGroup(
    customActivities = VariantConfigContract.config.mtbModeActivities,
    titleResId = R.string.map_mode_backcountry_activity_filter_group_title,
    availableMapLayers = availableMapLayers,
)

/**
 * Builds the activity toggle group for Snow mode from the variant config's snowModeActivities set.
 */
fun snowActivities(availableMapLayers: Map<String, Boolean>) = toActivityFilterGroup(
    customActivities = VariantConfigContract.config.snowModeActivities,
    titleResId = activityFiltersGroupID,
    availableMapLayers = availableMapLayers,
)
