/*
 * Maps each FishSpecies to its display-name string resource. Sauger and UNKNOWN have no resource
 * here, so they log a warning and return null. getStringRes returns the same lookup as a function,
 * exposed to Java as stringResOf.
 */
package com.galrotra.fish.ui.common

import com.galrotra.core.log.Log
import com.galrotra.fish.FishSpecies
import com.galrotra.fish.ui.R

/**
 * The when is an expression with no else branch, so a new species must be mapped here before the
 * code compiles.
 */
val FishSpecies.stringRes: Int?
    get() =
        when (this) {
            FishSpecies.LargemouthBass -> R.string.largemouth_bass
            FishSpecies.SmallmouthBass -> R.string.smallmouth_bass
            FishSpecies.RainbowTrout -> R.string.rainbow_trout
            FishSpecies.LakeTrout -> R.string.lake_trout
            FishSpecies.Crappie -> R.string.crappie
            FishSpecies.Bluegill -> R.string.bluegill
            FishSpecies.Muskie -> R.string.muskellunge
            FishSpecies.NorthernPike -> R.string.northern_pike
            FishSpecies.Perch -> R.string.perch
            FishSpecies.Walleye -> R.string.walleye
            FishSpecies.Sauger -> {
                Log.w(message = "No known string resource for fish type: $this", tag = "FishSpeciesExtensions")
                null
            }
            FishSpecies.UNKNOWN -> {
                Log.w(message = "No known string resource for fish type: $this", tag = "FishSpeciesExtensions")
                null
            }
        }

/** The species' name resource, or null when it has none (see [stringRes]). */
@JvmName("stringResOf")
fun FishSpecies.getStringRes(): Int? = stringRes
