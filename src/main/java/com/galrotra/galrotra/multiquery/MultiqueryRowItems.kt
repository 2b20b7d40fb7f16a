package com.galrotra.galrotra.multiquery

import androidx.annotation.StringRes
import com.galrotra.core.ui.string.StringWrapper

/** A markup's length on the list: the number and its unit. */
data class MultiqueryDistanceItem(
    val value: String,
    val unitLabel: StringWrapper,
)

/** A markup's elevation gain on the list: the grouped number and its unit's label. */
data class MultiqueryElevationItem(
    val elevation: String,
    @StringRes val unitLabel: Int,
)
