/*
 * Lists the actions the user can take on the sender screens as one sealed type. Data classes carry
 * a value (a carat y position, a navigation action, a settings choice, a tips flag or a device
 * id); data objects carry none.
 */
package com.galrotra.galrotra.sharing.presentation.sender

/** What the user does on the sender screens (see SenderViewModel.handleUIEvent). */
sealed interface SenderUIEvent {
    data class CaratPermissionsSelected(val y: Float?) : SenderUIEvent
    data class NavigationRequested(val action: NavigationAction) : SenderUIEvent
    data class SenderHomeSettingsDialog(val openSettings: Boolean) : SenderUIEvent
    data object SenderHomeLinkSelected : SenderUIEvent
    data object SenderHomeNearbySelected : SenderUIEvent
    data object TryAgainRequested : SenderUIEvent
    data object TryAgainHandled : SenderUIEvent
    data class InstructionsDisableTips(val disabled: Boolean) : SenderUIEvent
    data class SenderSelectedDevice(val deviceId: String) : SenderUIEvent
}
