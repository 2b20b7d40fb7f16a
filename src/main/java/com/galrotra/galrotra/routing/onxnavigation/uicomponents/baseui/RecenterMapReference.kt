package com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Zero-argument reference bound to an OnXNavigationViewModel; each call recenters through that
 * instance.
 */
class RecenterMapReference(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    OnXNavigationViewModel::class.java,
    "recenterMap",
    "recenterMap()V",
    0
), Function0<Unit> {
    override fun invoke() = (receiver as OnXNavigationViewModel).recenterMap()
}
