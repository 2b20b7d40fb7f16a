package com.galrotra.galrotra.markups.photos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galrotra.common.base.ViewBindingBottomSheetDialogFragment
import com.galrotra.galrotra.databinding.CameraPhotoPickerBottomSheetBinding

/**
 * ChoosePhotoSourceDialog. A simple bottom sheet that allows the user to choose between selecting a photo from gallery
 * or to take a new one
 *
 * @param onCameraClickedListener Callback to be invoked when the camera button is clicked.
 * @param onPhotosClickedListener Callback to be invoked when the photo button is clicked.
 */
class ChoosePhotoSourceDialog(
    private val onCameraClickedListener: () -> Unit,
    private val onPhotosClickedListener: () -> Unit,
) : ViewBindingBottomSheetDialogFragment<CameraPhotoPickerBottomSheetBinding>() {

    /**
     * attachToParent is false because the fragment attaches the returned view itself.
     */
    override fun inflate(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = CameraPhotoPickerBottomSheetBinding.inflate(
        inflater,
        container,
        false,
    )

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Each choice runs its callback first and then closes the sheet, so the callback runs
        // while the dialog is still showing and the sheet never stays open after a pick.
        requireViewBinding.cameraPhotoPickerBottomSheetCamera.setOnClickListener {
            onCameraClickedListener.invoke()
            dismiss()
        }

        requireViewBinding.cameraPhotoPickerBottomSheetGallery.setOnClickListener {
            onPhotosClickedListener.invoke()
            dismiss()
        }
    }
}
