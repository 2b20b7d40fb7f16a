package com.galrotra.galrotra.guidebook.ui

import androidx.annotation.StringRes

/** One reading of a station's quick stat, formatted, and its unit's label. */
data class StatValue(
    val value: String,
    @StringRes val unitLabel: Int,
)
