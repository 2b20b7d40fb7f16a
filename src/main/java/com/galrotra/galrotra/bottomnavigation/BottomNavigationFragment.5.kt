package com.galrotra.galrotra.bottomnavigation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.navigation.NavigationBarView
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.data.local.PreferencesDataSourceImpl
import com.galrotra.hunt.uccliveevents.presentation.UCCLiveEventsDebugViewModel
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.basemaps.v2.imagery.RecentImageryDateLabelViewModel
import com.galrotra.galrotra.basemaps.v2.imagery.RecentImageryDateListViewModel
import com.galrotra.galrotra.bottomsheet.CardSystemBottomSheetBehavior
import com.galrotra.galrotra.databinding.FragmentBottomNavigationBinding
import com.galrotra.galrotra.discover.discovertrails.DiscoverTrailsViewModel
import com.galrotra.galrotra.gpx.GpxImportSuccessViewModel
import com.galrotra.galrotra.layers.lms.LayerManagementViewModel
import com.galrotra.galrotra.locationsharing.LocationSharingSessionViewModel
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.map.mapboxnext.ONXMapHttpService
import com.galrotra.galrotra.milestones.MilestoneChecklistViewModel
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.purchase.ui.viewmodel.PurchaseExperimentsViewModel
import com.galrotra.galrotra.searchthisarea.SearchThisAreaButtonService
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.sharing.presentation.location.LocationSharingButtonViewModel
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import com.galrotra.galrotra.weather.WeatherViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import galrotra.layermanagementservice.api.LmsClient

@Suppress("TooManyFunctions")
@AndroidEntryPoint
open class BottomNavigationFragment : Hilt_BottomNavigationFragment<FragmentBottomNavigationBinding, CardSystemBottomSheetBehavior<*>>() {

    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher

    @Inject
    lateinit var searchThisAreaButtonService: SearchThisAreaButtonService

    @Inject
    lateinit var mapHttpService: ONXMapHttpService

    @Inject
    lateinit var lmsClient: LmsClient

    @Inject
    lateinit var mapRepository: MapRepository

    @Inject
    lateinit var employeeSettings: EmployeeSettings

    @Inject
    lateinit var send: SendAnalyticsEventUseCase

    @Inject
    lateinit var preferencesDatasource: PreferencesDatasource

    @Inject
    lateinit var preferencesDataStore: PreferencesDataSourceImpl

    private val gpxImportSuccessViewModel by viewModels<GpxImportSuccessViewModel>()
    private val recentImageryDateLabelViewModel by activityViewModels<RecentImageryDateLabelViewModel>()
    private val recentImageryDateListViewModel by activityViewModels<RecentImageryDateListViewModel>()
    private val layerManagementViewModel by activityViewModels<LayerManagementViewModel>()
    private val discoverTrailsViewModel by activityViewModels<DiscoverTrailsViewModel>()
    private val purchaseExperimentsViewModel by activityViewModels<PurchaseExperimentsViewModel>()
    private val milestoneChecklistViewModel by activityViewModels<MilestoneChecklistViewModel>()
    private val uccLiveEventsDebugViewModel by activityViewModels<UCCLiveEventsDebugViewModel>()

    /**
     * Lazy because resources can only be read once the fragment is attached.
     */
    private val mapAttributionPadding by lazy { resources.getDimension(R.dimen.attributionRefreshMapButtons) }

    /**
     * The padding is updated only when the bottom edge moves. The new bottom is passed on as the
     * hidden height in pixels.
     */
    private val bottomNavLayoutListener = View.OnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
        if (bottom != oldBottom) {
            (activity as? MainActivity)?.updateMapAttributionButtonPadding(
                eightFingerTapHiddenHeightInPixels = bottom,
                isNavigationVisible = true
            )
        }
    }

    private val weatherViewModel by activityViewModels<WeatherViewModel>()

    private val locationSharingSessionViewModel by activityViewModels<LocationSharingSessionViewModel>()
    private val locationSharingButtonViewModel by activityViewModels<LocationSharingButtonViewModel>()

    val binding: FragmentBottomNavigationBinding?
        get() = viewBinding

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?): FragmentBottomNavigationBinding =
        FragmentBottomNavigationBinding.inflate(inflater, container, false)

    private val backPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back closes an open or moving sheet. Once the sheet is hidden, the callback
                // disables itself so the next back press reaches the other handlers. Any other
                // state, such as collapsed, reopens the sheet half expanded.
                when (bottomSheetBehavior?.state) {
                    BottomSheetBehavior.STATE_EXPANDED,
                    BottomSheetBehavior.STATE_DRAGGING,
                    BottomSheetBehavior.STATE_HALF_EXPANDED,
                    -> bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN

                    BottomSheetBehavior.STATE_HIDDEN -> isEnabled = false

                    else -> {
                        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                        isEnabled = true
                    }
                }
            }
        }

    private val menuItemSelectedListener =
        NavigationBarView.OnItemSelectedListener { item ->
            handleVerticalSpecificBehavior(
                {
                    // Basic subscribers are shown the paywall bumper instead of the selected tab
                    val subscription = bottomNavigationViewModel.subscriptionState.value
                    // A null subscription is not treated as basic, so the tab is selected
                    // normally.
                    val isBasic = subscription != null && subscription.isBasic()
                    if (isBasic) {
                        // If no paywall entry point maps to this item, no bumper is shown, but the
                        // item is still reported as handled.
                        val entryPoint = paywallEntryPointForMenuItem(item.itemId)
                        entryPoint?.also { entryPoint ->
                            showPaywallBumperFragment(entryPoint = entryPoint, createNewFragment = true)
                        }
                        true
                    } else {
                        onNavItemSelected(item)
                    }
                },
                { onNavItemSelected(item) },
                { onNavItemSelected(item) },
                { onNavItemSelected(item) }
            )
        }

    private val menuItemReselectedListener =
        NavigationBarView.OnItemReselectedListener {
            if (it.itemId == R.id.bottom_nav_track) {
                bottomNavigationViewModel.trackReselectButtonPressed()

                handlePaywallBumperClosed()

                // Reselecting track hides the sheet only when it is collapsed or in the card
                // system's registered state. Other states are left as they are.
                if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED ||
                    bottomSheetBehavior is CardSystemBottomSheetBehavior<*> &&
                    (bottomSheetBehavior as? CardSystemBottomSheetBehavior<*>)?.state == CardSystemBottomSheetBehavior.STATE_REGISTERED
                ) {
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
                }
            }
        }

    private val bottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(
                bottomSheet: View,
                newState: Int
            ) {
                // Hidden and collapsed both count as closed: the bumper, tooltips and footer are
                // cleared, and the content margin and driving scrim are reset.
                if (newState == BottomSheetBehavior.STATE_HIDDEN ||
                    newState == BottomSheetBehavior.STATE_COLLAPSED
                ) {
                    handlePaywallBumperClosed()
                    handleLayerLegendVisibility(true)
                    tooltipBubbleViewModel.fragmentsShown(show = false)
                    binding?.footerButton?.isVisible = false
                    setBottomSheetContentMargin()
                    bottomNavigationViewModel.setDrivingModeScrim(false)

                    // A null selection tells the view model that no tab's content is showing while
                    // the sheet is closed.
                    bottomNavigationViewModel.onNavItemSelected(null)
                    when (binding?.bottomNavigationNavMenu?.selectedItemId) {
                        R.id.bottom_nav_track -> {
                            if (trackViewModel.hasActiveTrack()) { // only send this event if track is active
                                send(AnalyticsEvent.StatCardCollapsed(source = false)) // user collapsed the active track stat card bottom sheet
                            }
                        }
                    }
                }
                // Every state except hidden turns back handling on again, which undoes the
                // disabling done by the back callback.
                if (newState != BottomSheetBehavior.STATE_HIDDEN) backPressedCallback.isEnabled = true
                bottomNavigationViewModel.setBottomSheetState(newState)
                // The driving scrim is shown only while the track tab is selected and the sheet is
                // open.
                if (newState == BottomSheetBehavior.STATE_EXPANDED || newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                    handleLayerLegendVisibility(false)
                    binding?.bottomNavigationNavMenu?.let {
                        bottomNavigationViewModel.setDrivingModeScrim(it.selectedItemId == R.id.bottom_nav_track)
                    }
                }
            }

            override fun onSlide(
                bottomSheet: View,
                slideOffset: Float
            ) {
                // Material bottom sheets report a negative offset between hidden and collapsed, so
                // only movement above the collapsed height drives the footer fade.
                if (slideOffset < 0) return
                val binding = binding ?: return
                binding.anchoredView.bottomNavigationAnchorRoot.progress = 0f

                // With no footer config the footer is left as it is.
                bottomNavigationViewModel.footerConfig.value ?: return
                if (slideOffset >= 0.5f) {
                    binding.footerButton.alpha = 1f

                    // Content is pushed up by one and a half footer heights, so a 40 px footer
                    // gives a 60 px margin.
                    val newMarginInPixels = (binding.footerButton.height * 1.5).toInt()
                    setBottomSheetContentMargin(newMarginInPixels)
                } else {
                    // The footer fades in over the first half of the slide: an offset of 0.25
                    // gives alpha 0.5, and from 0.5 upwards it stays fully opaque.
                    binding.footerButton.alpha = slideOffset * 2f
                    binding.footerButton.visibility = View.VISIBLE
                }
            }
        }

    private val updateViewTask = UpdateViewTask(this)
}
