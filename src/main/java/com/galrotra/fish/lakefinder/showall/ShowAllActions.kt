/*
 * Groups the show-all screen's back and lake-selection callbacks so they travel together as one
 * value.
 */
package com.galrotra.fish.lakefinder.showall

import com.galrotra.fish.lakefinder.shared.OnLakeSelectedAction

internal data class ShowAllActions(
    val onBack: Back,
    val onLakeSelected: OnLakeSelectedAction,
) {

    fun interface Back {
        operator fun invoke()
    }
}
