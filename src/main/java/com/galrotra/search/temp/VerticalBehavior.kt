package com.galrotra.search.temp

import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior as byVertical

/** The search's per-vertical choice: [ski] is the fourth vertical's (offroad) branch. */
fun <T> handleVerticalSpecificBehavior(
    backcountry: () -> T,
    hunt: () -> T,
    fish: () -> T,
    ski: () -> T,
): T = byVertical(hunt = hunt, offroad = ski, backcountry = backcountry, fish = fish)

/** The rank of the "other" category, which no search scope names: after every scope the server ranks. */
fun getOtherRankForVertical(): Int = Int.MAX_VALUE
