package com.galrotra.ui

import com.galrotra.yellowstone.ui.theme.color.YellowstoneColors

/**
 * Implemented by the Application: the Yellowstone colors of the vertical this build runs as.
 */
interface YellowstoneApplication {
    val currentVerticalColors: YellowstoneColors
}
