package com.galrotra.galrotra.purchase.upsells

import androidx.annotation.StringRes

/** A quick stat whose value is hidden: its header and, where it has them, its unit suffixes (time has two). */
data class LockedQuickStat(
    @StringRes val headerStringRes: Int,
    @StringRes val suffixStringRes: Int? = null,
    @StringRes val secondarySuffixStringRes: Int? = null,
)
