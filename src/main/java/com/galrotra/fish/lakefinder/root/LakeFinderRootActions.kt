/*
 * Groups three callbacks (retry, show-all and lake selection) so they can be passed around as one
 * value.
 */
package com.galrotra.fish.lakefinder.root

import com.galrotra.fish.lakefinder.LakeFinderScreens
import com.galrotra.fish.lakefinder.shared.OnLakeSelectedAction

data class LakeFinderRootActions(
    val onRetryClicked: RetryAction,
    val showAllClicked: ShowAllAction,
    val onLakeSelected: OnLakeSelectedAction,
) {
    fun interface RetryAction {
        fun invoke()
    }

    /**
     * The callback receives which ShowAll variant was requested.
     */
    fun interface ShowAllAction {
        fun invoke(variant: LakeFinderScreens.ShowAll.Variant)
    }
}
