/*
 * Passes the visible flag unchanged to showDirectionsUpdate; any receiver that is not an
 * OnXNavigationViewModel throws.
 */
package com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui

class ShowDirectionsUpdateReference(private val receiver: Any?) : Function1<Boolean, Unit> {
    override fun invoke(visible: Boolean) = (receiver as OnXNavigationViewModel).showDirectionsUpdate(visible)
}
