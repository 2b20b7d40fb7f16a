/*
 * Associates one fish species with its list of text tips.
 */
package com.galrotra.fish.domain

import com.galrotra.fish.FishSpecies

public data class SpeciesFishingTip(
    val fishSpecies: FishSpecies,
    val tips: List<String>,
)
