/*
 * Picks the drawable resource for a maneuver icon by matching its type and then its modifier
 * string, with one table for a light theme and a mirror table for a dark one. Both tables cover
 * the same type and modifier pairs and differ only in the _light or _dark resource they return, so
 * a new pair must be added to both. Any pair not listed, and a null maneuver, falls through to
 * showBlank, which logs the pair and returns a shared error icon. InstructionV2.fromStep calls
 * this with the light table.
 */
package com.galrotra.galrotra.car.v2.data.models

import androidx.annotation.DrawableRes
import com.galrotra.offroute.domain.model.OffrouteManeuver
import com.galrotra.galrotra.R
import timber.log.Timber

/**
 * The receiver may be null; then type is null, no branch matches and the result is the error icon.
 * For example, type "turn" with modifier "uturn" has no entry here and yields the error icon,
 * although getAndroidAutoManeuverFrom maps that pair to 11. A bare "straight" type likewise gets
 * the error icon here but 36 there.
 */
@DrawableRes
fun OffrouteManeuver?.getTypeDrawable(lightTheme: Boolean): Int {
    // True selects the _light resources and false the _dark ones, except for "arrive", which
    // returns the same arrived drawable in both themes.
    if (lightTheme) {
        // Slight turns reuse the fork icons. For "roundabout" and "rotary", the modifier picks an
        // exit icon: "right" gives the 1st, "straight" the 2nd, "left" the 3rd and "reverse" the
        // 4th. "arrive" ignores its modifier.
        return when (this?.type) {
            "turn" -> when (this?.modifier) {
                "sharp right" -> R.drawable.ic_maneuver_sharp_right_light
                "sharp left" -> R.drawable.ic_maneuver_sharp_left_light
                "right" -> R.drawable.ic_maneuver_turn_right_light
                "left" -> R.drawable.ic_maneuver_turn_left_light
                "slight right" -> R.drawable.ic_maneuver_fork_right_light
                "slight left" -> R.drawable.ic_maneuver_fork_left_light
                else -> showBlank(this?.type, this?.modifier)
            }
            "continue", "depart" -> when (this?.modifier) {
                "right" -> R.drawable.ic_maneuver_turn_right_light
                "left" -> R.drawable.ic_maneuver_turn_left_light
                "slight right" -> R.drawable.ic_maneuver_fork_right_light
                "slight left" -> R.drawable.ic_maneuver_fork_left_light
                "straight" -> R.drawable.ic_maneuver_straight_light
                else -> showBlank(this?.type, this?.modifier)
            }
            "on ramp", "off ramp" -> when (this?.modifier) {
                "sharp right" -> R.drawable.ic_maneuver_sharp_right_light
                "sharp left" -> R.drawable.ic_maneuver_sharp_left_light
                "right" -> R.drawable.ic_maneuver_turn_right_light
                "left" -> R.drawable.ic_maneuver_turn_left_light
                "slight right" -> R.drawable.ic_maneuver_fork_right_light
                "slight left" -> R.drawable.ic_maneuver_fork_left_light
                else -> showBlank(this?.type, this?.modifier)
            }
            "roundabout", "rotary" -> when (this?.modifier) {
                "right" -> R.drawable.ic_maneuver_roundabout_1st_light
                "straight" -> R.drawable.ic_maneuver_roundabout_2nd_light
                "left" -> R.drawable.ic_maneuver_roundabout_3rd_light
                "reverse" -> R.drawable.ic_maneuver_roundabout_4th_light
                else -> showBlank(this?.type, this?.modifier)
            }
            "uturn" -> when (this?.modifier) {
                "left" -> R.drawable.ic_maneuver_uturn_left_light
                "right" -> R.drawable.ic_maneuver_uturn_right_light
                else -> showBlank(this?.type, this?.modifier)
            }
            "arrive" -> when (this?.modifier) {
                else -> R.drawable.manuever_arrived
            }
            else -> showBlank(this?.type, this?.modifier)
        }
    } else {
        // Holds the same cases as the light table, so keep the two in step when adding a type or
        // modifier.
        return when (this?.type) {
            "turn" -> when (this?.modifier) {
                "sharp right" -> R.drawable.ic_maneuver_sharp_right_dark
                "sharp left" -> R.drawable.ic_maneuver_sharp_left_dark
                "right" -> R.drawable.ic_maneuver_turn_right_dark
                "left" -> R.drawable.ic_maneuver_turn_left_dark
                "slight right" -> R.drawable.ic_maneuver_fork_right_dark
                "slight left" -> R.drawable.ic_maneuver_fork_left_dark
                else -> showBlank(this?.type, this?.modifier)
            }
            "continue", "depart" -> when (this?.modifier) {
                "right" -> R.drawable.ic_maneuver_turn_right_dark
                "left" -> R.drawable.ic_maneuver_turn_left_dark
                "slight right" -> R.drawable.ic_maneuver_fork_right_dark
                "slight left" -> R.drawable.ic_maneuver_fork_left_dark
                "straight" -> R.drawable.ic_maneuver_straight_dark
                else -> showBlank(this?.type, this?.modifier)
            }
            "on ramp", "off ramp" -> when (this?.modifier) {
                "sharp right" -> R.drawable.ic_maneuver_sharp_right_dark
                "sharp left" -> R.drawable.ic_maneuver_sharp_left_dark
                "right" -> R.drawable.ic_maneuver_turn_right_dark
                "left" -> R.drawable.ic_maneuver_turn_left_dark
                "slight right" -> R.drawable.ic_maneuver_fork_right_dark
                "slight left" -> R.drawable.ic_maneuver_fork_left_dark
                else -> showBlank(this?.type, this?.modifier)
            }
            "roundabout", "rotary" -> when (this?.modifier) {
                "right" -> R.drawable.ic_maneuver_roundabout_1st_dark
                "straight" -> R.drawable.ic_maneuver_roundabout_2nd_dark
                "left" -> R.drawable.ic_maneuver_roundabout_3rd_dark
                "reverse" -> R.drawable.ic_maneuver_roundabout_4th_dark
                else -> showBlank(this?.type, this?.modifier)
            }
            "uturn" -> when (this?.modifier) {
                "left" -> R.drawable.ic_maneuver_uturn_left_dark
                "right" -> R.drawable.ic_maneuver_uturn_right_dark
                else -> showBlank(this?.type, this?.modifier)
            }
            "arrive" -> when (this?.modifier) {
                else -> R.drawable.manuever_arrived
            }
            else -> showBlank(this?.type, this?.modifier)
        }
    }

}


/**
 * Shared fallback for every unmatched type or modifier in both tables, so callers always get a
 * drawable id back rather than a null or an exception.
 */
fun showBlank(type: String?, modifier: String?): Int {
    // Records both values, nulls included, at error level, so an unmapped pair from the routing
    // data can be found in the logs.
    Timber.e("Unknown modifier found for navigation type: $type, modifier: $modifier")
    return R.drawable.ic_maneuver_error
}
