/*
 * Builds a bottom-sheet dialog that lets the user pick a profile photo from the camera or the
 * gallery. Each option loads a camera-permission fragment on devices that have a camera. It then
 * launches the matching ActivityResultLauncher from inside that fragment's permission callback,
 * after granting the app's own package read and write access to the supplied photo Uri. The
 * gallery option asks for storage permission as well. If no fragment exists, the gallery option
 * opens the picker directly. Each tap dismisses the sheet right after making its request.
 */
package com.galrotra.galrotra.account.profile

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galrotra.common.base.BaseActivity
import com.galrotra.galrotra.databinding.CameraPhotoPickerBottomSheetBinding
import com.galrotra.galrotra.utils.getCameraPermissionFragment
import com.galrotra.galrotra.utils.isCameraFeatureAvailable
import com.galrotra.galrotra.utils.loadCameraPermissionFragment
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class CameraBottomSheetBuilder @Inject constructor(@ApplicationContext private val context: Context) {
    /**
     * Reassigned on every build call, so it always points at the views of the most recently built
     * dialog.
     */
    private lateinit var cameraPickerBottomSheetbinding: CameraPhotoPickerBottomSheetBinding

    fun build(
        activity: BaseActivity,
        profilePhotoUriFromCamera: Uri,
        cameraLauncher: ActivityResultLauncher<Uri>,
        galleryLauncher: ActivityResultLauncher<String>

    ): BottomSheetDialog =
        BottomSheetDialog(activity).apply {

            cameraPickerBottomSheetbinding = CameraPhotoPickerBottomSheetBinding.inflate(layoutInflater).also { setContentView(it.root) }
            cameraPickerBottomSheetbinding.cameraPhotoPickerBottomSheetCamera.setOnClickListener {
                if (activity.isCameraFeatureAvailable()) {
                    activity.loadCameraPermissionFragment()
                }
                // If no permission fragment is found, the ?. call skips the camera launch
                // entirely, and the tap only dismisses the sheet.
                val t = activity.getCameraPermissionFragment()
                t?.doWithCameraPermissions {
                    context.grantUriPermission(context.applicationContext.packageName, profilePhotoUriFromCamera, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)

                    cameraLauncher.launch(profilePhotoUriFromCamera)
                }

                // Dismisses as soon as the permission request is made, without waiting for the
                // callback that launches the camera.
                dismiss()
            }

            // Hidden on devices without a camera feature, so the camera branch above is reachable
            // only where a camera exists.
            cameraPickerBottomSheetbinding.cameraPhotoPickerBottomSheetCamera.isVisible = context.isCameraFeatureAvailable()
            cameraPickerBottomSheetbinding.cameraPhotoPickerBottomSheetGallery.setOnClickListener {
                if (activity.isCameraFeatureAvailable()) {
                    activity.loadCameraPermissionFragment()
                }
                context.grantUriPermission(context.applicationContext.packageName, profilePhotoUriFromCamera, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                val t = activity.getCameraPermissionFragment()
                // The gallery needs storage as well as camera permission; with no permission
                // fragment loaded the picker opens directly.
                if (t == null) {
                    galleryLauncher.launch("image/*")
                }
                t?.doWithCameraAndStoragePermissions {
                    // The grant is repeated inside the callback, so the Uri access is also
                    // requested once permissions have been obtained.
                    context.grantUriPermission(context.applicationContext.packageName, profilePhotoUriFromCamera, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    galleryLauncher.launch("image/*")
                }
                dismiss()
            }
        }


}
