package com.galrotra.galrotra.bottomnavigation

import android.view.Menu
import android.view.View
import androidx.annotation.IdRes
import androidx.compose.runtime.remember
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import com.galrotra.galrotra.R
import com.galrotra.galrotra.basemaps.imagery.RecentImageryDateLabelState
import com.galrotra.galrotra.bottomsheet.CardSystemBottomSheetBehavior
import com.galrotra.galrotra.databinding.FragmentBottomNavigationBinding
import com.galrotra.galrotra.map.ui.TerrainExaggerationSlider
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import com.galrotra.ui.utils.verticalColors
import com.galrotra.yellowstone.ui.theme.ThemeRestriction
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.combine

@AndroidEntryPoint
open class BottomNavigationFragment :
    ViewBindingBottomSheetFragment<FragmentBottomNavigationBinding, CardSystemBottomSheetBehavior<*>>() {

    /**
     * Waits for the navigation menu and the layers button to be laid out before passing the
     * button's screen location to the tooltip.
     */
    fun setLayersButtonTooltipLocation(showSimpleBasemapAnd3dMapButtons: Boolean) {
        // The binding is read again inside the callback because layout can finish after the view
        // is gone. When viewBinding is null by then, nothing is reported.
        viewBinding?.bottomNavigationNavMenu?.doOnLayout {
            viewBinding?.let { binding ->
                val anchoredView = binding.anchoredView
                val layersButton =
                    handleVerticalSpecificBehavior(
                        { anchoredView.bottomNavigationLayers },
                        {
                            // Only the second vertical can anchor the tooltip to the advanced
                            // layers button. It does so when the simple basemap and 3D buttons are
                            // hidden.
                            if (showSimpleBasemapAnd3dMapButtons) {
                                anchoredView.bottomNavigationLayers
                            } else {
                                anchoredView.advancedLayersButton
                            }
                        },
                        { anchoredView.bottomNavigationLayers },
                        { anchoredView.bottomNavigationLayers },
                    )
                // doOnLayout runs at once if the button is already laid out and no layout is
                // pending. Otherwise it waits for the next layout, so the location is never read
                // from an unmeasured view.
                layersButton?.doOnLayout {
                    val location = getButtonLocationOnScreen(layersButton)
                    tooltipBubbleViewModel.setLayerModeButtonViewLocation(
                        handleVerticalSpecificBehavior(
                            { location[0] to location[1] },
                            { location[0] to location[1] },
                            { location[0] to location[1] },
                            { location[0] to location[1] },
                        ),
                    )
                }
            }
        }
    }

    /**
     * An empty menu, or one where every item is hidden, gives 0.
     */
    fun Menu.getVisibleMenuItemCount(): Int {
        var visibleCount = 0
        for (i in 0 until size()) {
            val item = getItem(i)
            if (item.isVisible) visibleCount++
        }
        return visibleCount
    }

    /**
     * Returns the position of [targetItem] among the visible items of the bottom navigation menu,
     * or -1 if the menu doesn't contain it.
     */
    fun getPositionOfMenuItem(@IdRes targetItem: Int): Int {
        viewBinding?.bottomNavigationNavMenu?.let {
            it.menu?.let { menu ->
                var hiddenMenuItemCount = 0
                for (i in 0 until menu.size()) {
                    val menuItem = menu.getItem(i)

                    if (!menuItem.isVisible) {
                        hiddenMenuItemCount++
                    }
                    if (menuItem.itemId == targetItem) {
                        // The hidden count includes items up to and including index i, so a
                        // visible item's result is its index among visible items. For example,
                        // with [A visible, B hidden, C visible], C is at i = 2 with one hidden
                        // item, so it returns 1.
                        return i - hiddenMenuItemCount
                    }
                }
            }
        }

        // Also reached when the binding or the menu is null, so -1 also covers the case where
        // there is no view.
        return -1
    }

    /**
     * Setup the CTA buttons
     */
    fun observeCTAButtons() {
        // combine emits only after all four flows have emitted at least once, so both CTA buttons
        // keep their layout visibility until then.
        combine(
            bottomNavigationViewModel.subscriptionFlow,
            purchaseExperimentsViewModel.mapUpgradeButtonLocation,
            purchaseExperimentsViewModel.mapCTA,
            milestoneChecklistViewModel.shouldShowChecklistButton,
        ) { subscription, upgradeButtonLocation, canShowCTA, canShowMilestoneChecklist ->
            Triple(
                canShowCTA &&
                    canShowMilestoneChecklist &&
                    upgradeButtonLocation == 1 &&
                    subscription.tier == WinterHiker,
                canShowCTA &&
                    canShowMilestoneChecklist &&
                    (subscription.tier == FreeTier || upgradeButtonLocation != 1),
                LessThan30DaysSinceInstall,
            )
        }.launchAndCollectWithViewLifecycle(viewLifecycleOwner) { (shouldShowPremium, shouldShowTrial, lt30DaysSinceInstall) ->
            viewBinding?.anchoredView?.run {
                // Premium needs both flags, upgrade location 1 and the WinterHiker tier. Trial is
                // offered on FreeTier, or at any other location. With location 1, only FreeTier
                // users see the trial button.
                premiumButton.isVisible = shouldShowPremium
                // The trial button also depends on the install-age flag, while the premium button
                // does not.
                trialButton.isVisible = shouldShowTrial && lt30DaysSinceInstall
            }
        }
    }

    /**
     * Sets up the content and the visibility of the hunt sidekick button
     */
    fun observeHuntSidekickButton() {
        viewBinding?.anchoredView?.huntSidekickButtonCompose?.apply {
            setContent {
                YellowstoneTheme(
                    themeRestriction = ThemeRestriction.FORCE_DARK,
                    colors = verticalColors,
                ) {
                    HuntSidekickButtonContent(this@BottomNavigationFragment)
                }
            }

            // Collected with the view lifecycle, so updates stop when the view is destroyed.
            bottomNavigationViewModel.sidekickShown.launchAndCollectWithViewLifecycle(viewLifecycleOwner) { isShown ->
                isVisible = isShown
            }
        }
    }

    /**
     * Setup the milestone checklist button
     */
    fun observeMilestoneChecklist() {
        // A state is either InProgress or Complete, so at most one of the two flags is true. Both
        // are false when shouldShow is false.
        combine(
            milestoneChecklistViewModel.shouldShowChecklistButton,
            milestoneChecklistViewModel.checklistButtonState,
        ) { shouldShow, state ->
            Triple(
                shouldShow &&
                    when (state) {
                        is MilestoneChecklistViewModel.ButtonState.InProgress -> true
                        else -> false
                    },
                shouldShow &&
                    when (state) {
                        is MilestoneChecklistViewModel.ButtonState.Complete -> true
                        else -> false
                    },
                state,
            )
        }.launchAndCollectWithViewLifecycle(viewLifecycleOwner) { (isInProgress, isComplete, state) ->
            val text =
                when (state) {
                    is MilestoneChecklistViewModel.ButtonState.InProgress ->
                        context?.getString(R.string.milestone_checklist_percent_complete, state.percentComplete)

                    is MilestoneChecklistViewModel.ButtonState.Complete ->
                        context?.getString(R.string.milestone_checklist_complete)

                    else -> null
                }
            viewBinding?.anchoredView?.run {
                inProgressCompose.isVisible = isInProgress
                completeCompose.isVisible = isComplete

                // The label depends only on the state and not on shouldShow. It is hidden whenever
                // the state is neither InProgress nor Complete.
                milestoneText?.run {
                    this.text = text
                    isVisible = text != null
                }
            }
        }
    }

    /**
     * Setup the recent imagery Data button
     */
    fun observeRecentImagerySelected(
        ioDispatcher: CoroutineDispatcher,
        mainCoroutineDispatcher: CoroutineDispatcher
    ) {
        recentImageryDateLabelViewModel.recentImageryDateLabelUIState.launchAndCollectWithViewLifecycle(
            viewLifecycleOwner,
        ) { recentImageryDateLabelUIState ->
            when (recentImageryDateLabelUIState) {
                is RecentImageryDateLabelState.Evaluating -> {
                    // While evaluating, the button stays on screen but cannot be tapped until a
                    // label arrives.
                    viewBinding?.anchoredView?.imageryLabelButton?.run {
                        visibility = View.VISIBLE
                        isEnabled = false
                    }
                }

                is RecentImageryDateLabelState.NotVisible -> {
                    viewBinding?.anchoredView?.imageryLabelButton?.visibility = View.GONE
                }

                is RecentImageryDateLabelState.Visible -> {
                    viewBinding?.anchoredView?.imageryLabelButton?.run {
                        visibility = View.VISIBLE
                        isEnabled = true
                        text = recentImageryDateLabelUIState.label
                    }
                }
            }
        }
    }


    fun observeSetDrivingModeUi() {
        with(bottomNavigationViewModel) {
            combine(
                setDrivingModeScrim,
                offroadMap3DButtonEnabled,
            ) { isScrimVisible, isOffroadMap3dButtonEnabled ->
                isScrimVisible to isOffroadMap3dButtonEnabled
            }.launchAndCollectWithViewLifecycle(viewLifecycleOwner) { (setDrivingModeScrimVisible, isOffroadMap3dButtonEnabled) ->
                viewBinding?.anchoredView?.setDrivingModeButton?.isVisible = isOffroadMap3dButtonEnabled
                viewBinding?.anchoredView?.hintOverlay?.isVisible = isOffroadMap3dButtonEnabled
                viewBinding?.anchoredView?.windowWhiteScrim?.isVisible = setDrivingModeScrimVisible
                viewBinding
                    ?.anchoredView
                    ?.setDrivingModePlaneView
                    ?.let { setDrivingModePlaneView ->
                        handleVerticalSpecificBehavior(
                            {
                                // Only the first and third verticals set a scrim background. The
                                // others keep whatever background the view already has.
                                setDrivingModePlaneView.background = ContextCompat.getDrawable(requireContext(), R.drawable.driving_mode_scrim_fill)
                            },
                            { },
                            {
                                setDrivingModePlaneView.background =
                                    ContextCompat.getDrawable(requireContext(), R.drawable.scrim_fill_background_dark)
                            },
                            { },
                        )
                    }

                // The button position is changed only when neither the 3D button nor a pro/CTA
                // button is shown. In every other case it is left as is.
                if (!isOffroadMap3dButtonEnabled && !fragmentUiViewModel.showProOrCtaButton()) {
                    changeButtonPosition(true)
                }
            }
        }
    }

    fun setupExaggerationSlider() {
        viewBinding?.anchoredView?.terrainExaggerationSlider?.run {
            setContent {
                // Keyed on the fragment, so recompositions pass the same lambda instance to the
                // slider instead of a new one each time.
                val setExaggerationValue =
                    remember(this@BottomNavigationFragment) {
                        { float: Float ->
                            mapViewModel.setTerrainExaggerationValue(float)
                        }
                    }

                TerrainExaggerationSlider(setExaggerationValue)
            }

            mapViewModel.show3DExaggerationSlider.launchAndCollectWithViewLifecycle(viewLifecycleOwner) { isShown ->
                isVisible = isShown
            }
        }
    }

    companion object {
        fun BottomNavigationFragment.handleAppliedFilters() =
            bottomNavigationViewModel.hasFiltersApplied.launchAndCollectWithViewLifecycle(
                viewLifecycleOwner,
            ) { hasFiltersApplied ->
                when (hasFiltersApplied) {
                    true -> viewBinding?.anchoredView?.bottomNavigationMapFilters?.add3DotDrawables()
                    false -> viewBinding?.anchoredView?.bottomNavigationMapFilters?.remove3DotDrawables()
                }
            }

        fun BottomNavigationFragment.setupLayersButtons() =
            bottomNavigationViewModel.offroadMap3DButtonEnabled.launchAndCollectWithViewLifecycle(
                viewLifecycleOwner,
            ) { offroadMap3dButtonEnabled ->
                viewBinding?.anchoredView?.advancedLayersButton?.run {
                    // The advanced layers button and the 3D button are never visible at the same
                    // time.
                    isVisible = !offroadMap3dButtonEnabled
                    viewBinding
                        ?.customSearchBox
                        ?.let { searchBox ->
                            if (!offroadMap3dButtonEnabled) {
                                // The tint is copied from the search box only when the button is
                                // shown. If the search box is null, the tint is left unchanged.
                                setTintColor(searchBox.getTextColor())
                                setTintColors(searchBox.getIconColors())
                            }
                        }
                }
            }
    }
}
