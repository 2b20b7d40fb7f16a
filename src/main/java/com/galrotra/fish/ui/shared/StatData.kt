package com.galrotra.fish.ui.shared

import androidx.compose.ui.graphics.Color

/** One statistic of a species card's stats row: label, value, its highlight and optional icon and colors. */
internal data class StatData(
    val label: String,
    val value: String,
    val isHighlighted: Boolean,
    val iconRes: Int?,
    val iconColor: Color? = null,
    val textColor: Color? = null,
)
