/*
 * Hosts the Discover trails list as a Compose view inside the bottom navigation sheet and keeps
 * the activity-scoped DiscoverTrailsViewModel's visibility flags in step with the sheet. Each
 * mapMode emission swaps which of two sheet callbacks is attached, chosen by canSearchThisArea. A
 * list-viewed analytics event is sent once per visible period: canSendEvent emits when the state
 * is loaded, unsent and visible, and hasSentEvent is cleared again when the sheet hides or the
 * fragment stops. List actions arrive through the DiscoverTrailsListener overrides, which launch
 * activity flows or zoom the map through the hosting activity.
 */
package com.galrotra.galrotra.discover.discovertrails

import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsOrigin
import com.galrotra.galrotra.activitydetails.util.getActivityDetailsKeys
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.backcountry.guidebook.GuideBookNavigation
import com.galrotra.backcountry.guidebook.Origin
import com.galrotra.backcountry.mountainproject.ui.state.MountainProjectParams
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomnavigation.BottomNavigationFragment
import com.galrotra.galrotra.bottomnavigation.BottomNavigationHeaderButtonConfig
import com.galrotra.galrotra.bottomnavigation.BottomNavigationViewModel
import com.galrotra.galrotra.bottomnavigation.HelpIconConfig
import com.galrotra.galrotra.bottomsheet.CardSystemBottomSheetBehavior
import com.galrotra.galrotra.discover.discovertrails.model.DiscoverNearbyTrailItem
import com.galrotra.galrotra.discover.discovertrails.model.NearbyTrailQueryDependencies
import com.galrotra.galrotra.discover.discovertrails.model.TrailsInteractionListener
import com.galrotra.galrotra.discover.discovertrails.model.event.DiscoverTrailsListener
import com.galrotra.galrotra.discover.discovertrails.ui.list.DiscoverTrails
import com.galrotra.galrotra.featurequery.MapQueryFragment
import com.galrotra.galrotra.featurequery.richcontent.richcontent.FeatureQueryDiscoverOrigin
import com.galrotra.galrotra.featurequery.richcontent.richcontent.toGuideBookOrigin
import com.galrotra.galrotra.purchase.ui.viewmodel.PurchaseExperimentsViewModel
import com.galrotra.galrotra.ski.util.getGuideBookNavigation
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import com.galrotra.galrotra.utils.isOpen
import com.galrotra.supergraph.type.BikeRoute
import com.galrotra.supergraph.type.HikeRoute
import com.galrotra.supergraph.type.SnowRoute
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.utils.getVerticalColors
import com.galrotra.yellowstone.ui.theme.ThemeRestriction
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import dagger.hilt.android.AndroidEntryPoint
import java.time.ZonedDateTime
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class DiscoverTrailsFragment:
    Hilt_DiscoverTrailsFragment(), DiscoverTrailsListener {
    /**
     * Analytics use case, invoked directly as a function with the event to send.
     */
    @Inject
    lateinit var send: SendAnalyticsEventUseCase

    private val bottomNavigationViewModel by activityViewModels<BottomNavigationViewModel>()
    /**
     * Public and activity-scoped because BottomSheetSTACallback reads fragment.viewModel, and
     * other fragments of the same activity see the same instance.
     */
    val viewModel by activityViewModels<DiscoverTrailsViewModel>()
    private val purchaseExperimentsViewModel: PurchaseExperimentsViewModel by activityViewModels<PurchaseExperimentsViewModel>()

    /**
     * combine re-evaluates whenever either the state or the visibility flow emits, and filter
     * passes only true values; e.g. loaded, unsent and visible gives true, and once
     * setHasSentEvent(true) runs the result turns false and is dropped until a reset.
     */
    val canSendEvent: Flow<Boolean> by lazy {
        viewModel.state.combine(viewModel.isDiscoverVisible) { state, isVisible ->
            !state.hasSentEvent && !state.isLoading && isVisible
        }.filter { it }
    }

    /**
     * Callback attached when canSearchThisArea is false; any settled state other than collapsed or
     * hidden counts as visible.
     */
    val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                // Settling and dragging are transitions, so visibility is not changed until the sheet lands in
                // a final state.
                BottomSheetBehavior.STATE_SETTLING, BottomSheetBehavior.STATE_DRAGGING -> { /* We don't care about this state */ }

                else -> viewModel.setDiscoverVisible(newState != BottomSheetBehavior.STATE_COLLAPSED && newState != BottomSheetBehavior.STATE_HIDDEN)
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
    }

    /**
     * Holds this fragment so it can reach the shared viewModel when the sheet changes state.
     */
    private val bottomSheetSTACallback = BottomSheetSTACallback(this)

    /**
     * A getter, so the hosting activity is looked up again on every access rather than captured
     * once.
     */
    private val trailsInteractionListener: TrailsInteractionListener
        get() = activity.asTrailsInteractionListener()

    val bottomNavListener: BottomNavigationFragment.BottomNavigationFragmentInteractionListener
        get() = activity.asBottomNavListener()

    /**
     * Null when no bottom navigation fragment is found; every use goes through a safe call, so
     * sheet operations are skipped in that case.
     */
    val bottomSheetBehavior: CardSystemBottomSheetBehavior<*>?
        get() = bottomNavigationFragment(this)?.bottomSheetBehavior

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bottomNavigationViewModel.setConfigs(
            BottomNavigationHeaderButtonConfig(
                headerText = getString(R.string.empty),
            ),
        )

        bottomNavigationViewModel.bottomSheetState.observe(viewLifecycleOwner) {
            // Only the hidden state resets the flags; other states are left to whichever sheet
            // callback is attached.
            if (it == BottomSheetBehavior.STATE_HIDDEN) {
                // The sheet was hidden, so reset the flags that allow the list viewed event to be sent again.
                viewModel.setDiscoverVisible(false)
                viewModel.setHasSentEvent(false)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts on each STARTED and is cancelled on stop, which is when onStop
            // also clears the send flags.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                canSendEvent.collect {
                    // The emitted Boolean only signals readiness; the event fields come from the
                    // current state snapshot.
                    with(viewModel.state.value) {
                        val currentOrigin = currentOrigin
                        val hasLocalExpertClassic = hasLocalExpertClassic
                        // Counts groups that have at least one route, e.g. {a: [r1], b: []} gives
                        // 1; a null map gives 0.
                        val distinctPromotedRouteCount = richContentResponseJson?.filter { it.value.isNotEmpty() }?.keys?.size ?: 0
                        val areRecentRoutesVisible = recentlyViewedRoutes.any()

                        send(
                            AnalyticsEvent.DiscoverCardListViewed.GlobalNav(
                                currentOrigin = currentOrigin,
                                hasLocalExpertClassic = hasLocalExpertClassic,
                                distinctPromotedRouteCount = distinctPromotedRouteCount,
                                areRecentRoutesVisible = areRecentRoutesVisible,
                            ),
                        )
                        // Flipping this makes canSendEvent produce false, so the event is not
                        // repeated until the flag is reset.
                        viewModel.setHasSentEvent(true)
                    }
                }
            }
        }

        // Runs after the observers and collectors above are registered, so their first emissions
        // are not missed.
        viewModel.init(isHostedInFeatureQueryFragment = false)
        searchThisAreaObserver()
        purchaseExperimentsViewModel.discoverCardViewCreated()
    }

    /**
     * Must be called from onViewCreated or later, since it uses viewLifecycleOwner.
     */
    fun searchThisAreaObserver() {
        val mapMode = viewModel.mapMode

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mapMode.collect {
                    // Both callbacks are removed before one is added, so after each emission
                    // exactly one of the two is attached.
                    bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)
                    bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetSTACallback)
                    bottomSheetBehavior?.addBottomSheetCallback(
                        if (viewModel.canSearchThisArea()) {
                            bottomSheetSTACallback
                        } else {
                            bottomSheetCallback
                        },
                    )
                }
            }
        }
    }

    /**
     * The composition is disposed together with the fragment's view lifecycle rather than when the
     * view is detached.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Falls back to nav_discover when the nav text or its discover entry is null.
            val discoverText = bottomNavigationViewModel.bottomNavText.collectAsStateWithLifecycle().value?.discover
                ?: getString(R.string.nav_discover)

            // Called during composition, so it runs again on every recomposition of this block.
            viewModel.setSheetHeaderText(discoverText)

            val state = viewModel.state.collectAsStateWithLifecycle()

            YellowstoneTheme(
                themeRestriction = ThemeRestriction.FORCE_DARK,
                colors = getVerticalColors(),
            ) {
                BrandTheme(darkTheme = true) {
                    // ZonedDateTime.now() is taken on each recomposition, so the list always gets
                    // the time of the latest recomposition.
                    DiscoverTrails(
                        state,
                        ZonedDateTime.now(),
                        this@DiscoverTrailsFragment,
                    )
                }
            }
        }
    }

    /**
     * Removing both callbacks stops the sheet, which outlives this view, from calling into the
     * fragment afterwards.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)
        bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetSTACallback)
    }

    override fun onStart() {
        super.onStart()
        bottomSheetBehavior?.also {
            // A sheet that is already open fires no state change, so visibility has to be set here
            // for the event to be sent.
            if (it.isOpen()) {
                viewModel.setDiscoverVisible(true)
            }
        }
    }

    /**
     * Clearing firstSearchComplete makes the next half-expansion search again, clearing
     * hasSentEvent lets the list event be sent on return, and the origin goes back to "global
     * nav".
     */
    override fun onStop() {
        super.onStop()
        viewModel.shouldShowSTA(false)
        viewModel.setFirstSearchComplete(false)
        viewModel.setDiscoverVisible(false)
        viewModel.setHasSentEvent(false)
        viewModel.setCurrentOrigin("global nav")
    }

    @Suppress("MagicNumber")
    fun adjustBottomSheetCallback() {
        if (parentFragment is MapQueryFragment) {
            // Hosted by a feature query, so go back
            activity?.onBackPressedDispatcher?.onBackPressed()
        } else {
            viewModel.setDiscoverVisible(false)
            viewModel.setSheetHeight(bottomSheetBehavior?.state)
            bottomSheetBehavior?.state = 4
        }
    }

    /**
     * Only the third lambda has logic and the other three return false; when the call yields false
     * the sheet is adjusted and the map zooms to the trail.
     */
    override fun onAdventureClick(queryDependencies: NearbyTrailQueryDependencies, origin: FeatureQueryDiscoverOrigin) {
        // Falls back to zooming to the trail when no vertical specific flow was launched
        if (handleVerticalSpecificBehavior(
                { false },
                { false },
                {
                    // The typename is matched against the generated route type names; any other
                    // type returns false and takes the zoom fallback.
                    when (queryDependencies.featureTypename) {
                        HikeRoute.type.name, BikeRoute.type.name -> {
                            // Hike and bike routes open their activity details; without enough keys the zoom fallback runs.
                            queryDependencies.getActivityDetailsKeys(ActivityDetailsOrigin.Discover(origin.analyticsName))?.let { keys ->
                                viewModel.setDiscoverVisible(false)
                                // The highlight is cleared and discover hidden before the details
                                // flow starts, so the list does not stay marked visible behind it.
                                viewModel.clearFeatureQueryHighlight()
                                (activity as? MainActivity)?.launchActivityDetailsFlow(keys)
                                true
                            } ?: false
                        }

                        SnowRoute.type.name -> {
                            // Needs both a guidebook origin and a guidebook navigation; if either
                            // is null the branch returns false and the zoom fallback runs.
                            origin.toGuideBookOrigin()?.let {
                                queryDependencies.getGuideBookNavigation(it)?.let {
                                    viewModel.setDiscoverVisible(false)
                                    viewModel.clearFeatureQueryHighlight()
                                    (activity as? MainActivity)?.launchSkiTourFlow(it)
                                    true
                                } ?: false
                            } ?: false

                        }

                        else -> false
                    }
                },
                { false },
            ) == false
        ) {
            adjustBottomSheetCallback()
            trailsInteractionListener.zoomAndQueryNearbyTrail(queryDependencies, origin)
        }
    }

    override fun onUpsellClick(upsellType: String) {
        trailsInteractionListener.buyNow(upsellType)
    }

    /**
     * The sheet is adjusted before zooming; the query uses no rich place id, only the trail's
     * point, id and bounding box, with the DISCOVER origin.
     */
    override fun onAreaTrailClicked(nearbyTrail: DiscoverNearbyTrailItem) {
        adjustBottomSheetCallback()

        trailsInteractionListener.zoomAndQueryNearbyTrail(
            queryDependencies = NearbyTrailQueryDependencies(
                richPlaceId = null,
                point = nearbyTrail.queryPoint,
                basicTrailId = nearbyTrail.id,
                boundingBox = nearbyTrail.bbox,
            ),
            origin = FeatureQueryDiscoverOrigin.DISCOVER,
        )
    }

    override fun onViewMapModeSelectionClicked() {
        // Discover is marked hidden before the filter card opens so the list event is not counted
        // for the filter view.
        viewModel.setDiscoverVisible(false)
        bottomNavListener.setFilterTrailsFragment(AnalyticsEvent.FilterCardOpened.FilterCardOrigin.DISCOVER_CARD_BUTTON)
    }

    override fun onRegionClick(regionId: String) {
        // A blank region id does nothing: visibility is unchanged and no flow starts.
        if (regionId.isNotBlank()) {
            viewModel.setDiscoverVisible(false)
            (activity as? MainActivity)?.launchSkiTourFlow(
                GuideBookNavigation(origin = Origin.DISCOVER, regionId = regionId),
            )
        }
    }

    /**
     * Paging is delegated entirely to the view model.
     */
    override fun onLoadNextRegionPage() = viewModel.loadNextRegionPage()

    override fun onSkiRouteSelected(args: GuideBookNavigation, routeName: String) {
        // Discover is marked hidden before the ski tour flow takes over.
        viewModel.setDiscoverVisible(false)
        (activity as? MainActivity)?.launchSkiTourFlow(args)
    }

    override fun onClimbAreaSelected(mpParams: MountainProjectParams) {
        (activity as? MainActivity)?.launchClimbFlow(mpParams)
    }

    override fun onSeeAllGroup(group: DiscoverPromotedRouteGroup) {
        viewModel.onSeeAllGroup(group)
    }

    override fun helpIconClick() {
        // Bundles the help article and analytics title resources that bottomNavListener uses for
        // the help action.
        val config = HelpIconConfig(
            articleIdRes = R.string.map_layers_discover_featured_routes_zendesk_article_id,
            analyticEventRes = R.string.discover_analytics_title,
        )

        bottomNavListener.helpIconClick(config)
    }

    override fun saveCollapsedState(expanded: Boolean) {
        // Acts only on an actual change, so repeated calls with the stored value neither save nor
        // send an event; e.g. false then true sends one Expanded event.
        if (expanded != viewModel.state.value.isRecentlyViewedExpanded) {
            viewModel.saveCollapsedState(expanded)
            if (expanded) {
                send(AnalyticsEvent.RecentlyViewedRoutesExpanded())
            } else {
                send(AnalyticsEvent.RecentlyViewedRoutesCollapsed())
            }
        }
    }
}
