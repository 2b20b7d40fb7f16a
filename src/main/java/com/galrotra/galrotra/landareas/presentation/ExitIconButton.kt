/*
 * Draws the sheet header's close icon button, whose click is handled as a back request from the
 * header button, using the same page, discard-dialog and create/edit state as the other
 * back-handling helpers.
 */
package com.galrotra.galrotra.landareas.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.R
import com.galrotra.galrotra.landareas.LandAreasCreateEditState
import com.galrotra.galrotra.landareas.LandAreasCreateEditViewModel
import com.galrotra.galrotra.landareas.LandAreasViewModel
import com.galrotra.yellowstone.ui.components.sheet.YSHeaderIconButton

@Composable
internal fun ExitIconButton(pageState: MutableIntState, stateDelegate: State<LandAreasCreateEditState>, showDiscardDialog: MutableState<Boolean>, createEditViewModel: LandAreasCreateEditViewModel, viewModel: LandAreasViewModel) {
    // The trailing true is isHeaderButton, which BackRequestedCallback leaves at its default;
    // onBackRequested gets the same flag that collapseSheetIfHidden sends when the sheet is hidden
    // or minimized.
    YSHeaderIconButton(
        icon = painterResource(id = R.drawable.ic_close_button_color_background),
        onClick = {
            onBackRequested(
                pageState,
                showDiscardDialog,
                stateDelegate,
                createEditViewModel,
                viewModel,
                true,
            )
        },
        contentDescription = stringResource(R.string.exit)
    )
}
