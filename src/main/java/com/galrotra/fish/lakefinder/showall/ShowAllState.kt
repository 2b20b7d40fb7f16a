/*
 * Models the loading, error and loaded screen states as a sealed hierarchy, each with a title and
 * a lock state that defaults to LOCKED.
 */
package com.galrotra.fish.lakefinder.showall

import com.galrotra.fish.ui.common.UiLockedState
import com.galrotra.fish.ui.shared.LakeInfo

sealed interface ShowAllState {
    val title: String
    val lockedState: UiLockedState

    data class Loading(
        override val title: String,
        override val lockedState: UiLockedState = UiLockedState.LOCKED,
    ) : ShowAllState

    data class Error(
        override val title: String,
        override val lockedState: UiLockedState = UiLockedState.LOCKED,
    ) : ShowAllState

    /**
     * Only this state carries the lake list; Loading and Error expose just the title and lock
     * state.
     */
    data class DataLoaded(
        override val title: String,
        override val lockedState: UiLockedState = UiLockedState.LOCKED,
        val lakes: List<LakeInfo>,
    ) : ShowAllState
}
