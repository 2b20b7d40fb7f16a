package com.galrotra.galrotra.routing.onxnavigation.uicomponents.activenav.cuecards

import androidx.annotation.DrawableRes
import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.galrotra.guidebook.StringOrResource

/**
 * The cue card shown during active navigation: rerouting, back to the route, or the next turn. The voice guidance
 * speaks [spokenManeuver].
 */
sealed class ActiveNavigationDisplay {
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
