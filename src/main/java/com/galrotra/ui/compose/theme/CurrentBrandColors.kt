/*
 * Closed set of brand identities, each a singleton object usable in exhaustive when expressions.
 */
package com.galrotra.ui.compose.theme

sealed class CurrentBrandColors {
    object BackcountryColors : CurrentBrandColors()
    object HuntColors : CurrentBrandColors()
    object OffroadColors : CurrentBrandColors()
    object FishColors : CurrentBrandColors()
}
