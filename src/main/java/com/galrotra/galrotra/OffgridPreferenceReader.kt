package com.galrotra.galrotra

import com.galrotra.galrotra.utils.defaultPreferences

/**
 * Reads the offgrid-area flag from default preferences, keyed by a string resource.
 */
internal class OffgridPreferenceReader(private val activity: MainActivity) {
    suspend operator fun invoke(): Boolean {
        val prefs = activity.defaultPreferences
        val key = activity.getString(R.string.pref_offgrid_area)
        // An unset preference counts as true.
        return prefs.getBoolean(key, true)
    }
}
