/*
 * Models the root state as five cases, each carrying a UiLockedState that defaults to LOCKED; only
 * DataLoaded and FilteredDataLoaded carry lake lists.
 */
package com.galrotra.fish.lakefinder.root

import com.galrotra.fish.ui.common.UiLockedState
import com.galrotra.fish.ui.shared.LakeInfo

sealed interface LakeFinderState {
    val lockedState: UiLockedState
    data class Empty(
        override val lockedState: UiLockedState = UiLockedState.LOCKED,
    ) : LakeFinderState

    /**
     * Holds lakes in four separate lists: trophy walleye, abundant walleye, abundant panfish and
     * the rest.
     */
    data class DataLoaded(
        val trophyWalleyeLakes: List<LakeInfo>,
        val abundantWalleyeLakes: List<LakeInfo>,
        val abundantPanfishLakes: List<LakeInfo>,
        val otherLakes: List<LakeInfo>,
        override val lockedState: UiLockedState = UiLockedState.LOCKED,
    ) : LakeFinderState

    data class Loading(
        override val lockedState: UiLockedState = UiLockedState.LOCKED,
    ) : LakeFinderState

    data class Error(
        override val lockedState: UiLockedState = UiLockedState.LOCKED,
    ) : LakeFinderState

    /**
     * Carries one flat list in place of the four groups.
     */
    data class FilteredDataLoaded(
        val filteredLakes: List<LakeInfo>,
        override val lockedState: UiLockedState = UiLockedState.LOCKED,
    ) : LakeFinderState
}
