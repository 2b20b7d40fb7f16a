/*
 * Exposes the viewer's account info and profile picture to the UI as state flows, and forwards
 * photo edit, upload and remove actions to the picker handler and the upload use case. Account
 * info and the picture file come from the repository on ioDispatcher. Each picture file is handed
 * to Picasso on the main thread, and its callbacks fill either the bitmap flow or the drawable
 * flow. clearUserProfileImage resets both picture flows to null and is passed to the handler as
 * the remove callback.
 */
package com.galrotra.galrotra.account

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.common.base.BaseActivity
import com.galrotra.galrotra.account.profile.PhotoPickerHandler
import com.galrotra.galrotra.photo.domain.UploadProfilePhotoUseCase
import com.galrotra.ui.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ViewerViewModel(
    val viewerRepository: ViewerRepository,
    private val photoPickerHandler: PhotoPickerHandler,
    private val uploadProfilePhotoUseCase: UploadProfilePhotoUseCase,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Holds the last decoded bitmap and stays null until a load succeeds or after clearing.
     */
    private val _profilePictureFlow = MutableStateFlow<ImageBitmap?>(null)

    val profilePictureFlow: StateFlow<ImageBitmap?> = _profilePictureFlow.asStateFlow()

    /**
     * Holds the placeholder or error drawable from Picasso, kept apart from the bitmap, so the UI
     * has to check both flows.
     */
    private val _profileDrawableFlow = MutableStateFlow<Drawable?>(null)

    val profileDrawableFlow: StateFlow<Drawable?> = _profileDrawableFlow.asStateFlow()

    private val _accountInfoFlow = MutableStateFlow<ViewerAccountInfo?>(null)

    val accountInfoFlow: StateFlow<ViewerAccountInfo?> = _accountInfoFlow.asStateFlow()

    fun fetchAccountInfo() {
        viewModelScope.launch(ioDispatcher) {
            // Each value the repository emits replaces the current account info, and collecting
            // continues while viewModelScope is active.
            viewerRepository.fetchAccountInfo().collect { viewerAccountInfo ->
                _accountInfoFlow.emit(viewerAccountInfo)
            }
        }
    }

    fun editProfilePicture(activity: BaseActivity, cameraLauncher: ActivityResultLauncher<Uri>, galleryLauncher: ActivityResultLauncher<String>) {
        viewModelScope.launch {
            photoPickerHandler.onEditProfilePictureClicked(activity, cameraLauncher, galleryLauncher)
        }
    }

    fun uploadProfilePicture(uri: Uri, origin: String) {
        viewModelScope.launch {
            uploadProfilePhotoUseCase.invoke(uri, origin)
        }
    }

    fun removeProfilePicture(activity: BaseActivity) {
        photoPickerHandler.onRemoveProfilePictureClicked(activity) { clearUserProfileImage() }
    }

    fun clearUserProfileImage() {
        _profilePictureFlow.value = null
        _profileDrawableFlow.value = null
    }

    fun displayProfilePic(context: Context, forceReload: Boolean) {
        val target = object : Target {
            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                // Each callback launches a coroutine so that the suspending emit can be called
                // from Picasso's plain callback.
                viewModelScope.launch(ioDispatcher) {
                    bitmap?.let {
                        _profilePictureFlow.emit(it.asImageBitmap())
                    }
                }
            }

            override fun onBitmapFailed(errorDrawable: Drawable?) {
                viewModelScope.launch(ioDispatcher) {
                    errorDrawable?.let { _profileDrawableFlow.emit(it) }
                }
            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                viewModelScope.launch(ioDispatcher) {
                    placeHolderDrawable?.let { _profileDrawableFlow.emit(it) }
                }
            }
        }

        viewModelScope.launch(ioDispatcher) {
            // A null flow from the repository starts no load, so both picture flows keep their
            // current values.
            viewerRepository.fetchProfilePictureFlow(forceReload)?.let { fileFlow ->
                fileFlow.collect { fileRefresh ->
                    val file = fileRefresh.first
                    // The second element flags a refreshed file. Invalidating drops Picasso's
                    // cached copy, so the new file is decoded instead of the old bitmap being
                    // reused.
                    if (fileRefresh.second) {
                        Picasso.with(context).invalidate(file)
                    }
                    // Picasso loads into targets from the main thread
                    viewModelScope.launch(Dispatchers.Main) {
                        // The default profile drawable is used both while loading and on failure,
                        // so onPrepareLoad and onBitmapFailed each emit it into the drawable flow.
                        Picasso.with(context)
                            .load(file)
                            .placeholder(R.drawable.ic_default_profile)
                            .error(R.drawable.ic_default_profile)
                            .into(target)
                    }
                }
            }
        }
    }
}
