/*
 * Wraps the listener as a no-argument callback that calls usedSlider each time it runs.
 */
package com.galrotra.search.compose.ui

internal class ScrollingHeaderUsedSliderAction(
    private val listener: SearchScreenListener,
) : () -> Unit {
    override fun invoke() = listener.usedSlider()
}
