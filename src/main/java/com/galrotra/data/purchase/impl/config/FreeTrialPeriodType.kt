package com.galrotra.data.purchase.impl.config

import androidx.annotation.StringRes
import com.galrotra.data.purchase.impl.R

/**
 * The free trial lengths that have a label, read from a store billing period (ISO 8601, e.g.
 * "P7D", "P1W", "P2W").
 */
enum class FreeTrialPeriodType(
    val days: Int,
    @StringRes private val singularRes: Int,
    @StringRes private val pluralRes: Int,
) {
    SIX_DAYS(6, R.string.free_trial_six_day, R.string.free_trial_six_days),
    SEVEN_DAYS(7, R.string.free_trial_seven_day, R.string.free_trial_seven_days),
    EIGHT_DAYS(8, R.string.free_trial_eight_day, R.string.free_trial_eight_days),
    TEN_DAYS(10, R.string.free_trial_ten_day, R.string.free_trial_ten_days),
    TWO_WEEKS(14, R.string.free_trial_two_week, R.string.free_trial_two_weeks),
    THIRTY_DAYS(30, R.string.free_trial_thirty_day, R.string.free_trial_thirty_days),

    /** No trial, or a length without a label; it has no text. */
    UNKNOWN(0, 0, 0);

    /** The label's resource: "seven day" (as in "seven day free trial") or "seven days". */
    @StringRes
    fun getStringRes(plural: Boolean): Int = if (plural) pluralRes else singularRes

    companion object {
        private val PERIOD = Regex("P(\\d+)([DWM])")

        fun fromString(billingPeriod: String?): FreeTrialPeriodType {
            val match = billingPeriod?.let { PERIOD.matchEntire(it.trim().uppercase()) } ?: return UNKNOWN
            val amount = match.groupValues[1].toInt()
            val days = when (match.groupValues[2]) {
                "W" -> amount * 7
                "M" -> amount * 30
                else -> amount
            }
            return entries.firstOrNull { it != UNKNOWN && it.days == days } ?: UNKNOWN
        }
    }
}
