/*
 * Handles the edit and remove actions for the profile photo, first checking connectivity and
 * showing an offline dialog when there is none. Editing opens a camera/gallery bottom sheet with a
 * content URI for a fixed file in app-private storage. Removing asks for confirmation and calls
 * the API to delete the server photo. On success it deletes the local file, clears Picasso's cache
 * for it and then runs the caller's callback. The URI builder and the cleanup share one file path,
 * so both refer to the same file.
 */
package com.galrotra.galrotra.account.profile

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider
import com.galrotra.common.base.BaseActivity
import com.galrotra.common.utils.constants.NetworkType
import com.galrotra.galrotra.R
import com.galrotra.galrotra.retrofit.XgpsAPI
import com.galrotra.galrotra.utils.connectivityStatus
import com.galrotra.galrotra.utils.showAlertDialog
import com.squareup.picasso.Picasso
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.File
import javax.inject.Inject
import timber.log.Timber

class PhotoPickerHandler @Inject constructor(
    @ApplicationContext private val context: Context,
    private val cameraBuilder: CameraBottomSheetBuilder,
    private val xgpsV1: XgpsAPI,
) {

    suspend fun onEditProfilePictureClicked(
        activity: BaseActivity,
        cameraLauncher: ActivityResultLauncher<Uri>,
        galleryLauncher: ActivityResultLauncher<String>
    ) {
        if (notConnected(activity)) {
            notConnectedDialog(activity)
        } else {
            cameraBuilder.build(
                activity,
                getProfilePhotoUriFromCamera(),
                cameraLauncher,
                galleryLauncher
            ).show()
        }
    }

    private fun getProfilePhotoUriFromCamera(): Uri {
        // The authority must match a FileProvider the app declares, and the file's directory must
        // be covered by that provider's paths; otherwise getUriForFile throws
        // IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.packageName + ".fileprovider", getProfilePhotoFileFromCamera())
    }

    private fun getProfilePhotoFileFromCamera(): File {
        // The name is fixed, so every capture targets the same file and cleanup knows which file
        // to delete.
        return File(context.filesDir, "profile.jpg")
    }

    fun onRemoveProfilePictureClicked(activity: BaseActivity, onSuccess: () -> Unit) {
        if (notConnected(activity)) {
            notConnectedDialog(activity)
        } else {
            removeProfilePictureDialog(activity, onSuccess)
        }
    }

    /**
     * File deletion runs on the io scheduler, and the Picasso invalidation runs afterwards on the
     * main thread. deleteRecursively on a missing file simply returns false, so cleanup still
     * completes. Errors are only logged.
     */
    fun doProfilePhotoCleanup() {
        Completable.create { emitter: CompletableEmitter ->
            getProfilePhotoFileFromCamera().deleteRecursively()
            emitter.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { throwable ->
                    Timber.e(throwable)
                },
                onComplete = {
                    // drop Picasso's cached image of the deleted file
                    Picasso.with(context).invalidate(getProfilePhotoFileFromCamera())
                }
            )
    }

    private fun notConnectedDialog(activity: BaseActivity) {
        activity.showAlertDialog(
            R.string.modify_profile_picture_offline_title,
            R.string.modify_profile_picture_offline_message,
            android.R.string.ok
        )
    }

    private fun removeProfilePictureDialog(activity: BaseActivity, onSuccess: () -> Unit) {
        activity.showAlertDialog(
            title = R.string.remove_profile_photo_dialog_title,
            message = R.string.remove_profile_photo_dialog_message,
            positiveButton = R.string.remove_profile_photo_dialog_positive_button,
            negativeButton = R.string.remove_profile_photo_dialog_negative_button,
            positiveButtonAction = {
                xgpsV1.deleteProfilePhoto()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = { throwable ->
                            Timber.e(throwable)
                        },
                        onSuccess = {
                            doProfilePhotoCleanup()
                            onSuccess()
                        }
                    )
            }
        )
    }

    /**
     * Only NOT_CONNECTED counts as offline; every other network type lets the action proceed.
     */
    private fun notConnected(activity: BaseActivity): Boolean =
        activity.connectivityStatus == NetworkType.NOT_CONNECTED
}
