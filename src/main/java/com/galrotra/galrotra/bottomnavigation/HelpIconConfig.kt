/*
 * Pairs string resource IDs for a help article and its analytics event.
 */
package com.galrotra.galrotra.bottomnavigation

import androidx.annotation.StringRes

data class HelpIconConfig(
    @StringRes val articleIdRes: Int,
    @StringRes val analyticEventRes: Int
)
