package com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Zero-argument reference to enableVoiceNavigation on the bound OnXNavigationViewModel receiver.
 */
class EnableVoiceNavigationReference(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    OnXNavigationViewModel::class.java,
    "enableVoiceNavigation",
    "enableVoiceNavigation()V",
    0
), Function0<Unit> {
    override fun invoke() = (receiver as OnXNavigationViewModel).enableVoiceNavigation()
}
