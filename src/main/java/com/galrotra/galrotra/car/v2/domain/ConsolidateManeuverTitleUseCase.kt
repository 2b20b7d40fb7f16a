/*
 * Turns a list of maneuver display parts into one title string, preferring each part's
 * abbreviation over its full text. Missing labels become the default road name.
 */
package com.galrotra.galrotra.car.v2.domain

import com.galrotra.offroute.domain.model.OffrouteManeuverDisplay

private const val defaultRoadName = "Unknown Road"

class ConsolidateManeuverTitleUseCase {
    /**
     * An empty list gives "Unknown Road". One part gives its label alone. Several parts are joined
     * with spaces, so abbreviations "I-5" and "N" give "I-5 N".
     */
    operator fun invoke(primary: List<OffrouteManeuverDisplay>): String {
        return if (primary.size == 1) {
            if (primary.first().abbr == null) {
                checkDisplayString(primary.first().text)
            } else {
                checkDisplayString(primary.first().abbr)
            }
        } else if (primary.size > 1) {
            var output = ""
            primary.forEach {
                val maneuverPart = if (it.abbr == null) {
                    checkDisplayString(it.text)
                } else {
                    checkDisplayString(it.abbr)
                }

                output += "$maneuverPart "
            }

            // Any part that fell back, or whose label merely contains the default name, collapses
            // the whole title. For example, "I-5" plus a null label gives "Unknown Road".
            if (output.contains(defaultRoadName)) {
                defaultRoadName
            } else {
                output.trim()
            }
        } else {
            defaultRoadName
        }
    }

    fun checkDisplayString(label: String?): String {
        // The literal text "null" counts as missing, just as a real null does.
        return if (label == null || label == "null") {
            defaultRoadName
        } else {
            label
        }
    }
}
