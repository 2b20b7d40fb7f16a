package com.galrotra.galrotra.markups.details

import com.galrotra.core.ui.string.StringWrapper

/** One quick stat of a markup: what it measures ([title]) and its value as shown ([value]). */
data class QuickStatListItem(
    val title: StringWrapper,
    val value: StringWrapper,
)
