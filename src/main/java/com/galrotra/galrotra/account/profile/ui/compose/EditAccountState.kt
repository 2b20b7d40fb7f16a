/*
 * Gathers what the edit-profile sheet needs: state flows for account info and the profile picture,
 * a flow of photo upload status, a string lookup and an optional intent key. User actions go back
 * through the listener, with save passing the edited fields as a Gson JsonObject.
 */
package com.galrotra.galrotra.account.profile.ui.compose

import androidx.compose.ui.graphics.ImageBitmap
import com.google.gson.JsonObject
import com.galrotra.galrotra.account.ViewerAccountInfo
import com.galrotra.galrotra.account.profile.EditProfileIntentKey
import com.galrotra.galrotra.account.profile.ProfileRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class EditAccountState(
    val accountInfoFlow: StateFlow<ViewerAccountInfo>,
    val profilePictureFlow: StateFlow<ImageBitmap>,
    val photoUploadStatus: Flow<ProfileRepository.ProfilePhotoUploadStatus>,
    val getString: (Int) -> String,
    val editProfileIntentKey: EditProfileIntentKey?,
    listener: EditAccountListener
) : BaseProfileState<EditAccountState.EditAccountListener>(listener) {

    interface EditAccountListener : BaseProfileState.BaseProfileListener {
        fun onSaveClicked(onSavedRequestObject: JsonObject)
        fun onEditProfilePictureClicked()
        fun onRemoveProfilePictureClicked()
    }
}
