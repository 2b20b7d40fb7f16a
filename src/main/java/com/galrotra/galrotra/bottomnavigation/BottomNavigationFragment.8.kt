package com.galrotra.galrotra.bottomnavigation

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.material.navigation.NavigationBarView
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.fish.lakefinder.LakeFinderFragment
import com.galrotra.hunt.common.ui.FeatureDebugButton
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomsheet.CardSystemBottomSheetBehavior
import com.galrotra.galrotra.compassmode.CompassModeParameters
import com.galrotra.galrotra.databinding.FragmentBottomNavigationBinding
import com.galrotra.galrotra.discover.discovertrails.DiscoverTrailsFragment
import com.galrotra.galrotra.offline.OfflineMapsV2Fragment
import com.galrotra.galrotra.purchase.upsells.PaywallBumperFragment
import com.galrotra.galrotra.purchase.upsells.data.PaywallBumperEntryPoint
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BottomNavigationFragment :
    BaseBottomSheetDialogFragment<FragmentBottomNavigationBinding, CardSystemBottomSheetBehavior<*>>() {

    /**
     * These listeners are created with the fragment and attached to the nav menu in setListeners.
     */
    val menuItemSelectedListener = MenuItemSelectedListener()
    val menuItemReselectedListener: NavigationBarView.OnItemReselectedListener = MenuItemReselectedListener()

    lateinit var interactionListener: BottomNavigationFragmentInteractionListener

    fun handlePhotoDeeplink() {
        // Collection runs for the lifetime of the view and stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            bottomNavigationViewModel.addPhotoDeepLinkEvent.collect { addPhotoEvent ->
                mainActivityViewModel.preparePhotoForNavigation(addPhotoEvent)
            }
        }
    }

    fun setupEventOverlayListener() {
        val preferenceId = getString(R.string.event_overlay_enabled)
        // Every emission of the preference is handled, so turning it on later still attaches the
        // overlay. Turning it off never removes an overlay that is already attached.
        lifecycleScope.launch {
            preferencesDataStore.fetchBooleanPreference(
                preferenceId
            ).collect { isEventOverlayEnabled ->
                if (isEventOverlayEnabled) {
                    // A true emission after the overlay is already attached leaves the existing
                    // fragment in place, and the instance built here is discarded.
                    val eventsOverlay = EventsOverlay.newInstance(viewBinding?.overlayEvents?.overlayEventsGroup!!)
                    if (childFragmentManager.findFragmentById(R.id.events_overlay_fragment) == null) {
                        // Add the EventsOverlayFragment to the fragment container
                        childFragmentManager
                            .beginTransaction()
                            .replace(R.id.events_overlay_fragment, eventsOverlay, eventsOverlay.javaClass.name)
                            .commitNow()
                    }
                }
            }
        }
    }

    fun setupBundledStylesheetOverlayListener() {
        val prefId = getString(R.string.pref_load_bundled_stylesheet)
        lifecycleScope.launch {
            // Only the first stored value is read, so later changes to the preference do not
            // update visibility. An empty flow gives null, which hides the debugger.
            preferencesDataStore.fetchBooleanPreference(
                prefId
            ).firstOrNull().let { isBundledStylesheetEnabled ->
                viewBinding?.overlayBundledStylesheetDebugger?.isVisible = isBundledStylesheetEnabled == true
            }
        }
    }

    fun setListeners() {
        handleVerticalSpecificBehavior(
            onTrail = {
                viewBinding?.anchoredView?.mapLayersButtonInclude?.mapLayersButton?.setOnClickListener {
                    // A null subscription state falls through to opening the layers rather than
                    // the upsell.
                    bottomNavigationViewModel.subscriptionState.value.let { subscriptionState ->
                        if (subscriptionState != null && subscriptionState.isBasic()) {
                            // shouldSendAnalytics is false because the gated-feature event below
                            // is sent from here.
                            interactionListener.clickedUpgradeUpsell("", false)
                            send(
                                AnalyticsEvent.GatedFeatureClickedEvent(
                                    upsellMarketingOrigin = "LAYERS",
                                    upsellPathOrigin = "PYP"
                                )
                            )
                        } else {
                            // The recent view is chosen only when the side sheet is enabled and
                            // recent layers exist. Otherwise the full layer view opens.
                            if (mainActivityViewModel.isHuntSideSheetEnabled.value &&
                                mainActivityViewModel.huntRecentLayersPopulated.value
                            ) {
                                send(AnalyticsEvent.MapLayersOpened(AnalyticsEvent.MapLayersViewType.Recent))
                                // The plugin phase decides which sheet opens, and the analytics
                                // event above is sent either way.
                                if (lmsClient.isUsePhase2Plugin()) {
                                    lmsMapLayersViewModel.showMapLayersSheet(true)
                                } else {
                                    mainActivityViewModel.requestMapSideSheet()
                                }
                            } else {
                                send(AnalyticsEvent.MapLayersOpened(AnalyticsEvent.MapLayersViewType.Layer))
                                if (lmsClient.isUsePhase2Plugin()) {
                                    lmsMapLayersViewModel.showMapLayersSheet(true)
                                } else {
                                    mainActivityViewModel.requestMapLayers()
                                }
                            }
                        }
                    }
                }
            },
            onLake = {},
            onSnow = {},
            onSki = {},
        )
        viewBinding?.bottomNavigationNavMenu?.setOnItemSelectedListener(menuItemSelectedListener)
        viewBinding?.bottomNavigationNavMenu?.setOnItemReselectedListener(menuItemReselectedListener)
    }

    fun initCurrentFragment() {
        // A child already in the container, for example one restored after recreation, is kept
        // rather than replaced or duplicated.
        if (childFragmentManager.findFragmentById(R.id.bottom_navigation_fragment_container) == null) {
            // Lake and snow both use the same trails fragment and tag, and ski uses the lake
            // finder.
            handleVerticalSpecificBehavior(
                onTrail = {
                    // If the user is on basic, show the paywall bumper fragment.
                    if (bottomNavigationViewModel.subscriptionState.value?.isBasic() == true) {
                        // A null subscription state counts as non-basic here, so offline maps are
                        // shown. commitNow makes the child exist as soon as this call returns.
                        childFragmentManager.beginTransaction()
                            .add(
                                R.id.bottom_navigation_fragment_container,
                                PaywallBumperFragment.newInstance(PaywallBumperEntryPoint.OFFLINE_MAPS),
                                "PaywallBumperFragment"
                            )
                            .commitNow()
                    } else {
                        // Add the OfflineMapsV2Fragment to the fragment container.
                        childFragmentManager.beginTransaction()
                            .add(
                                R.id.bottom_navigation_fragment_container,
                                OfflineMapsV2Fragment.newInstance(),
                                "OfflineMapsV2Fragment"
                            )
                            .commitNow()
                    }
                },
                onLake = {
                    childFragmentManager.beginTransaction()
                        .add(
                            R.id.bottom_navigation_fragment_container,
                            DiscoverTrailsFragment(),
                            "trails_fragment_tag"
                        )
                        .commitNow()
                },
                onSnow = {
                    childFragmentManager.beginTransaction()
                        .add(
                            R.id.bottom_navigation_fragment_container,
                            DiscoverTrailsFragment(),
                            "trails_fragment_tag"
                        )
                        .commitNow()
                },
                onSki = {
                    // Add the LakeFinderFragment to the fragment container.
                    childFragmentManager.beginTransaction()
                        .add(
                            R.id.bottom_navigation_fragment_container,
                            LakeFinderFragment(),
                            "LakeFinderFragment"
                        )
                        .commitNow()
                },
            )
        }
    }

    /**
     * The flag is read once. If it is off at this point, the button is not added later even if the
     * flag turns on.
     */
    fun observeUCCEventDebugSheet() {
        viewBinding?.anchoredView?.uccEventsDebugContainer?.let { container ->
            if (bottomNavigationViewModel.uccEventLiveEventsEnabled.value) {
                container.setContent {
                    FeatureDebugButton(R.string.ucc_events_debug) {
                        uccLiveEventsDebugViewModel.showBottomSheet(true)
                    }
                }
            }
        }
    }

    /**
     * The host implements this interface. It must be assigned before any click handler that calls
     * it runs, because it is lateinit.
     */
    interface BottomNavigationFragmentInteractionListener {
        fun setFilterTrailsFragment(
            marketingOrigin: AnalyticsEvent.FilterCardOpened.FilterCardOrigin,
        )

        fun offlineTabSelected(selected: Boolean)

        fun clickedMilestoneChecklistButton()

        fun helpIconClick(helpIconConfig: HelpIconConfig)

        fun clickedUpgradeUpsell(buttonText: String, shouldSendAnalytics: Boolean)
        fun seeTrailsNearby()
    }

    companion object {
        fun newInstance() = BottomNavigationFragment()

        /**
         * JvmStatic exposes this as a static method for Java callers.
         */
        @JvmStatic
        fun onWeatherClick(fragment: BottomNavigationFragment, view: View) {
            handleVerticalSpecificBehavior(onTrail = {
                if (fragment.bottomNavigationViewModel.subscriptionState.value?.isBasic() == true) {
                    fragment.interactionListener.clickedUpgradeUpsell("", false)
                    fragment.send(
                        AnalyticsEvent.GatedFeatureClickedEvent(
                            upsellMarketingOrigin = "WEATHER",
                            upsellPathOrigin = "PYP"
                        )
                    )
                } else {
                    fragment.weatherViewModel.displayWeatherBottomSheet()
                }
            }, onLake = {
                fragment.weatherViewModel.displayWeatherBottomSheet()
            }, onSnow = {
                fragment.weatherViewModel.displayWeatherBottomSheet()
            }, onSki = {
                fragment.weatherViewModel.displayWeatherBottomSheet()
            })
        }

        @JvmStatic
        fun onCompassClick(fragment: BottomNavigationFragment, view: View) {
            // The compass always opens in fixed-heading mode from this entry point.
            fragment.mainActivityViewModel.presentCompassModeFragment(CompassModeParameters("fixed heading"))
        }
    }
}
