/*
 * Hosts the tools tab in a ComposeView and sends each tool tap either to a bottom-navigation
 * action or to one of two photo flows. The camera and gallery results are emitted into two
 * replaying shared flows. Collectors read these while the view is at least started, clearing each
 * flow's replay cache as an item arrives. dropWaypointAtPhoto turns a photo's EXIF position into a
 * waypoint that is saved through the tools view model. The camera's target Uri is kept in the
 * saved-instance bundle, so a result that arrives after recreation can still be matched.
 */
package com.galrotra.galrotra.tools

import android.content.ContentValues
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.bottomnavigation.BottomNavigationViewModel
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.geometry.ONXPoint
import com.galrotra.identity.domain.IdentityClient
import com.galrotra.markups.data.entity.creators.WaypointCreator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The tools tab: a list of tools (see [ToolsButtonsEnum]) that open the screens they stand for.
 * The photo tools drop a waypoint where a photo was taken (its EXIF position). Opened with
 * newInstance(true) (the photo deep link), it starts by asking for a photo.
 */
@AndroidEntryPoint(Fragment::class)
class ToolsFragment : Hilt_ToolsFragment() {
    @Inject lateinit var identityClient: IdentityClient
    @Inject lateinit var viewerRepository: ViewerRepository
    @Inject lateinit var wrapperMarkupRepository: WrapperMarkupRepository

    val bottomNavigationViewModel: BottomNavigationViewModel by activityViewModels()
    /**
     * Built lazily on first access by a factory that passes in the injected fields, so it must not
     * be touched before injection; it is scoped to this fragment, while bottomNavigationViewModel
     * is shared with the activity.
     */
    val toolsViewModel: ToolsViewModel by viewModels {
        viewModelFactory { initializer { ToolsViewModel(identityClient, viewerRepository, wrapperMarkupRepository) } }
    }

    /**
     * With replay = 1, a Uri emitted while no collector runs (the result can arrive before the
     * view is started) is held rather than dropped by tryEmit. Clearing the cache on receipt keeps
     * the same photo from being handled again when collection restarts.
     */
    private val photoUrisFromCamera = MutableSharedFlow<Uri>(replay = 1)
    private val photoUrisFromGallery = MutableSharedFlow<Uri>(replay = 1)

    /** Where the camera writes the photo it is taking. */
    private var cameraPhotoUri: Uri? = null

    /**
     * On success the Uri goes to the camera flow. On failure or cancel, the MediaStore row
     * inserted in onToolClicked is deleted. Both branches read cameraPhotoUri, which is why it is
     * restored in onCreate.
     */
    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        cameraPhotoUri?.takeIf { taken }?.let { photoUrisFromCamera.tryEmit(it) }
        cameraPhotoUri?.takeIf { !taken }?.let { requireContext().contentResolver.delete(it, null, null) }
    }

    /**
     * GetContent returns null when the user backs out, and nothing is emitted then.
     */
    private val pickPhoto = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { photoUrisFromGallery.tryEmit(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the camera's target Uri when the fragment is recreated while the camera app is
        // open, so takePicture's callback still finds it.
        @Suppress("DEPRECATION")
        savedInstanceState?.getParcelable<Uri>(KEY_CAMERA_PHOTO_URI)?.let { cameraPhotoUri = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        cameraPhotoUri?.let { outState.putParcelable(KEY_CAMERA_PHOTO_URI, it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            id = R.id.tools_compose_view
            // Disposes the composition with the view's lifecycle, since the view can be destroyed
            // while the fragment lives on.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast holds because onCreateView always returns a ComposeView.
        viewLifecycleOwner.lifecycleScope.launch { collectToolsButtonDisplay(view as ComposeView) }
        viewLifecycleOwner.lifecycleScope.launch {
            bottomNavigationViewModel.bottomNavText.collect(BottomNavigationTextCollector(this@ToolsFragment))
        }
        viewLifecycleOwner.lifecycleScope.launch { showEliteToolsUpsell() }
        viewLifecycleOwner.lifecycleScope.launch {
            // Photo collection runs only while the view is started and restarts on each start,
            // which is why each item clears its flow's replay cache.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    photoUrisFromCamera.onEach { photoUrisFromCamera.resetReplayCache() }
                        .collect(PhotoUriFromCameraCollector(this, this@ToolsFragment))
                }
                // collect suspends, so the camera collector is launched as a child while this one
                // runs in the block itself; both are cancelled together when the view stops.
                photoUrisFromGallery.onEach { photoUrisFromGallery.resetReplayCache() }
                    .collect(PhotoUriFromGalleryCollector(this, this@ToolsFragment))
            }
        }
        // The photo deep link opens the tab once per fragment, not again when its view comes back.
        if (savedInstanceState == null && arguments?.getBoolean(ARG_OPEN_PHOTO) == true) {
            // Clearing the argument keeps the picker from opening again when the view is recreated
            // from the back stack, where savedInstanceState is also null.
            arguments?.putBoolean(ARG_OPEN_PHOTO, false)
            onToolClicked(ToolsButtonsEnum.PHOTO_FROM_GALLERY)
        }
    }

    /** Opens what [tool] stands for. */
    fun onToolClicked(tool: ToolsButtonsEnum) {
        when (tool) {
            ToolsButtonsEnum.PHOTO_FROM_CAMERA -> {
                // insert can return null; cameraPhotoUri is then null and the camera is not
                // launched.
                cameraPhotoUri = requireContext().contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
                cameraPhotoUri?.let { takePicture.launch(it) }
            }
            ToolsButtonsEnum.PHOTO_FROM_GALLERY -> pickPhoto.launch("image/*")
            ToolsButtonsEnum.OFFLINE_MAPS -> bottomNavigationViewModel.openOfflineMaps()
            ToolsButtonsEnum.MY_CONTENT -> bottomNavigationViewModel.openMyContent()
            ToolsButtonsEnum.TRACK -> bottomNavigationViewModel.openGoAndTrack()
            ToolsButtonsEnum.TRAIL_CAMERAS -> bottomNavigationViewModel.selectNavItemById(R.id.bottom_nav_trail_cameras)
        }
    }

    suspend fun onPhotoUriFromCamera(uri: Uri) = dropWaypointAtPhoto(uri)

    suspend fun onPhotoUriFromGallery(uri: Uri) = dropWaypointAtPhoto(uri)

    /** Saves a waypoint where the photo was taken; a photo without a position gets a message instead. */
    private suspend fun dropWaypointAtPhoto(uri: Uri) {
        // Returns quietly if the fragment has been detached before the photo is handled.
        val context = context ?: return
        // Reading runs on IO. A file that fails to open or parse yields null, and so does a photo
        // without GPS tags, so all three end in the no-location message.
        val latLong = withContext(Dispatchers.IO) {
            runCatching {
                context.contentResolver.openInputStream(uri)?.use { ExifInterface(it).latLong }
            }.getOrNull()
        }
        if (latLong == null) {
            Toast.makeText(context, R.string.tools_photo_no_location, Toast.LENGTH_LONG).show()
            return
        }
        // ExifInterface.latLong puts latitude at index 0 and longitude at index 1, and they are
        // passed in that order.
        val point = ONXPoint(latLong[0], latLong[1])
        val waypoint = WaypointCreator.create(
            owner = toolsViewModel.getUserId(),
            point = point,
            name = getString(R.string.tools_photo_waypoint_name),
            icon = PHOTO_WAYPOINT_ICON,
            isVisible = false,
        )
        toolsViewModel.saveMarkup(waypoint)
        Toast.makeText(context, R.string.tools_photo_waypoint_saved, Toast.LENGTH_SHORT).show()
    }

    companion object {
        private const val ARG_OPEN_PHOTO = "open_photo"
        private const val KEY_CAMERA_PHOTO_URI = "camera_photo_uri"
        private const val PHOTO_WAYPOINT_ICON = "Location"

        /** The tools tab; [openPhoto] (the photo deep link) starts by asking for a photo. */
        fun newInstance(openPhoto: Boolean = false): ToolsFragment = ToolsFragment().apply {
            // The flag is read once in onViewCreated, which then sets it to false.
            arguments = Bundle().apply { putBoolean(ARG_OPEN_PHOTO, openPhoto) }
        }
    }
}
