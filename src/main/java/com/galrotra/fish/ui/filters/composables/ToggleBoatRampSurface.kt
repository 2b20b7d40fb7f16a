/*
 * Functional interface invoked with a KnownAmenity.BoatRampSurface, so a lambda can implement it.
 */
package com.galrotra.fish.ui.filters.composables

import com.galrotra.fish.domain.KnownAmenity

fun interface ToggleBoatRampSurface {
    operator fun invoke(boatRampSurface: KnownAmenity.BoatRampSurface)
}
