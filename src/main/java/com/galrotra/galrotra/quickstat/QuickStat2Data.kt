/*
 * Open base for one quick stat: an icon resource, a required header, and optional important data
 * and descriptor text.
 */
package com.galrotra.galrotra.quickstat

import androidx.annotation.DrawableRes
import com.galrotra.core.ui.string.StringWrapper

open class QuickStat2Data(
    @DrawableRes val icon: Int,
    val header: StringWrapper,
    val importantData: StringWrapper?,
    val descriptor: StringWrapper?
)
