/*
 * Closed set of app variants; UNKNOWN keeps an unrecognised raw value.
 */
package com.galrotra.usertraits.api.data

sealed interface AppFlavor {
    data object FISH : AppFlavor
    data object HUNT : AppFlavor
    data object BACKCOUNTRY : AppFlavor
    data object OFFROAD : AppFlavor
    data class UNKNOWN(val rawValue: String) : AppFlavor
}
