/*
 * Builds GraphQL attribute filters for trail queries on the map, and holds option tables that pair
 * display labels with the attribute values those filters match. gqlFilterExpression ANDs an
 * activity clause with range clauses and any-of clauses taken from a MapModeFilterConfig.
 * areaTrailsGqlFilterExpression ANDs an area-membership clause with the same kind of activity
 * clause. Range clauses come from rangeExpression helpers in the map package, and hikeHours adds
 * one for hike duration.
 */
package com.galrotra.galrotra.map.mapbox.layer

import com.apollographql.apollo.api.Optional
import com.galrotra.backcountry.mountainproject.util.ClimbRouteType
import com.galrotra.map.MapMode
import com.galrotra.galrotra.R
import com.galrotra.galrotra.map.attributeHasAny
import com.galrotra.galrotra.map.elevationGainRange
import com.galrotra.galrotra.map.elevationLossRange
import com.galrotra.galrotra.map.lowHighPointRange
import com.galrotra.galrotra.map.rangeExpression
import com.galrotra.galrotra.map.trailLengthInMetersRange
import com.galrotra.galrotra.mapmode.MapModeFilterConfig
import com.galrotra.galrotra.variantconfig.VariantConfigContract
import com.galrotra.supergraph.type.AttributeWhere
import com.galrotra.supergraph.type.Operators
import kotlin.ranges.ClosedRange

/**
 * Keys are string resource ids for the labels, and values are the Difficulties values matched
 * against the difficulty attribute.
 */
val dirtDifficulties = mapOf(
    R.string.rich_content_difficulty_easy to Difficulties.EASY.value,
    R.string.rich_content_difficulty_moderate to Difficulties.MODERATE.value,
    R.string.rich_content_difficulty_strenuous to Difficulties.STRENUOUS.value,
    R.string.rich_content_difficulty_very_strenuous to Difficulties.VERY_STRENUOUS.value
)

val mtbDifficulties = mapOf(
    R.string.rich_content_difficulty_easy to Difficulties.EASY.value,
    R.string.rich_content_difficulty_easy_intermediate to Difficulties.EASY_INTERMEDIATE.value,
    R.string.rich_content_difficulty_intermediate to Difficulties.INTERMEDIATE.value,
    R.string.rich_content_difficulty_intermediate_difficult to Difficulties.INTERMEDIATE_DIFFICULT.value,
    R.string.rich_content_difficulty_difficult to Difficulties.DIFFICULT.value,
    R.string.rich_content_difficulty_extremely_difficult to Difficulties.EXTREMELY_DIFFICULT.value
)

/**
 * This table is keyed by display name rather than by a resource id, and its values are the key
 * names ClimbRouteType uses in tiles.
 */
val climbTypeOptions = mapOf(
    ClimbRouteType.TRAD.displayName to ClimbRouteType.TRAD.tileKeyName,
    ClimbRouteType.SPORT.displayName to ClimbRouteType.SPORT.tileKeyName,
    ClimbRouteType.TOPROPE.displayName to ClimbRouteType.TOPROPE.tileKeyName,
    ClimbRouteType.BOULDER.displayName to ClimbRouteType.BOULDER.tileKeyName,
    ClimbRouteType.ICE_MIXED.displayName to ClimbRouteType.ICE_MIXED.tileKeyName
)

val petAvailabilityOptions = mapOf(
    R.string.rich_content_pets_no_dogs to PetOptions.NO_DOGS.value,
    R.string.rich_content_pets_on_leash to PetOptions.LEASHED.value,
    R.string.rich_content_pets_off_leash to PetOptions.OFF_LEASH.value,
    R.string.rich_content_pets_unknown to PetOptions.UNKNOWN.value
)

val ebikeAvailabilityOptions = mapOf(
    R.string.rich_content_ebike_allowed to EbikeOptions.ALLOWED.value,
    R.string.rich_content_ebike_not_allowed to EbikeOptions.NOT_ALLOWED.value,
    R.string.rich_content_ebike_unknown to EbikeOptions.UNKNOWN.value
)

@Suppress("ConstPropertyName")
val maintenanceLevels: Map<Int, String> = mapOf()

fun gqlFilterExpression(
    enabledActivities: List<VariantConfigContract.ActivityType>,
    filterConfig: MapModeFilterConfig
): AttributeWhere {

    // There is one EQ-true clause for each enabled activity, and the clauses are joined by OR, so
    // a trail passes if any enabled activity's attribute is true.
    val anyEnabledActivityExists = AttributeWhere(
        orList = Optional.presentIfNotNull(
            enabledActivities
                .map {
                    AttributeWhere(
                        key = Optional.presentIfNotNull(it.richContentAttribute.value),
                        op = Optional.presentIfNotNull(Operators.EQ),
                        Optional.presentIfNotNull(true)
                    )
                }
        )
    )

    // Each range helper gets null when that range is not set in the config. listOfNotNull below
    // drops any of these that come back null, so unset ranges add no clause.
    val elevationGainExpression =
        elevationGainRange(filterConfig.elevationGainRange?.mapRange)
    val elevationLossExpression =
        elevationLossRange(filterConfig.elevationLossRange?.mapRange)
    val trailLengthExpression =
        trailLengthInMetersRange(filterConfig.trailLengthRange?.mapRange)
    val hikeTimeExpression =
        hikeHours(filterConfig.timeRange?.mapRange)
    val lowHighPointExpression =
        lowHighPointRange(filterConfig.lowHighPointRange?.mapRange)

    // MTB mode filters on the difficultyRating attribute, and every other mode uses
    // hikeDifficultyDisplay.
    val difficulty =
        if (filterConfig.mapMode == MapMode.MTB) "difficultyRating" else "hikeDifficultyDisplay"
    // All the clauses are ANDed. For example, enabling hiking and biking with a length range gives
    // (hiking OR biking) AND the length clause, plus any non-null any-of clauses.
    val andExpressions = listOfNotNull(
        anyEnabledActivityExists,
        elevationGainExpression,
        elevationLossExpression,
        trailLengthExpression,
        hikeTimeExpression,
        lowHighPointExpression,
        attributeHasAny(difficulty, filterConfig.difficulty),
        attributeHasAny("pets", filterConfig.petAvailability),
        attributeHasAny("eBikes", filterConfig.ebikeAvailability)
    )

    return AttributeWhere(andList = Optional.presentIfNotNull(andExpressions))
}

fun areaTrailsGqlFilterExpression(
    availableActivities: List<VariantConfigContract.ActivityType>,
    areaId: String
): AttributeWhere {

    // HAS checks that the trail's areaIds attribute contains the given id.
    val areaInExpression = AttributeWhere(
        key = Optional.presentIfNotNull("areaIds"),
        op = Optional.presentIfNotNull(Operators.HAS),
        Optional.presentIfNotNull(areaId)
    )

    // This is the same OR-of-activities clause as in gqlFilterExpression, built here from the
    // activities passed in.
    val availableActivitiesExpression = AttributeWhere(
        orList = Optional.presentIfNotNull(
            availableActivities
                .map {
                    AttributeWhere(
                        key = Optional.presentIfNotNull(it.richContentAttribute.value),
                        op = Optional.presentIfNotNull(Operators.EQ),
                        Optional.presentIfNotNull(true)
                    )
                }
        )
    )

    // Neither clause can be null, so listOfNotNull keeps both, and the result requires area
    // membership together with the activity clause.
    return AttributeWhere(
        andList = Optional.presentIfNotNull(
            listOfNotNull(
                areaInExpression,
                availableActivitiesExpression
            )
        )
    )
}

/**
 * Wraps rangeExpression for the hikeHours attribute and serves the config's time range.
 */
fun hikeHours(range: ClosedRange<Float>?) =
    rangeExpression(range, "hikeHours")
