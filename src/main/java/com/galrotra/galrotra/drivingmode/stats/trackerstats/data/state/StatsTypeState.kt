/*
 * Holds one stat's display data: its type, optional value text, optional units resource, a
 * required subtitle resource, and an enabled flag that defaults to true.
 */
package com.galrotra.galrotra.drivingmode.stats.trackerstats.data.state

import androidx.annotation.StringRes

data class StatsTypeState(
    val type: StatsType,
    val statValue: String? = null,
    @StringRes val units: Int? = null,
    @StringRes val subTitle: Int,
    val enabled: Boolean = true
)
