/*
 * Single-method functional interface receiving a FishSpecies, callable like a plain function.
 */
package com.galrotra.fish.ui.filters.composables

import com.galrotra.fish.FishSpecies

fun interface ToggleFishSpecies {
    operator fun invoke(fishSpecies: FishSpecies)
}
