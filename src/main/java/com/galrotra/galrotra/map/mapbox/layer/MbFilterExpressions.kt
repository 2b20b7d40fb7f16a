/*
 * Builds one Mapbox filter expression from a MapFilterConfig of filter choices. Each key is read
 * from the config and narrowed to the one shape it uses: a string for the map mode, a list of
 * strings for climb types, difficulty, pets and e-bikes, or a RangeConfigValue for each numeric
 * range. Each narrowed value goes to a helper that turns it into a sub-expression over one or two
 * feature properties. The non-null sub-expressions are joined with Expression.all, so a feature
 * must pass every one, and the map mode picks which difficulty property is matched.
 */
package com.galrotra.galrotra.map.mapbox.layer

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.galrotra.backcountry.mountainproject.util.hasClimbTypeMbExpression
import com.galrotra.map.MapMode
import com.galrotra.map.plugins.FilterValue
import com.galrotra.map.plugins.MapFilterConfig

/**
 * The suppressed warnings come from the casts to List<String>, which cannot check the element type
 * at run time, and from casts the type checker judges impossible; at run time those casts simply
 * yield null.
 */
@Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
fun mbFilterExpression(
    layerId: String,
    filterConfig: MapFilterConfig
): Expression {

    // Only a string value names a map mode; anything else falls back to DIRT
    val mapMode = filterConfig.get("mapMode")?.let {
        // The when names every FilterValue variant, so it needs no else branch. StringValue passes
        // its payload through directly; the other branches keep a payload only if it is already a
        // String. A string that is not exactly an enum constant name makes MapMode.valueOf throw
        // IllegalArgumentException; it does not fall back to DIRT.
        when (it) {
            is FilterValue.IntValue -> it.value as? String
            is FilterValue.FloatValue -> it.value as? String
            is FilterValue.DoubleValue -> it.value as? String
            is FilterValue.StringValue -> it.value
            is FilterValue.BooleanValue -> it.value as? String
            is FilterValue.IntRangeValue -> it.toClosedRange() as? String
            is FilterValue.FloatRangeValue -> it.toClosedRange() as? String
            is FilterValue.DoubleRangeValue -> it.toClosedRange() as? String
            is FilterValue.IntListValue -> it.value as? String
            is FilterValue.FloatListValue -> it.value as? String
            is FilterValue.DoubleListValue -> it.value as? String
            is FilterValue.StringListValue -> it.value as? String
            is FilterValue.BooleanListValue -> it.value as? String
            is FilterValue.RangeConfigValue -> it.value as? String
        }
    }?.let { MapMode.valueOf(it) } ?: MapMode.DIRT

    // A missing key or a payload that is not a list leaves climbTypes null, and that null is still
    // passed to hasClimbTypeMbExpression.
    val climbTypes = filterConfig.get("climbTypes")?.let {
        // Because generic types are erased, each as? List<String> tests only that the payload is a
        // List; the elements are not checked here.
        when (it) {
            is FilterValue.IntValue -> it.value as? List<String>
            is FilterValue.FloatValue -> it.value as? List<String>
            is FilterValue.DoubleValue -> it.value as? List<String>
            is FilterValue.StringValue -> it.value as? List<String>
            is FilterValue.BooleanValue -> it.value as? List<String>
            is FilterValue.IntRangeValue -> it.toClosedRange() as? List<String>
            is FilterValue.FloatRangeValue -> it.toClosedRange() as? List<String>
            is FilterValue.DoubleRangeValue -> it.toClosedRange() as? List<String>
            is FilterValue.IntListValue -> it.value as? List<String>
            is FilterValue.FloatListValue -> it.value as? List<String>
            is FilterValue.DoubleListValue -> it.value as? List<String>
            is FilterValue.StringListValue -> it.value
            is FilterValue.BooleanListValue -> it.value as? List<String>
            is FilterValue.RangeConfigValue -> it.value as? List<String>
        }
    }

    // Range filters accept only a RangeConfigValue. The is check also covers a missing key, since
    // null is never an instance, so a plain let is enough without ?.let.
    val trailLengthRange = filterConfig.get("trailLengthRange").let {
        if (it is FilterValue.RangeConfigValue) {
            // The whole RangeConfigValue payload is kept; its mapRange is read only when the
            // expression is built.
            it.value
        } else {
            null
        }
    }

    // Read the same way as the length range, then matched against data:hike_hours.
    val timeRange = filterConfig.get("timeRange").let {
        if (it is FilterValue.RangeConfigValue) {
            it.value
        } else {
            null
        }
    }

    // The property these difficulty labels are compared with depends on mapMode and is chosen at
    // the return.
    val difficultyList = filterConfig.get("difficulty")?.let {
        when (it) {
            is FilterValue.IntValue -> it.value as? List<String>
            is FilterValue.FloatValue -> it.value as? List<String>
            is FilterValue.DoubleValue -> it.value as? List<String>
            is FilterValue.StringValue -> it.value as? List<String>
            is FilterValue.BooleanValue -> it.value as? List<String>
            is FilterValue.IntRangeValue -> it.toClosedRange() as? List<String>
            is FilterValue.FloatRangeValue -> it.toClosedRange() as? List<String>
            is FilterValue.DoubleRangeValue -> it.toClosedRange() as? List<String>
            is FilterValue.IntListValue -> it.value as? List<String>
            is FilterValue.FloatListValue -> it.value as? List<String>
            is FilterValue.DoubleListValue -> it.value as? List<String>
            is FilterValue.StringListValue -> it.value
            is FilterValue.BooleanListValue -> it.value as? List<String>
            is FilterValue.RangeConfigValue -> it.value as? List<String>
        }
    }

    // Read as a string list like difficulty, then matched against data:pets.
    val petAvailability = filterConfig.get("petAvailability")?.let {
        when (it) {
            is FilterValue.IntValue -> it.value as? List<String>
            is FilterValue.FloatValue -> it.value as? List<String>
            is FilterValue.DoubleValue -> it.value as? List<String>
            is FilterValue.StringValue -> it.value as? List<String>
            is FilterValue.BooleanValue -> it.value as? List<String>
            is FilterValue.IntRangeValue -> it.toClosedRange() as? List<String>
            is FilterValue.FloatRangeValue -> it.toClosedRange() as? List<String>
            is FilterValue.DoubleRangeValue -> it.toClosedRange() as? List<String>
            is FilterValue.IntListValue -> it.value as? List<String>
            is FilterValue.FloatListValue -> it.value as? List<String>
            is FilterValue.DoubleListValue -> it.value as? List<String>
            is FilterValue.StringListValue -> it.value
            is FilterValue.BooleanListValue -> it.value as? List<String>
            is FilterValue.RangeConfigValue -> it.value as? List<String>
        }
    }

    // Read as a string list, then matched against data:ebike.
    val ebikeAvailability = filterConfig.get("ebikeAvailability")?.let {
        when (it) {
            is FilterValue.IntValue -> it.value as? List<String>
            is FilterValue.FloatValue -> it.value as? List<String>
            is FilterValue.DoubleValue -> it.value as? List<String>
            is FilterValue.StringValue -> it.value as? List<String>
            is FilterValue.BooleanValue -> it.value as? List<String>
            is FilterValue.IntRangeValue -> it.toClosedRange() as? List<String>
            is FilterValue.FloatRangeValue -> it.toClosedRange() as? List<String>
            is FilterValue.DoubleRangeValue -> it.toClosedRange() as? List<String>
            is FilterValue.IntListValue -> it.value as? List<String>
            is FilterValue.FloatListValue -> it.value as? List<String>
            is FilterValue.DoubleListValue -> it.value as? List<String>
            is FilterValue.StringListValue -> it.value
            is FilterValue.BooleanListValue -> it.value as? List<String>
            is FilterValue.RangeConfigValue -> it.value as? List<String>
        }
    }

    // Elevation gain and loss each test a single property against both ends of their range.
    val elevationGainRange = filterConfig.get("elevationGainRange").let {
        if (it is FilterValue.RangeConfigValue) {
            it.value
        } else {
            null
        }
    }

    val elevationLossRange = filterConfig.get("elevationLossRange").let {
        if (it is FilterValue.RangeConfigValue) {
            it.value
        } else {
            null
        }
    }

    // This range is tested against two properties, data:elevationMin and data:elevationMax,
    // through the dataNameMin and dataNameMax form, not a single dataName.
    val lowHighPointRange = filterConfig.get("lowHighPointRange").let {
        if (it is FilterValue.RangeConfigValue) {
            it.value
        } else {
            null
        }
    }


    // listOfNotNull drops each helper result that is null, so that filter adds no condition. The
    // spread passes the rest as the arguments of all, which holds only when every argument is
    // true. With mapMode MTB, difficulty is matched on data:bike_difficulty; any other mode,
    // including the DIRT default, uses data:hike_difficulty_display. Only the pets and e-bike
    // matches pass allowUnknown = true; the difficulty match keeps the helper's default.
    return Expression.all(
        *listOfNotNull(
            hasClimbTypeMbExpression(climbTypes),
            inclusiveRangeExpressionAsDouble(
                dataName = "data:length",
                range = trailLengthRange?.mapRange,
            ),
            inclusiveRangeExpressionAsDouble(
                dataName = "data:hike_hours",
                range = timeRange?.mapRange
            ),
            matchesAnyStringValueExpression(
                dataName = if (mapMode == MapMode.MTB) {
                    "data:bike_difficulty"
                } else {
                    "data:hike_difficulty_display"
                },
                valuesToMatch = difficultyList
            ),
            matchesAnyStringValueExpression(
                dataName = "data:pets",
                valuesToMatch = petAvailability,
                allowUnknown = true
            ),
            matchesAnyStringValueExpression(
                dataName = "data:ebike",
                valuesToMatch = ebikeAvailability,
                allowUnknown = true
            ),
            inclusiveRangeExpressionAsDouble(
                dataName = "data:elevationGain",
                range = elevationGainRange?.mapRange,
            ),
            inclusiveRangeExpressionAsDouble(
                dataName = "data:elevationLoss",
                range = elevationLossRange?.mapRange,
            ),
            inclusiveRangeExpressionAsDouble(
                dataNameMin = "data:elevationMin",
                dataNameMax = "data:elevationMax",
                range = lowHighPointRange?.mapRange,
            ),
        ).toTypedArray()
    )

}
