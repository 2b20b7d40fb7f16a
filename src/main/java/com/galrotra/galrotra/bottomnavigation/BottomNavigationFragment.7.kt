package com.galrotra.galrotra.bottomnavigation

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.galrotra.hunt.uccliveevents.presentation.UCCLiveEventsDebugViewModel
import com.galrotra.galrotra.R
import com.galrotra.galrotra.basemaps.v2.imagery.RecentImageryDateLabelViewModel
import com.galrotra.galrotra.basemaps.v2.imagery.RecentImageryDateListViewModel
import com.galrotra.galrotra.bottomsheet.CardSystemBottomSheetBehavior
import com.galrotra.galrotra.databinding.FragmentBottomNavigationBinding
import com.galrotra.galrotra.deeplinking.DeepLinkingConstants
import com.galrotra.galrotra.deeplinking.isBottomNavDestination
import com.galrotra.galrotra.discover.discovertrails.DiscoverTrailsViewModel
import com.galrotra.galrotra.gpx.GpxImportSuccessViewModel
import com.galrotra.galrotra.layers.layercontainer.LayerContainer
import com.galrotra.galrotra.locationsharing.LocationSharingSessionViewModel
import com.galrotra.galrotra.milestones.MilestoneChecklistViewModel
import com.galrotra.galrotra.purchase.ui.viewmodel.PurchaseExperimentsViewModel
import com.galrotra.galrotra.sharing.presentation.location.LocationSharingButtonViewModel
import com.galrotra.galrotra.tooltipbubbles.TooltipBubbleViewModel
import com.galrotra.galrotra.variantconfig.VariantConfigContract
import com.galrotra.galrotra.weather.WeatherViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
open class BottomNavigationFragment :
    Hilt_BottomNavigationFragment<FragmentBottomNavigationBinding, CardSystemBottomSheetBehavior<*>>() {

    /**
     * Assigned in onAttach, so it is set before any later lifecycle callback reads it.
     */
    lateinit var interactionListener: BottomNavigationFragmentInteractionListener

    @Inject
    lateinit var layerContainer: LayerContainer

    interface ProvidesBottomNavigationFragmentInteractionListener {
        fun provideBottomNavigationFragmentInteractionListener(): BottomNavigationFragmentInteractionListener
    }

    fun showLeftSideComposeCTA(title: String, upperText: String, isTrial: Boolean) {
        viewBinding?.anchoredView?.upgradeButtonLeftCompose?.apply {
            visibility = View.VISIBLE
            setContent {
                LeftSideComposeCta(
                    title,
                    upperText,
                    isTrial,
                    this@BottomNavigationFragment
                )
            }
        }
        // Hide the legacy drawer upgrade views once the Compose CTA is shown, so the two upgrade
        // prompts never appear together.
        requireViewBinding.anchoredView.drawerUpgradeMain?.visibility = View.GONE
        requireViewBinding.anchoredView.drawerUpgradeTrialTicker.visibility = View.GONE
        requireViewBinding.anchoredView.drawerUpgradeMainText.visibility = View.GONE
    }

    fun showRightSideComposeCTA(upperText: String, isTrial: Boolean) {
        viewBinding?.anchoredView?.upgradeButtonRightCompose?.apply {
            visibility = View.VISIBLE
            setContent {
                RightSideComposeCta(
                    upperText,
                    isTrial,
                    this@BottomNavigationFragment
                )
            }
        }
        requireViewBinding.anchoredView.locationButton?.let { locationButton ->
            val layoutParams = locationButton.layoutParams as ConstraintLayout.LayoutParams
            // The location button is re-anchored above the Compose CTA. -1 is ConstraintLayout's
            // unset value, so a missing CTA view clears this constraint.
            layoutParams.bottomToTop = requireViewBinding.anchoredView.upgradeButtonRightCompose?.id ?: -1
            locationButton.layoutParams = layoutParams
        }

        // The start constraint set is patched as well. Otherwise applying that set would put the
        // location button back on its old anchor, undoing the layout-params change above.
        val anchoredConstraintSet =
            requireViewBinding.anchoredView.bottomNavigationAnchorRoot.getConstraintSet(R.id.start)
        val constraint = anchoredConstraintSet?.getConstraint(R.id.location_button)
        val layout = if (anchoredConstraintSet != null) {
            constraint?.layout
        } else {
            null
        }
        layout?.let {
            it.bottomToTop = requireViewBinding.anchoredView.upgradeButtonRightCompose?.id ?: -1
        }
        requireViewBinding.anchoredView.drawerUpgradeMain?.visibility = View.GONE
        requireViewBinding.anchoredView.drawerUpgradeTrialTicker.visibility = View.GONE
        requireViewBinding.anchoredView.drawerUpgradeMainText.visibility = View.GONE
    }

    //region viewModelDelegates
    val tooltipBubbleViewModel: TooltipBubbleViewModel by viewModels()
    val gpxImportSuccessViewModel: GpxImportSuccessViewModel by viewModels()
    val recentImageryDateLabelViewModel: RecentImageryDateLabelViewModel by viewModels()
    internal val recentImageryDateListViewModel: RecentImageryDateListViewModel by viewModels()
    val discoverTrailsViewModel: DiscoverTrailsViewModel by viewModels()
    private val purchaseExperimentsViewModel: PurchaseExperimentsViewModel by viewModels()
    internal val milestoneChecklistViewModel: MilestoneChecklistViewModel by viewModels()
    private val uccLiveEventsDebugViewModel: UCCLiveEventsDebugViewModel by viewModels()

    internal val internalViewBinding get() = viewBinding

    /**
     * Lazy because resources can only be read once the fragment is attached.
     */
    val mapAttributionPadding: Float by lazy { resources.getDimension(R.dimen.spacing_xsmall) }

    val weatherViewModel: WeatherViewModel by viewModels()

    internal val locationSharingSessionViewModel: LocationSharingSessionViewModel by viewModels()

    private val locationSharingButtonViewModel: LocationSharingButtonViewModel by viewModels()

    override fun getBottomSheetBehaviorFromBinding(binding: FragmentBottomNavigationBinding): CardSystemBottomSheetBehavior<*> {
        return CardSystemBottomSheetBehavior.from(binding.bottomNavigationFragmentRoot)
    }

    fun handleDeepLink() {
        val scheme = getString(R.string.custom_scheme)
        // Intents with no recognised destination fall through and do nothing.
        activity?.intent?.let { intent -> DeepLinkingConstants.getDestination(intent, scheme) }?.let {
            if (it.isBottomNavDestination()) {
                // Records the handled destination in crash reports, with "NULL" written when it
                // has no name.
                Firebase.crashlytics.setCustomKey("deepLinkHandled", it.name ?: "NULL")
                when (it) {
                    DeepLinkingConstants.Destination.DISCOVER,
                    DeepLinkingConstants.Destination.OFFLINE_MAPS,
                    DeepLinkingConstants.Destination.CONTENT,
                    DeepLinkingConstants.Destination.TOOLS,
                    DeepLinkingConstants.Destination.TRACK -> {
                        // Tabs are (destination, menu id) pairs taken from the variant config, and
                        // the first match wins. If this variant has no tab for the destination,
                        // the link is ignored.
                        val bottomNavigationTab =
                            VariantConfigContract.config.bottomNavigationTabs.find { sequence ->
                                sequence.first == it
                            }
                        bottomNavigationTab?.let { tab ->
                            selectMenuItemFromId(tab.second)
                        }
                    }

                    DeepLinkingConstants.Destination.TRAIL_CAMS -> {
                        // Both checks need an exact true, so a value that is still null counts as
                        // no access or no cameras.
                        if (bottomNavigationViewModel.hasTrailCameraAccess.value == true) {
                            if (bottomNavigationViewModel.userHasTrailCameras.value == true) {
                                selectMenuItemFromId(R.id.bottom_nav_trail_cameras)
                            } else {
                                // A user with access but no cameras is sent to camera creation
                                // instead of an empty tab.
                                mainActivityViewModel.presentTrailCameraCreateFragment()
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    val visible: Boolean
        get() {
            val state = bottomSheetBehavior?.state
            // A sheet that is still settling counts as visible, so this is true mid-animation. A
            // null behavior gives false.
            return state == BottomSheetBehavior.STATE_EXPANDED ||
                    state == BottomSheetBehavior.STATE_HALF_EXPANDED ||
                    state == BottomSheetBehavior.STATE_SETTLING
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must supply the listener. Attaching to any other context fails at once rather
        // than on first use.
        if (context is ProvidesBottomNavigationFragmentInteractionListener) {
            interactionListener = context.provideBottomNavigationFragmentInteractionListener()
        } else {
            throw IllegalStateException("$context must implement ProvidesBottomNavigationFragmentInteractionListener")
        }
    }

    fun observeScalebarEnabled() {
        // The emitted value is ignored. Any change to the scalebar setting just triggers a
        // recompute of the attribution offset.
        toolbarViewModel.isScalebarEnabled.observe(this) { _ ->
            updateAttributionOffset()
        }
    }
}
