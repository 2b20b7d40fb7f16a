package com.galrotra.galrotra.bottomnavigation

import android.animation.ValueAnimator
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.navigation.NavigationBarView
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.fish.lakefinder.LakeFinderFragment
import com.galrotra.hunt.trailcameras.read.TrailCamerasFragment
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomsheet.CardSystemBottomSheetBehavior
import com.galrotra.galrotra.content.presentation.contentcollection.MyContentCollectionFragment
import com.galrotra.galrotra.databinding.FragmentBottomNavigationBinding
import com.galrotra.galrotra.discover.discovertrails.DiscoverTrailsFragment
import com.galrotra.galrotra.drivingmode.DrivingModeFragment
import com.galrotra.galrotra.drivingmode.data.state.DrivingModeState
import com.galrotra.galrotra.layers.lms.LayerManagementDebugFragment
import com.galrotra.galrotra.offline.OfflineMapsV2Fragment
import com.galrotra.galrotra.purchase.upsells.PaywallBumperFragment
import com.galrotra.galrotra.purchase.upsells.data.PaywallBumperEntryPoint
import com.galrotra.galrotra.tools.ToolsFragment
import com.galrotra.galrotra.tracks.TrackFragment
import com.galrotra.galrotra.utils.doesGPSProviderExist
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import com.galrotra.galrotra.utils.isOpen
import com.galrotra.galrotra.utils.showAlertDialog
import com.galrotra.ui.widget.tooltipbubble.PointerOrientation
import java.util.concurrent.ScheduledExecutorService

open class BottomNavigationFragment :
    Hilt_BottomNavigationFragment<FragmentBottomNavigationBinding, CardSystemBottomSheetBehavior<*>>() {

    /**
     * The margin equals the nav bar's laid-out height. For example, top 1800 and bottom 1968 give
     * 168 px.
     */
    private val bottomNavLayoutListener = View.OnLayoutChangeListener { v, _, top, _, bottom, _, _, _, _ ->
        setBottomSheetContentMargin(bottom - top)
    }

    private lateinit var mapUpdater: ScheduledExecutorService
    private lateinit var interactionListener: BottomNavigationFragmentInteractionListener
    private var locationSharingValueAnimator: ValueAnimator? = null

    private var lakeFilterToolbarLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private var mapNetworkIndicatorComponent: MapNetworkIndicatorComponent? = null

    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            getBottomSheetBehavior()?.let {
                // BottomSheetBehavior only honours STATE_HIDDEN while the sheet is hideable, so
                // this flag has to be set before the state.
                it.isHideable = true
                it.state = BottomSheetBehavior.STATE_HIDDEN
            }
            // The callback disables itself after one use, so the next back press goes to the next
            // enabled handler.
            isEnabled = false
        }
    }

    /**
     * Both callbacks do nothing. The object exists so it can be removed from the behavior in
     * onPause.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {}

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    interface BottomNavigationFragmentInteractionListener {
        fun setFilterTrailsFragment(marketingOrigin: AnalyticsEvent.FilterCardOpened.FilterCardOrigin?)
        fun clickedMilestoneChecklistButton()
        fun clickedUpgradeUpsell(buttonText: String, shouldSendAnalytics: Boolean)
        fun seeTrailsNearby()
        fun offlineTabSelected(selected: Boolean)
        fun helpIconClick(helpIconConfig: HelpIconConfig)
    }

    companion object {
        fun newInstance(): BottomNavigationFragment {
            return BottomNavigationFragment()
        }
    }

    private val menuItemReselectedListener = NavigationBarView.OnItemReselectedListener { item ->
        val dynamicBottomSheetState = getNextBottomSheetState(item)
        var newMenuItem: Int? = item.itemId
        val handled = handleVerticalSpecificBehavior(mobile = {
            // Basic subscribers see the paywall instead of the tab content.
            if ((getBottomNavigationViewModel().getSubscriptionState().value
                    ?.isBasic() == true)
            ) {
                // 3 and 6 are the values of BottomSheetBehavior.STATE_EXPANDED and
                // STATE_HALF_EXPANDED. So the paywall bumper only gets its analytics when the next
                // sheet state would be expanded or half expanded.
                if ((dynamicBottomSheetState == 3) || (dynamicBottomSheetState == 6)) {
                    paywallEntryPointForMenuItem(item.itemId)?.let {
                        showPaywallBumperFragment(it, false)
                    }
                }
                // Returning false with a null menu id still lets the sheet state below be applied.
                // The view model then records the new sheet state without a tab.
                newMenuItem = null
                false
            } else {
                onNavItemReselected(item)
            }
        }, outdoors = {
            onNavItemReselected(item)
        }, hunt = {
            onNavItemReselected(item)
        }, fish = {
            onNavItemReselected(item)
        })
        // Set the new sheet state if we have one and the reselection wasn't handled.
        // Set the sheet state before updating the Bottom Navigation ViewModel.
        if (!handled && dynamicBottomSheetState != null) {
            getBottomSheetBehavior()?.state = dynamicBottomSheetState
            getBottomNavigationViewModel().onNavItemSelected(
                menuId = newMenuItem,
                sheetState = dynamicBottomSheetState,
            )
        }
    }

    /**
     * Returns true only for the track tab with an active track, when the mobile or outdoors branch
     * opened driving mode. Hunt and fish never return true, so the reselect listener still applies
     * the next sheet state for them.
     */
    fun onNavItemReselected(item: MenuItem): Boolean {
        interactionListener.offlineTabSelected(item.itemId == R.id.bottom_nav_offline)

        // Adjust bottom sheet ratio based on selected tab
        getBottomSheetBehavior()?.setHalfExpandedRatio(getDynamicBottomSheetRatio(item.itemId))

        if (item.itemId == R.id.bottom_nav_track) {
            if (getTrackViewModel().hasActiveTrack()) {
                var shouldReturn = false
                handleVerticalSpecificBehavior(mobile = {
                    if (getBottomNavigationViewModel().isHuntGoAndTrackEnabled().value) {
                        getBottomNavigationViewModel().setDrivingModeScrim(false)
                        showDrivingModeDeclutteredFragment()
                        shouldReturn = true
                    }
                }, outdoors = {
                    getBottomNavigationViewModel().setDrivingModeScrim(true)
                    showDrivingModeDeclutteredFragment()
                    shouldReturn = true
                }, hunt = {
                }, fish = {
                })
                if (shouldReturn) {
                    return true
                }
            } else if (getLocationSharingSessionViewModel().isMvpEnabledFlow().value) {
                // Update state of map to follow location sharing.
                getDrivingModeViewModel().setDrivingFollowMode(
                    DrivingModeState.FOLLOW_LOCATION_SHARING_SESSION
                )
            }
        }

        return false
    }

    private fun onNavItemSelected(item: MenuItem): Boolean {
        var allowBottomSheet = true
        val bottomSheetBehavior = getBottomSheetBehavior()
        // The scrim is only wanted on the track tab, and only while the sheet is open or a track
        // is running.
        val drivingModeScrim =
            (bottomSheetBehavior?.isOpen() == true || getTrackViewModel().hasActiveTrack()) && item.itemId == R.id.bottom_nav_track

        getBottomNavigationViewModel().onNavItemSelected(item.itemId)

        // Only make this set visible if the driving mode icon has been selected.
        getBottomNavigationViewModel().setDrivingModeScrim(drivingModeScrim)

        // Adjust bottom sheet ratio based on selected tab
        getBottomSheetBehavior()?.setHalfExpandedRatio(getDynamicBottomSheetRatio(item.itemId))

        if (item.itemId == R.id.bottom_nav_first_tab) {
            getDiscoverTrailsViewModel().setDiscoverVisible(true)
        } else if (item.itemId == R.id.bottom_nav_track) {
            // Check if the device actually has GPS
            if (context?.doesGPSProviderExist() != true) {
                showNoGPSDialog()
                // Returning false leaves the tab unselected in the NavigationBarView. No fragment
                // is shown and the offline flag is not updated. The view model call and scrim
                // update above have already run.
                return false
            }
            if (getTrackViewModel().hasActiveTrack()) {
                handleVerticalSpecificBehavior(mobile = {
                    if (getBottomNavigationViewModel().isHuntGoAndTrackEnabled().value) {
                        showDrivingModeDeclutteredFragment()
                        // Driving mode replaces the sheet content, so the fragment is shown with
                        // the bottom sheet disallowed.
                        allowBottomSheet = false
                    }
                }, outdoors = {
                    showDrivingModeDeclutteredFragment()
                    allowBottomSheet = false
                }, hunt = {
                }, fish = {
                })
            } else if (getLocationSharingSessionViewModel().isMvpEnabledFlow().value) {
                getLocationSharingButtonViewModel().onGoAndTrackVisited()
                // Update state of map to follow location sharing.
                getDrivingModeViewModel().setDrivingFollowMode(
                    DrivingModeState.FOLLOW_LOCATION_SHARING_SESSION
                )
            }
        }
        interactionListener.offlineTabSelected(item.itemId == R.id.bottom_nav_offline)

        getFragmentForMenuItem(item).let {
            showFragment(it.first, it.second, allowBottomSheet)
        }
        return true

    }

    /**
     * With createNewFragment false, no fragment is added and only the two analytics events are
     * sent.
     */
    fun showPaywallBumperFragment(
        entryPoint: PaywallBumperEntryPoint,
        createNewFragment: Boolean
    ) {
        if (createNewFragment) {
            showFragment(
                PaywallBumperFragment.newInstance(entryPoint),
                PaywallBumperFragment::class.java.simpleName,
                true,
            )
        }
        send(AnalyticsEvent.PurchaseCTAViewedEvent(entryPoint.name))
        send(AnalyticsEvent.GatedFeatureClickedEvent(entryPoint.name, "PAYWALL_BUMPER"))
    }


    /**
     * Each call also marks fragments as shown for the tooltip view model. The content tab has a
     * null tag, and an id not listed here throws.
     */
    fun getFragmentForMenuItem(item: MenuItem): Pair<Fragment, String?> {
        getTooltipBubbleViewModel().fragmentsShown(true)
        when (item.itemId) {
            R.id.bottom_nav_first_tab -> return handleVerticalSpecificBehavior(mobile = {
                DiscoverTrailsFragment() to "trails_fragment_tag"
            }, outdoors = {
                DiscoverTrailsFragment() to "trails_fragment_tag"
            }, hunt = {
                DiscoverTrailsFragment() to "trails_fragment_tag"
            }, fish = {
                LakeFinderFragment() to LakeFinderFragment::class.simpleName
            })
            R.id.bottom_nav_offline -> return OfflineMapsV2Fragment.newInstance() to OfflineMapsV2Fragment::class.simpleName
            R.id.bottom_nav_content -> return MyContentCollectionFragment.newInstance() to null
            R.id.bottom_nav_tools -> {
                return ToolsFragment.newInstance() to ToolsFragment::class.java.simpleName
            }

            R.id.bottom_nav_track -> {
                // TrackFragment is the default. It is replaced by DrivingModeFragment on outdoors
                // always, and on mobile only when hunt Go and Track is enabled.
                var fragment: Pair<Fragment, String?> = TrackFragment.newInstance() to TrackFragment::class.java.simpleName
                handleVerticalSpecificBehavior(mobile = {
                    if (getBottomNavigationViewModel().isHuntGoAndTrackEnabled().value) {
                        fragment = DrivingModeFragment.newInstance() to DrivingModeFragment::class.java.simpleName
                    }
                }, outdoors = {
                    fragment = DrivingModeFragment.newInstance() to DrivingModeFragment::class.java.simpleName
                }, hunt = {
                }, fish = {
                })
                return fragment
            }

            R.id.bottom_nav_trail_cameras -> {
                return TrailCamerasFragment.newInstance() to TrailCamerasFragment::class.java.simpleName
            }

            R.id.layer_management_container -> {
                return LayerManagementDebugFragment.newInstance() to LayerManagementDebugFragment::class.java.simpleName
            }
        }
        throw IllegalArgumentException("Invalid menuId")
    }

    private fun showNoGPSDialog() {
        showAlertDialog(
            R.string.no_gps_on_device_title,
            R.string.no_gps_on_device_message,
            R.string.no_gps_on_device_confirm
        )
    }

    /**
     * Returns the window position of the pointer target. For DOWN, a 120x80 button at (100, 2000)
     * gives (160, 1920), which is its horizontal centre one button height above. Orientations
     * other than RIGHT and DOWN return the button's raw window origin.
     */
    private fun getButtonLocationOnScreen(
        targetButton: ViewGroup,
        orientation: PointerOrientation = PointerOrientation.DOWN,
    ): IntArray {
        val xy = IntArray(2)
        targetButton.getLocationInWindow(xy)
        when (orientation) {
            PointerOrientation.RIGHT -> {
                xy[0] += targetButton.width / 3
                xy[1] = targetButton.y.toInt() - targetButton.height
            }

            PointerOrientation.DOWN -> {
                xy[0] += targetButton.width / 2
                xy[1] -= targetButton.height
            }

            else -> {}
        }
        return xy
    }

    override fun onStop() {
        super.onStop()
        // The callback starts disabled and is disabled again on stop, so back presses are not
        // taken while stopped.
        backPressedCallback.isEnabled = false
        // The listener is removed here so the margin stops following the nav bar while the
        // fragment is stopped.
        viewBinding?.bottomNavigationNavMenu?.removeOnLayoutChangeListener(bottomNavLayoutListener)
    }

    override fun onPause() {
        super.onPause()
        // Hide the footer button and reset the UI content margin.
        getBottomSheetBehavior()?.removeBottomSheetCallback(bottomSheetCallback)
        viewBinding?.footerButton?.visibility = View.GONE
        // With no argument, the content margin goes back to its default.
        setBottomSheetContentMargin()
        // A shut-down executor accepts no new tasks, so mapUpdater must be assigned a new executor
        // before anything is scheduled again.
        mapUpdater.shutdownNow()
    }

    override fun onDestroy() {
        super.onDestroy()
        mapNetworkIndicatorComponent = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops animator updates from reaching views that no longer exist.
        locationSharingValueAnimator?.cancel()
        viewBinding
            ?.anchoredView
            ?.root
            ?.viewTreeObserver
            ?.removeOnGlobalLayoutListener(lakeFilterToolbarLayoutListener)
        // The listener is dropped so a new view gets its own listener and this one is not kept.
        lakeFilterToolbarLayoutListener = null
    }
}
