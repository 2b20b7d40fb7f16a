package com.galrotra.galrotra.account.profile.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import com.galrotra.galrotra.R
import com.galrotra.ui.R as UiR
import com.galrotra.yellowstone.ui.components.button.YSButtonPrimary
import com.galrotra.yellowstone.ui.components.button.YSButtonState
import com.galrotra.yellowstone.ui.components.sheet.YSHeaderIconButton
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** The change-password sheet: the current and the new password; Save is offered once both are filled in. */
@Composable
fun ChangePasswordScreen(state: ChangePasswordState) {
    var oldPassword by rememberSaveable { mutableStateOf("") }
    var newPassword by rememberSaveable { mutableStateOf("") }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(YellowstoneTheme.colors.backgroundPrimary)
            .padding(YellowstoneTheme.spacing.spacing300),
        verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing200),
    ) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(state.getString(R.string.my_account_change_password), style = YellowstoneTheme.typography.textTitle3, modifier = Modifier.weight(1f))
            YSHeaderIconButton(
                icon = painterResource(UiR.drawable.ic_close_button),
                onClick = state.listener::onBottomSheetClosed,
                contentDescription = state.getString(R.string.common_close),
            )
        }
        OutlinedTextField(
            value = oldPassword,
            onValueChange = { oldPassword = it },
            label = { Text(state.getString(R.string.change_password_current)) },
            visualTransformation = PasswordVisualTransformation(),
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        OutlinedTextField(
            value = newPassword,
            onValueChange = { newPassword = it },
            label = { Text(state.getString(R.string.change_password_new)) },
            visualTransformation = PasswordVisualTransformation(),
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        YSButtonPrimary(
            state.getString(R.string.change_password_save),
            { state.listener.onSaveClicked(oldPassword, newPassword) },
            state = when {
                state.isLoading -> YSButtonState.LOADING
                oldPassword.isEmpty() || newPassword.isEmpty() -> YSButtonState.DISABLED
                else -> YSButtonState.ENABLED
            },
        )
    }
}
