package com.galrotra.galrotra.bottomnavigation

/**
 * Where a bottom navigation tab sits, for the tooltip that points at it: [xPosition] the tab's
 * screen x, [buttonCenter] the x of its centre, [buttonWidth] its width, [yPosition] the y the
 * tooltip's pointer aims at.
 */
data class ButtonLocation(
    val xPosition: Int,
    val buttonCenter: Int,
    val buttonWidth: Int,
    val yPosition: Int,
)
