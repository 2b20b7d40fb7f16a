package com.galrotra.galrotra.routing.onxnavigation.uicomponents.activenav.cuecards

import com.galrotra.common.data.dtos.distance.convertToNavFormattedDistance
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.galrotra.navigation.routing.data.v2.RoutingSessionV2
import com.galrotra.offroute.domain.model.OffrouteStep
import java.util.Locale
import kotlinx.coroutines.flow.Flow

/**
 * The sentence the voice guidance speaks: the next step's instruction, led by the distance to it when known
 * ("In 500 feet, turn right"); on the last step, the current step's instruction. Null when there is nothing to say.
 */
fun spokenDrivingInstruction(
    currentStep: OffrouteStep?,
    nextStep: OffrouteStep?,
    distanceMeters: Double?,
    unitSystem: UnitSystem,
): String? {
    val instruction = (nextStep ?: currentStep)?.maneuver?.instruction?.takeIf { it.isNotBlank() } ?: return null
    if (nextStep == null || distanceMeters == null) return instruction
    val distance = Distance(distanceMeters, DistanceUnit.METER).convertToNavFormattedDistance(unitSystem)
    val amount = if (distance.value >= 10 || distance.value % 1.0 == 0.0) String.format(Locale.US, "%.0f", distance.value) else distance.value.toString()
    val unit = when (distance.unit) {
        DistanceUnit.FOOT -> "feet"
        DistanceUnit.MILE -> if (distance.value == 1.0) "mile" else "miles"
        DistanceUnit.KILOMETER -> "kilometers"
        else -> "meters"
    }
    return "In $amount $unit, ${instruction.replaceFirstChar { it.lowercase(Locale.US) }}"
}

/** The sessions the cue cards follow; release builds follow the navigation session as it is. */
fun Flow<RoutingSessionV2>.debugActiveNavigationSteps(): Flow<RoutingSessionV2> = this
