/*
 * Turns a version name into one integer.
 */
package com.galrotra.galrotra.utils

import timber.log.Timber

object AppVersion {
    fun getZeroPaddedVersionName(versionName: String): Int {
        return try {
            // Drops any suffix after the first hyphen, so "1.2.3-beta" gives 1, 2 and 3, which
            // format to "010203" and become 10203.
            val parts = versionName.split('-').get(0).split('.')
            String.format("%02d%02d%02d", parts.get(0).toInt(), parts.get(1).toInt(), parts.get(2).toInt()).toInt()
        } catch (e: Exception) {
            // Fewer than three parts, or a part that isn't a number, lands here and gives 0.
            Timber.e(e)
            0
        }
    }
}
