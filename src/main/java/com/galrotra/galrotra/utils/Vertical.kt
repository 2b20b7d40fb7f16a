/*
 * Defines a closed set of four parcelable singleton values, so any of them can be placed in a
 * Bundle.
 */
package com.galrotra.galrotra.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class Vertical : Parcelable {
    @Parcelize
    data object BACKCOUNTRY : Vertical()

    @Parcelize
    data object FISH : Vertical()

    @Parcelize
    data object HUNT : Vertical()

    @Parcelize
    data object OFFROAD : Vertical()

    companion object
}
