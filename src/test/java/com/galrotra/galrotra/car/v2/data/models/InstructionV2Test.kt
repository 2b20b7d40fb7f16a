package com.galrotra.galrotra.car.v2.data.models

import com.galrotra.offroute.domain.model.OffrouteManeuver
import org.junit.Assert.assertEquals
import org.junit.Test

/** The Android Auto maneuver a routing step's type and modifier map to. */
class InstructionV2Test {
    private fun maneuver(type: String, modifier: String) =
        OffrouteManeuver(type, modifier, null, null, null, null, null, null)

    @Test fun aForkToTheLeftIsAForkLeftAndToTheRightAForkRight() {
        // Android Auto's Maneuver.TYPE_FORK_LEFT and TYPE_FORK_RIGHT
        assertEquals(25, InstructionV2.getAndroidAutoManeuverFrom(maneuver("fork", "slight left")))
        assertEquals(26, InstructionV2.getAndroidAutoManeuverFrom(maneuver("fork", "slight right")))
    }
}
