/*
 * Keeps both password fields as rememberSaveable state inside the composable, so typed text
 * survives recomposition and configuration changes. The text reaches the fragment only when Save
 * is pressed.
 */
package com.galrotra.galrotra.account.profile.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import com.galrotra.galrotra.R
import com.galrotra.yellowstone.ui.components.button.YSButtonPrimary
import com.galrotra.yellowstone.ui.components.button.YSButtonState

/** The change-password sheet: the current and the new password; Save is offered once both are filled in. */
@Composable
fun ChangePasswordScreen(state: ChangePasswordState) {
    // The initial value is empty, so Save starts out disabled.
    var oldPassword by rememberSaveable { mutableStateOf("") }
    var newPassword by rememberSaveable { mutableStateOf("") }
    ProfileSheet(state.getString(R.string.my_account_change_password), state.getString(R.string.common_close), state.listener::onBottomSheetClosed) {
        ProfileTextField(oldPassword, { oldPassword = it }, state.getString(R.string.change_password_current), password = true)
        ProfileTextField(newPassword, { newPassword = it }, state.getString(R.string.change_password_new), password = true)
        YSButtonPrimary(
            state.getString(R.string.change_password_save),
            { state.listener.onSaveClicked(oldPassword, newPassword) },
            state = when {
                // Loading is checked first, so a second tap is blocked while a request runs, even
                // when both fields are filled.
                state.isLoading -> YSButtonState.LOADING
                // Only an empty field disables Save. A password made only of spaces still enables
                // it, unlike the name fields, which are checked with isBlank.
                oldPassword.isEmpty() || newPassword.isEmpty() -> YSButtonState.DISABLED
                else -> YSButtonState.ENABLED
            },
        )
    }
}
