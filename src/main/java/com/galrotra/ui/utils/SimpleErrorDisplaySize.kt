package com.galrotra.ui.utils

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** How large the icon of a SimpleErrorDisplay is drawn. */
enum class SimpleErrorDisplaySize(val iconSize: Dp) {
    SMALL(32.dp),
    MEDIUM(48.dp),
    LARGE(64.dp),
}
