package com.galrotra.galrotra.map.scalebar

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView

/** The map's scalebar in a composable screen: the [ScalebarContainer] view. */
@Composable
fun ScalebarContainer() {
    AndroidView(factory = { ScalebarContainer(it) })
}
