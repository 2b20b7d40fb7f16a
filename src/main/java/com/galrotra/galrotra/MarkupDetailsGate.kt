/*
 * Opens markup details unless the account is basic, and returns Unit or null so callers can tell
 * which happened.
 */
package com.galrotra.galrotra

import com.galrotra.markups.data.entity.Markup

internal class MarkupDetailsGate(
    private val isBasic: Boolean?,
    private val activity: MainActivity,
    private val markup: Markup,
    private val moveCameraPosition: Boolean
) : () -> Unit? {
    override operator fun invoke(): Unit? {
        // A null isBasic counts as not basic, so details open.
        if (isBasic != true) {
            activity.showMarkupDetailsContainerFragment(markup, moveCameraPosition)
            return Unit
        }
        return null
    }
}
