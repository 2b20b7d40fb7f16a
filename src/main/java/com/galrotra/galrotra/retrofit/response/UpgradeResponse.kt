/*
 * Carries an upgrade decision with its reason, a maximum launch count, a launch count and a
 * last-use date, and turns free text into an UpgradeType.
 */
package com.galrotra.galrotra.retrofit.response

import com.google.gson.annotations.SerializedName
import java.util.Date

class UpgradeResponse {
    @SerializedName("upgrade")
    var upgrade: UpgradeType? = null

    @SerializedName("reason")
    var reason: String? = null

    @SerializedName("max_launches")
    var maxLaunches: Int? = null

    var launchCount: Int? = null

    @SerializedName("last_use_date")
    var lastUseDate: Date? = null

    companion object {
        @Suppress("SimpleRedundantLet")
        fun upgradeTypeFromString(upgrade: String?): UpgradeType? {
            // The text is lowercased and then trimmed, so " Force " becomes FORCE; null input or
            // any unrecognised word gives null.
            return upgrade?.lowercase()?.trim()?.let {
                when (it) {
                    "no" -> UpgradeType.NO
                    "suggest" -> UpgradeType.SUGGEST
                    "force" -> UpgradeType.FORCE
                    else -> null
                }
            }
        }
    }
}
