package com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 1 reference; invoke forwards its Boolean as the expanded flag to setExpanded.
 */
class SetExpandedReference(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    OnXNavigationViewModel::class.java,
    "setExpanded",
    "setExpanded(Z)V",
    0
), Function1<Boolean, Unit> {
    override fun invoke(expanded: Boolean) = (receiver as OnXNavigationViewModel).setExpanded(expanded)
}
