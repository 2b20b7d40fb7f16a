package com.galrotra.galrotra.content.presentation.sortOptions

import com.galrotra.core.ui.string.StringWrapper

/** One sort choice as shown in the filter sheet; the current choice is disabled. */
data class SortOptionDisplay(
    val displayName: StringWrapper,
    val sortType: SortType,
    val isEnabled: Boolean,
)
