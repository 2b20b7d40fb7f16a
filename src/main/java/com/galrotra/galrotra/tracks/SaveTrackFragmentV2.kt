/*
 * Shows a recorded track before it is kept, letting the user name it, write notes, see its stats
 * and collections, then save, resume recording or delete it. Button presses, back presses and
 * title edits go to SaveTrackViewModel. Its flows are collected while the view is at least STARTED
 * and drive the UI and the activity-scoped map, toolbar and main view models. Leaving always goes
 * through exit, which removes the back handler, clears the map sketch and toolbar state, and pops
 * this fragment. onViewCreated must register observers before the title watcher and the initial
 * setText, so that the loaded name reaches the view model.
 */
package com.galrotra.galrotra.tracks

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.common.base.ViewBindingFragment
import com.galrotra.common.migration.MarkupType
import com.galrotra.markups.data.entity.Track
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomsheet.CardSystemBottomSheetBehavior
import com.galrotra.galrotra.customviews.recyclerviews.QuickStatItemDecoration
import com.galrotra.galrotra.databinding.FragmentSaveTrackV2Binding
import com.galrotra.galrotra.map.MapViewModel
import com.galrotra.galrotra.markups.details.QuickStatsAdapter
import com.galrotra.galrotra.toolbar.ToolbarMode
import com.galrotra.galrotra.toolbar.ToolbarViewModel
import com.galrotra.galrotra.utils.getLocationPermissionFragment
import com.galrotra.galrotra.utils.loadLocationPermissionFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The Hilt base class is generic in the binding type, and inflate supplies that binding.
 */
@AndroidEntryPoint(ViewBindingFragment::class)
class SaveTrackFragmentV2 : Hilt_SaveTrackFragmentV2<FragmentSaveTrackV2Binding>() {
    /**
     * Assigned in setupRecyclers, so reading it before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var quickStatsAdapter: QuickStatsAdapter

    /**
     * Scoped to the activity and shared with other screens, unlike saveTrackViewModel, which
     * belongs to this fragment.
     */
    private val toolbarViewModel: ToolbarViewModel by activityViewModels()

    private val mapViewModel: MapViewModel by activityViewModels()

    val saveTrackViewModel: SaveTrackViewModel by viewModels()

    internal val mainActivityViewModel: MainActivityViewModel by activityViewModels()

    /**
     * Enabled from the start, so back acts like the delete button and passes the current 3D
     * terrain value. It is registered in setupObservers and removed in exit.
     */
    private val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                saveTrackViewModel.deleteClicked(mapViewModel.terrain3d.value)
            }
        }

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?): FragmentSaveTrackV2Binding {
        return FragmentSaveTrackV2Binding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onCreateOptionsMenu to be called at all.
        setHasOptionsMenu(true)
        // Registered in onCreate so a result sent while the view is recreated is still received. A
        // bundle without "collectionId" is ignored.
        setFragmentResultListener("AddToFolderFragment") { _, bundle ->
            bundle.getString("collectionId")?.let {
                saveTrackViewModel.addToCollectionById(it)
            }
        }
    }

    private fun setupObservers() {
        // Each flow gets its own coroutine. repeatOnLifecycle cancels collection below STARTED and
        // restarts it on the next start.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                saveTrackViewModel.presentAddToCollection.collect { dialog ->
                    mainActivityViewModel.requestAddToCollection(dialog)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The emitted value is unwrapped to a Track or null and handed to exit.
                saveTrackViewModel.exit.collect { track ->
                    exit(track.orNull())
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                saveTrackViewModel.alertDialog.collect { dialog ->
                    dialog.show(requireContext())
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                saveTrackViewModel.notification.collect { messageRes ->
                    Toast.makeText(requireContext(), messageRes, Toast.LENGTH_SHORT).show()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Uses the nullable binding, so an emission after the view is gone does nothing.
                saveTrackViewModel.savingEnabled.collect { enabled ->
                    viewBinding?.saveTrackSaveChip?.isEnabled = enabled
                }
            }
        }

        // Tied to viewLifecycleOwner, so the dispatcher drops the callback when the view is
        // destroyed and it is added again for a new view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    private fun setupRecyclers() {
        // Created before the collector below starts, which submits stats lists to it.
        quickStatsAdapter = QuickStatsAdapter(requireContext())

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                saveTrackViewModel.trackStats.collect { stats ->
                    quickStatsAdapter.submitList(stats)
                }
            }
        }

        requireViewBinding.saveTrackQuickStatRecycler.apply {
            addItemDecoration(
                QuickStatItemDecoration(
                    requireContext().resources.getDimensionPixelSize(R.dimen.quick_stats_decoration_height),
                    requireContext().resources.getDimensionPixelSize(R.dimen.quick_stats_decoration_width),
                    false
                )
            )
            // Flexbox in ROW direction wraps the stat items onto new lines instead of scrolling
            // them.
            layoutManager = FlexboxLayoutManager(requireContext(), FlexDirection.ROW)
            adapter = quickStatsAdapter
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                saveTrackViewModel.contentCollectionDisplay.collect { collections ->
                    requireViewBinding.saveTrackContentCollections.setContentCollections(collections)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet opens half expanded each time the view is created.
        CardSystemBottomSheetBehavior.from(requireViewBinding.bottomSheet).setHalfExpanded()
        setupObservers()
        setupClickListeners()
        setupRecyclers()
        // Every edit sends the full title text to the view model after the change is applied.
        requireViewBinding.saveTrackTitleEdittext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(
                text: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                saveTrackViewModel.trackTitleChanged(s.toString())
            }
        })
        // Reads the current track once. Because the watcher is already attached, setting the title
        // also calls trackTitleChanged with the stored name. A null track leaves both fields
        // empty.
        saveTrackViewModel.track.value?.let { track ->
            requireViewBinding.saveTrackTitleEdittext.setText(track.name)
            requireViewBinding.saveTrackNotesInputEdittext.setText(track.notes)
        }
        // Lets the notes field scroll its own text inside the scrolling sheet.
        requireViewBinding.saveTrackNotesInputEdittext.setOnTouchListener { v, event ->
            // Disallow the touch request for parent scroll on touch of child view
            v.parent.requestDisallowInterceptTouchEvent(true)
            // Masking removes the pointer index bits, so multi-touch actions still match.
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> {}
                MotionEvent.ACTION_UP -> {
                    // Call this method to handle the response, and
                    // thereby enable accessibility services to
                    // perform this action for a user who cannot
                    // click the touchscreen.
                    v.performClick()
                }
                // Hands interception back to the parent and consumes the event.
                MotionEvent.ACTION_SCROLL -> {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                    return@setOnTouchListener true
                }
            }
            // Returning false lets the EditText run its normal touch handling, such as cursor
            // placement and selection.
            return@setOnTouchListener false
        }
        // Attaches the permission helper that resumeClicked later finds with
        // getLocationPermissionFragment.
        loadLocationPermissionFragment()
    }

    /**
     * Each time the menu is created, the toolbar is switched to create/edit mode and its drawer is
     * locked. exit restores both.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // This fragment does not use the search feature
        menu.findItem(R.id.toolbar_search)?.isVisible = false

        toolbarViewModel.setToolbarMode(ToolbarMode.CREATE_EDIT_MARKUP)
        toolbarViewModel.disableToolbarDrawer()
    }

    fun setupClickListeners() {
        requireViewBinding.saveTrackSaveChip.setOnClickListener {
            saveClicked()
        }

        requireViewBinding.saveTrackResumeChip.setOnClickListener {
            resumeClicked()
        }

        // Same path as the back press.
        requireViewBinding.saveTrackDeleteChip.setOnClickListener {
            saveTrackViewModel.deleteClicked(mapViewModel.terrain3d.value)
        }
    }

    private fun saveClicked() {
        // Null when the fragment was built without newInstance or the stored string is missing.
        val crudOrigin =
            arguments?.getString("MarkupCrudOrigin")?.let {
                AnalyticsEvent.MarkupCrudOrigin.fromString(
                    it
                )
            }

        // Ends editing in the title field before both texts are read and passed to saveClicked.
        requireViewBinding.saveTrackTitleEdittext.clearFocus()
        saveTrackViewModel.saveClicked(
            requireViewBinding.saveTrackTitleEdittext.text.toString(),
            requireViewBinding.saveTrackNotesInputEdittext.text.toString(),
            crudOrigin
        )
    }

    fun resumeClicked() {
        requireViewBinding.saveTrackTitleEdittext.clearFocus()
        // If no permission helper is attached, the press does nothing. The block runs only when
        // location permission is available.
        getLocationPermissionFragment()?.doWithLocationPermissions {
            // startService returns null when the service cannot be found. In that case recording
            // is not resumed and the screen stays open.
            if (requireActivity().startService(
                    Intent(
                        requireActivity(),
                        TrackService::class.java
                    )
                ) != null
            ) {
                saveTrackViewModel.resumeClicked()
                // Called with no track, so the map sketch stops without a saved track.
                exit()
            }
        }
    }

    fun exit(track: Track? = null) {
        // Unregister the back handler first, so that back no longer runs deleteClicked.
        backPressedCallback.remove()
        // Receives the saved track from the exit flow, or null after resume.
        mapViewModel.stopSketch(track)
        mapViewModel.setMarkupSketchingType(MarkupType.NONE)
        toolbarViewModel.setToolbarMode(ToolbarMode.TOOLBAR_DEFAULT)
        toolbarViewModel.resetTitle()
        toolbarViewModel.enableToolbarDrawer()
        // Pops this fragment itself: a back press would be taken by another back handler first
        // (the bottom navigation's sheet).
        parentFragmentManager.popBackStack()
    }

    companion object {
        /**
         * Stores the origin's value string under "MarkupCrudOrigin", which saveClicked parses back
         * with fromString.
         */
        fun newInstance(crudOrigin: AnalyticsEvent.MarkupCrudOrigin): SaveTrackFragmentV2 {
            val fragment = SaveTrackFragmentV2()
            val bundle = Bundle()
            bundle.putString("MarkupCrudOrigin", crudOrigin.value)
            fragment.arguments = bundle
            return fragment
        }
    }
}
