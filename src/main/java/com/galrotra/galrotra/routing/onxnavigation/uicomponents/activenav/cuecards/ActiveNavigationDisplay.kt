/*
 * Turns each pair of routing session and online flag into the cue card's state. The checks go in
 * order: rerouting first, then off the route, then the step ahead. The flow emits exactly one
 * value per upstream pair, and that value can be null, so the card clears when there is nothing to
 * show. Each Enroute also carries the sentence for the voice guidance, built from the same session
 * by spokenDrivingInstruction. isEndStep decides whether the step after next is the end of the
 * route.
 */
package com.galrotra.galrotra.routing.onxnavigation.uicomponents.activenav.cuecards

import androidx.annotation.DrawableRes
import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.offroute.domain.model.OffrouteStep
import com.galrotra.galrotra.R
import com.galrotra.galrotra.car.v2.data.models.getTypeDrawable
import com.galrotra.galrotra.guidebook.StringOrResource
import com.galrotra.galrotra.guidebook.toStringOrResource
import com.galrotra.galrotra.mapmode.UserUnitsUseCase
import com.galrotra.galrotra.navigation.routing.data.v2.RoutingSessionV2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The cue card shown during active navigation: rerouting, back to the route, or the next turn. The voice guidance
 * speaks [spokenManeuver].
 */
sealed class ActiveNavigationDisplay {
    /**
     * Only Enroute overrides this, so the Reroute and ProceedToRoute cards are never spoken.
     */
    open val spokenManeuver: String? get() = null

    data class Reroute(val isOnline: Boolean) : ActiveNavigationDisplay()

    data object ProceedToRoute : ActiveNavigationDisplay()

    data class Enroute(
        @DrawableRes val iconRes: Int,
        val distanceValue: Distance,
        val instructionText: StringOrResource,
        @DrawableRes val nextManeuver: Int?,
        val spokenInstruction: String?,
    ) : ActiveNavigationDisplay() {
        override val spokenManeuver: String? get() = spokenInstruction
    }
}

fun Flow<Pair<RoutingSessionV2, Boolean>>.asActiveNavigation(
    destinationName: String?,
    unitSystem: UserUnitsUseCase,
): Flow<ActiveNavigationDisplay?> {
    return flow {
        // Rerouting wins over deviation: a session that is both rerouting and off the route shows
        // Reroute.
        collect { (routingSession, isOnline) ->
            if (routingSession.isRerouting) {
                emit(ActiveNavigationDisplay.Reroute(isOnline))
            } else if (routingSession.hasDeviatedFromRoute) {
                emit(ActiveNavigationDisplay.ProceedToRoute)
            } else {
                val nextStep = routingSession.nextStep
                // With no step ahead, only the last step yields a card, which shows the
                // destination. Any other state, including a missing current step, emits null and
                // clears the card.
                if (nextStep == null) {
                    val currentStep = routingSession.currentStep ?: run {
                        emit(null)
                        return@collect
                    }
                    // Uses the live distance to the maneuver when the session has one, and
                    // otherwise falls back to the full length of the step.
                    val stepDistance = routingSession.distanceToManeuver ?: currentStep.distance
                    if (routingSession.isLastStep) {
                        emit(
                            ActiveNavigationDisplay.Enroute(
                                iconRes = R.drawable.ic_tbt_destination_marker,
                                distanceValue = stepDistance,
                                instructionText = destinationName.toStringOrResource(R.string.navigation_destination),
                                nextManeuver = null,
                                spokenInstruction = spokenDrivingInstruction(
                                    currentStep = routingSession.currentStep,
                                    nextStep = null,
                                    distanceMeters = null,
                                    unitSystem = unitSystem()
                                )
                            )
                        )
                    } else {
                        emit(null)
                    }
                    return@collect
                }
                val stepDistance = routingSession.distanceToManeuver ?: nextStep.distance
                // A missing maneuver gives 0, and the cue card treats 0 as "draw no icon".
                val maneuverType = nextStep.maneuver?.getTypeDrawable(lightTheme = true) ?: 0
                val instructionText = StringOrResource.Literal(nextStep.maneuver?.instruction.orEmpty())
                // Preview of the maneuver after the next one. Example: with currentStepIndex 3,
                // step 5 is looked up. If step 5 ends the first leg, a straight arrow is shown. If
                // step 5 doesn't exist, there is no preview.
                val nextManeuverType: Int? =
                    when (val afterNextStep = routingSession.getStep(routingSession.currentStepIndex + 2)) {
                        null -> null
                        else -> when (routingSession.isEndStep(afterNextStep)) {
                            true -> R.drawable.ic_maneuver_straight_light
                            false -> afterNextStep.maneuver?.getTypeDrawable(lightTheme = true)
                        }
                    }
                emit(
                    ActiveNavigationDisplay.Enroute(
                        iconRes = maneuverType,
                        distanceValue = stepDistance,
                        instructionText = instructionText,
                        nextManeuver = nextManeuverType,
                        spokenInstruction = spokenDrivingInstruction(
                            currentStep = routingSession.currentStep,
                            nextStep = routingSession.nextStep,
                            distanceMeters = routingSession.distanceToManeuver?.value,
                            unitSystem = unitSystem()
                        )
                    )
                )
            }
        }
    }
}

/**
 * Only the first leg's steps are checked. The answer is true only when the step's index in that
 * list is the last index, and without route data or legs it is false.
 */
fun RoutingSessionV2.isEndStep(step: OffrouteStep): Boolean {
    val steps = data?.route?.legs?.getOrNull(0)?.steps ?: return false
    return steps.indexOf(step) == steps.lastIndex
}
