package com.galrotra.galrotra.offline.create

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A map detail level's explanation: its preview icon, its label and one or two descriptions.
 */
data class OfflineMapDetailInfoItem(
    @DrawableRes val iconId: Int,
    @StringRes val labelId: Int,
    @StringRes val descriptionId: Int,
    @StringRes val description2Id: Int? = null,
)
