package com.galrotra.galrotra.bottomnavigation

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.core.log.Log
import com.galrotra.fish.ui.filters.LakeFilterScreens
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.bottomsheet.CardSystemBottomSheetBehavior
import com.galrotra.galrotra.databinding.BottomNavigationAnchoredViewBinding
import com.galrotra.galrotra.databinding.FragmentBottomNavigationBinding
import com.galrotra.galrotra.milestones.domain.TaskType
import com.galrotra.galrotra.utils.getLocationPermissionFragment
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import com.galrotra.ui.utils.getVerticalColors
import com.galrotra.yellowstone.ui.theme.ThemeRestriction
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BottomNavigationFragment : Hilt_BottomNavigationFragment<FragmentBottomNavigationBinding, CardSystemBottomSheetBehavior<*>>() {
    /**
     * This runs on mapUpdater's background thread, not the main thread.
     */
    private val updateViewTask = object : Runnable {
        override fun run() {
            updateViewStatus()
            observeShowFungiScale()
        }
    }
    lateinit var mapUpdater: ScheduledExecutorService

    // Network indicator component to manage its lifecycle safely
    private var mapNetworkIndicatorComponent: MapNetworkIndicatorComponent? = null

    val bottomNavLayoutListener: View.OnLayoutChangeListener =
        View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            viewBinding?.run {
                updateLakeSearchFiltersOffsets(
                    anchoredView,
                    this@BottomNavigationFragment,
                    anchoredView.bottomNavigationAnchoredToolbarSpace.height,
                )
            }
        }

    /**
     * This callback starts disabled. When enabled it consumes back presses and does nothing.
     */
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // Always handle the event, do not bubble up
        }
    }

    fun onMapQuickDimensionsButtonClick(binding: BottomNavigationAnchoredViewBinding, fragment: BottomNavigationFragment) {
        if (binding.mapQuickDimensionsButton.threeDSelected) {
            fragment.mapViewModel.setMap2d(fragment.basemapSelectionViewModel.currentBasemapMarketingString)
            binding.mapQuickDimensionsButton.threeDSelected = false
            return
        }
        fragment.mapViewModel.setMap3dOrShowWarning(
            fragment.basemapSelectionViewModel.currentBasemapMarketingString,
            fragment.basemapSelectionViewModel.subscription,
            fragment.parentFragmentManager,
        ) {
            binding.mapQuickDimensionsButton.threeDSelected = true
        }
        // This runs whenever the 3D path is taken, whether or not the callback marks 3D as
        // selected.
        fragment.milestoneChecklistViewModel.notifyTaskComplete(TaskType.MAPS_3D)
    }

    fun onBasemapButtonClick(fragment: BottomNavigationFragment) {
        fragment.tooltipBubbleViewModel.fragmentsShown(true)
        fragment.basemapSelectionViewModel.presentBasemapExperience(AnalyticsEvent.MarketingOrigin.MAP_BUTTON)
    }

    fun onMapViewModeButtonClick(fragment: BottomNavigationFragment) {
        // The toggle happens only if a permission fragment exists and runs the block.
        fragment.getLocationPermissionFragment()?.doWithLocationPermissions {
            fragment.mapViewModel.toggleMapViewMode()
        }
    }

    // Places the compass and the "search this area" button below the lake filters toolbar
    fun updateLakeSearchFiltersOffsets(binding: BottomNavigationAnchoredViewBinding, fragment: BottomNavigationFragment, topOffset: Int) {
        val searchLakeFiltersToolbar = binding.searchLakeFiltersToolbar
        val toolbarHeight = if (searchLakeFiltersToolbar != null) {
            searchLakeFiltersToolbar.height
        } else {
            Log.e("Fish searchLakeFiltersToolbar in observeLakeSearchFilters is null, this should not happen")
            // When the toolbar is missing, both offsets are computed from topOffset alone.
            0
        }
        val bottomNavigationViewModel = fragment.bottomNavigationViewModel
        val toolbarBottomOffset = toolbarHeight + topOffset
        // The compass is pushed down by topOffset twice plus the toolbar height. For example,
        // topOffset 40 and toolbar 56 give the search button 96 and the compass 136.
        bottomNavigationViewModel.updateCompassOffset(topOffset + toolbarBottomOffset)
        fragment.searchThisAreaButtonService.updateTopOffset(toolbarBottomOffset)
    }

    fun presentAllLakeFilters(fragment: BottomNavigationFragment) = fragment.mainActivityViewModel.presentLakeFiltersFragment(LakeFilterScreens.All)

    fun presentSpeciesLakeFilters(fragment: BottomNavigationFragment) = fragment.mainActivityViewModel.presentLakeFiltersFragment(LakeFilterScreens.Species)

    fun presentAccessLakeFilters(fragment: BottomNavigationFragment) = fragment.mainActivityViewModel.presentLakeFiltersFragment(LakeFilterScreens.Access)

    private fun observeBasemapComposeButton() {
        viewBinding?.anchoredView?.basemapButtonCompose?.setContent {
            YellowstoneTheme(ThemeRestriction.FORCE_DARK, getVerticalColors()) {
                BasemapComposeButtonContent(this@BottomNavigationFragment)
            }
        }
    }

    private fun observeCurrentMapMode() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The first check returns true only for the third lambda's case, so that case does
            // nothing here. The drawer is shown for the first two cases and hidden for the fourth.
            if (!handleVerticalSpecificBehavior({ false }, { false }, { true }, { false })) {
                if (handleVerticalSpecificBehavior({ true }, { true }, { false }, { false })) {
                    bottomNavigationViewModel.mapModeFilterConfig.asLiveData().observe(viewLifecycleOwner) { filterConfig ->
                        val mapModeFilterButton = (activity as? MainActivity)?.mainBinding?.topToolbarFrame
                        mapModeFilterButton?.setIsActivitySelectorButtonVisible(false)

                        requireViewBinding.anchoredView.drawerOvermapActivityMode?.visibility = View.VISIBLE
                        requireViewBinding.anchoredView.drawerOvermapActivityMode?.setContent {
                            MapModeActivityContent(filterConfig, this@BottomNavigationFragment)
                        }
                    }
                } else {
                    val mapModeFilterButton = (activity as? MainActivity)?.mainBinding?.topToolbarFrame
                    mapModeFilterButton?.setIsActivitySelectorButtonVisible(false)

                    requireViewBinding.anchoredView.drawerOvermapActivityMode?.visibility = View.GONE
                }
            }
        }
    }

    private fun observeLakeSearchFilters() {
        val observeCompactFilters = { lakeSearchFiltersCompact(this) }
        // The first three cases use compact filters and the fourth uses the wide ones.
        handleVerticalSpecificBehavior(observeCompactFilters, observeCompactFilters, observeCompactFilters) {
            lakeSearchFiltersWide(this)
        }
    }

    private fun setupLayersButtons() {
        handleVerticalSpecificBehavior(
            { setMapBasemapAndDimensionsButtonsVisibility(false) },
            { setupLayersButtonsVariant(this) },
            { setMapBasemapAndDimensionsButtonsVisibility(true) },
            { setMapBasemapAndDimensionsButtonsVisibility(true) },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Create and attach the network indicator component
        val component = MapNetworkIndicatorComponent(this)
        // The component follows the fragment lifecycle, not the view lifecycle, so it survives
        // view recreation.
        lifecycle.addObserver(component)
        mapNetworkIndicatorComponent = component
    }

    override fun onStart() {
        super.onStart()
        // Back is intercepted only if the fragment is visible when it starts.
        backPressedCallback.isEnabled = isVisible
        viewBinding?.run { root.addOnLayoutChangeListener(bottomNavLayoutListener) }
        observeSetDrivingModeUi()
        observeScalebarEnabled()
    }

    override fun onResume() {
        super.onResume()
        // An already open sheet gets its current state replayed through the callback so the layout
        // matches it. Otherwise the footer is hidden and the margin reset.
        if (getBottomSheetBehavior()?.state == BottomSheetBehavior.STATE_EXPANDED || getBottomSheetBehavior()?.state == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            viewBinding?.run {
                // This return exits onResume itself. If the behavior is gone here, the collector,
                // callback, executor, trial popup and tooltip steps are all skipped.
                val behavior = getBottomSheetBehavior() ?: return
                getBottomSheetBehaviorCallback().onStateChanged(bottomNavigationFragmentRoot, behavior.state)
            }
        } else {
            viewBinding?.footerButton?.run { this.visibility = View.GONE }
            setBottomSheetContentMargin()
        }

        lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED. collectLatest drops work
            // for an older value when a newer one arrives.
            mainActivityViewModel.presentCompassModeFragment
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collectLatest {
                    if (it) {
                        CompassFragment.show(requireActivity().supportFragmentManager)
                    }
                }
        }

        getBottomSheetBehavior()?.addBottomSheetCallback(bottomSheetCallback)

        // A new single-thread executor is made on each resume. It runs updateViewTask at once and
        // then every 300 ms on that thread, not the main thread. At fixed rate, a run that
        // overruns delays the next one rather than overlapping it.
        mapUpdater = Executors.newSingleThreadScheduledExecutor()
        mapUpdater.scheduleAtFixedRate(updateViewTask, 0, 300, TimeUnit.MILLISECONDS)

        checkTrialPopup()

        emitButtonsLocationsForTooltips()
    }

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            viewBinding?.run {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    updateLayout(false)
                } else if (newState == BottomSheetBehavior.STATE_HIDDEN && getBottomSheetBehavior()?.isDragging != true) {
                    updateLayout(true)
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            viewBinding?.run {
                setBottomSheetContentMargin()
                footerButton.run {
                    // In BottomSheetBehavior a negative slideOffset means the sheet is between
                    // collapsed (0) and hidden (-1). The footer is made visible only in the band
                    // from -0.2 up to -0.15.
                    if (slideOffset >= -0.2f && slideOffset < -0.15f) {
                        visibility = View.VISIBLE
                    }
                    if (visibility == View.VISIBLE && slideOffset >= -0.15f) {
                        // At slideOffset -0.15 this gives alpha 0, and the value scales by -20 for
                        // every unit of offset above that.
                        footerButton.alpha = (slideOffset + .15f) * -20
                    } else {
                        footerButton.run {
                            alpha = 1f
                            visibility = View.GONE
                        }
                        setBottomSheetContentMargin()
                    }
                }
                updateCompassAndStatusBarIcons()
            }
        }
    }
}
