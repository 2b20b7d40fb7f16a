package com.galrotra.galrotra.map.onyx.layer

import com.galrotra.map.MapMode
import com.galrotra.map.plugins.CombinedRange
import com.galrotra.map.plugins.FilterValue
import com.galrotra.map.plugins.MapFilterConfig
import com.galrotra.onyx.api.data.filter.FilterNode
import com.galrotra.onyx.api.data.filter.allOf
import com.galrotra.onyx.api.data.filter.dualRangeOrNull
import com.galrotra.onyx.api.data.filter.propertyRangeOrNull

/**
 * Combines all active filter values from [filterConfig] into a single [FilterNode].
 *
 * Each applicable filter key is checked individually, and non-null conditions are combined via
 * `allOf` (AND semantics).
 */
@Suppress("UNCHECKED_CAST")
fun onyxFilterExpression(
    layerId: String,
    filterConfig: MapFilterConfig,
): FilterNode {
    // Only a string value names a map mode; any other kind is ignored.
    val mapModeString: String? = when (val any = filterConfig["mapMode"]) {
        is FilterValue.IntValue -> null
        is FilterValue.FloatValue -> null
        is FilterValue.DoubleValue -> null
        is FilterValue.StringValue -> any.value
        is FilterValue.BooleanValue -> null
        is FilterValue.IntRangeValue -> null
        is FilterValue.FloatRangeValue -> null
        is FilterValue.DoubleRangeValue -> null
        is FilterValue.IntListValue -> null
        is FilterValue.FloatListValue -> null
        is FilterValue.DoubleListValue -> null
        is FilterValue.StringListValue -> null
        is FilterValue.BooleanListValue -> null
        is FilterValue.RangeConfigValue -> null
        // This when is used as an expression with no else branch, so it must cover every
        // FilterValue kind plus a missing key. A new kind therefore has to be added to every such
        // when in this function before it compiles.
        null -> null
    }

    // A missing or non-string mapMode falls back to DIRT. A string that is not an exact MapMode
    // constant name makes valueOf throw IllegalArgumentException instead of falling back.
    val mapMode = if (mapModeString == null) MapMode.DIRT else MapMode.valueOf(value = mapModeString)

    // Only list values are taken; any other kind is ignored.
    val climbTypesList: List<String>? = when (val any = filterConfig["climbTypes"]) {
        is FilterValue.IntValue -> null
        is FilterValue.FloatValue -> null
        is FilterValue.DoubleValue -> null
        is FilterValue.StringValue -> null
        is FilterValue.BooleanValue -> null
        is FilterValue.IntRangeValue -> null
        is FilterValue.FloatRangeValue -> null
        is FilterValue.DoubleRangeValue -> null
        is FilterValue.IntListValue -> any.value as List<String>
        is FilterValue.FloatListValue -> any.value as List<String>
        is FilterValue.DoubleListValue -> any.value as List<String>
        is FilterValue.StringListValue -> any.value
        is FilterValue.BooleanListValue -> any.value as List<String>
        is FilterValue.RangeConfigValue -> null
        null -> null
    }

    // The as? cast gives null for an absent key and for any kind other than RangeConfigValue, so
    // that range adds no condition.
    val trailLengthRange: CombinedRange? = (filterConfig["trailLengthRange"] as? FilterValue.RangeConfigValue)?.value
    val timeRange: CombinedRange? = (filterConfig["timeRange"] as? FilterValue.RangeConfigValue)?.value

    // Casts to List<String> on the other list kinds are unchecked because of type erasure. They
    // succeed at runtime without converting elements, so an IntListValue still holds Ints.
    val difficultyList: List<String>? = when (val any = filterConfig["difficulty"]) {
        is FilterValue.IntValue -> null
        is FilterValue.FloatValue -> null
        is FilterValue.DoubleValue -> null
        is FilterValue.StringValue -> null
        is FilterValue.BooleanValue -> null
        is FilterValue.IntRangeValue -> null
        is FilterValue.FloatRangeValue -> null
        is FilterValue.DoubleRangeValue -> null
        is FilterValue.IntListValue -> any.value as List<String>
        is FilterValue.FloatListValue -> any.value as List<String>
        is FilterValue.DoubleListValue -> any.value as List<String>
        is FilterValue.StringListValue -> any.value
        is FilterValue.BooleanListValue -> any.value as List<String>
        is FilterValue.RangeConfigValue -> null
        null -> null
    }

    // Same list extraction as difficulty. The result feeds a oneOf on data:pets that is chained
    // with orMissing, while the difficulty condition is not.
    val petAvailabilityList: List<String>? = when (val any = filterConfig["petAvailability"]) {
        is FilterValue.IntValue -> null
        is FilterValue.FloatValue -> null
        is FilterValue.DoubleValue -> null
        is FilterValue.StringValue -> null
        is FilterValue.BooleanValue -> null
        is FilterValue.IntRangeValue -> null
        is FilterValue.FloatRangeValue -> null
        is FilterValue.DoubleRangeValue -> null
        is FilterValue.IntListValue -> any.value as List<String>
        is FilterValue.FloatListValue -> any.value as List<String>
        is FilterValue.DoubleListValue -> any.value as List<String>
        is FilterValue.StringListValue -> any.value
        is FilterValue.BooleanListValue -> any.value as List<String>
        is FilterValue.RangeConfigValue -> null
        null -> null
    }

    val ebikeAvailabilityList: List<String>? = when (val any = filterConfig["ebikeAvailability"]) {
        is FilterValue.IntValue -> null
        is FilterValue.FloatValue -> null
        is FilterValue.DoubleValue -> null
        is FilterValue.StringValue -> null
        is FilterValue.BooleanValue -> null
        is FilterValue.IntRangeValue -> null
        is FilterValue.FloatRangeValue -> null
        is FilterValue.DoubleRangeValue -> null
        is FilterValue.IntListValue -> any.value as List<String>
        is FilterValue.FloatListValue -> any.value as List<String>
        is FilterValue.DoubleListValue -> any.value as List<String>
        is FilterValue.StringListValue -> any.value
        is FilterValue.BooleanListValue -> any.value as List<String>
        is FilterValue.RangeConfigValue -> null
        null -> null
    }

    // Elevation gain and loss each become a single-property range, just like trail length and
    // time.
    val elevationGainRange: CombinedRange? = (filterConfig["elevationGainRange"] as? FilterValue.RangeConfigValue)?.value
    val elevationLossRange: CombinedRange? = (filterConfig["elevationLossRange"] as? FilterValue.RangeConfigValue)?.value
    // The low/high range is not applied to one property. Its start and end are split into separate
    // bounds for two properties further below.
    val lowHighPointRange: CombinedRange? = (filterConfig["lowHighPointRange"] as? FilterValue.RangeConfigValue)?.value

    // Only MTB tests data:bike_difficulty. DIRT, which is also the fallback when mapMode is
    // absent, and every other mode test data:hike_difficulty_display.
    val difficultyProperty = if (mapMode == MapMode.MTB) "data:bike_difficulty" else "data:hike_difficulty_display"

    // Each input that is absent, of the wrong kind or an empty list yields null here. Per the doc
    // above, only the non-null conditions are ANDed, so an empty selection applies no filter
    // rather than matching nothing. Climb types differ: an empty list matches everything and an
    // absent one matches nothing (every map mode's filter settings carry the list).
    return allOf(
        hasClimbTypeFilterNode(climbTypesList),
        propertyRangeOrNull(
            propertyName = "data:length",
            range = trailLengthRange?.mapRange?.toDoubleRange(),
        ),
        propertyRangeOrNull(
            propertyName = "data:hike_hours",
            range = timeRange?.mapRange?.toDoubleRange(),
        ),
        difficultyList.takeIf { it?.isNotEmpty() == true }?.let { difficultyValues ->
            allOf {
                // toSet drops repeated selections, so a list holding the same value twice yields a
                // one-element set.
                property(difficultyProperty).oneOf(difficultyValues.toSet())
            }
        },
        petAvailabilityList.takeIf { it?.isNotEmpty() == true }?.let { petValues ->
            allOf { property("data:pets").oneOf(petValues.toSet()).orMissing() }
        },
        ebikeAvailabilityList.takeIf { it?.isNotEmpty() == true }?.let { ebikeValues ->
            allOf { property("data:ebike").oneOf(ebikeValues.toSet()).orMissing() }
        },
        propertyRangeOrNull(
            propertyName = "data:elevationGain",
            range = elevationGainRange?.mapRange?.toDoubleRange(),
        ),
        propertyRangeOrNull(
            propertyName = "data:elevationLoss",
            range = elevationLossRange?.mapRange?.toDoubleRange(),
        ),
        dualRangeOrNull(
            minProperty = "data:elevationMin",
            maxProperty = "data:elevationMax",
            min = lowHighPointRange?.mapRange?.start?.toDouble(),
            max = lowHighPointRange?.mapRange?.endInclusive?.toDouble(),
        ),
    )
}

/**
 * Each bound is widened separately and exactly, for example 1.5f..3f becomes 1.5..3.0. The
 * low/high range instead passes start and endInclusive to dualRangeOrNull as separate doubles:
 * 100f..800f gives min 100.0 for data:elevationMin and max 800.0 for data:elevationMax.
 */
fun ClosedRange<Float>.toDoubleRange(): ClosedFloatingPointRange<Double> =
    start.toDouble()..endInclusive.toDouble()
