/*
 * Calls startNavigating on the receiver; a non-OnXNavigationViewModel receiver makes the cast
 * throw.
 */
package com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui

class StartNavigatingReference(private val receiver: Any?) : Function0<Unit> {
    override fun invoke() = (receiver as OnXNavigationViewModel).startNavigating()
}
