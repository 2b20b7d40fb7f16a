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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.google.gson.JsonObject
import com.galrotra.galrotra.R
import com.galrotra.ui.R as UiR
import com.galrotra.yellowstone.ui.components.button.YSButtonPrimary
import com.galrotra.yellowstone.ui.components.button.YSButtonState
import com.galrotra.yellowstone.ui.components.sheet.YSHeaderIconButton
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * The edit-profile sheet: the first and last name, filled in from the account once it is known.
 * Save sends both as {"first_name", "last_name"}; it is offered once both are filled in.
 */
@Composable
fun EditAccountScreen(state: EditAccountState) {
    val info by state.accountInfoFlow.collectAsState()
    var firstName by rememberSaveable(info.firstName) { mutableStateOf(info.firstName.orEmpty()) }
    var lastName by rememberSaveable(info.lastName) { mutableStateOf(info.lastName.orEmpty()) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(YellowstoneTheme.colors.backgroundPrimary)
            .padding(YellowstoneTheme.spacing.spacing300),
        verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing200),
    ) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(state.getString(R.string.edit_profile_title), style = YellowstoneTheme.typography.textTitle3, modifier = Modifier.weight(1f))
            YSHeaderIconButton(
                icon = painterResource(UiR.drawable.ic_close_button),
                onClick = state.listener::onBottomSheetClosed,
                contentDescription = state.getString(R.string.common_close),
            )
        }
        OutlinedTextField(
            value = firstName,
            onValueChange = { firstName = it },
            label = { Text(state.getString(R.string.edit_profile_first_name)) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        OutlinedTextField(
            value = lastName,
            onValueChange = { lastName = it },
            label = { Text(state.getString(R.string.edit_profile_last_name)) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        YSButtonPrimary(
            state.getString(R.string.edit_profile_save),
            {
                state.listener.onSaveClicked(
                    JsonObject().apply {
                        addProperty("first_name", firstName.trim())
                        addProperty("last_name", lastName.trim())
                    },
                )
            },
            state = if (firstName.isBlank() || lastName.isBlank()) YSButtonState.DISABLED else YSButtonState.ENABLED,
        )
    }
}
