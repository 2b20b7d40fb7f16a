/*
 * Wraps the listener as a no-argument callback that calls onDiscoverCTAClick each time it runs.
 */
package com.galrotra.search.compose.ui

internal class SearchScreenDiscoverCtaClickAction(
    private val listener: SearchScreenListener,
) : () -> Unit {
    override fun invoke() = listener.onDiscoverCTAClick()
}
