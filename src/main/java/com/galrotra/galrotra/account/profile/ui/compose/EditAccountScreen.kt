/*
 * Reads the account info, picture and upload-status flows from EditAccountState, and keeps the two
 * name fields as local saveable state. Every action goes back to the listener, and nothing here
 * writes to the flows.
 */
package com.galrotra.galrotra.account.profile.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.google.gson.JsonObject
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.profile.ProfileRepository.ProfilePhotoUploadStatus
import com.galrotra.yellowstone.ui.components.button.YSButtonGhost
import com.galrotra.yellowstone.ui.components.button.YSButtonPrimary
import com.galrotra.yellowstone.ui.components.button.YSButtonState
import com.galrotra.yellowstone.ui.components.button.YSButtonStyle

/**
 * The edit-profile sheet: the first and last name, filled in from the account once it is known.
 * Save sends both as {"first_name", "last_name"}; it is offered once both are filled in. Above them the
 * picture, with Change photo (camera or gallery) and Remove photo, both busy while an upload runs.
 */
@Composable
fun EditAccountScreen(state: EditAccountState) {
    val info by state.accountInfoFlow.collectAsState()
    val picture by state.profilePictureFlow.collectAsState()
    // A plain Flow needs an initial value for collectAsState; Finished keeps the photo buttons
    // enabled until the upload status first emits.
    val upload by state.photoUploadStatus.collectAsState(ProfilePhotoUploadStatus.Finished)
    // The remembered value is keyed on the account's first name. When a new emission changes that
    // name, the field resets to it and any edit in progress is dropped. For example, the field
    // starts empty under the default ViewerAccountInfo, then takes the fetched name. A null name
    // becomes "".
    var firstName by rememberSaveable(info.firstName) { mutableStateOf(info.firstName.orEmpty()) }
    var lastName by rememberSaveable(info.lastName) { mutableStateOf(info.lastName.orEmpty()) }
    ProfileSheet(state.getString(R.string.edit_profile_title), state.getString(R.string.common_close), state.listener::onBottomSheetClosed) {
        // The picture is drawn at 96dp, cropped to fill and clipped to a circle.
        Image(picture, null, Modifier.size(96.dp).clip(CircleShape).align(Alignment.CenterHorizontally), contentScale = ContentScale.Crop)
        Row(Modifier.align(Alignment.CenterHorizontally)) {
            // Both buttons share one state, so Remove photo is also blocked while an upload is in
            // progress.
            val photoState = if (upload is ProfilePhotoUploadStatus.InProgress) YSButtonState.LOADING else YSButtonState.ENABLED
            YSButtonGhost(state.getString(R.string.edit_profile_change_photo), state.listener::onEditProfilePictureClicked, style = YSButtonStyle.INLINE, state = photoState)
            YSButtonGhost(state.getString(R.string.edit_profile_remove_photo), state.listener::onRemoveProfilePictureClicked, style = YSButtonStyle.INLINE, state = photoState)
        }
        ProfileTextField(firstName, { firstName = it }, state.getString(R.string.edit_profile_first_name))
        ProfileTextField(lastName, { lastName = it }, state.getString(R.string.edit_profile_last_name))
        YSButtonPrimary(
            state.getString(R.string.edit_profile_save),
            {
                state.listener.onSaveClicked(
                    JsonObject().apply {
                        // Only the sent values are trimmed: " Lee " is sent as "Lee", while the
                        // field keeps its spaces.
                        addProperty("first_name", firstName.trim())
                        addProperty("last_name", lastName.trim())
                    },
                )
            },
            state = if (firstName.isBlank() || lastName.isBlank()) YSButtonState.DISABLED else YSButtonState.ENABLED,
        )
    }
}
