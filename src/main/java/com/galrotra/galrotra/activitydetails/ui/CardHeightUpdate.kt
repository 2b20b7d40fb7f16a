/*
 * Reports a card height change to the view model, then ends the flow if the bottom sheet is
 * heading to Hidden.
 */
package com.galrotra.galrotra.activitydetails.ui

import com.galrotra.galrotra.activitydetails.ActivityDetailsViewModel
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetHeight
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetState

fun updateCardHeight(
    model: ActivityDetailsViewModel,
    isCardFullHeight: Boolean,
    bottomSheetState: YSBottomSheetState,
    exitFlow: () -> Unit
) {
    model.onCardHeightChanged(isCardFullHeight)
    // The height is reported first in every case, and exitFlow runs only when the sheet's target
    // value is Hidden.
    if (bottomSheetState.targetValue == YSBottomSheetHeight.Hidden) {
        exitFlow()
    }
}
