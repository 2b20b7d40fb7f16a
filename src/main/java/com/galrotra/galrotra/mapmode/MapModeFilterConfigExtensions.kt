/*
 * Flattens a MapModeFilterConfig into the string-keyed FilterValue map that MapFilterConfig wraps.
 * The mode and the on/off layer and activity lists are always written, each as names. Every
 * optional filter is written only when it is non-null, so an absent filter has no key at all
 * rather than an empty value. MapModeRangeConfig values are turned into a single CombinedRange by
 * the extension defined first in this file.
 */
package com.galrotra.galrotra.mapmode

import com.galrotra.map.plugins.CombinedRange
import com.galrotra.map.plugins.FilterValue
import com.galrotra.map.plugins.MapFilterConfig
import com.galrotra.map.plugins.toFilterValue
import com.galrotra.map.plugins.toStringFilterValue

/**
 * Extension function to convert [MapModeRangeConfig] to [FilterValue.RangeConfigValue]
 */
fun MapModeRangeConfig.toFilterValue(): FilterValue.RangeConfigValue{
    // A null mapRange passes null for both map bounds, so uiRange 0f..50f with no mapRange gives
    // CombinedRange(0f, 50f, null, null).
    return FilterValue.RangeConfigValue(
        CombinedRange(
            this.uiRange.start,
            this.uiRange.endInclusive,
            this.mapRange?.start,
            this.mapRange?.endInclusive
        )
    )
}


/**
 * Extension function to convert [MapModeFilterConfig] to [MapFilterConfig]
 */
fun com.galrotra.galrotra.mapmode.MapModeFilterConfig.toGenericFilterConfig(): MapFilterConfig {
    // Each field gets its own string key, and a repeated key would overwrite the earlier entry.
    val values = mutableMapOf<String, FilterValue>()

    // Required fields
    val mapModeFilterValue: FilterValue.StringValue =
        mapMode.name.toFilterValue()
    values["mapMode"] = mapModeFilterValue

    // The layer and activity lists are stored even when empty, so for these fields an empty list
    // and a missing key never mean the same thing.
    val onLayersFilterValue: FilterValue.StringListValue =
        onLayers.map { it.name }.toStringFilterValue()
    values["onLayers"] = onLayersFilterValue

    val offLayersFilterValue: FilterValue.StringListValue =
        offLayers.map { it.name }.toStringFilterValue()
    values["offLayers"] = offLayersFilterValue

    // Activity filters
    val onActivitiesFilterValue: FilterValue.StringListValue =
        onActivities.map { activity -> activity.name }.toStringFilterValue()
    values["onActivities"] = onActivitiesFilterValue

    val offActivitiesFilterValue: FilterValue.StringListValue =
        offActivities.map { activity -> activity.name }.toStringFilterValue()
    values["offActivities"] = offActivitiesFilterValue

    // Optional fields, only added when present
    enabledActivities?.let {
        // Unlike onActivities, a null enabledActivities leaves the key out instead of storing an
        // empty list.
        val enabledActivitiesFilterValue: FilterValue.StringListValue =
            it.map { activity -> activity.name }.toStringFilterValue()
        values["enabledActivities"] = enabledActivitiesFilterValue
    }

    // Range filters
    trailLengthRange?.let {
        // A null range adds no entry rather than an empty or default range.
        values["trailLengthRange"] = it.toFilterValue()
    }
    timeRange?.let {
        values["timeRange"] = it.toFilterValue()
    }
    elevationGainRange?.let {
        values["elevationGainRange"] = it.toFilterValue()
    }
    elevationLossRange?.let {
        values["elevationLossRange"] = it.toFilterValue()
    }
    lowHighPointRange?.let {
        values["lowHighPointRange"] = it.toFilterValue()
    }
    technicalRating?.let {
        values["technicalRating"] = it.toFilterValue()
    }

    // String list filters
    climbTypes?.let {
        values["climbTypes"] = it.toStringFilterValue()
    }
    difficulty?.let {
        values["difficulty"] = it.toStringFilterValue()
    }
    petAvailability?.let {
        values["petAvailability"] = it.toStringFilterValue()
    }
    ebikeAvailability?.let {
        values["ebikeAvailability"] = it.toStringFilterValue()
    }
    maintenance?.let {
        values["maintenance"] = it.toStringFilterValue()
    }

    // Special filters
    myGarageFilteredId?.let {
        values["myGarageFilteredId"] = it.toFilterValue()
    }

    // The result holds between 5 and 18 entries: the 5 required keys plus up to 13 optional ones.
    return MapFilterConfig(values)
}
