package com.galrotra.galrotra.bottomnavigation

import android.view.MenuItem
import android.view.View.GONE
import android.view.View.OnClickListener
import android.view.View.VISIBLE
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.data.purchase.impl.model.MapCTAModel
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomsheet.CardSystemBottomSheetBehavior
import com.galrotra.galrotra.databinding.FragmentBottomNavigationBinding
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import com.galrotra.galrotra.utils.isExpanded
import com.galrotra.galrotra.utils.isHalfExpanded
import com.galrotra.galrotra.utils.isOpen
import com.galrotra.ui.utils.isLandscapeMode
import javax.inject.Inject

open class BottomNavigationFragment :
    Hilt_BottomNavigationFragment<FragmentBottomNavigationBinding, CardSystemBottomSheetBehavior<*>>() {

    interface BottomNavigationFragmentInteractionListener {
        fun clickedUpgradeUpsell(buttonText: String, shouldSendAnalytics: Boolean)
        fun clickedMilestoneChecklistButton()
        fun offlineTabSelected(selected: Boolean)
        fun seeTrailsNearby()
        fun setFilterTrailsFragment(marketingOrigin: AnalyticsEvent.FilterCardOpened.FilterCardOrigin)
        fun helpIconClick(helpIconConfig: HelpIconConfig)
    }

    lateinit var interactionListener: BottomNavigationFragmentInteractionListener
    @Inject
    lateinit var send: SendAnalyticsEventUseCase

    // Opens a closed bottom sheet and hides an open one
    fun getNextBottomSheetState(item: MenuItem): Int? {
        // Only settled states map to a next state; dragging, settling or a null behavior yield
        // null, so callers can leave the sheet alone.
        return when (bottomSheetBehavior?.state) {
            BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.STATE_COLLAPSED -> {
                // In landscape only the track tab opens half-expanded; every other tab falls
                // through to fully expanded.
                if (requireActivity().isLandscapeMode()) {
                    if (item.itemId == R.id.bottom_nav_track) {
                        return BottomSheetBehavior.STATE_HALF_EXPANDED
                    }
                } else {
                    val fragment = childFragmentManager.findFragmentById(R.id.bottom_navigation_fragment_container)
                    // A paywall bumper on top skips the early return and opens fully expanded,
                    // matching how showFragment opens it.
                    if (fragment?.tag != "PaywallBumperFragment") {
                        tooltipBubbleViewModel.fragmentsShown(true)
                        return BottomSheetBehavior.STATE_HALF_EXPANDED
                    }
                }
                BottomSheetBehavior.STATE_EXPANDED
            }
            BottomSheetBehavior.STATE_HALF_EXPANDED, BottomSheetBehavior.STATE_EXPANDED -> {
                tooltipBubbleViewModel.fragmentsShown(false)
                BottomSheetBehavior.STATE_HIDDEN
            }
            else -> null
        }
    }

    fun maybeSetDrivingModeUI(show: Boolean, offroad3DUpdateEnabled: Boolean) {
        handleVerticalSpecificBehavior(
            portraitBlock = {
            },
            landscapeBlock = {
                if (show) {
                    val currentFragment = childFragmentManager.findFragmentById(R.id.bottom_navigation_fragment_container)
                    if (currentFragment !is DrivingModeFragment) {
                        // Falls back to trail id 0 when the current child is not a TrailFragment.
                        showDrivingModeFragmentAndSetProperBottomSheetState((currentFragment as? TrailFragment)?.getTrailId() ?: 0, offroad3DUpdateEnabled)
                    }
                }
            },
            dualPaneBlock = {
                // No driving mode UI changes
            },
            dualPaneLandscapeBlock = {
                // No driving mode UI changes
            },
        )
    }

    fun handleLandscapeBehavior(fragmentTag: String?) {
        // Any state other than open counts as collapsed here, including hidden.
        val isCollapsed = bottomSheetBehavior?.isOpen() == false
        if (isCollapsed) {
            if (fragmentTag == "DrivingModeFragment") {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            } else {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        } else if (bottomSheetBehavior.isExpanded()) {
            if (fragmentTag == "DrivingModeFragment") {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            }
        } else if (bottomSheetBehavior.isHalfExpanded()) {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun showFragment(fragment: Fragment, tag: String? = null, shouldExpandBottomSheet: Boolean = true) {
        // Once detached or being removed, the child transaction is skipped and tooltips are told
        // nothing is shown.
        if (!isAdded || isRemoving) {
            tooltipBubbleViewModel.fragmentsShown(false)
            return
        }
        if (requireActivity().isLandscapeMode()) {
            handleLandscapeBehavior(tag)
        } else {
            // An already open sheet keeps its state, and callers can pass false to swap content
            // without opening it.
            if (bottomSheetBehavior?.isOpen() == false && shouldExpandBottomSheet) {
                bottomSheetBehavior?.state = if (tag == "PaywallBumperFragment") {
                    BottomSheetBehavior.STATE_EXPANDED
                } else {
                    BottomSheetBehavior.STATE_HALF_EXPANDED
                }
            }
        }
        // The sheet state is set before the swap. Committing now lets callers find the new child
        // straight after this returns, and allowing state loss avoids a throw after state is
        // saved.
        childFragmentManager.beginTransaction()
            .replace(R.id.bottom_navigation_fragment_container, fragment, tag)
            .commitNowAllowingStateLoss()
    }

    fun showDrivingModeDeclutteredFragment() {
        bottomNavigationViewModel.presentDrivingModeDeclutteredFragment()
    }

    fun handleLayerLegendVisibility(shouldShow: Boolean) {
        layerContainer.updateLayerLegendVisibility(shouldShow)
    }

    fun handlePaywallBumperClosed() {
        val currentFragment = childFragmentManager.findFragmentById(R.id.bottom_navigation_fragment_container)
        // Dismiss analytics are sent only when the bumper is on top and carries a "paywall_bumper"
        // argument; the dismiss label fills both text fields.
        if (currentFragment?.tag == "PaywallBumperFragment") {
            val paywallEvent = currentFragment.requireArguments().getString("paywall_bumper")
            paywallEvent?.let {
                send.invoke(AnalyticsEvent.PurchaseCTAEvent(it, getString(R.string.dismiss), getString(R.string.dismiss)))
            }
        }
    }

    fun updateHelpIconButton(config: BottomNavigationHeaderButtonConfig?, showHelpIconButton: Boolean) {
        val helpIconButton = requireViewBinding.bottomNavTitle.helpIconButton
        if (showHelpIconButton && config?.helpIconConfig != null) {
            helpIconButton.isVisible = true
            helpIconButton.setOnClickListener {
                interactionListener.helpIconClick(config.helpIconConfig)
            }
        } else {
            // The listener is cleared so a hidden button drops the last config.
            helpIconButton.isVisible = false
            helpIconButton.setOnClickListener(null)
        }
    }

    fun getUpgradeButtonText(subscription: Subscription) =
        when (subscription.nextMembershipLevel) {
            "trial", "basic" -> getString(R.string.buy_now_callout)
            else -> getString(R.string.upgrade_callout)
        }

    fun getUpgradeTickerText(subscription: Subscription) =
        if (subscription.isTrial) {
            // daysLeft is passed twice: once to pick the plural form and once as the format
            // argument; 1 picks the singular form.
            resources.getQuantityString(
                R.plurals.upgrade_countdown,
                subscription.daysLeft(),
                subscription.daysLeft(),
            )
        } else {
            resources.getQuantityString(
                R.plurals.upgrade_countdown_referrals,
                subscription.daysLeft(),
                subscription.daysLeft(),
                subscription.type.name.lowercase(),
            )
        }

    fun updateCTAButtons(
        subscription: Subscription,
        rightSideCTA: Boolean,
        leftSideCTA: MapCTAModel?,
        showChecklist: Boolean?,
    ) {
        // isReferralReward is nullable; null counts as not a referral reward.
        if (subscription.isTrial || subscription.isBasic || subscription.isReferralReward == true) {
            viewBinding?.anchoredView?.drawerUpgradeMainText?.visibility = VISIBLE
            if (subscription.isReferralReward == true) {
                // Other users keep the main text already on the view.
                viewBinding?.anchoredView?.drawerUpgradeMainText?.text = getUpgradeButtonText(subscription)
            }
            showTrialTickerUnlessChecklistVisible(subscription, showChecklist)

            val listener = OnClickListener {
                // The text is read at click time, so it reports whatever label is shown then.
                interactionListener.clickedUpgradeUpsell(viewBinding?.anchoredView?.drawerUpgradeMainText?.text.toString(), shouldSendAnalytics = true)
            }
            viewBinding?.anchoredView?.drawerUpgradeMainText?.setOnClickListener(listener)
            viewBinding?.anchoredView?.drawerUpgradeMain?.setOnClickListener(listener)
            maybeShowComposeCTA(subscription, rightSideCTA, leftSideCTA)
        } else {
            hideCTAsForPaidUser(subscription)
        }
    }

    fun showTrialTickerUnlessChecklistVisible(subscription: Subscription, showMilestoneChecklist: Boolean?) {
        // A ticker at zero or fewer days left is hidden.
        if ((subscription.isTrial || subscription.isReferralReward == true) && subscription.daysLeft() > 0) {
            // A visible milestone checklist takes the ticker's place.
            if (showMilestoneChecklist == true) {
                viewBinding?.anchoredView?.drawerUpgradeTrialTicker?.visibility = GONE
                return
            }
            viewBinding?.anchoredView?.drawerUpgradeTrialTicker?.apply {
                text = getUpgradeTickerText(subscription)
                visibility = VISIBLE
                setOnClickListener {
                    interactionListener.clickedUpgradeUpsell(viewBinding?.anchoredView?.drawerUpgradeMainText?.text.toString(), shouldSendAnalytics = true)
                }
            }
        } else {
            viewBinding?.anchoredView?.drawerUpgradeTrialTicker?.visibility = GONE
        }
    }

    fun maybeShowComposeCTA(subscription: Subscription, rightSideCTA: Boolean, leftSideCTA: MapCTAModel?) {
        val ticker = getUpgradeTickerText(subscription)

        val isTrial = subscription.isTrial
        // The right-side CTA wins when both are set; with neither, no compose CTA is shown.
        when {
            rightSideCTA -> {
                showRightSideComposeCTA(if (isTrial) ticker else null, isTrial)
            }

            leftSideCTA != null -> {
                showLeftSideComposeCTA(leftSideCTA.title, if (isTrial) ticker else leftSideCTA.upperText, isTrial)
            }
        }
    }

    fun handleAppliedFilters() {
        handleVerticalSpecificBehavior(
            portraitBlock = { },
            landscapeBlock = { },
            dualPaneBlock = { bottomNavigationViewModel.appliedFiltersState.launchAndCollectIn(viewLifecycleOwner) { setFiltersBadgeVisibility(it) } },
            dualPaneLandscapeBlock = { },
        )
    }

    fun setFiltersBadgeVisibility(hasFiltersApplied: Boolean) {
        when (hasFiltersApplied) {
            true -> {
                viewBinding?.bottomNavigationNavMenu?.getOrCreateBadge(R.id.bottom_nav_first_tab)?.apply {
                    // Clearing the number leaves a plain dot badge; false removes the badge rather
                    // than hiding it.
                    clearNumber()
                    backgroundColor = requireContext().getColor(R.color.base_red)
                    isVisible = true
                }
            }
            false -> viewBinding?.bottomNavigationNavMenu?.removeBadge(R.id.bottom_nav_first_tab)
        }
    }
}
