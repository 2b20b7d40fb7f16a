/*
 * Runs the screen for creating or editing a waypoint. It shows a bottom sheet with title, notes,
 * colour, type and photo controls, sends user input and map taps to CreateEditWaypointViewModel,
 * and draws that view model's flows back into the views, the shared toolbar, the map and the
 * activity-level dialogs. onCreate builds the photo adapters and the back and fragment-result
 * hooks. onViewCreated then wires the recycler views, listeners and flow collectors, which run
 * only while the view lifecycle is at least STARTED. Photos come from the system picker, from a
 * camera capture into a new MediaStore entry, or from an activity result with request code 17, and
 * each route ends in photoReceived.
 */
package com.galrotra.galrotra.markups.waypoints

import android.app.Activity
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galrotra.common.DisplayToast
import com.galrotra.common.base.ViewBindingFragment
import com.galrotra.core.log.Log
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomsheet.CardSystemBottomSheetBehavior
import com.galrotra.galrotra.customviews.recyclerviews.SpaceItemDecoration
import com.galrotra.galrotra.databinding.FragmentCreateEditWaypointBinding
import com.galrotra.galrotra.map.MapViewModel
import com.galrotra.galrotra.map.SketchingMode
import com.galrotra.galrotra.markups.photos.PhotoEditorViewModel
import com.galrotra.galrotra.milestones.MilestoneChecklistViewModel
import com.galrotra.galrotra.milestones.domain.TaskType
import com.galrotra.galrotra.toolbar.ToolbarMode
import com.galrotra.galrotra.toolbar.ToolbarViewModel
import com.galrotra.galrotra.tooltipbubbles.TooltipBubbleViewModel
import com.galrotra.galrotra.utils.BackButtonHandler
import com.galrotra.galrotra.utils.cameraPermissionFragment
import com.galrotra.galrotra.utils.isCameraFeatureAvailable
import com.galrotra.galrotra.utils.loadCameraPermissionFragment
import com.galrotra.ui.utils.isLandscapeMode

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.util.UUID

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Hilt generates Hilt_CreateEditWaypointFragment on top of ViewBindingFragment, so this class gets
 * the binding helpers used below and field injection for the view-model delegates.
 */
@AndroidEntryPoint(ViewBindingFragment::class)
class CreateEditWaypointFragment : Hilt_CreateEditWaypointFragment<FragmentCreateEditWaypointBinding>() {

    /**
     * The activityViewModels delegates return instances scoped to the host activity, so toolbar,
     * map, main-activity, tooltip and milestone state is shared with other screens and outlives
     * this fragment.
     */
    internal val toolbarViewModel: ToolbarViewModel by this.activityViewModels()
    internal val mainActivityViewModel: MainActivityViewModel by this.activityViewModels()
    /**
     * The waypoint and photo-editor view models are scoped to this fragment, so their state is
     * dropped when the fragment is destroyed, not when its view is.
     */
    val waypointViewModel: CreateEditWaypointViewModel by this.viewModels()
    val photoEditorViewModel: PhotoEditorViewModel by this.viewModels()
    internal val mapViewModel: MapViewModel by this.activityViewModels()
    private val tooltipBubbleViewModel: TooltipBubbleViewModel by this.activityViewModels()
    private val milestoneChecklistViewModel: MilestoneChecklistViewModel by this.activityViewModels()

    /**
     * Stays null until onCreateOptionsMenu runs. The collectors that update it use safe calls, so
     * an enabled-state or title emission that arrives before the menu exists is not applied to it.
     */
    internal var headerSaveView: MenuItem? = null

    /**
     * Both photo adapters are assigned in onCreate, which runs before onViewCreated reads them in
     * initializeRecyclerViews and the photo-list collector.
     */
    private lateinit var photosAdapter: PhotosAdapter
    internal lateinit var photoEditAdapter: EditPhotosAdapter

    /**
     * Two TypesAdapter instances are needed because the recent-types grid and the all-types grid
     * each hold their own adapter, yet both send clicks to the same typeClicked.
     */
    private val recentTypesAdapter = TypesAdapter { waypointViewModel.typeClicked(it) }
    private val typesAdapter = TypesAdapter { waypointViewModel.typeClicked(it) }
    /**
     * The click converts the item's colour to an Android colour int with requireContext, so it
     * only works while the fragment is attached.
     */
    private val colorsAdapter = ColorsAdapter { waypointViewModel.colorClicked(it.color.androidColor(requireContext())) }

    /**
     * Holds the MediaStore entry made for a camera capture, from the moment the capture intent is
     * launched until onActivityResult handles request code 18.
     */
    private var pendingUri: Uri? = null
    /**
     * Tracks the in-flight MediaStore insert, so a newer camera request or the view's destruction
     * can dispose it before its success callback launches the camera.
     */
    private var cameraUriDisposable: Disposable? = null
    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment reaches STARTED. A null uri means the picker returned no image and
     * nothing happens.
     */
    private val pickMedia =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            uri?.let {
                try {
                    // A persistable read grant lets the stored photo URI stay readable after the
                    // app restarts. When the provider refuses, the error is only logged.
                    requireContext().contentResolver.takePersistableUriPermission(it, Intent.FLAG_GRANT_READ_URI_PERMISSION)

                } catch (e: SecurityException) {
                    Log.e("Unable to take persistable URI permission for: $e", tag = "CreateEditWaypointFragment")
                }
                // The photo is passed on whether or not the persistable grant succeeded.
                waypointViewModel.photoReceived(it)
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The camera-permission helper fragment is loaded only on devices with a camera.
        // presentCamera reaches it through a nullable property, so without it no capture is
        // started.
        if (context.isCameraFeatureAvailable()) {
            loadCameraPermissionFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true)
        // Binds back handling to this fragment's lifecycle, so a back press reaches onBackPressed
        // here.
        lifecycle.addObserver(BackButtonHandler(this, ::onBackPressed))

        // Both photo adapters forward their callbacks straight to the waypoint view model. The
        // edit adapter reports selections and deletions separately.
        photosAdapter = PhotosAdapter(waypointViewModel::photoClicked)
        photoEditAdapter = EditPhotosAdapter(
            waypointViewModel::editPhotoSelected,
            waypointViewModel::editPhotoDeleted
        )

        // The result keyed "AddToFolderFragment" carries a collection id. A bundle without
        // "collectionId" is ignored.
        setFragmentResultListener("AddToFolderFragment") { _, bundle ->
            bundle.getString("collectionId")?.let { id: String -> waypointViewModel.addToCollectionById(id) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The sheet opens half expanded on every view creation.
        CardSystemBottomSheetBehavior.from(requireViewBinding.bottomSheet).setHalfExpanded()
        initializeRecyclerViews()
        setClickListeners()
        observeViewModels()
        // Runs after the first layout pass, when the sheet's width and height are known. It
        // reports a point to the tooltip view model and removes itself at the end, so later
        // layouts do not move the tooltip.
        requireViewBinding.bottomSheet.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                val viewCenter = requireViewBinding.bottomSheet.width / 2
                // Landscape uses the sheet's exact centre, while portrait subtracts 300 pixels
                // from the height before halving.
                if(requireActivity().isLandscapeMode()) {
                    tooltipBubbleViewModel.setWaypointBottomSheetLocation(
                        intArrayOf(
                            viewCenter,
                            requireViewBinding.bottomSheet.height / 2
                        )
                    )
                }
                else{
                    // Example: for a sheet 1000 wide and 900 high, portrait reports (500, 300) and
                    // landscape reports (500, 450).
                    tooltipBubbleViewModel.setWaypointBottomSheetLocation(
                        intArrayOf(
                            viewCenter,
                        (requireViewBinding.bottomSheet.height - 300) / 2
                        )
                    )
                }
                // Removing the listener inside its own callback makes it a one-shot. Without this,
                // every relayout would report the location again.
                requireViewBinding.bottomSheet.viewTreeObserver.removeOnGlobalLayoutListener(this);
            }
        })
    }

    override fun onDestroyView() {
        // Disposing the pending insert keeps its callback from starting a capture after the view
        // is gone.
        cameraUriDisposable?.dispose()
        cameraUriDisposable = null
        // Leaving the screen turns map sketching off, so the map stops drawing the waypoint being
        // edited.
        mapViewModel.setSketchingMode(SketchingMode.SketchingModeOff())
        super.onDestroyView()
    }

    override fun inflate(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCreateEditWaypointBinding =
        FragmentCreateEditWaypointBinding.inflate(inflater, container, false)

    /**
     * Each flow gets its own coroutine because collect suspends until its flow completes, so a
     * second collect in the same block would never start. repeatOnLifecycle(STARTED) on the view
     * lifecycle cancels every collector on stop, restarts it on start, and ends it with the view.
     */
    private fun observeViewModels() {
        val state = Lifecycle.State.STARTED
        this.viewLifecycleOwner.lifecycleScope.launch {
            this@CreateEditWaypointFragment.viewLifecycleOwner.repeatOnLifecycle(state) {
                waypointViewModel.waypointColorItems.collect { colors ->
                    colorsAdapter.submitList(colors)
                }
            }
        }

        this.viewLifecycleOwner.lifecycleScope.launch {
            this@CreateEditWaypointFragment.viewLifecycleOwner.repeatOnLifecycle(state) {
                // Scrolls the colour row so the colour chosen at start is on screen.
                waypointViewModel.initialSelectedColorPositionEvent.collect { selectedColorPosition ->
                    requireViewBinding.colorRecyclerView.scrollToPosition(selectedColorPosition)
                }
            }
        }

        this.viewLifecycleOwner.lifecycleScope.launch {
            this@CreateEditWaypointFragment.viewLifecycleOwner.repeatOnLifecycle(state) {
                waypointViewModel.recentWaypointTypeItems.collect { recentTypes ->
                    recentTypesAdapter.submitList(recentTypes)
                }
            }
        }

        this.viewLifecycleOwner.lifecycleScope.launch {
            this@CreateEditWaypointFragment.viewLifecycleOwner.repeatOnLifecycle(state) {
                waypointViewModel.waypointTypeItems.collect { allTypes ->
                    typesAdapter.submitList(allTypes)
                }
            }
        }

        this.viewLifecycleOwner.lifecycleScope.launch {
            this@CreateEditWaypointFragment.viewLifecycleOwner.repeatOnLifecycle(state) {
                // The toolbar lock is on while a waypoint is being sketched and off when the flow
                // holds null.
                waypointViewModel.sketchingWaypoint.collect { sketchingWaypoint ->
                    if (sketchingWaypoint != null) {
                        toolbarViewModel.enableLock(null)
                    } else {
                        toolbarViewModel.disableLock()
                    }
                }
            }
        }

        this.viewLifecycleOwner.lifecycleScope.launch {
            this@CreateEditWaypointFragment.viewLifecycleOwner.repeatOnLifecycle(state) {
                // take(1) ends this collector after the first non-null waypoint. Because
                // repeatOnLifecycle restarts the block on each start, the fields are filled again
                // after a stop and start if the flow still holds a value. setText also fires the
                // TextWatchers, so waypointTitleChanged and waypointNotesChanged receive the
                // stored values.
                waypointViewModel.waypoint
                    .filterNotNull()
                    .take(1)
                    .collect { waypoint ->
                        // Fill the inputs once with the stored waypoint
                        requireViewBinding.createWaypointTitleEdittext.setText(waypoint.name)
                        // Filled after the title, so the notes watcher fires second.
                        requireViewBinding.createWaypointNotesInputEdittext.setText(waypoint.notes)
                    }
            }
        }

        this.viewLifecycleOwner.lifecycleScope.launch {
            this@CreateEditWaypointFragment.viewLifecycleOwner.repeatOnLifecycle(state) {
                // Only changes the menu item once headerSaveView exists.
                waypointViewModel.savingEnabled.collect { enabled ->
                    headerSaveView?.apply { isEnabled = enabled }
                }
            }
        }

        this.viewLifecycleOwner.lifecycleScope.launch {
            this@CreateEditWaypointFragment.viewLifecycleOwner.repeatOnLifecycle(state) {
                // The span is turned into text with the current context each time, and it replaces
                // the save item's title.
                waypointViewModel.headerSaveSpan.collect { span ->
                    headerSaveView?.run { title = span.value(requireContext()) }
                }
            }
        }

        this.viewLifecycleOwner.lifecycleScope.launch {
            this@CreateEditWaypointFragment.viewLifecycleOwner.repeatOnLifecycle(state) {
                // The same list feeds both adapters. The read-only row is hidden when the list is
                // empty and is refreshed in full through notifyDataSetChanged.
                waypointViewModel.photoListItems.collect { photos ->
                    requireViewBinding.photosRecyclerView.isVisible = photos.isNotEmpty()
                    photosAdapter.items = photos
                    photosAdapter.notifyDataSetChanged()
                    photoEditAdapter.setItems(photos)
                }
            }
        }

        this.viewLifecycleOwner.lifecycleScope.launch {
            this@CreateEditWaypointFragment.viewLifecycleOwner.repeatOnLifecycle(state) {
                waypointViewModel.editPhotoDeleteButtonEnabled.collect { enabled ->
                    requireViewBinding.editPhotoDeleteButton.isEnabled = enabled
                }
            }
        }

        this.viewLifecycleOwner.lifecycleScope.launch {
            this@CreateEditWaypointFragment.viewLifecycleOwner.repeatOnLifecycle(state) {
                // Photo dialogs are shown by the activity-level view model, not by this fragment.
                waypointViewModel.presentAddPhotoDialog.collect {
                    mainActivityViewModel.presentAddPhotoDialog()
                }
            }
        }

        this.viewLifecycleOwner.lifecycleScope.launch {
            this@CreateEditWaypointFragment.viewLifecycleOwner.repeatOnLifecycle(state) {
                waypointViewModel.presentAddPhotoLimitDialog.collect {
                    mainActivityViewModel.presentAddPhotoLimitDialog()
                }
            }
        }

        this.viewLifecycleOwner.lifecycleScope.launch {
            this@CreateEditWaypointFragment.viewLifecycleOwner.repeatOnLifecycle(state) {
                waypointViewModel.presentEditPhotos.collect {
                    // The edit-photos list gets its adapter only when the view model asks for it.
                    // Until then the list has no adapter.
                    requireViewBinding.editPhotosRecyclerView.adapter = photoEditAdapter
                }
            }
        }

        this.viewLifecycleOwner.lifecycleScope.launch {
            this@CreateEditWaypointFragment.viewLifecycleOwner.repeatOnLifecycle(state) {
                waypointViewModel.presentCamera.collect {
                    // Each event starts a new capture attempt through presentCamera.
                    presentCamera()
                }
            }
        }

        this.viewLifecycleOwner.lifecycleScope.launch {
            this@CreateEditWaypointFragment.viewLifecycleOwner.repeatOnLifecycle(state) {
                waypointViewModel.presentGallery.collect {
                    // The system picker is limited to images, and its result arrives in the
                    // pickMedia callback.
                    pickMedia.launch(
                        PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                            .build()
                    )
                }
            }
        }

        this.viewLifecycleOwner.lifecycleScope.launch {
            this@CreateEditWaypointFragment.viewLifecycleOwner.repeatOnLifecycle(state) {
                // Toast messages are resolved and shown by presentToast.
                waypointViewModel.presentToast.collect { toast ->
                    presentToast(toast)
                }
            }
        }

        this.viewLifecycleOwner.lifecycleScope.launch {
            this@CreateEditWaypointFragment.viewLifecycleOwner.repeatOnLifecycle(state) {
                waypointViewModel.presentDialog.collect { dialog ->
                    mainActivityViewModel.presentDialog(dialog)
                }
            }
        }

        this.viewLifecycleOwner.lifecycleScope.launch {
            this@CreateEditWaypointFragment.viewLifecycleOwner.repeatOnLifecycle(state) {
                waypointViewModel.addEditPhotosButtonState.collect { buttonState ->
                    requireViewBinding.createWaypointAddPhotosButton.isVisible =
                        buttonState == CreateEditWaypointViewModel.AddEditPhotosButtonState.ADD
                    requireViewBinding.createWaypointEditPhotosButton.isVisible =
                        buttonState == CreateEditWaypointViewModel.AddEditPhotosButtonState.EDIT
                }
            }
        }

        this.viewLifecycleOwner.lifecycleScope.launch {
            // A second collector of sketchingWaypoint, separate from the toolbar-lock one. The
            // collector object gets both the repeatOnLifecycle scope and this fragment.
            this@CreateEditWaypointFragment.viewLifecycleOwner.repeatOnLifecycle(state) {
                // The map sketches the waypoint at its point: a tap on the map then moves it.
                waypointViewModel.sketchingWaypoint.collect(LaunchAndCollect5Collector(this, this@CreateEditWaypointFragment))
            }
        }

        this.viewLifecycleOwner.lifecycleScope.launch {
            this@CreateEditWaypointFragment.viewLifecycleOwner.repeatOnLifecycle(state) {
                // Every map tap from the activity-scoped map view model goes to this screen's view
                // model while it is started.
                mapViewModel.mapClickPoint.collect { point ->
                    waypointViewModel.mapClicked(point)
                }
            }
        }

        this.viewLifecycleOwner.lifecycleScope.launch {
            // Exit events are handled by a lifecycle-owner helper that receives the lifecycle
            // state, the exit flow and this fragment, and runs its own loop inside this coroutine.
            this@CreateEditWaypointFragment.viewLifecycleOwner.collectExitWaypointEvents(state, waypointViewModel.exit, this@CreateEditWaypointFragment)
        }
        this.viewLifecycleOwner.lifecycleScope.launch {
            this@CreateEditWaypointFragment.viewLifecycleOwner.repeatOnLifecycle(state) {
                // Deletion is carried out by the activity-level view model with the emitted
                // waypoint.
                waypointViewModel.deleteWaypoint.collect { waypoint ->
                    mainActivityViewModel.deleteWaypoint(waypoint)
                }
            }
        }
        this.viewLifecycleOwner.lifecycleScope.launch {
            // The same deleteWaypoint flow is also handed to collectRemovedMarkups, so it has two
            // collectors on this screen.
            this@CreateEditWaypointFragment.viewLifecycleOwner.collectRemovedMarkups(state, waypointViewModel.deleteWaypoint, this@CreateEditWaypointFragment)
        }
        this.viewLifecycleOwner.lifecycleScope.launch {
            this@CreateEditWaypointFragment.viewLifecycleOwner.repeatOnLifecycle(state) {
                // The emitted value is a View visibility constant applied as is.
                waypointViewModel.deleteButtonVisibility.collect { visibility ->
                    requireViewBinding.deleteButton.setVisibility(visibility)
                }
            }
        }
        this.viewLifecycleOwner.lifecycleScope.launch {
            this@CreateEditWaypointFragment.viewLifecycleOwner.repeatOnLifecycle(state) {
                // The all-types grid, its divider and its label share one visibility value and
                // appear or vanish together.
                waypointViewModel.allWaypointTypesVisibility.collect { visibility ->
                    with(requireViewBinding) {
                        typeRecyclerViewAllTypesGrid.visibility = visibility
                        typeGroupAllDivider.visibility = visibility
                        typeGroupAllText.visibility = visibility
                    }
                }
            }
        }
        this.viewLifecycleOwner.lifecycleScope.launch {
            this@CreateEditWaypointFragment.viewLifecycleOwner.repeatOnLifecycle(state) {
                // The toolbar title is resolved with the current context on each emission.
                waypointViewModel.headerTitle.collect { title ->
                    toolbarViewModel.setDynamicTitle(title.value(requireContext()))
                }
            }
        }

        this.viewLifecycleOwner.lifecycleScope.launch {
            this@CreateEditWaypointFragment.viewLifecycleOwner.repeatOnLifecycle(state) {
                // Camera requests move the shared map, not a map held by this fragment.
                waypointViewModel.cameraPositionRequested.collect { point ->
                    mapViewModel.onMapSetCamera(point)
                }
            }
        }
        this.viewLifecycleOwner.lifecycleScope.launch {
            this@CreateEditWaypointFragment.viewLifecycleOwner.repeatOnLifecycle(state) {
                // The tag layout inside the pin details view draws the current collection display.
                waypointViewModel.contentCollectionDisplay.collect { display ->
                    requireViewBinding.pinDetailsView.tagLayout.setViewFromDisplay(display)
                }
            }
        }

        this.viewLifecycleOwner.lifecycleScope.launch {
            this@CreateEditWaypointFragment.viewLifecycleOwner.repeatOnLifecycle(state) {
                // The add-to-collection dialog is shown by the activity. Its answer comes back
                // through the "AddToFolderFragment" result listener set in onCreate.
                waypointViewModel.presentAddToCollection.collect { dialog ->
                    mainActivityViewModel.presentAddToCollectionDialog(dialog)
                }
            }
        }

    }

    /**
     * The bottom save button and the menu save item both lead to saveClicked.
     */
    private fun setClickListeners() {
        // Delete goes only to the view model, which signals back through the deleteWaypoint flow.
        requireViewBinding.saveButton.setOnClickListener { saveClicked() }
        requireViewBinding.deleteButton.setOnClickListener { waypointViewModel.deleteClicked() }

        requireViewBinding.createWaypointAddPhotosButton.setOnClickListener { waypointViewModel.addPhotoClicked() }
        requireViewBinding.createWaypointEditPhotosButton.setOnClickListener { waypointViewModel.editPhotosClicked() }
        requireViewBinding.editPhotoDeleteButton.setOnClickListener { waypointViewModel.editPhotosDeleteClicked() }
        requireViewBinding.createWaypointTitleEdittext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Reports every edit, including the text set when the stored waypoint fills the
                // field.
                waypointViewModel.waypointTitleChanged(
                    s.toString()
                )
            }
        })
        requireViewBinding.createWaypointNotesInputEdittext.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Like the title watcher, this fires for typed edits and for setText.
                waypointViewModel.waypointNotesChanged(
                    s.toString()
                )
            }
        })

        // Keeps scroll gestures inside the notes field instead of the surrounding sheet
        requireViewBinding.createWaypointNotesInputEdittext.setOnTouchListener { view, event ->
            view.parent.requestDisallowInterceptTouchEvent(true)
            // Masking removes the pointer-index bits, so multi-touch variants of an action still
            // match the plain constants.
            when (event.action and MotionEvent.ACTION_MASK) {
                // performClick keeps click and accessibility handling for the field, and returning
                // false lets the EditText process the release itself.
                MotionEvent.ACTION_UP -> {
                    view.performClick()
                    false
                }

                // A scroll action gives interception back to the parent and is consumed here,
                // while every other event keeps the parent from intercepting.
                MotionEvent.ACTION_SCROLL -> {
                    view.parent.requestDisallowInterceptTouchEvent(false)
                    true
                }

                else -> false
            }
        }
    }

    /**
     * Maps the two DisplayToast lengths onto the platform constants, and the when covers both.
     */
    internal fun presentToast(toast: DisplayToast) = Toast.makeText(
        requireContext(),
        toast.message.value(requireContext()),
        when (toast.length) {
            DisplayToast.Length.SHORT -> Toast.LENGTH_SHORT
            DisplayToast.Length.LONG -> Toast.LENGTH_LONG
        }
    )
        .show()

    /**
     * Focus is cleared on both fields before their text is read. The current text goes to the view
     * model with the map's 3D terrain value.
     */
    fun saveClicked() {
        with(requireViewBinding) {
            createWaypointTitleEdittext.clearFocus()
            createWaypointNotesInputEdittext.clearFocus()
        }

        // Null text from either field is passed through as null.
        waypointViewModel.saveClicked(
            requireViewBinding.createWaypointTitleEdittext.text?.toString(),
            requireViewBinding.createWaypointNotesInputEdittext.text?.toString(),
            mapViewModel.terrain3d.value,
        )
        // The milestone is reported right after the save call, without waiting for any outcome.
        milestoneChecklistViewModel.notifyTaskComplete(TaskType.CREATE_WAYPOINT)
    }

    /**
     * Does nothing when the permission helper was not loaded. Once permissions are granted, it
     * creates an empty JPEG entry in the shared image collection on an IO thread, then on the main
     * thread stores its URI and launches the capture intent aimed at it.
     */
    fun presentCamera() {
        cameraPermissionFragment?.doWithCameraAndStoragePermissions {
            val uri = Single.create<Uri> { emitter ->
                val resolver: ContentResolver = requireContext().contentResolver
                val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                // A random UUID name keeps each capture's entry from clashing with earlier ones.
                val randomFilename = UUID.randomUUID().toString() + ".jpg"
                val contentValues = ContentValues().apply {
                    put(MediaStore.Images.Media.TITLE, randomFilename)
                    put(MediaStore.Images.Media.DISPLAY_NAME, randomFilename)
                    put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                }
                // insert can return null, and then the Single fails, the error is logged and no
                // camera is launched.
                resolver.insert(collection, contentValues)?.let { emitter.onSuccess(it) } ?: emitter.onError(
                    RuntimeException("Unable to create photo uri")
                )
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

            // Disposing any earlier insert means only the latest request can start the camera.
            cameraUriDisposable?.dispose()
            cameraUriDisposable = uri.subscribeBy(
                onError = {
                    Timber.e(it)
                },
                onSuccess = {
                    pendingUri = it

                    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, it)
                    startActivityForResult(intent, 18)
                }
            )
        }
    }

    /**
     * Back is handled by the view model, and the tooltip location is cleared so no bubble points
     * at the sheet.
     */
    fun onBackPressed() {
        waypointViewModel.backPressed()
        tooltipBubbleViewModel.setWaypointBottomSheetLocation(null)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        with(menu) {
            // The menu is cleared before inflating, so only the markup menu's items show while
            // this fragment holds the options menu.
            clear()
            inflater.inflate(R.menu.create_edit_markup_menu, this)
        }
        // The save item is kept so the savingEnabled and headerSaveSpan collectors can update it.
        headerSaveView = menu.findItem(R.id.create_edit_markup_menu_save)
    }

    override fun onStart() {
        super.onStart()
        // onStart and onStop mirror each other: start narrows the toolbar and locks its drawer for
        // markup editing, and stop restores the default mode, title and drawer.
        toolbarViewModel.disableToolbarDrawer()
        toolbarViewModel.setHeight(requireContext().resources.getDimensionPixelSize(R.dimen.short_toolbar_height))
        // Set after the height, so the toolbar enters markup mode at the short height.
        toolbarViewModel.setToolbarMode(ToolbarMode.CREATE_EDIT_MARKUP)
    }

    override fun onStop() {
        super.onStop()
        // Restoring the default mode on stop also applies when another screen covers this one.
        toolbarViewModel.setToolbarMode(ToolbarMode.TOOLBAR_DEFAULT)
        toolbarViewModel.resetTitle()
        toolbarViewModel.enableToolbarDrawer()
    }

    /**
     * Returns true for every item, so no selection is passed on to other handlers, and only the
     * save item does anything.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.create_edit_markup_menu_save) {
            saveClicked()
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Logs every result with its request code, result code and intent.
        Timber.d("onActivityResult() called with: requestCode = [${requestCode}], resultCode = [${resultCode}], data = [${data}]")
        when (requestCode) {
            // Matches the request code used in presentCamera. The photo is passed on only for
            // RESULT_OK; otherwise the empty entry is deleted. pendingUri is cleared in both cases.
            18 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // When no entry was recorded, nothing is passed on.
                    if (pendingUri != null) {
                        waypointViewModel.photoReceived(pendingUri!!)
                    }
                } else {
                    // A cancelled or failed capture removes the empty entry made in presentCamera,
                    // so it does not stay in the shared image collection.
                    pendingUri?.let { requireContext().contentResolver.delete(it, null, null) }
                }
                pendingUri = null
            }

            // Request code 17 carries a picked URI in the result intent. The persistable grant
            // asks only for the read flag, and only when that flag is present in the returned
            // flags.
            17 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    data.data?.let {
                        requireContext().contentResolver?.takePersistableUriPermission(it, data.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        waypointViewModel.photoReceived(it)
                    }
                }
            }
        }
    }

    /**
     * Colours and photos scroll horizontally in single rows, while both type grids use five
     * columns that scroll vertically.
     */
    private fun initializeRecyclerViews() =
        with(requireViewBinding) {
            colorRecyclerView.adapter = colorsAdapter
            colorRecyclerView.layoutManager =
                LinearLayoutManager(
                    requireContext(), RecyclerView.HORIZONTAL, false
                )

            typeRecyclerViewRecentTypesGrid.adapter = recentTypesAdapter
            typeRecyclerViewRecentTypesGrid.layoutManager =
                GridLayoutManager(requireContext(), 5, RecyclerView.VERTICAL, false)

            typeRecyclerViewAllTypesGrid.layoutManager =
                GridLayoutManager(requireContext(), 5, RecyclerView.VERTICAL, false)
            typeRecyclerViewAllTypesGrid.adapter = typesAdapter

            // Photo items get the spacing_small dimension through SpaceItemDecoration before the
            // layout manager and adapter are attached.
            photosRecyclerView.addItemDecoration(
                SpaceItemDecoration(
                    0,
                    photosRecyclerView.resources.getDimensionPixelSize(R.dimen.spacing_small),
                    null,
                    null
                )
            )
            photosRecyclerView.layoutManager =
                LinearLayoutManager(
                    requireContext(), RecyclerView.HORIZONTAL, false
                )
            photosRecyclerView.adapter = photosAdapter
        }

    companion object {
        /**
         * The mode is stored in the fragment's arguments under "mode", and platform-kept arguments
         * survive recreation of the fragment.
         */
        fun newInstance(mode: CreateEditMode): CreateEditWaypointFragment {
            val fragment = CreateEditWaypointFragment()

            with(Bundle()) {
                putParcelable("mode", mode)
                fragment.arguments = this
            }

            return fragment
        }
    }
}
