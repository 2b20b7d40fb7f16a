/*
 * Formats a point for display and replaces it with a fixed zero coordinate string when secret spot
 * mode is on.
 */
package com.galrotra.galrotra.utils

import android.content.Context
import com.galrotra.common.utils.fromSharedPreferences
import com.galrotra.geometry.CoordinateFormat
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.utils.displayInFormat
import com.galrotra.galrotra.R

fun ONXPoint.displayInUsersFormat(
    context: Context?,
    singleLine: Boolean = true,
    format: CoordinateFormat? = null,
    secretSpotModeIsOn: Boolean? = null
): String {
    // An explicit argument wins. Otherwise the preference is read, and a null context gives false.
    val secretSpotMode = secretSpotModeIsOn
        ?: (context?.defaultPreferences?.getBoolean(
            context.getString(R.string.pref_secret_spot_mode),
            context.resources.getBoolean(R.bool.pref_secret_spot_mode_default)
        ) == true)

    return if (secretSpotMode) {
        "0.00000, 0.00000"
    } else {
        // When no format is given, it is taken from shared preferences.
        displayInFormat(
            singleLine,
            format ?: CoordinateFormat.fromSharedPreferences(context)
        )
    }
}
