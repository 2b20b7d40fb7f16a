package com.galrotra.galrotra.account.profile.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import com.google.gson.JsonObject
import com.galrotra.galrotra.R
import com.galrotra.yellowstone.ui.components.button.YSButtonPrimary
import com.galrotra.yellowstone.ui.components.button.YSButtonState

/**
 * The edit-profile sheet: the first and last name, filled in from the account once it is known.
 * Save sends both as {"first_name", "last_name"}; it is offered once both are filled in.
 */
@Composable
fun EditAccountScreen(state: EditAccountState) {
    val info by state.accountInfoFlow.collectAsState()
    var firstName by rememberSaveable(info.firstName) { mutableStateOf(info.firstName.orEmpty()) }
    var lastName by rememberSaveable(info.lastName) { mutableStateOf(info.lastName.orEmpty()) }
    ProfileSheet(state.getString(R.string.edit_profile_title), state.getString(R.string.common_close), state.listener::onBottomSheetClosed) {
        ProfileTextField(firstName, { firstName = it }, state.getString(R.string.edit_profile_first_name))
        ProfileTextField(lastName, { lastName = it }, state.getString(R.string.edit_profile_last_name))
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
