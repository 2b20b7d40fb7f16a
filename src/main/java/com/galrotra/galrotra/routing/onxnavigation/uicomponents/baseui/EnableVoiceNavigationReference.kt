/*
 * Calls enableVoiceNavigation on the receiver, which must be an OnXNavigationViewModel or the cast
 * throws.
 */
package com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui

class EnableVoiceNavigationReference(private val receiver: Any?) : Function0<Unit> {
    override fun invoke() = (receiver as OnXNavigationViewModel).enableVoiceNavigation()
}
