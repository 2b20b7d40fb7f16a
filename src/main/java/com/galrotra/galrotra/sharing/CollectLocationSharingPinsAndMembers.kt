package com.galrotra.galrotra.sharing

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Pins are needed before the first avatar update. On each restart the cached pins are reused.
 */
suspend fun collectLocationSharingPinsAndMembers(component: SharingMainComponent) {
    // Pins are created once off the main thread and cached on the component
    val pins = component.locationSharingPins ?: withContext(Dispatchers.Default) {
        createLocationSharingPins(component)
    }.also {
        component.locationSharingPins = it
    }
    // Each members emission redraws all avatars with the same pins.
    component.locationSharingSessionViewModel.otherMembersState.collect(OtherMembersAvatarCollector(component, pins))
}
