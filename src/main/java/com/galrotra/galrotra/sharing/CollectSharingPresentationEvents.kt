/*
 * Passes each presentation event from the sharing view model to the component's shared handler.
 */
package com.galrotra.galrotra.sharing

suspend fun collectSharingPresentationEvents(component: SharingMainComponent) {
    component.sharingViewModel.presentationEventSharedFlow.collect(PresentationEventCollector(component))
}
