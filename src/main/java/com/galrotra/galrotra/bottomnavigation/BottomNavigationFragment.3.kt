package com.galrotra.galrotra.bottomnavigation

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomsheet.CardSystemBottomSheetBehavior
import com.galrotra.galrotra.databinding.FragmentBottomNavigationBinding
import com.galrotra.galrotra.utils.EventDebugOverlay
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import com.galrotra.galrotra.utils.loadLocationPermissionFragment
import com.galrotra.ui.utils.getVerticalColors
import com.galrotra.yellowstone.ui.theme.ThemeRestriction
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BottomNavigationFragment : ViewBindingFragment<FragmentBottomNavigationBinding, CardSystemBottomSheetBehavior<*>>() {
  /**
   * Back only steps from the legal or subscription card to downloaded maps. Any other destination
   * disables this callback, and nothing here enables it again.
   */
  private val backPressedCallback = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
      when(bottomNavigationViewModel.currentBottomNavSheetDestination.value){
        is LegalConfigCard, is SubscriptionCard -> bottomNavigationViewModel.setSheetDestinationTo(DownloadedMaps)
        else -> isEnabled = false
      }
      // A hidden sheet left fully opaque is made transparent before back leaves the screen. Alpha
      // returns to 1 only on WaitForAnimationDone.
      if (viewBinding?.cardSystemBottomSheetLayout?.alpha == 1.0f && bottomSheetBehavior?.state == SheetBehavior.STATE_HIDDEN) {
        viewBinding?.cardSystemBottomSheetLayout?.alpha = 0.0f
      }
      // This re-dispatches the back press. Once this callback is disabled, the dispatcher hands
      // the press to the next handler.
      activity?.onBackPressedDispatcher?.onBackPressed()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Registered against the view lifecycle, so the callback is removed when the view is
    // destroyed.
    activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)

    loadLocationPermissionFragment(this)
    trackViewModel.trackState.observe(viewLifecycleOwner, TrackStateObserver())

    initCurrentFragment()
    bindAnchoredView()

    bottomNavigationViewModel.locationButtonState.observe(viewLifecycleOwner) {
      // Anchored views are rebound only while the overlap flag is true.
      if (bottomNavigationViewModel.isOverlap.value == true) {
        bindAnchoredView()
      }
    }
    launchAndCollectWithViewLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED, mapViewModel.mapViewMode) {
      analytics.trackEvent(MapViewSelectedEvent(it))
    }
    observeHuntSidekickButton()
    observeBasemapComposeButton()
    observeCompassModeButton()
    observeRecentImagerySelected(ioDispatcher, mainDispatcher)
    observeMilestoneChecklist()
    observeUCCEventDebugSheet()
    handleAppliedFilters()
    observeLakeSearchFilters()

    observeCTAButtons()
    launchAndCollectWithViewLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED, bottomNavigationViewModel.activeHiddenLayers) {
      viewBinding?.buttonShowMap?.isVisible = it
    }
    launchAndCollectWithViewLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED, bottomNavigationViewModel.huntMapButtonIcon) {
      it?.let { resource ->
        viewBinding?.imageHuntMapIcon?.setImageResource(resource)
      }
    }
    // Every vertical but ski shares the same layers buttons behavior
    val hideSkiLayersButtons: () -> Unit = { viewBinding?.skiLayersButtons?.isVisible = false }
    handleVerticalSpecificBehavior(
      skiBehavior = { viewBinding?.skiLayersButtons?.isVisible = true },
      huntBehavior = hideSkiLayersButtons,
      fishingBehavior = hideSkiLayersButtons,
      defaultBehavior = hideSkiLayersButtons
    )
    setupLayersButtons()

    requireViewBinding.bottomNavTitle.actionButton.apply {
      // Compose here is disposed with the view tree lifecycle, unlike the debug overlays below,
      // which use the default strategy.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      setContent {
        val headerBar by bottomNavigationViewModel.headerConfig.collectAsStateWithLifecycle()
        headerBar?.buttonState?.let { actionButtonState ->
          YellowstoneTheme(
            themeRestriction = ThemeRestriction.FORCE_DARK,
            colors = getVerticalColors()
          ) {
            OnYMapActionButton(actionButtonState)
          }
        }
      }
    }

    viewLifecycleOwner.lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        // With collectLatest, a newer list of tracks cancels handling of the previous one.
        trackViewModel.notUploadedTracks.collectLatest { checkedTracks ->
          bottomNavigationViewModel.headerBackButtonChanged(CloseTrack)
          bottomNavigationViewModel.updateNotUploadedTracksTitle(this@BottomNavigationFragment.context.getNotUploadedTracksTitle(checkedTracks))
        }
      }
    }

    viewLifecycleOwner.lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        trackViewModel.trackLiveRecording.collect { trackRecord ->
          if (trackRecord?.isActive == false){
            bottomNavigationViewModel.headerBackButtonChanged(CloseTrack)
            bottomNavigationViewModel.updateNotUploadedTracksTitle(getString(R.string.stats_screen_my_tracks))
          }
        }
      }
    }

    // If the menu has no track item, the vertical-specific title is not applied.
    requireViewBinding.bottomNavigationNavMenu.menu.findItem(R.id.bottom_nav_track)?.title =
      handleVerticalSpecificBehavior(
        skiBehavior = { getString(R.string.bottom_nav_ski_title_track) },
        huntBehavior = { getString(R.string.map_fragment_bottom_nav_hunt_title_track) },
        fishingBehavior = { getString(R.string.bottom_nav_fish_title_track) },
        defaultBehavior = { getString(R.string.bottom_nav_title_track) }
      )

    viewLifecycleOwner.lifecycleScope.launch {
      // There is no repeatOnLifecycle here, so this keeps collecting while stopped until the view
      // is destroyed.
      bottomNavigationViewModel.isHuntGoAndTrackEnabled().collect { isEnabled ->
        binding { bottomNavigationNavMenu.menu.findItem(R.id.bottom_nav_hunt_go).isVisible = !isEnabled }
      }
    }

    bottomNavigationViewModel.selectItemEvent.observe(viewLifecycleOwner) { event ->
      event.getContentIfNotHandled()?.let { itemId ->
        binding { bottomNavigationNavMenu.selectedItemId = itemId }
      }
    }

    bottomNavigationViewModel.bottomSheetState.observe(viewLifecycleOwner) {
      bottomSheetBehavior?.state = it
      // The gesture listener is attached only to a hideable sheet that is collapsed. Every other
      // state sets it to null, clearing any earlier listener.
      bottomSheetBehavior?.onGestureInteractionListener = if (bottomSheetBehavior?.hideable == true && it == SheetBehavior.STATE_COLLAPSED) CardSystemViewAdapter.onGestureInteractionListener else null
    }

    launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED, bottomNavigationViewModel.hideBottomSheet) {
      binding {
        // Hiding the sheet also clears the root background to transparent.
        bottomNavigationFragmentRoot.setBackgroundColor(Color.TRANSPARENT)
      }
      bottomSheetBehavior?.state = SheetBehavior.STATE_HIDDEN
    }

    launchAndCollectWithViewLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED, toolbarViewModel.isFullMapEnabled()) { fullMapData ->
      val isEnabled = fullMapData.isEnabled
      binding {
        // In full map mode, pager swiping is disabled and the card sheet is hidden. Leaving that
        // mode restores both.
        viewPager.isUserInputEnabled = !isEnabled
        cardSystemBottomSheetLayout.isVisible = !isEnabled
      }
    }

    viewBinding?.overlayEventDebugger?.apply {
      setViewCompositionStrategy(ViewCompositionStrategy.Default)
      setContent {
        EventDebugOverlay(probeEvents = eventsOverlayViewModel.analyticsEvents)
      }
    }

    viewBinding?.overlayBundledStylesheetDebugger?.apply {
      setViewCompositionStrategy(ViewCompositionStrategy.Default)
      setContent {
        BundledStylesheetProbeOverlay()
      }
    }

    //  Subscribe to footer config changes and update bottom navigation
    launchAndCollectWithViewLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED, bottomNavigationViewModel.footerConfig) { footerConfig ->
      if(footerConfig.showFooter && BuildConfig.VERTICAL != FISHING.name) {
        // The footer is shown for one second and then the animator flips back to the main menu.
        // Fishing builds never show it.
        binding { bottomNavigationAnimator.showNext() }
        // This runs in the view's lifecycle scope, so the flip back is cancelled if the view is
        // destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
          delay(1000) // Wait one second
          binding { bottomNavigationAnimator.showPrevious() } // Transition back to main menu
        }
      }
    }

    viewLifecycleOwner.lifecycleScope.launch {
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        bottomNavigationViewModel
          .requestCameraFocus
          .collectLatest { event ->
            when (event) {
              BottomNavigationViewModel.ViewEvent.FocusOnStart -> imageCaptureFragment?.focusOnScreenCenter()
              BottomNavigationViewModel.ViewEvent.WaitForAnimationDone -> {
                binding { cardSystemBottomSheetLayout.apply { alpha = 1.0f } }
              }
            }
          }
      }
    }

    setListeners()
    configureImportUi()
    setupEventOverlayListener()
    setupBundledStylesheetOverlayListener()
    handlePhotoDeeplink()
    setBottomNavMenuTitles()
    setBottomNavMenuIcons()
    handleDeepLink()
    viewBinding?.bottomNavigationFragmentRoot?.run {
      // The half-expanded ratio is computed from the laid-out root. It is applied now only if
      // layout is complete and not pending.
      when {
        isLaidOut && !isLayoutRequested -> bottomSheetBehavior?.run {
          setHalfExpandedRatio(getDynamicBottomSheetRatio(viewBinding?.bottomNavigationNavMenu?.selectedItemId))
        }
        else -> addOnLayoutChangeListener (object : View.OnLayoutChangeListener {
          override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, leftWas: Int, topWas: Int, rightWas: Int, bottomWas: Int) {
            // The listener removes itself first, so the ratio is applied on the first layout only.
            view.removeOnLayoutChangeListener(this)
            bottomSheetBehavior?.run {
              setHalfExpandedRatio(getDynamicBottomSheetRatio(viewBinding?.bottomNavigationNavMenu?.selectedItemId))
            }
          }
        })
      }
    }
  }

  companion object

}
