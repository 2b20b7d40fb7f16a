/*
 * Wraps the listener as a no-argument callback that calls hideKeyboard each time it runs.
 */
package com.galrotra.search.compose.ui

internal class SearchScreenHideKeyboardAction(
    private val listener: SearchScreenListener,
) : () -> Unit {
    override fun invoke() = listener.hideKeyboard()
}
