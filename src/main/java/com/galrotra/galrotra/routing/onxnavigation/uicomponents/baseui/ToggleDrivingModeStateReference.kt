package com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound zero-argument reference to toggleDrivingModeState, usable wherever a () -> Unit is
 * expected.
 */
class ToggleDrivingModeStateReference(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    OnXNavigationViewModel::class.java,
    "toggleDrivingModeState",
    "toggleDrivingModeState()V",
    0
), Function0<Unit> {
    override fun invoke() = (receiver as OnXNavigationViewModel).toggleDrivingModeState()
}
