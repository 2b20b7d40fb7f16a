package com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 1: the Boolean passed to invoke is forwarded unchanged as the visible flag.
 */
class ShowDirectionsUpdateReference(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    OnXNavigationViewModel::class.java,
    "showDirectionsUpdate",
    "showDirectionsUpdate(Z)V",
    0
), Function1<Boolean, Unit> {
    override fun invoke(visible: Boolean) = (receiver as OnXNavigationViewModel).showDirectionsUpdate(visible)
}
