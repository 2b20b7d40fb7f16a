package com.galrotra.galrotra.offline

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galrotra.data.offline.OfflineMap

/**
 * One map detail level as the offline map screens show it: its preview icon and label, whether it is the chosen one, and
 * an optional note about it.
 */
data class OfflineMapDetailItem(
    @DrawableRes val iconId: Int,
    @StringRes val labelId: Int,
    val isEnabled: Boolean,
    val detail: OfflineMap.DetailLevel,
    @StringRes val infoTextId: Int? = null,
)
