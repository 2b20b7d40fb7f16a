/*
 * Builds the localized free-trial label for a trial period string, or returns null when the period
 * is not recognized.
 */
package com.galrotra.galrotra.purchase.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.galrotra.data.purchase.impl.config.FreeTrialPeriodType
import com.galrotra.feature.purchase.R

@Composable
fun getFreeTrialText(freeTrialPeriod: String?): String? {
    val freeTrialPeriodType = FreeTrialPeriodType.fromString(freeTrialPeriod)
    // Only a known period type produces text; its own string is resolved first and then inserted
    // into the card trial-period template.
    return if (freeTrialPeriodType != FreeTrialPeriodType.UNKNOWN) {
        stringResource(R.string.purchase_card_trial_period, stringResource(id = freeTrialPeriodType.getStringRes(false)))
    } else {
        null
    }
}
