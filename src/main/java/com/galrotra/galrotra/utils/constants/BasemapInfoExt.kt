/*
 * Saves and restores the chosen basemap as an ordinal in the default shared preferences, under a
 * key taken from a string resource. A null context falls back to the default, which depends on the
 * app's vertical. Saved values are mapped back through fromOrdinal.
 */
@file:JvmName("BasemapInfoExtKt")

package com.galrotra.galrotra.utils.constants

import android.content.Context
import com.galrotra.map.BasemapInfo
import com.galrotra.galrotra.R
import com.galrotra.galrotra.utils.defaultPreferences
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior

/**
 * The getter runs on every access: it gives aerial for hunt and offroad, and topo for backcountry
 * and fish.
 */
val BasemapInfo.Companion.DEFAULT: BasemapInfo
    get() = handleVerticalSpecificBehavior(
        hunt = { BasemapInfo.AERIAL },
        offroad = { BasemapInfo.AERIAL },
        backcountry = { BasemapInfo.TOPO },
        fish = { BasemapInfo.TOPO }
    )

val BasemapInfo.Companion.PREF_NAME
    get() = R.string.pref_selected_basemap

fun BasemapInfo.Companion.fromSharedPreferences(context: Context?): BasemapInfo {
    // With no context, preferences cannot be read, so the default is returned. A missing key also
    // yields the default's ordinal.
    context ?: return BasemapInfo.DEFAULT

    val basemapOrdinal = context
        .defaultPreferences
        .getInt(context.getString(BasemapInfo.PREF_NAME), BasemapInfo.DEFAULT.ordinal)
    return BasemapInfo.fromOrdinal(basemapOrdinal)
}

fun BasemapInfo.Companion.toSharedPreferences(context: Context?, basemapInfo: BasemapInfo) {
    // A null context makes the save a no-op. The apply call updates memory at once and writes to
    // disk in the background.
    context ?: return
    context.defaultPreferences.edit()
        .putInt(context.getString(BasemapInfo.PREF_NAME), basemapInfo.ordinal)
        .apply()
}
