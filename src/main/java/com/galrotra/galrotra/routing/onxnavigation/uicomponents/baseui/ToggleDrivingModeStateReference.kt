/*
 * Calls toggleDrivingModeState on the receiver, which must be an OnXNavigationViewModel.
 */
package com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui

class ToggleDrivingModeStateReference(private val receiver: Any?) : Function0<Unit> {
    override fun invoke() = (receiver as OnXNavigationViewModel).toggleDrivingModeState()
}
