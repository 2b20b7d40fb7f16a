package com.galrotra.galrotra.landareas.presentation

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.galrotra.galrotra.landareas.LandAreasCreateEditState
import com.galrotra.galrotra.landareas.LandAreasCreateEditViewModel
import com.galrotra.galrotra.landareas.LandAreasViewModel
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetHeight
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetState

/**
 *  If the sheet becomes hidden or minimized, the back request is handled as from the header button
 *  and the sheet is half expanded again.
 *
 * @param sheetState the state of the sheet
 * @param pageState State that holds which page of the Land Areas page flow is currently displayed.
 * @param showDiscardDialog State of whether a discard dialog is actively showing.
 * @param stateDelegate State delegate of LandAreasCreateEditState.
 * @param createEditViewModel ViewModel which houses LandAreaCreateEditState related logic.
 * @param viewModel ViewModel which houses LandAreaState related logic.
 */

internal suspend fun collapseSheetIfHidden(
    sheetState: YSBottomSheetState,
    pageState: MutableIntState,
    showDiscardDialog: MutableState<Boolean>,
    stateDelegate: State<LandAreasCreateEditState>,
    createEditViewModel: LandAreasCreateEditViewModel,
    viewModel: LandAreasViewModel,
) {
    // Hidden and Min both count as the sheet being dismissed. At any other height nothing happens.
    if (sheetState.currentValue == YSBottomSheetHeight.Hidden || sheetState.currentValue == YSBottomSheetHeight.Min) {
        // Handled as if the header button was pressed (isHeaderButton = true), the same as
        // ExitIconButton does.
        onBackRequested(
            pageState = pageState,
            showDiscardDialog = showDiscardDialog,
            stateDelegate = stateDelegate,
            createEditViewModel = createEditViewModel,
            viewModel = viewModel,
            isHeaderButton = true,
        )
        // Runs after onBackRequested, whatever it did, so the sheet always comes back at half
        // height. halfExpand suspends, which is why this function suspends.
        sheetState.halfExpand()
    }
}
