/*
 * Immutable event value holding one flag: whether the crosshair is visible.
 */
package com.galrotra.galrotra.events

data class CrosshairVisibilityChangedEvent(
    val visible: Boolean,
)
