/*
 * Wraps the listener as a no-argument callback that calls usedInputField each time it runs.
 */
package com.galrotra.search.compose.ui

internal class ScrollingHeaderUsedInputFieldAction(
    private val listener: SearchScreenListener,
) : () -> Unit {
    override fun invoke() = listener.usedInputField()
}
