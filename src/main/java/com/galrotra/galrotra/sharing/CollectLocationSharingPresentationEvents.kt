/*
 * Passes each presentation event from the location-sharing session view model to the component's
 * shared handler.
 */
package com.galrotra.galrotra.sharing

suspend fun collectLocationSharingPresentationEvents(component: SharingMainComponent) {
    component.locationSharingSessionViewModel.presentationEventSharedFlow.collect(LocationSharingPresentationEventCollector(component))
}
