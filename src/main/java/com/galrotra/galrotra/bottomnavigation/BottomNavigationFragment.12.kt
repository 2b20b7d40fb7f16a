package com.galrotra.galrotra.bottomnavigation

import android.animation.ValueAnimator
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.feature.locationsharing.SessionUiState
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomsheet.CardSystemBottomSheetBehavior
import com.galrotra.galrotra.databinding.FragmentBottomNavigationBinding
import com.galrotra.galrotra.purchase.upsells.data.PaywallBumperEntryPoint
import com.galrotra.galrotra.tracks.TrackState
import com.galrotra.galrotra.utils.getDefaultPreferences
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import kotlinx.coroutines.launch

class BottomNavigationFragment :
    Hilt_BottomNavigationFragment<FragmentBottomNavigationBinding, CardSystemBottomSheetBehavior<*>>() {

    interface ProvidesBottomNavigationFragmentInteractionListener {
        fun provideBottomNavigationFragmentInteractionListener(): BottomNavigationFragmentInteractionListener?
    }

    interface BottomNavigationFragmentInteractionListener {
        fun clickedUpgradeUpsell(buttonText: String, shouldSendAnalytics: Boolean)
        fun offlineTabSelected(selected: Boolean)
        fun setFilterTrailsFragment(marketingOrigin: AnalyticsEvent.FilterCardOpened.FilterCardOrigin)
        fun helpIconClick(helpIconConfig: HelpIconConfig?)
        fun clickedMilestoneChecklistButton()
        fun seeTrailsNearby()
    }

    private var locationSessionState: SessionUiState? = null

    private var locationSharingValueAnimator: ValueAnimator? = null

    fun selectMenuItemFromId(itemId: Int) {
        tooltipBubbleViewModel.fragmentsShown(true)
        // Selection is posted so it runs after the view is attached. Ids missing from the menu are
        // ignored.
        viewBinding?.bottomNavigationNavMenu?.post {
            viewBinding?.bottomNavigationNavMenu?.apply {
                val item = menu.findItem(itemId)
                if (item != null)
                    selectedItemId = item.itemId
            }
        }
    }

    fun checkTrialPopup() {
        // Nothing is done once the fragment's state has been saved.
        if (childFragmentManager.isStateSaved) return

        activity?.getDefaultPreferences()?.apply {
            if (getBoolean(getString(R.string.pref_trial_started), false)) {
                edit().remove(getString(R.string.pref_trial_started)).apply()
            }

            if (getBoolean(getString(R.string.pref_show_autosubscribe_dialog), false)) {
                edit().putBoolean(getString(R.string.pref_show_autosubscribe_dialog), false).apply()
            }
        }
    }

    fun viewTab(tabIndex: Int) {
        // tabIndex must be a valid menu position; only a missing binding is guarded.
        val item = viewBinding?.bottomNavigationNavMenu?.menu?.getItem(tabIndex)
        if (item != null) {
            viewBinding?.bottomNavigationNavMenu?.selectedItemId = item.itemId
        }
    }

    fun onTrackingUpdate(trackState: TrackState) {
        val metadata = (locationSessionState as? SessionUiState.Idle)?.metadata
        viewBinding?.bottomNavigationNavMenu?.let { bottomNavigation ->
            when (trackState) {
                is TrackState.Started, is TrackState.Resumed -> {
                    // track is active
                    setTrackingBannerVisibility(true)
                    bottomNavigation.getOrCreateBadge(R.id.bottom_nav_track).apply {
                        backgroundColor = bottomNavigation.resources.getColor(R.color.ys_color_controls_stop)
                    }
                    // An active track takes over the shared badge with a solid color, so the
                    // location-sharing pulse is stopped; otherwise its update listener would keep
                    // overwriting that color on every frame.
                    locationSharingValueAnimator?.cancel()
                }
                is TrackState.Paused -> {
                    // track is PAUSED
                    setTrackingBannerVisibility(true)
                    bottomNavigation.getOrCreateBadge(R.id.bottom_nav_track).apply {
                        backgroundColor = bottomNavigation.resources.getColor(R.color.ys_color_controls_pause)
                    }
                    locationSharingValueAnimator?.cancel()
                }
                else -> {
                    // track is not active
                    setTrackingBannerVisibility(false)
                    // The track badge also signals location sharing, so it is removed only when no
                    // sharing metadata is present.
                    if (metadata == null) bottomNavigation.removeBadge(R.id.bottom_nav_track)
                }
            }

            // After a track is discarded or saved while its tab is open, the tab is selected again
            // through the view model and the finished track is cleared.
            if ((trackState is TrackState.Discarded || trackState is TrackState.Saved) &&
                bottomNavigation.selectedItemId == R.id.bottom_nav_track) {
                bottomNavigationViewModel.selectNavItemById(R.id.bottom_nav_track)
                trackViewModel.resetActiveTrack()
            }
        }
    }

    fun onLocationSharingUpdate(sessionState: SessionUiState) {
        val hasActiveTrack = trackViewModel.hasActiveTrack()
        val metadata = (sessionState as? SessionUiState.Idle)?.metadata

        viewBinding?.bottomNavigationNavMenu?.let { menu ->
            when {
                // Without sharing metadata and without a track, nothing needs the badge. With a
                // track, the badge keeps its track color and only the pulse stops.
                metadata == null && !hasActiveTrack -> {
                    menu.removeBadge(R.id.bottom_nav_track)
                    locationSharingValueAnimator?.cancel()
                }
                metadata == null && hasActiveTrack -> {
                    // location sharing has ended, but we are still tracking.
                    locationSharingValueAnimator?.cancel()
                }
                else -> {
                    // location sharing is active
                    if (!hasActiveTrack && locationSharingValueAnimator?.isRunning != true) {
                        // if there is no active track and the animator is not already running,
                        // we should start animating the bottom nav icon.
                        locationSharingValueAnimator = menu.createLocationSharingValueAnimator().apply {
                            start()
                        }
                    }
                }
            }
        }
    }

    /**
     * This reuses the track badge. Each pass between the two colors takes 2000 ms and then
     * reverses, so one full pulse lasts 4 s and repeats until cancelled.
     */
    fun BottomNavigationView.createLocationSharingValueAnimator(): ValueAnimator {
        val badge = getOrCreateBadge(R.id.bottom_nav_track)
        return ValueAnimator.ofArgb(
            resources.getColor(R.color.app_background_color),
            resources.getColor(R.color.ys_color_controls_stop)
        ).apply {
            duration = 2000
            interpolator = LinearInterpolator()
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { animation ->
                badge.backgroundColor = animation.animatedValue as Int
            }
        }
    }

    fun updateAttributionOffset() {
        val menuHeight = viewBinding?.bottomNavigationNavMenu?.measuredHeight?.toFloat() ?: 0f
        val bannerHeight = viewBinding?.anchoredView?.trackingBanner?.measuredHeight?.toFloat() ?: 0f
        // Missing views count as 0. For example, a 56 px menu plus a 40 px banner gives 96 px plus
        // the padding.
        val totalOffset = menuHeight + bannerHeight + mapAttributionPadding
        mapViewModel.setAttributionOffset(totalOffset)
    }

    fun setTrackingBannerVisibility(isVisible: Boolean) {
        // The banner is only toggled on vertical phones; the other layouts ignore it.
        handleVerticalSpecificBehavior(
            horizontalError = { },
            verticalPhone = { viewBinding?.anchoredView?.trackingBanner?.isVisible = isVisible },
            verticalTablet = { },
            verticalFoldable = { }
        )
    }

    fun setBottomSheetContentMargin(marginBottom: Int = 0) {
        // This must be called while the binding exists, because the non-null cast throws
        // otherwise.
        val params = viewBinding?.bottomNavigationFragmentContainer?.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = marginBottom
        viewBinding?.bottomNavigationFragmentContainer?.layoutParams = params
    }

    fun setBottomNavMenuTitles() {
        viewBinding?.bottomNavigationNavMenu?.apply {
            // Each call starts a new collector that runs until the view lifecycle ends, even while
            // stopped, so this should be called once per view.
            viewLifecycleOwner.lifecycleScope.launch {
                bottomNavigationViewModel.bottomNavText.collect { titles ->
                    menu.findItem(R.id.bottom_nav_map)?.title = titles.titleMap
                    menu.findItem(R.id.bottom_nav_search)?.title = titles.titleSearch
                    menu.findItem(R.id.bottom_nav_offline)?.title = titles.titleOffline
                    menu.findItem(R.id.bottom_nav_content)?.title = titles.titleContent
                    menu.findItem(R.id.bottom_nav_tools)?.title = titles.titleLantern
                    menu.findItem(R.id.bottom_nav_trail_cameras)?.title = titles.titleTrailCams
                    menu.findItem(R.id.bottom_nav_track)?.title = titles.titleTrack
                    menu.findItem(R.id.bottom_nav_yuka)?.title = titles.titleAi
                }
            }
        }
    }

    fun setBottomNavMenuIcons() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Icons are collected only while STARTED, and collection restarts on each return to
            // that state.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                bottomNavigationViewModel.bottomNavIcons.collect { icons ->
                    viewBinding?.bottomNavigationNavMenu?.menu?.let { menu ->
                        icons.forEach { (itemId, iconRes) -> menu.findItem(itemId)?.setIcon(iconRes) }
                    }
                }
            }
        }
    }

    internal fun getDynamicBottomSheetRatio(selectedItemId: Int?): Float =
        when (selectedItemId) {
            // The track tab opens the sheet lower, at 35%. A null id and all other tabs get 50%.
            R.id.bottom_nav_track -> 0.35f
            else -> 0.50f
        }

    fun paywallEntryPointForMenuItem(itemId: Int): PaywallBumperEntryPoint? {
        // Tabs without a paywall, such as map and search, return null.
        return when (itemId) {
            R.id.bottom_nav_offline -> PaywallBumperEntryPoint.OFFLINE_MAPS
            R.id.bottom_nav_content -> PaywallBumperEntryPoint.MY_CONTENT
            R.id.bottom_nav_tools -> PaywallBumperEntryPoint.TOOLS
            R.id.bottom_nav_trail_cameras -> PaywallBumperEntryPoint.TRAIL_CAMS
            R.id.bottom_nav_track -> PaywallBumperEntryPoint.TRACKER
            else -> null
        }
    }

    companion object {
        fun newInstance(): BottomNavigationFragment {
            return BottomNavigationFragment()
        }
    }
}
