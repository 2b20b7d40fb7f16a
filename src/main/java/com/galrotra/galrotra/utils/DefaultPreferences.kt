@file:JvmName("DefaultPreferences")

package com.galrotra.galrotra.utils

import android.content.Context
import android.content.SharedPreferences
import android.os.Build

/**
 * The app's default shared preferences: the same file androidx PreferenceManager's default
 * preferences use, "<package>_preferences".
 */
fun Context.getDefaultPreferences(): SharedPreferences =
    getSharedPreferences("${packageName}_preferences", Context.MODE_PRIVATE)

/** Plain-function form of [getDefaultPreferences]. */
@JvmName("defaultPreferencesOf")
fun getDefaultPreferences(context: Context): SharedPreferences = context.getDefaultPreferences()

val Context.defaultPreferences: SharedPreferences
    @JvmName("defaultPreferencesProperty") get() = getDefaultPreferences()

/** The installed package's version name, or "" when the package manager does not know it. */
fun versionName(context: Context): String =
    context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

/** The installed package's version code. */
fun Context.versionCode(): Int {
    val info = packageManager.getPackageInfo(packageName, 0)
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode.toInt() else @Suppress("DEPRECATION") info.versionCode
}
