/*
 * Shows the delete-account confirmation in a bottom sheet and carries out the deletion when the
 * user confirms. The fragment builds a DeleteAccountConfirmationState from the activity-scoped
 * AccountViewModel and passes itself as the listener, so taps in the composable come back to
 * onDeleteClicked and onBottomSheetClosed. On success the sheet is closed and then the account is
 * reset. On failure a short toast is shown.
 */
package com.galrotra.galrotra.account.profile.ui

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.fragment.app.activityViewModels
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.createaccount.AccountViewModel
import com.galrotra.galrotra.account.profile.ui.compose.DeleteAccountBottomSheet
import com.galrotra.galrotra.account.profile.ui.compose.DeleteAccountConfirmationState
import com.galrotra.ui.utils.getVerticalColors
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Bottom sheet that displays the delete account confirmation.
 */
class DeleteAccountBottomSheetFragment :
    BaseProfileBottomSheetFragment(), DeleteAccountConfirmationState.DeleteAccountInterface {

    /**
     * The view model is scoped to the hosting activity, so the reset done after deletion is
     * visible outside this sheet.
     */
    private val accountViewModel: AccountViewModel by activityViewModels()

    @Composable
    override fun setBottomSheetContent() {
        YellowstoneTheme(colors = getVerticalColors()) {
            DeleteAccountBottomSheet(
                DeleteAccountConfirmationState(
                    accountViewModel = accountViewModel,
                    listener = this@DeleteAccountBottomSheetFragment
                )
            )
        }
    }

    override fun onDeleteClicked() {
        accountViewModel.sendDeleteAccountRequest({
            onBottomSheetClosed()
            accountViewModel.resetUserAccount()
        }, {
            // The failure callback may run after the fragment is detached, and then no toast is
            // shown.
            context?.let {
                Toast.makeText(it, R.string.delete_account_failed, Toast.LENGTH_SHORT).show()
            }
        })
    }

    override fun onBottomSheetClosed() {
        // Closing is done as a back press, and it does nothing if the fragment has no activity.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun setupObservers() {}
}
