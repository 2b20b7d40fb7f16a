/*
 * Immutable location button state with separate selected and activated flags.
 */
package com.galrotra.galrotra.bottomnavigation

data class LocationButtonStateHolder(
    val isSelected: Boolean,
    val isActivated: Boolean
)
