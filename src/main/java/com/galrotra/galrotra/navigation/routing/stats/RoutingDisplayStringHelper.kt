package com.galrotra.galrotra.navigation.routing.stats

import com.galrotra.galrotra.navigation.routing.data.ManeuverDisplay

class RoutingDisplayStringHelper {
    /**
     * Helper to determine which text string to use for display in the UpNext view for Maneuvers.
     * If there is a single primary (up next) use the abbreviated text if it's non-null.
     * Otherwise, fall back to using the the text.
     * If abbreviated text is null AND text is null, then display "Unknown Road".
     * If multiple primary display texts are available then here is where we will concatenate them.
     */
    fun consolidateManeuverTitle(manDisplay: ManeuverDisplay): String {
        // An empty primary list keeps this value.
        var onXTitle = UNKNOWN_ROAD
        if (manDisplay.primary.size == 1) {
            val primDisplay = manDisplay.primary[0]
            onXTitle = if (primDisplay.abbr == null) {
                // display the text because we don't have an abbr
                checkDisplayString(primDisplay.text)
            } else {
                // use the abbr name
                checkDisplayString(primDisplay.abbr)
            }
        } else if (manDisplay.primary.size > 1) {
            // join all of the primary display texts
            onXTitle = ""
            for (display in manDisplay.primary) {
                var s: String = if (display.abbr == null) {
                    checkDisplayString(display.text)
                } else {
                    checkDisplayString(display.abbr)
                }
                // Each part gets a trailing space, which is trimmed below when no part is unknown.
                onXTitle += "$s "
            }

            // Any unknown part collapses the whole title. For example, "Main St" plus an entry
            // with null text gives "Main St Unknown Road ", which becomes "Unknown Road".
            if (onXTitle.contains(UNKNOWN_ROAD)) {
                // joining these together could produce something like 'Road Unknown Road Road Unknown Road'
                // so we'll default to the single road value for these instances
                // we can add variations of this for other common display strings if it makes sense
                onXTitle = UNKNOWN_ROAD
            } else {
                // remove the extra space on the end because of how we jammed the strings together
                onXTitle = onXTitle.trim()
            }
        }

        return onXTitle
    }

    fun checkDisplayString(label: String?): String =
        if (label == null || label == "null") {
            UNKNOWN_ROAD
    } else {
        label
    }

    companion object {
        private const val UNKNOWN_ROAD = "Unknown Road"
    }
}
