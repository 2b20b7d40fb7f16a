/*
 * Builds filter analytics events for the map-mode screen. Lookup helpers find a toggle group or
 * range control by its title resource among the selected tab's filter items. Checked toggles
 * become display strings, and sendAnalytics compares them with a previous set held by the caller
 * before sending MapFilterToggle. Range changes are converted to metric and sent as
 * MapFilterRange, which takes its mode name from toCurrentModeAnalyticsString.
 */
package com.galrotra.galrotra.mapmode.analytics

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.MapFilterRange
import com.galrotra.analyticsevents.external.MapFilterToggle
import com.galrotra.analyticsevents.external.MapFilterToggle.FilterOrigin
import com.galrotra.analyticsevents.external.MapFilterToggle.FilterType
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.map.MapMode
import com.galrotra.galrotra.data.toAnalyticsString
import com.galrotra.galrotra.mapmode.MapModeUiState
import com.galrotra.galrotra.mapmode.ui.MapModeRangeDisplay
import com.galrotra.galrotra.mapmode.ui.MapModeToggleGroupDisplay
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior

/**
 * Returns null when the selected tab has no items or no toggle group with this title resource; the
 * first match wins.
 */
fun MapModeUiState.toggleGroupById(groupId: Int) =
    modeFilterItems[selectedTab]
        ?.firstOrNull { it is MapModeToggleGroupDisplay && it.title == groupId } as? MapModeToggleGroupDisplay

/**
 * Any checked label containing "all", in any case, stands for the whole group. For example,
 * checked ["All", "Easy"] gives every label that is not an "all" label, while ["Easy"] gives
 * ["Easy"].
 */
fun MapModeToggleGroupDisplay?.toggledOnValues(resourceToString: (Int) -> String) =
    this?.toggles?.filter { it.isChecked }?.map { resourceToString(it.textId) }?.let {
        if (it.any { it.contains("all", ignoreCase = true) }) {
            // "all" toggle is selected, so return all toggle values, minus the "all" entry
            allToggleValues(resourceToString)
        } else {
            // remove any "all" entry
            it.filterNot { it.contains("all", ignoreCase = true) }
        }
    }

fun MapModeToggleGroupDisplay?.allToggleValues(resourceToString: (Int) -> String) =
    this?.toggles?.map { resourceToString(it.textId) }?.filterNot { it.contains("all", ignoreCase = true) }

/**
 * The sets are compared as display strings, so oldToggleSet should come from toggledOnValues with
 * the same resourceToString. Nothing is sent when the receiver is null.
 */
fun MapModeToggleGroupDisplay?.sendAnalytics(
    oldToggleSet: List<String>,
    resourceToString: (Int) -> String,
    send: (AnalyticsEvent) -> Unit,
    mode: MapMode?,
    origin: String
) {
    // For example, old ["Easy"] and new ["Easy", "Hard"] give additions ["Hard"] and no deletions,
    // so didAddToggleSet is true and updatedToggles is ["Hard"].
    toggledOnValues(resourceToString)?.let { newToggleSet ->
        // add all the new entries minus the existing entries to get additions to the set
        val additions = newToggleSet.minus(oldToggleSet)

        // add all the old entries minus the new entries to get deletions from the set
        val deletions = oldToggleSet.minus(newToggleSet)

        // if we have no toggles selected, indicate `none` was selected (wouldn't be in newToggleSet)
        val selectedToggles = if (newToggleSet.isEmpty()) listOf("none") else newToggleSet

        val categories = this@sendAnalytics

        if (categories == null) {
            // safety check, return if we are null
            return
        } else {
            send(
                MapFilterToggle(
                    categoryName = resourceToString(categories.title),
                    didAddToggleSet = additions.any(),
                    activeToggles = selectedToggles,
                    updatedToggles = (additions + deletions),
                    activeMode = mode?.toAnalyticsString().toString(),
                    onOrigin = origin
                )
            )
        }
    }
}

fun MapModeUiState.rangeById(groupId: Int) =
    modeFilterItems[selectedTab]
        ?.firstOrNull { it is MapModeRangeDisplay && it.title == groupId } as? MapModeRangeDisplay

fun MapModeRangeDisplay?.sendAnalytics(
    newRangeValues: ClosedFloatingPointRange<Float>,
    resourceToString: (Int) -> String,
    send: (AnalyticsEvent) -> Unit,
    origin: FilterOrigin,
    mode: MapMode?,
    unitSystem: UnitSystem,
    filterType: FilterType
) {
    // Both bounds are converted to metric, then cut toward zero by toInt. For example, 2.5 mi
    // becomes 4023.36 m and is reported as 4023.
    this?.let { rangeDisplay ->
        val rangeValues = newRangeValues.convertRangeValuesToMetric(unitSystem, filterType)
        send(
            MapFilterRange(
                categoryName = resourceToString(rangeDisplay.title),
                didUpdateFilter = newRangeValues != rangeDisplay.range,
                updateType = if (newRangeValues.start == rangeDisplay.value.start) "max" else "min",
                updatedMinimum = rangeValues.start.toInt(),
                updatedMaximum = rangeValues.endInclusive.toInt(),
                activeMode = mode?.toCurrentModeAnalyticsString().toString(),
                onOrigin = origin.propertyName
            )
        )
    }
}

/**
 * Both ends are scaled by one factor, and filter types not listed are returned unchanged. For
 * example, 1..3 km becomes 1000..3000 m, and 500 ft becomes 152.4 m.
 */
fun ClosedFloatingPointRange<Float>.convertRangeValuesToMetric(unitSystem: UnitSystem, type: FilterType): ClosedFloatingPointRange<Float> =
    when (type) {
        FilterType.TRAIL_LENGTH -> {
            // kilometers or miles to meters
            val factor = if (unitSystem == UnitSystem.METRIC) 1000.0f else 1609.344f
            (start * factor)..(endInclusive * factor)
        }
        FilterType.ELEVATION_GAIN, FilterType.ELEVATION_LOSS, FilterType.LOW_HIGH_POINT -> {
            // meters or feet to meters
            val factor = if (unitSystem == UnitSystem.METRIC) 1.0f else 0.3048f
            (start * factor)..(endInclusive * factor)
        }
        else -> this
    }

/**
 * The when has no else branch and is used as a value, so each new MapMode value needs its own
 * branch here.
 */
fun MapMode.toCurrentModeAnalyticsString() =
    when (this) {
        // DIRT is reported as "trail" in the backcountry vertical and as "dirt" in the others.
        MapMode.DIRT ->
            handleVerticalSpecificBehavior(
                hunt = { "dirt" },
                offroad = { "dirt" },
                backcountry = { "trail" },
                fish = { "dirt" }
            )
        MapMode.SNOW -> "snow"
        MapMode.CLIMB -> "climb"
        MapMode.MTB -> "mtb"
    }
