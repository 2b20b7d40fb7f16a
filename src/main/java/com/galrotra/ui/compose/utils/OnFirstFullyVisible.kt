package com.galrotra.ui.compose.utils

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned

/** Calls [onVisible] once, the first time the whole of this element lies within the window's visible part of it. */
fun Modifier.onFirstFullyVisible(onVisible: () -> Unit): Modifier = composed {
    var reported by remember { mutableStateOf(false) }
    onGloballyPositioned { coordinates ->
        if (reported) return@onGloballyPositioned
        val visible = coordinates.boundsInWindow()
        if (visible.height.toInt() >= coordinates.size.height && visible.width.toInt() >= coordinates.size.width && coordinates.size.height > 0) {
            reported = true
            onVisible()
        }
    }
}
