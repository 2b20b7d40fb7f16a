/*
 * Renders the confirmation from DeleteAccountConfirmationState. The deletion itself happens in the
 * listener's onDeleteClicked, and progress is read from the account view model's
 * isUserDataBeingCleared flow.
 */
package com.galrotra.galrotra.account.profile.ui.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.R
import com.galrotra.yellowstone.ui.components.button.YSButtonPrimary
import com.galrotra.yellowstone.ui.components.button.YSButtonState
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** The delete-account confirmation: what deleting removes, and the button that deletes; busy while the user's data is cleared. */
@Composable
fun DeleteAccountBottomSheet(state: DeleteAccountConfirmationState) {
    // collectAsState recomposes whenever clearing starts or stops; while it is true, the button
    // shows as loading.
    val clearing by state.accountViewModel.isUserDataBeingCleared.collectAsState()
    ProfileSheet(stringResource(R.string.delete_account_title), stringResource(R.string.common_close), state.listener::onBottomSheetClosed) {
        Text(stringResource(R.string.delete_account_message), style = YellowstoneTheme.typography.textBody1)
        // There is no disabled state: outside clearing, the button can always be pressed.
        YSButtonPrimary(
            stringResource(R.string.delete_account_confirm),
            state.listener::onDeleteClicked,
            state = if (clearing) YSButtonState.LOADING else YSButtonState.ENABLED,
        )
    }
}
