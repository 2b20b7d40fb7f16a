package com.galrotra.galrotra.account.profile.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.asImageBitmap
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.gson.JsonObject
import com.galrotra.common.base.BaseActivity
import com.galrotra.common.utils.toRequestBody
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.ViewerAccountInfo
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.profile.EditProfileIntentKey
import com.galrotra.galrotra.account.profile.PhotoPickerHandler
import com.galrotra.galrotra.account.profile.ProfileRepository
import com.galrotra.galrotra.account.profile.ui.compose.EditAccountScreen
import com.galrotra.galrotra.account.profile.ui.compose.EditAccountState
import com.galrotra.galrotra.photo.domain.UploadProfilePhotoUseCase
import com.galrotra.galrotra.retrofit.XgpsAPIV2
import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.identity.domain.IdentityClient
import com.galrotra.ui.utils.getVerticalColors
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * Edit profile (from My Account, or before a shared location is received): sends the edited fields
 * to the account server (PATCH v2/account). On success the identity's user is renewed (the name the app shows
 * comes from it), and it answers "EditProfileBottomSheetFragmentKey"
 * with "edit_profile_action_key" true and the saved names, and closes; otherwise the user is told and
 * the sheet stays. Change photo opens the photo picker (camera or gallery); the new picture is shown, kept as the
 * profile picture file and uploaded (UploadProfilePhotoUseCase). Remove photo asks, then removes it.
 */
@AndroidEntryPoint(BaseProfileBottomSheetFragment::class)
class EditProfileBottomSheetFragment : Hilt_EditProfileBottomSheetFragment(), EditAccountState.EditAccountListener {

    @Inject lateinit var xgpsAPIV2: XgpsAPIV2
    @Inject lateinit var viewerRepository: ViewerRepository
    @Inject lateinit var identityClient: IdentityClient
    @Inject lateinit var profileRepository: ProfileRepository
    @Inject lateinit var photoPickerHandler: PhotoPickerHandler
    @Inject lateinit var uploadProfilePhotoUseCase: UploadProfilePhotoUseCase

    /** Where the picker's camera writes and a gallery pick is copied: the profile picture file the app shows. */
    private val profileFile get() = File(requireContext().filesDir, "profile.jpg")
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { if (it) onPhotoPicked() }
    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { requireContext().contentResolver.openInputStream(it) }?.use { input -> profileFile.outputStream().use { input.copyTo(it) } } ?: return@registerForActivityResult
        onPhotoPicked()
    }

    private val accountInfo = MutableStateFlow(ViewerAccountInfo())
    /** The user's picture once it is loaded; a blank one until then. */
    private val profilePicture by lazy { MutableStateFlow(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).asImageBitmap()) }

    /** The share waiting for the edit (a shared location is received once the name is filled in). */
    var sharePayload: SharePayload? = null
        private set

    private val editProfileIntentKey: EditProfileIntentKey?
        get() = arguments?.getString(ARG_INTENT_KEY)?.let(EditProfileIntentKey::valueOf)

    @Composable
    override fun setBottomSheetContent() {
        YellowstoneTheme(colors = getVerticalColors()) {
            EditAccountScreen(
                EditAccountState(
                    accountInfoFlow = accountInfo,
                    profilePictureFlow = profilePicture,
                    photoUploadStatus = profileRepository.profilePhotoUploadStatus,
                    getString = ::getString,
                    editProfileIntentKey = editProfileIntentKey,
                    listener = this,
                ),
            )
        }
    }

    override fun setupObservers() {
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewerRepository.fetchAccountInfo().collect { accountInfo.value = it } }
                launch {
                    viewerRepository.fetchProfilePictureFlow(false).collect { (file, _) ->
                        BitmapFactory.decodeFile(file.path)?.let { profilePicture.value = it.asImageBitmap() }
                    }
                }
            }
        }
    }

    override fun onSaveClicked(onSavedRequestObject: JsonObject) {
        lifecycleScope.launch {
            val saved = try {
                xgpsAPIV2.updateAccount(onSavedRequestObject.toRequestBody()).takeIf { it.isSuccessful }?.body()
            } catch (e: IOException) {
                null
            } catch (e: HttpException) {
                null
            }
            if (saved == null) {
                Toast.makeText(requireContext(), R.string.edit_profile_failed, Toast.LENGTH_SHORT).show()
                return@launch
            }
            accountInfo.value = saved
            identityClient.refreshUser()
            setFragmentResult(
                RESULT_KEY,
                bundleOf(ACTION_KEY to true, FIRST_NAME_KEY to saved.firstName, LAST_NAME_KEY to saved.lastName),
            )
            onBottomSheetClosed()
        }
    }

    override fun onEditProfilePictureClicked() {
        lifecycleScope.launch { photoPickerHandler.onEditProfilePictureClicked(requireActivity() as BaseActivity, cameraLauncher, galleryLauncher) }
    }

    /** Shows the new picture and uploads it as the account's profile photo. */
    private fun onPhotoPicked() {
        Picasso.with(requireContext()).invalidate(profileFile)
        BitmapFactory.decodeFile(profileFile.path)?.let { profilePicture.value = it.asImageBitmap() }
        lifecycleScope.launch { uploadProfilePhotoUseCase(Uri.fromFile(profileFile), arguments?.getString(ARG_ORIGIN).orEmpty()) }
    }

    override fun onRemoveProfilePictureClicked() {
        photoPickerHandler.onRemoveProfilePictureClicked(requireActivity() as BaseActivity) {
            profilePicture.value = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).asImageBitmap()
        }
    }

    companion object {
        const val RESULT_KEY = "EditProfileBottomSheetFragmentKey"
        const val ACTION_KEY = "edit_profile_action_key"
        const val FIRST_NAME_KEY = "first_name"
        const val LAST_NAME_KEY = "last_name"
        private const val ARG_INTENT_KEY = "edit_profile_intent_key"
        private const val ARG_ORIGIN = "origin"

        fun newIntent(
            editProfileIntentKey: EditProfileIntentKey? = null,
            sharePayload: SharePayload? = null,
            origin: String? = null,
        ) = EditProfileBottomSheetFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_INTENT_KEY, editProfileIntentKey?.name)
                putString(ARG_ORIGIN, origin)
            }
            this.sharePayload = sharePayload
        }
    }
}
