/*
 * Wind quick stat: the direction string fills the header slot and the optional speed fills the
 * important-data slot of QuickStat2Data.
 */
package com.galrotra.galrotra.quickstat

import androidx.annotation.DrawableRes
import com.galrotra.core.ui.string.StringWrapper

class WindQuickStatData(
    @DrawableRes icon: Int,
    val windDirectionSourceInDegrees: StringWrapper,
    val windSpeed: StringWrapper?,
    descriptor: StringWrapper?
) : QuickStat2Data(icon, windDirectionSourceInDegrees, windSpeed, descriptor)
