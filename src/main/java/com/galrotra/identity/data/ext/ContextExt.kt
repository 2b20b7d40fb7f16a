/*
 * Reads facts about the host app and device from a Context: the app's version name and the labels
 * of installed browsers. Both functions log and return a fallback value on the failures they
 * catch.
 */
package com.galrotra.identity.data.ext

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.galrotra.core.log.Log

internal fun Context.versionName(): String {
    return try {
        // versionName can be null; the trailing toString then turns it into the string "null".
        packageManager.getPackageInfo(this.packageName, 0).versionName
    } catch (e: PackageManager.NameNotFoundException) {
        Log.e("Failed to get version name", e)
        "no version name available"
    }.toString()
}

@Suppress("TooGenericExceptionCaught")
internal fun Context.getInstalledBrowsers(): Array<String> {
    return try {
        // Create browsable intent
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://")).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
        }

        // Get PackageManager
        val packageManager = packageManager

        // Query for activities that can handle this intent
        val resolveInfoList = packageManager.queryIntentActivities(
            intent,
            PackageManager.MATCH_DEFAULT_ONLY
        )

        // Extract browser names
        resolveInfoList
            .map { resolveInfo ->
                resolveInfo.loadLabel(packageManager).toString()
            }
            .distinct()
            .toTypedArray()
    } catch (e: Exception) {
        Log.e("Failed to retrieve installed browsers", e)
        // An empty array is returned both on failure and when no browser is found.
        emptyArray()
    }
}
