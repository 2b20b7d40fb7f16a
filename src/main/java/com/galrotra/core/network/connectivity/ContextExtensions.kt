/*
 * Reads the global airplane-mode setting through the content resolver, treating any nonzero value
 * as on.
 */
package com.galrotra.core.network.connectivity

import android.content.Context
import android.provider.Settings
import com.galrotra.core.log.Log

fun Context.isAirplaneModeEnabled(): Boolean {
    return try {
        Settings.Global.getInt(contentResolver, Settings.Global.AIRPLANE_MODE_ON) != 0
    } catch (e: Settings.SettingNotFoundException) {
        Log.w(message = "Unable to determine if airplane mode is on; assuming it is off", throwable = e)
        // A missing setting is logged and reported as off.
        false
    }
}
