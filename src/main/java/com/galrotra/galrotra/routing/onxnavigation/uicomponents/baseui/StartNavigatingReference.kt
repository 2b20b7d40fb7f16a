package com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Zero-argument reference that calls startNavigating on the bound view model receiver.
 */
class StartNavigatingReference(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    OnXNavigationViewModel::class.java,
    "startNavigating",
    "startNavigating()V",
    0
), Function0<Unit> {
    override fun invoke() = (receiver as OnXNavigationViewModel).startNavigating()
}
