package com.galrotra.ui.compose.customcomposables.stats.data

import com.galrotra.core.ui.string.StringWrapper

/** A stat shown in a grid cell. */
sealed class GridStatData {
    /** A short [value] under its [title]. */
    data class StandardShortGridStat(
        val title: StringWrapper,
        val value: StringWrapper,
    ) : GridStatData()
}
