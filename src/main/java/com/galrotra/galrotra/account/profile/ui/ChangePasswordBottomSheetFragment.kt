/*
 * Sends the two passwords typed in the Compose sheet to ChangePasswordViewModel and reacts to its
 * uiState in two places. The composable reads the state only to turn the Save button into a
 * loading button. setupObservers turns each finished outcome into a toast and then resets the
 * state, so the same outcome is not announced twice. Only Success also closes the sheet; after an
 * error the sheet stays open so the user can try again.
 */
package com.galrotra.galrotra.account.profile.ui

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.profile.ChangePasswordUiState
import com.galrotra.galrotra.account.profile.ChangePasswordViewModel
import com.galrotra.galrotra.account.profile.ui.compose.ChangePasswordScreen
import com.galrotra.galrotra.account.profile.ui.compose.ChangePasswordState
import com.galrotra.ui.utils.getVerticalColors
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Change password (from My Account): sends the current and the new password to the account
 * server; closes on success, and tells the user when offline, when the current password is wrong
 * or when the change failed.
 */
@AndroidEntryPoint(BaseProfileBottomSheetFragment::class)
class ChangePasswordBottomSheetFragment : Hilt_ChangePasswordBottomSheetFragment(), ChangePasswordState.ChangePasswordListener {

    /**
     * viewModels() scopes the view model to this fragment instance, and newInstance always creates
     * a new fragment.
     */
    private val viewModel: ChangePasswordViewModel by viewModels()

    @Composable
    override fun setBottomSheetContent() {
        // The screen recomposes on every state change, but only the Loading case matters here; it
        // becomes the boolean passed below.
        val uiState by viewModel.uiState.collectAsState()
        YellowstoneTheme(colors = getVerticalColors()) {
            // The fragment itself is the listener, so Save and Close from the screen call back
            // into onSaveClicked and onBottomSheetClosed.
            ChangePasswordScreen(ChangePasswordState(this, ::getString, uiState is ChangePasswordUiState.Loading))
        }
    }

    /**
     * repeatOnLifecycle restarts collection each time the view returns to STARTED, and a StateFlow
     * replays its current value. Without resetState below, a Success or Error toast would show
     * again after every restart.
     */
    override fun setupObservers() {
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Any state not listed, such as Loading, returns from the lambda with no toast and
                // no reset. For example, Error with isUnauthorized true shows the wrong-password
                // text and leaves the sheet open.
                viewModel.uiState.collect { state ->
                    val message = when (state) {
                        ChangePasswordUiState.Success -> R.string.change_password_success
                        ChangePasswordUiState.Offline -> R.string.change_password_offline
                        is ChangePasswordUiState.Error ->
                            if (state.isUnauthorized) R.string.change_password_wrong_password else R.string.change_password_failed
                        else -> return@collect
                    }
                    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                    viewModel.resetState()
                    // This tests the state value captured before resetState, so the sheet still
                    // closes after the flow has been reset.
                    if (state == ChangePasswordUiState.Success) onBottomSheetClosed()
                }
            }
        }
    }

    /**
     * The screen enables Save only when both fields are non-empty, and the strings are passed on
     * unchanged.
     */
    override fun onSaveClicked(oldPassword: String, newPassword: String) {
        viewModel.changePassword(oldPassword, newPassword)
    }

    companion object {
        fun newInstance() = ChangePasswordBottomSheetFragment()
    }
}
