package com.galrotra.galrotra.navigation.routing.data

import com.galrotra.offroute.domain.model.OffrouteManeuverDisplay

/** A maneuver's display line as the navigation cue cards show it: its primary parts (road names, their abbreviations). */
data class ManeuverDisplay(val primary: List<OffrouteManeuverDisplay>)
