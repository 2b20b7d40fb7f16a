package com.galrotra.galrotra.car.v2.data.models

import com.galrotra.core.ui.string.StringWrapper
import com.galrotra.core.ui.string.wrap
import com.galrotra.offroute.domain.model.OffrouteManeuver
import com.galrotra.offroute.domain.model.OffrouteManeuverDisplay
import com.galrotra.offroute.domain.model.OffrouteStep
import com.galrotra.galrotra.R
import com.galrotra.galrotra.car.v2.domain.ConsolidateManeuverTitleUseCase

/**
 * Represents a navigation instruction in the V2 navigation system.
 *
 * This data class encapsulates the essential elements of a navigation instruction
 * that can be displayed to the user.
 *
 * @property cue The textual instruction to display (e.g., "Turn right onto Main St")
 * @property road The name of the road that the instruction refers to
 * @property icon A resource ID for an icon representing the maneuver
 * @property maneuver The Android Auto maneuver type constant for this instruction
 */
data class InstructionV2(
    val cue: StringWrapper,
    val road: StringWrapper,
    val icon: Int,
    val maneuver: Int
) {

    companion object {
        fun fromStep(step: OffrouteStep): InstructionV2 {
            val maneuver = step.maneuver
            val displays: List<OffrouteManeuverDisplay>? = maneuver?.displays?.primary
            // A missing instruction gives an empty cue rather than null.
            val cue = maneuver?.instruction ?: ""

            // An empty step, or one with no primary displays, becomes the "arriving" instruction
            // with an empty road and maneuver 0. A null maneuver also lands here, since displays
            // is then null.
            if (step.isEmpty || displays.isNullOrEmpty()) {
                return InstructionV2(
                    cue = StringWrapper.ofStringRes(R.string.routing_arriving),
                    road = "".wrap(),
                    icon = R.drawable.manuever_arrived,
                    maneuver = 0
                )
            }

            //consolidate road name into maneuver title if needed
            val consolidateManeuverTitleUseCase = ConsolidateManeuverTitleUseCase()
            // Reached only with a non-empty displays list, so the use case never gets null or
            // empty input.
            val road: String = consolidateManeuverTitleUseCase.invoke(displays)
            // The !! relies on the check above: a non-empty displays list could only come from a
            // non-null maneuver. The icon always uses the light-theme set.
            return InstructionV2(
                cue = cue.wrap(),
                road = road.wrap(),
                icon = maneuver!!.getTypeDrawable(true),
                maneuver = getAndroidAutoManeuverFrom(maneuver!!)
            )
        }

        /**
         * Maps OffrouteManeuver type and modifier to Android Auto maneuver constants.
         */
        fun getAndroidAutoManeuverFrom(maneuver: OffrouteManeuver): Int {
            // Unlisted types, such as "continue", "depart" or "arrive", give 0. Unlisted modifiers
            // take the branch default. "roundabout" always gives 43, whatever the modifier; "fork"
            // gives 25 for a modifier to the left and 26 otherwise.
            return when (maneuver.type) {

                "turn" -> {
                    // Handle turn maneuvers with specific modifiers
                    when (maneuver.modifier) {
                        "left" -> 7
                        "slight left" -> 5
                        "right" -> 8
                        "slight right" -> 6
                        "sharp left" -> 9
                        "sharp right" -> 10
                        "straight" -> 36
                        "uturn" -> 11
                        else -> 7 // Default to left for turn
                    }
                }
                "straight" -> 36
                "roundabout" -> {
                    // Handle roundabout maneuvers
                    when (maneuver.modifier) {
                        "1st" -> 43
                        "2nd" -> 43
                        "3rd" -> 43
                        else -> 43
                    }
                }
                "uturn" -> {
                    // Handle U-turn maneuvers
                    when (maneuver.modifier) {
                        "right" -> 12
                        else -> 11 // Default U-turn
                    }
                }
                "sharp" -> {
                    // Handle sharp turn maneuvers
                    when (maneuver.modifier) {
                        "left" -> 9
                        "right" -> 10
                        else -> 9 // Default left
                    }
                }
                "fork" -> {
                    // Handle fork maneuvers
                    when (maneuver.modifier) {
                        "left", "slight left", "sharp left" -> 25
                        "right" -> 26
                        else -> 26
                    }
                }
                // Default fallback
                else -> 0
            }
        }
    }
}
