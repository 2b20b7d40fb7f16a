/*
 * A no-argument callback; as a fun interface, a lambda converts to it.
 */
package com.galrotra.fish.ui.filters.composables

fun interface ToggleBoatDock {
    operator fun invoke()
}
