package com.galrotra.galrotra.bottomnavigation

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomsheet.CardSystemBottomSheetBehavior
import com.galrotra.galrotra.databinding.FragmentBottomNavigationBinding
import com.galrotra.galrotra.gpx.ImportState
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

// This file shows part 2 of 12 of the BottomNavigationFragment class. This part sets up the
// GPX import UI and its collectors, places the tooltip anchor locations for the bottom
// navigation buttons, and observes the compass mode button visibility.
// Members used here, declared in other parts:
//   fun getVisibleMenuItemCount(menu: Menu): Int
//   fun getPositionOfMenuItem(targetItem: Int): Int
//   val bottomNavigationViewModel: BottomNavigationViewModel
//   val tooltipBubbleViewModel: TooltipBubbleViewModel
//   val gpxImportSuccessViewModel: GpxImportSuccessViewModel
//   fun getButtonLocationOnScreen(group: ViewGroup, orientation: PointerOrientation = <default>): IntArray
@AndroidEntryPoint
class BottomNavigationFragment : BottomSheetFragment<FragmentBottomNavigationBinding, CardSystemBottomSheetBehavior<*>>() {

    /**
     * Wires the GPX import progress into the content tab badge and the full-screen loading view,
     * and forwards the success view model's events to the map and dialogs. Every collector is
     * bound to viewLifecycleOwner, so it ends with the fragment's view.
     */
    fun configureImportUi(): Unit = with(requireViewBinding) {

        // The badge is created once on the content tab and reused by every import state below;
        // each state only toggles its visibility.
        bottomNavigationNavMenu.getOrCreateBadge(R.id.bottom_nav_content).apply {
            backgroundColor = requireContext().getColor(R.color.app_theme_color)
        }.also { badgeDrawable ->
            bottomNavigationViewModel.gpxImportState.launchAndCollectIn(
                owner = viewLifecycleOwner,
                minActiveState = Lifecycle.State.STARTED,
            ) { state ->
                when (state) {
                    // Saving, Reprocessing (pending or processing) and Uploading all show the
                    // badge and the overlay; only Saved hides them.
                    ImportState.Saving -> {
                        badgeDrawable.isVisible = true

                        fullScreenLoadingView.isVisible = true
                        fullScreenLoadingView.setText(R.string.gpx_import_saving)
                    }
                    is ImportState.Saved -> {
                        badgeDrawable.isVisible = false
                        fullScreenLoadingView.isVisible = false
                        // The overlay is hidden before the success flow starts, so the success UI
                        // is not covered by the loading view.
                        gpxImportSuccessViewModel.displaySuccess(state.uuid)

                    }
                    is ImportState.Reprocessing -> {
                        badgeDrawable.isVisible = true

                        // exhaustive() makes this when an expression, so adding a ReprocessorStage
                        // value fails to compile until it is handled here.
                        when (state.stage) {
                            ReprocessorStage.PENDING -> {
                                fullScreenLoadingView.isVisible = true
                                fullScreenLoadingView.setText(R.string.gpx_import_pending)
                            }

                            ReprocessorStage.PROCESSING -> {
                                fullScreenLoadingView.isVisible = true
                                fullScreenLoadingView.setText(R.string.gpx_import_reprocessing)
                            }

                            ReprocessorStage.ERROR -> TODO()
                            ReprocessorStage.COMPLETE -> TODO()
                        }.exhaustive()
                    }
                    is ImportState.Uploading -> {
                        badgeDrawable.isVisible = true

                        fullScreenLoadingView.isVisible = true
                        // The progress value is inserted into the uploading format string as text.
                        // If the fragment is detached, context is null and the text is set to
                        // null.
                        fullScreenLoadingView.text = context?.getString(R.string.gpx_import_uploading, state.progress.toString())
                    }
                }
            }
        }

        gpxImportSuccessViewModel.addToFolder.launchAndCollectIn(
            owner = viewLifecycleOwner,
            minActiveState = Lifecycle.State.STARTED,
        ) {
            presentBulkAddToCollectionDialog(it)
        }


        gpxImportSuccessViewModel.cameraPositionRequested.launchAndCollectIn(
            owner = viewLifecycleOwner,
            minActiveState = Lifecycle.State.STARTED,
        ) {
            mapsActivity.showCameraPosition(it)
        }

        // The first and second values of the emitted pair are passed in order as the two dialog
        // arguments.
        gpxImportSuccessViewModel.shareMarkups.launchAndCollectWithViewLifecycle(
            this@BottomNavigationFragment,
        ) {
            presentBulkShareMarkupDialog(it.first, it.second)
        }

        gpxImportSuccessViewModel.showMarkup.launchAndCollectIn(
            owner = viewLifecycleOwner,
            minActiveState = Lifecycle.State.STARTED,
        ) {
            bottomNavigationViewModel.showMarkup(it)
        }

        gpxImportSuccessViewModel.showRoute.launchAndCollectIn(
            owner = viewLifecycleOwner,
            minActiveState = Lifecycle.State.STARTED,
        ) {
            mapsActivity.presentRouteDetails(it)
        }
    }

    /**
     * Publishes the positions of the offline, search, layers and more tabs and the basemaps button
     * to tooltipBubbleViewModel. If the bottom navigation has not been laid out yet, the work
     * waits for the next layout; otherwise it runs immediately. Both branches compute the same
     * values, so a change to one has to be made in the other as well.
     */
    fun emitButtonsLocationsForTooltips() {
        // Does nothing when the view binding is gone.
        viewBinding?.bottomNavigationNavMenu?.let { bottomNav ->
            if (!bottomNav.isLaidOut || bottomNav.isLayoutRequested) {
                // Before layout, width and window location are still zero, so the measurement is
                // deferred until layout completes.
                bottomNav.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        // The listener removes itself first, so the locations are sent once and
                        // not again on later relayouts.
                        v.removeOnLayoutChangeListener(this)
                        // By the time layout happens, the fragment may already be detached, so no
                        // values are sent without a context.
                        if (context != null) {
                            viewBinding?.let { binding ->
                                val offlineLocation = IntArray(2)
                                val searchLocation = IntArray(2)
                                val layersLocation = IntArray(2)
                                val moreLocation = IntArray(2)
                                val windowLocation = IntArray(2)

                                binding.bottomNavigationNavMenu.apply {
                                    getLocationInWindow(windowLocation)

                                    val visibleItemCount = getVisibleMenuItemCount(menu)
                                    // Integer division assumes every visible item is equally wide.
                                    // Example: width 1080 with 4 visible items gives itemWidth
                                    // 270. An item at position 2 then has its center at 2 * 270 +
                                    // 270 / 2 = 675.
                                    val itemWidth = width / visibleItemCount

                                    val offlineButtonCenter =
                                        (itemWidth * getPositionOfMenuItem(R.id.bottom_nav_offline)) + (itemWidth / 2)
                                    val searchButtonCenter =
                                        (itemWidth * getPositionOfMenuItem(R.id.bottom_nav_first_tab)) + (itemWidth / 2)
                                    val layersButtonCenter =
                                        (itemWidth * getPositionOfMenuItem(R.id.bottom_nav_tools)) + (itemWidth / 2)
                                    val moreButtonCenter =
                                        (itemWidth * getPositionOfMenuItem(R.id.bottom_nav_track)) + (itemWidth / 2)

                                    // Uses the top of the bar in window coordinates minus the bar
                                    // height, plus spacing_medium. Example: y 2000, height 200 and
                                    // spacing 16 give 1816. Without a context, the spacing term
                                    // becomes 0.
                                    val topPadding =
                                        (windowLocation.getOrElse(1) { 0 } - height) + (this@BottomNavigationFragment.context?.resources?.getDimension(
                                            R.dimen.spacing_medium
                                        )?.toInt() ?: 0)

                                    // Launched on the fragment's lifecycleScope, so the binding is
                                    // looked up again inside. A missing button leaves its location
                                    // at 0,0 and its width at 0.
                                    lifecycleScope.launch {
                                        tooltipBubbleViewModel.apply {
                                            val offlineButton = viewBinding?.bottomNavigationNavMenu?.findViewById<View>(R.id.bottom_nav_offline)
                                            val searchButton = viewBinding?.bottomNavigationNavMenu?.findViewById<View>(R.id.bottom_nav_first_tab)
                                            val layersButton = viewBinding?.bottomNavigationNavMenu?.findViewById<View>(R.id.bottom_nav_tools)
                                            val moreButton = viewBinding?.bottomNavigationNavMenu?.findViewById<View>(R.id.bottom_nav_track)

                                            // x values come from screen coordinates, while
                                            // yPosition above comes from window coordinates.
                                            offlineButton?.getLocationOnScreen(offlineLocation)
                                            layersButton?.getLocationOnScreen(layersLocation)
                                            moreButton?.getLocationOnScreen(moreLocation)
                                            searchButton?.getLocationOnScreen(searchLocation)

                                            setOfflineButtonLocation(
                                                ButtonLocation(
                                                    xPosition = offlineLocation.firstOrNull() ?: 0,
                                                    buttonCenter = offlineButtonCenter,
                                                    buttonWidth = offlineButton?.width ?: 0,
                                                    yPosition = topPadding
                                                )
                                            )
                                            setLayersButtonLocation(
                                                ButtonLocation(
                                                    xPosition = layersLocation.firstOrNull() ?: 0,
                                                    buttonCenter = layersButtonCenter,
                                                    buttonWidth = layersButton?.width ?: 0,
                                                    yPosition = topPadding
                                                )
                                            )
                                            setMoreButtonLocation(
                                                ButtonLocation(
                                                    xPosition = moreLocation.firstOrNull() ?: 0,
                                                    buttonCenter = moreButtonCenter,
                                                    buttonWidth = moreButton?.width ?: 0,
                                                    yPosition = topPadding
                                                )
                                            )
                                            setSearchButtonLocation(
                                                ButtonLocation(
                                                    xPosition = searchLocation.firstOrNull() ?: 0,
                                                    buttonCenter = searchButtonCenter,
                                                    buttonWidth = searchButton?.width ?: 0,
                                                    yPosition = topPadding
                                                )
                                            )
                                        }
                                    }
                                }

                                // Basemaps button
                                with(binding.anchoredView) {
                                    // The basemaps button is chosen by
                                    // handleVerticalSpecificBehavior. A null result means no
                                    // basemaps location is sent.
                                    handleVerticalSpecificBehavior(
                                        { baseMapsButtonVertical1 },
                                        { baseMapsButtonVertical2 },
                                        { baseMapsButtonVertical3 },
                                        { baseMapsButtonVertical4 }
                                    )
                                }?.let { basemapsButton ->
                                    if (!basemapsButton.isLaidOut || basemapsButton.isLayoutRequested) {
                                        basemapsButton.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                                            override fun onLayoutChange(
                                                view: View, left: Int, top: Int, right: Int, bottom: Int,
                                                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                                            ) {
                                                // Removed before reporting, so the location is sent
                                                // only once.
                                                view.removeOnLayoutChangeListener(this)
                                                tooltipBubbleViewModel.setBasemapsButtonLocation(
                                                    getButtonLocationOnScreen(basemapsButton)
                                                )
                                            }
                                        })
                                    } else {
                                        tooltipBubbleViewModel.setBasemapsButtonLocation(
                                            getButtonLocationOnScreen(basemapsButton)
                                        )
                                    }
                                }
                            }
                        }
                    }
                })
            } else {
                // The view is ready, gather data immediately
                if (context != null) {
                    viewBinding?.let { binding ->
                        val offlineLocation = IntArray(2)
                        val searchLocation = IntArray(2)
                        val layersLocation = IntArray(2)
                        val moreLocation = IntArray(2)
                        val windowLocation = IntArray(2)

                        binding.bottomNavigationNavMenu.apply {
                            getLocationInWindow(windowLocation)

                            val visibleItemCount = getVisibleMenuItemCount(menu)
                            // Same per-item width as in the deferred branch. For example, 1080 / 4
                            // = 270.
                            val itemWidth = width / visibleItemCount

                            val offlineButtonCenter =
                                (itemWidth * getPositionOfMenuItem(R.id.bottom_nav_offline)) + (itemWidth / 2)
                            val searchButtonCenter =
                                (itemWidth * getPositionOfMenuItem(R.id.bottom_nav_first_tab)) + (itemWidth / 2)
                            val layersButtonCenter =
                                (itemWidth * getPositionOfMenuItem(R.id.bottom_nav_tools)) + (itemWidth / 2)
                            val moreButtonCenter =
                                (itemWidth * getPositionOfMenuItem(R.id.bottom_nav_track)) + (itemWidth / 2)

                            // Same derivation as in the deferred branch. For example, 2000 - 200 +
                            // 16 = 1816.
                            val topPadding =
                                (windowLocation.getOrElse(1) { 0 } - height) + (this@BottomNavigationFragment.context?.resources?.getDimension(
                                    R.dimen.spacing_medium
                                )?.toInt() ?: 0)

                            // Same lookup as in the deferred branch: the binding is read again
                            // inside the coroutine, and a missing button reports 0 values.
                            lifecycleScope.launch {
                                tooltipBubbleViewModel.apply {
                                    val offlineButton = viewBinding?.bottomNavigationNavMenu?.findViewById<View>(R.id.bottom_nav_offline)
                                    val searchButton = viewBinding?.bottomNavigationNavMenu?.findViewById<View>(R.id.bottom_nav_first_tab)
                                    val layersButton = viewBinding?.bottomNavigationNavMenu?.findViewById<View>(R.id.bottom_nav_tools)
                                    val moreButton = viewBinding?.bottomNavigationNavMenu?.findViewById<View>(R.id.bottom_nav_track)

                                    offlineButton?.getLocationOnScreen(offlineLocation)
                                    layersButton?.getLocationOnScreen(layersLocation)
                                    moreButton?.getLocationOnScreen(moreLocation)
                                    searchButton?.getLocationOnScreen(searchLocation)

                                    setOfflineButtonLocation(
                                        ButtonLocation(
                                            xPosition = offlineLocation.firstOrNull() ?: 0,
                                            buttonCenter = offlineButtonCenter,
                                            buttonWidth = offlineButton?.width ?: 0,
                                            yPosition = topPadding
                                        )
                                    )
                                    setLayersButtonLocation(
                                        ButtonLocation(
                                            xPosition = layersLocation.firstOrNull() ?: 0,
                                            buttonCenter = layersButtonCenter,
                                            buttonWidth = layersButton?.width ?: 0,
                                            yPosition = topPadding
                                        )
                                    )
                                    setMoreButtonLocation(
                                        ButtonLocation(
                                            xPosition = moreLocation.firstOrNull() ?: 0,
                                            buttonCenter = moreButtonCenter,
                                            buttonWidth = moreButton?.width ?: 0,
                                            yPosition = topPadding
                                        )
                                    )
                                    setSearchButtonLocation(
                                        ButtonLocation(
                                            xPosition = searchLocation.firstOrNull() ?: 0,
                                            buttonCenter = searchButtonCenter,
                                            buttonWidth = searchButton?.width ?: 0,
                                            yPosition = topPadding
                                        )
                                    )
                                }
                            }
                        }

                        // Basemaps button
                        with(binding.anchoredView) {
                            // If no button is returned, the basemaps location is simply not
                            // updated.
                            handleVerticalSpecificBehavior(
                                { baseMapsButtonVertical1 },
                                { baseMapsButtonVertical2 },
                                { baseMapsButtonVertical3 },
                                { baseMapsButtonVertical4 }
                            )
                        }?.let { basemapsButton ->
                            if (!basemapsButton.isLaidOut || basemapsButton.isLayoutRequested) {
                                basemapsButton.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                                    override fun onLayoutChange(
                                        view: View, left: Int, top: Int, right: Int, bottom: Int,
                                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                                    ) {
                                        // One-shot: the listener is removed before the location is
                                        // reported.
                                        view.removeOnLayoutChangeListener(this)
                                        tooltipBubbleViewModel.setBasemapsButtonLocation(
                                            getButtonLocationOnScreen(basemapsButton)
                                        )
                                    }
                                })
                            } else {
                                tooltipBubbleViewModel.setBasemapsButtonLocation(
                                    getButtonLocationOnScreen(basemapsButton)
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    fun observeCompassModeButton() {
        bottomNavigationViewModel.compassModeButtonVisible.launchAndCollectIn(
            owner = viewLifecycleOwner,
            minActiveState = Lifecycle.State.STARTED,
        ) { shouldShowCompassButton ->
        }
    }

}
