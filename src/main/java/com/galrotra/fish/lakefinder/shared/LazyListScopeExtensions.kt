package com.galrotra.fish.lakefinder.shared

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import com.galrotra.fish.ui.common.UiLockedState
import com.galrotra.fish.ui.shared.LakeInfo
import com.galrotra.fish.ui.shared.LakeInfoCard
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Adds a single [LakeInfoCard] to the lazy list.
 *
 * @param lakeInfo The data to display within the card.
 * @param lockedState The lock state of the card.
 * @param onClick Action to be invoked when the card is clicked.
 */
fun LazyListScope.lakeInfoCard(
    lakeInfo: LakeInfo,
    lockedState: UiLockedState,
    onClick: OnLakeSelectedAction,
) {
    // One item with no key, so its identity follows its list position.
    item {
        // clickable precedes padding, so the bottom gap between cards is also part of the tap
        // target.
        LakeInfoCard(
            lakeInfo = lakeInfo,
            lockedState = lockedState,
            modifier =
                Modifier
                    .clickable {
                        // Sends the id, location and bounding box of the lakeInfo this item was
                        // built with.
                        onClick(
                            lakeInfo.id,
                            lakeInfo.location ?: return@clickable,
                            lakeInfo.boundingBox,
                        )
                    }.padding(bottom = YellowstoneTheme.spacing.spacing200),
        )
    }
}
