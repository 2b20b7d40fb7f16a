/*
 * Offers the user either a camera shot or a document-picker image, or, for BASIC subscriptions,
 * the add-photo limit dialog instead. On the camera path, the permission callback first inserts an
 * empty MediaStore image entry on an IO thread and keeps its Uri in a read-once field. It then
 * launches the capture intent so the camera writes into that entry. Both flows return through
 * onActivityResult, which rejects files over the size limit and emits accepted Uris through the
 * activity-scoped PhotoDialogViewModel. Analytics events record the option picked or a cancel.
 */
package com.galrotra.galrotra.markups.photos

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.databinding.CameraPhotoPickerBottomSheetBinding
import com.galrotra.galrotra.photo.limit.AddPhotoLimitDialogFragment
import com.galrotra.galrotra.utils.cameraPermissionFragment
import com.galrotra.galrotra.utils.isCameraFeatureAvailable
import com.galrotra.galrotra.utils.loadCameraPermissionFragment

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * A Fragment that handles the display of photo-taking or photo-selection options.
 * It is only accountable for getting the photo URI obtained from the
 * device's camera or gallery and passing it on through the PhotoDialogViewModel.
 */
@AndroidEntryPoint(Fragment::class)
class PhotoDialogFragment : Hilt_PhotoDialogFragment() {
    @Inject
    lateinit var send: SendAnalyticsEventUseCase

    @Inject
    lateinit var viewerRepository: ViewerRepository

    /**
     * Scoped to the host activity, so collectors of this ViewModel elsewhere in the same activity
     * receive the Uris emitted here.
     */
    private val photoDialogViewModel: PhotoDialogViewModel by activityViewModels()

    // Consuming getter
    var consumablePhotoUriFromCamera: Uri? = null
        get() {
            // Each read returns the stored Uri and clears it, so a single capture result can act
            // on the Uri at most once.
            if (field != null) {
                val uri = field
                field = null
                return uri
            }
            return null
        }
        /**
         * Only doGrantedCameraPermissions assigns it, just before launching the camera.
         */
        private set

    /**
     * Built on the first show() call and reused after that, so its listeners and the subscription
     * type read below are captured once for the fragment's lifetime.
     */
    val cameraPhotoPicker: BottomSheetDialog by lazy {
        val photoPickerBottomSheetDialog = BottomSheetDialog(requireActivity())
        val cameraPhotoPickerLayout =
            CameraPhotoPickerBottomSheetBinding.inflate(photoPickerBottomSheetDialog.layoutInflater, null, false)
        photoPickerBottomSheetDialog.setContentView(cameraPhotoPickerLayout.root)

        val subscriptionType = viewerRepository.subscription?.type?.name ?: "unknown"

        cameraPhotoPickerLayout.cameraPhotoPickerBottomSheetCamera.setOnClickListener {
            send(AnalyticsEvent.StartedPhotoWaypoint("take_photo", subscriptionType))
            // The safe call skips the camera flow when no permission fragment is present;
            // doGrantedCameraPermissions is passed as the callback.
            cameraPermissionFragment?.doWithCameraAndStoragePermissions(::doGrantedCameraPermissions)
            photoPickerBottomSheetDialog.dismiss()
        }

        // Hidden on devices without the camera feature, the same check onAttach uses before
        // loading the permission fragment.
        cameraPhotoPickerLayout.cameraPhotoPickerBottomSheetCamera.visibility =
            if (activity?.isCameraFeatureAvailable() == true) View.VISIBLE else View.GONE

        cameraPhotoPickerLayout.cameraPhotoPickerBottomSheetGallery.setOnClickListener {
            send(AnalyticsEvent.StartedPhotoWaypoint("select_photo", subscriptionType))
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                type = "image/*"
                addCategory(Intent.CATEGORY_OPENABLE)
                // The persistable flag lets onActivityResult keep read access to the chosen
                // document after this result is handled.
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
            }
            startActivityForResult(intent, RC_TAKE_PHOTO_GALLERY)
            photoPickerBottomSheetDialog.dismiss()
        }

        // Dialogs invoke the cancel listener for back presses or outside taps, not for dismiss(),
        // so a choice made above does not also log "cancel".
        photoPickerBottomSheetDialog.setOnCancelListener {
            send(AnalyticsEvent.StartedPhotoWaypoint("cancel", subscriptionType))
        }

        photoPickerBottomSheetDialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context.isCameraFeatureAvailable()) {
            loadCameraPermissionFragment()
        }
    }

    /**
     * First, this function checks the size of the Uri
     * through the corresponding FileDescriptor
     * If the size is not valid, it Toasts that the photo is too large,
     * then returns false.
     * Otherwise returns true
     */
    fun maybePostPhotoUriToLiveData(photoUri: Uri): Boolean {
        // If there is no context or no descriptor, the size stays null and the photo is accepted.
        // Example: 25,165,824 bytes / 1024 / 1024 = 24.0 MB, which exceeds 20.0, so the photo is
        // rejected.
        val photoDescriptor = context?.contentResolver?.openAssetFileDescriptor(photoUri, "r")
        val uploadSizeMb = photoDescriptor?.let {
            val sizeMb = photoDescriptor.length.div(1024.0).div(1024.0)
            photoDescriptor.close()
            sizeMb
        }
        if (uploadSizeMb != null && uploadSizeMb > MAX_PHOTO_UPLOAD_SIZE_MB) {
            Toast.makeText(context, getString(R.string.photo_too_large_error), Toast.LENGTH_LONG).show()
            return false
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A coroutine is needed because the ViewModel setters suspend. A default MutableSharedFlow
        // has no replay, so an emission with no active collector is dropped.
        lifecycleScope.launch {
            when (requestCode) {
                RC_TAKE_PHOTO_GALLERY -> {
                    if (resultCode == Activity.RESULT_OK && data?.data != null) {
                        val dataUri = data.data!!
                        // Persists only the read bit taken from the returned flags.
                        requireContext().contentResolver?.takePersistableUriPermission(
                            dataUri,
                            data.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )
                        if (maybePostPhotoUriToLiveData(dataUri)) {
                            photoDialogViewModel.setGalleryUri(dataUri)
                        }
                    }
                }
                RC_TAKE_PHOTO_CAMERA -> {
                    if (resultCode == Activity.RESULT_OK) {
                        // Reading the property consumes it, so the field is already cleared
                        // whatever the size check decides.
                        consumablePhotoUriFromCamera?.let { uri ->
                            if (maybePostPhotoUriToLiveData(uri)) {
                                photoDialogViewModel.setCameraUri(uri)
                            }
                        }
                    } else {
                        // Capture failed or was cancelled: this deletes the empty MediaStore entry
                        // inserted before launching the camera.
                        consumablePhotoUriFromCamera?.let { uri ->
                            requireContext().contentResolver.delete(uri, null, null)
                        }
                    }
                }
            }
        }
    }

    /**
     * Will show either the AddPhotoLimitDialogFragment or the Custom Photo Picker Dialog
     * depending on whether or not the user is on the Basic Tier.
     */
    fun show() {
        // A null subscription or any non-BASIC type goes straight to the picker.
        if (viewerRepository.subscription?.type == Subscription.Type.BASIC) {
            val addPhotoLimitDialog = AddPhotoLimitDialogFragment.newInstance()
            addPhotoLimitDialog.show(childFragmentManager, "AddPhotoLimitDialogFragment")
        } else {
            cameraPhotoPicker.show()
        }
    }

    /**
     * Meant to run as the permission callback; creates the target entry off the main thread, then
     * starts the camera on the main thread.
     */
    fun doGrantedCameraPermissions() {
        // create a photo uri, launch the camera with the photo uri as the EXTRA_OUTPUT intent
        Maybe.create<Uri> { emitter ->
            context?.let { context ->
                val fileName = UUID.randomUUID().toString() + ".jpg"
                // A random UUID file name avoids clashing with existing entries.
                val photoContentValues = ContentValues().apply {
                    put(MediaStore.Images.Media.TITLE, fileName)
                    put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                    put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                }
                val cameraUri = context.contentResolver?.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    photoContentValues
                )
                if (cameraUri != null) {
                    emitter.onSuccess(cameraUri)
                } else {
                    emitter.onError(RuntimeException("Unable to create photo uri"))
                }
            }
            // After onSuccess or onError the Maybe is already terminated, so this call only
            // matters when there is no context; in that case nothing is launched and nothing is
            // logged.
            emitter.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = Timber::e,
                onSuccess = { uri ->
                    consumablePhotoUriFromCamera = uri
                    val cameraIntent =
                        Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                            // The camera app writes the full image into this Uri, which is why the
                            // result branch reads the stored field rather than the returned
                            // intent.
                            putExtra(MediaStore.EXTRA_OUTPUT, uri)
                        }
                    startActivityForResult(cameraIntent, RC_TAKE_PHOTO_CAMERA)
                }
            )
    }

    companion object {
        fun newInstance(): PhotoDialogFragment {
            return PhotoDialogFragment()
        }
        fun getInstance(fragmentManager: FragmentManager): PhotoDialogFragment {
            // Returns the fragment already registered under TAG, or else a new one that is not yet
            // added. Callers must add it with TAG for later lookups to find it.
            return fragmentManager.findFragmentByTag(TAG) as? PhotoDialogFragment ?: newInstance()
        }
        const val TAG = "PhotoDialogFragment"
        /**
         * Request codes route each result in onActivityResult to the gallery or camera branch.
         */
        private const val RC_TAKE_PHOTO_CAMERA = 18
        private const val RC_TAKE_PHOTO_GALLERY = 17
        /**
         * Compared against bytes / 1024 / 1024.
         */
        private const val MAX_PHOTO_UPLOAD_SIZE_MB = 20.0
    }
}
