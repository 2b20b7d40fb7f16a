package com.galrotra.galrotra.bottomnavigation

import android.graphics.Rect
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.galrotra.analyticsevents.external.EventDebugOverlayViewModel
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.fish.LakeFilterKey
import com.galrotra.fish.LakeFilterToolbarClickListeners
import com.galrotra.hunt.basemaps.LmsBasemapSelectViewModel
import com.galrotra.hunt.layers.LmsMapLayersViewModel
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.R
import com.galrotra.galrotra.basemaps.ui.viewmodel.BasemapButtonViewModel
import com.galrotra.galrotra.basemaps.v2.BasemapSelectionViewModel
import com.galrotra.galrotra.bottomsheet.CardSystemBottomSheetBehavior
import com.galrotra.galrotra.databinding.FragmentBottomNavigationBinding
import com.galrotra.galrotra.databinding.MapLayersButtonBinding
import com.galrotra.galrotra.drivingmode.data.state.DrivingModeState
import com.galrotra.galrotra.drivingmode.viewmodels.DrivingModeViewModel
import com.galrotra.galrotra.layers.layercontainer.LayerContainer
import com.galrotra.galrotra.map.MapViewModel
import com.galrotra.galrotra.toolbar.ToolbarViewModel
import com.galrotra.galrotra.tracks.TrackViewModel
import com.galrotra.ui.utils.isLandscapeMode
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

@AndroidEntryPoint
open class BottomNavigationFragment : Hilt_BottomNavigationFragment<FragmentBottomNavigationBinding, CardSystemBottomSheetBehavior<*>>() {

    val bottomNavigationViewModel by viewModels<BottomNavigationViewModel>()
    val eventsOverlayViewModel by viewModels<EventDebugOverlayViewModel>()
    val trackViewModel by viewModels<TrackViewModel>()
    val mainActivityViewModel by activityViewModels<MainActivityViewModel>()
    val mapViewModel by activityViewModels<MapViewModel>()
    val basemapSelectionViewModel by activityViewModels<BasemapSelectionViewModel>()
    val basemapButtonViewModel by viewModels<BasemapButtonViewModel>()
    private val lmsBasemapSelectViewModel by viewModels<LmsBasemapSelectViewModel>()
    private val lmsMapLayersViewModel by viewModels<LmsMapLayersViewModel>()
    val drivingModeViewModel by activityViewModels<DrivingModeViewModel>()
    val toolbarViewModel by activityViewModels<ToolbarViewModel>()

    @Inject
    lateinit var mainDispatcher: CoroutineDispatcher

    lateinit var lakeFilterToolbarLayoutListener: ViewTreeObserver.OnGlobalLayoutListener

    fun onHeaderConfigChanged(config: BottomNavigationHeaderButtonConfig?) {
        // A null config hides the whole title row and leaves its child buttons and listeners
        // untouched.
        if (config == null) {
            requireViewBinding.bottomNavTitle.isVisible = false
            return
        }

        requireViewBinding.bottomNavTitle.maybeUpdateText(config.headerText)
        // The tool icon shows only with an icon, no buttonState and no overflow action. So it is
        // never visible at the same time as the overflow button.
        val isButtonVisible = config.buttonState == null &&
                config.buttonIconId != null &&
                config.overflowButtonClick == null

        requireViewBinding.bottomNavTitle.toolIconButton.apply {
            // Keeps a reference to this view so onButtonClick receives the icon button itself.
            val lauterButton = this
            isVisible = isButtonVisible
            if (isButtonVisible) {
                config.buttonIconId?.let { setImageResource(it) }
                setOnClickListener { config.onButtonClick?.invoke(lauterButton) }
            } else {
                setOnClickListener(null)
            }
        }

        requireViewBinding.bottomNavTitle.titleOverflowButton.apply {
            isVisible = config.overflowButtonClick != null
            config.overflowButtonClick?.let { overflowAction ->
                setOnClickListener { overflowAction(it) }
            } ?: setOnClickListener(null)
        }

        // The title row is hidden only when it has no text, no button state, no tool icon and no
        // overflow button.
        val hasVisibleActions = config.buttonState != null || isButtonVisible
        val hasVisibleIconButton = requireViewBinding.bottomNavTitle.titleOverflowButton.isVisible
        val hasHeaderText = config.headerText.isNotBlank()
        requireViewBinding.bottomNavTitle.isVisible = hasHeaderText || hasVisibleActions || hasVisibleIconButton
    }

    fun bindLayerLegend(layerLegendData: LayerContainer.LayerLegendData) {
        // Does nothing when the view binding is gone.
        viewBinding?.anchoredView?.layerLegendImage?.run {
            isVisible = layerLegendData.isVisible()

            layerLegendData.drawableId?.let {
                setImageDrawable(ContextCompat.getDrawable(requireContext(), it))
            }

            // The compass offset is recomputed on every bind, including when the legend is hidden.
            bottomNavigationViewModel.updateCompassOffset(
                LayerContainer.LayerLegend.getOffset(
                    layerLegendData = layerLegendData,
                    context = context,
                )
            )
        }
    }

    fun hideCTAsForPaidUser(subscription: Subscription) {
        viewBinding?.anchoredView?.drawerUpgradeMain?.isVisible = false
        viewBinding?.anchoredView?.drawerUpgradeTrialTicker?.isVisible = false

        viewBinding?.anchoredView?.upgradeButtonRightCompose?.apply {
            // Clears the composed content as well as hiding the view.
            setContent {}
            isVisible = false
        }
        viewBinding?.anchoredView?.upgradeButtonLeftCompose?.apply {
            setContent {}
            isVisible = false
        }

        // The milestone checklist stays visible while the subscription is in its intro offer
        // period.
        if (!subscription.isInIntroOfferPeriod()) {
            viewBinding?.anchoredView?.milestoneChecklistButton?.apply {
                setContent {}
                isVisible = false
            }
        }
    }

    fun setMapBasemapAndDimensionsButtonsVisibility(
        showSimpleBasemapAnd3dMapButtons: Boolean,
    ) {
        // False when there is no context.
        val isSmallOrPortraitScreen = context?.isLandscapeMode == false

        viewBinding?.anchoredView?.locationButton?.run {
            isVisible = isSmallOrPortraitScreen
        }
        viewBinding?.anchoredView?.basemapButtonCompose?.run {
            // The basemap button and the 3D/simple-layers pair are mutually exclusive, and all of
            // them hide in landscape.
            isVisible = !showSimpleBasemapAnd3dMapButtons && isSmallOrPortraitScreen
        }
        viewBinding?.anchoredView?.mapQuickDimensionsButton?.run {
            isVisible = showSimpleBasemapAnd3dMapButtons && isSmallOrPortraitScreen
        }
        viewBinding?.anchoredView?.mapSimpleLayersButton?.run {
            isVisible = showSimpleBasemapAnd3dMapButtons && isSmallOrPortraitScreen
        }

        setLayersButtonTooltipLocation(showSimpleBasemapAnd3dMapButtons = showSimpleBasemapAnd3dMapButtons)
    }

    private fun observeLakeSearchFilters() {
        val gpsMargin = resources.getDimensionPixelSize(R.dimen.bottom_nav_gps_margin)
        viewBinding?.anchoredView?.apply {
            // This runs on every layout pass of the root, not once. After the margin pushes the
            // button below the toolbar, the overlap test fails and the margin is left as set.
            lakeFilterToolbarLayoutListener =
                ViewTreeObserver.OnGlobalLayoutListener {
                    val toolbarRect = Rect().apply {
                        searchLakeFiltersToolbar?.getGlobalVisibleRect(this)
                    }
                    locationButton?.apply {
                        val buttonRect = Rect().apply {
                            getGlobalVisibleRect(this)
                        }
                        // Only offset the button if it overlaps with the search toolbar.
                        if (toolbarRect.bottom > buttonRect.top && toolbarRect.left < buttonRect.right) {
                            // Example: toolbar bottom 300px and button top 250px give an offset of
                            // 50, so the top margin becomes 50 + gpsMargin.
                            val offset = toolbarRect.bottom - buttonRect.top
                            this.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                                topMargin = offset + gpsMargin
                            }
                        }
                    }
                    basemapButtonCompose?.apply {
                        val basemapButtonRect = Rect().apply { getGlobalVisibleRect(this) }
                        // Move the basemap selector btn when it overlaps the lake filters
                        if (toolbarRect.bottom > basemapButtonRect.top && toolbarRect.left < basemapButtonRect.right) {
                            // Unlike the location button, no gpsMargin is added here, so the
                            // basemap button sits flush under the toolbar.
                            val offsetY = toolbarRect.bottom - basemapButtonRect.top
                            updateLayoutParams<ViewGroup.MarginLayoutParams> {
                                topMargin = offsetY
                            }
                        }
                    }
                }
            root.viewTreeObserver.addOnGlobalLayoutListener(lakeFilterToolbarLayoutListener)
        }

        viewBinding?.anchoredView?.searchLakeFiltersToolbar?.run {
            setClickListeners(
                LakeFilterToolbarClickListeners(
                    qualityOnClick = {
                        mapViewModel.setLakeFiltersBottomSheetState(LakeFilterKey.Quality)
                    },
                    yearOnClick = {
                        mapViewModel.setLakeFiltersBottomSheetState(LakeFilterKey.Year)
                    },
                    speciesOnClick = { mapViewModel.setLakeFiltersBottomSheetState(LakeFilterKey.Species) },
                )
            )
            isVisible = true
        }
    }

    fun observeScalebarEnabled() {
        // Bound to the view lifecycle, so updates stop once the view is destroyed.
        mapViewModel.scalebarEnabled.observe(viewLifecycleOwner) {
            requireViewBinding.anchoredView.overmapScalebarContainer.isVisible = it
        }
    }

    private fun bindToolbarButton(): MapLayersButtonBinding? {
        observeCurrentMapMode()
        return viewBinding?.anchoredView?.mapLayersButtonInclude?.apply {
            // The button group stays hidden and the button's padding is zeroed each time this
            // binds.
            mapLayersButtonGroup.isVisible = false
            mapLayersButton.updatePadding(0, 0, 0, 0)
        }
    }

    fun setTrackingBannerVisibility(show: Boolean) {
        viewBinding?.anchoredView?.trackingBanner?.run {
            isVisible = show
        }
    }

    /**
     * Handles UI updates depending if the user started or stopped the driving mode.
     * If [isActivating] is false, the driving follow mode is only reset when no location sharing session
     * and no active track are running.
     */
    fun maybeSetDrivingModeUI(isActivating: Boolean, is3dShown: Boolean) {
        // Read up front because it decides below whether follow mode is reset.
        val hasActiveTrack = trackViewModel.hasActiveTrack()

        // The sheet ratio changes only in portrait. Landscape keeps its current ratio.
        if (requireActivity().isLandscapeMode.not()) {
            if (isActivating) {
                // While driving, the sheet half-expands to 35% of the height. On exit, the ratio
                // for the selected nav item is restored.
                bottomSheetBehavior?.setHalfExpandedRatio(0.35f)
            } else {
                val selectedItemId = viewBinding?.bottomNavigationNavMenu?.selectedItemId
                bottomSheetBehavior?.setHalfExpandedRatio(
                    getDynamicBottomSheetRatio(selectedItemId)
                )
            }
        }

        // Toggle the driving mode scrim.
        viewBinding?.drivingModeScrimContent?.isVisible = isActivating
        drivingModeViewModel.showDriveModeCompass(shouldShow = isActivating)
        mainActivityViewModel.showMapCompass(shouldShow = !isActivating)

        viewBinding?.anchoredView?.apply {
            mapAerisWeatherButton.isVisible =
                !isActivating && resources.getBoolean(R.bool.show_map_weather_button)

            // While driving, all basemap and 3D controls are hidden. Otherwise, is3dShown picks
            // the basemap button or the simple-layers and quick-dimensions pair.
            basemapButtonCompose?.isVisible = !isActivating && !is3dShown
            mapSimpleLayersButton?.isVisible = !isActivating && is3dShown
            mapQuickDimensionsButton?.isVisible = isActivating.not() && is3dShown

            // Hide the location button while driving, otherwise show it.
            locationButton?.isVisible = !isActivating
        }

        // Keep the follow mode during a location sharing session, while driving or with an active track.
        if (drivingModeViewModel.drivingModeState.value == DrivingModeState.FOLLOW_LOCATION_SHARING_SESSION || isActivating || hasActiveTrack) {
            return
        }

        // Reached only when driving mode is being turned off with no sharing session and no active
        // track.
        drivingModeViewModel.setDrivingFollowMode(DrivingModeState.NONE)
    }
}
