package com.galrotra.galrotra.featurequery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.galrotra.galrotra.R
import com.galrotra.galrotra.featurequery.FeatureQueryStatePagerAdapter.FragmentType
import com.galrotra.galrotra.featurequery.richcontent.MapQueryViewModel
import com.galrotra.galrotra.trailreports.TrailReportsViewModel
import com.galrotra.galrotra.utils.Vertical
import com.galrotra.galrotra.utils.getVertical
import com.galrotra.galrotra.weather.WeatherViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The query card's base screen: its tabs (FeatureQueryTabUi) over the pages of what was found at
 * the queried point. The tabs every vertical shows are added first ([sharedTabs]), then the vertical's own ([huntTabs],
 * [nonHuntTabs]).
 */
@AndroidEntryPoint(Fragment::class)
class MapQueryFragment : Hilt_MapQueryFragment(), FeatureQueryTabUiListener {

    private val tabUi = FeatureQueryTabUi(this, FEATURE_QUERY_TABS)

    private val mapQueryViewModel: MapQueryViewModel by activityViewModels()
    private val trailReportsViewModel: TrailReportsViewModel by activityViewModels()
    val weatherViewModel: WeatherViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        tabUi.onCreateView(inflater, container, childFragmentManager, lifecycle, requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            if (getVertical() == Vertical.HUNT) ShowSharedAndHuntTabs(this@MapQueryFragment)() else ShowSharedAndNonHuntTabs(this@MapQueryFragment)()
        }
    }

    /** The tabs shown in every vertical: the overview of the queried point. */
    suspend fun sharedTabs() {
        addOrRemove(FragmentType.OVERVIEW, false)
    }

    /**
     * The hunt vertical's tabs, as the member's subscription, the queried layers and the property search change: the hunt
     * unit's (a hunt unit layer queried), the property's content (some inside it) and the weather (HuntTabsFlowCollector).
     */
    fun huntTabs() {
        val owner = viewLifecycleOwner
        val tabs = combine(
            mapQueryViewModel.subscriptionState.filterNotNull(),
            mapQueryViewModel.getVectorLayerInfos(),
            mapQueryViewModel.geoSearchResult,
            HuntTabsCombineLambda()::invoke,
        )
        owner.lifecycleScope.launch { HuntTabsLifecycleLambda(owner, Lifecycle.State.STARTED, tabs, this@MapQueryFragment).run() }
    }

    /** The tabs outside the hunt vertical: the trail reports of a tapped trail (none for other places). */
    fun nonHuntTabs() {
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            NonHuntTabsLaunchOnLifecycle(owner, Lifecycle.State.STARTED, trailReportsViewModel.state, this@MapQueryFragment)()
        }
    }

    /** The card's "add trail report" turns to the trail reports tab. */
    fun nonHuntTabBehavior() {
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            NonHuntTabBehaviorLifecycleLambda(owner, Lifecycle.State.STARTED, trailReportsViewModel.addReportRequests, this@MapQueryFragment).run()
        }
    }

    /** Shows the tab of [fragmentType], or takes it away when [remove]. */
    fun addOrRemove(fragmentType: FragmentType, remove: Boolean) {
        if (remove) tabUi.remove(fragmentType) else tabUi.add(fragmentType)
    }

    fun setCurrentTab(fragmentType: FragmentType) {
        tabUi.setCurrentTab(fragmentType)
    }

    override fun onPageChanged(event: PageChangedEvent) {
        Timber.d("Map query tab %s (user: %b, swiped: %b)", event.currentTabTitle, event.userInitiated, event.tabSelectedWithSwipe)
        mapQueryViewModel.tabViewedEvent(event.currentTabTitle)
    }

    override fun onDestroyView() {
        tabUi.onDestroyView()
        super.onDestroyView()
    }

    private companion object {
        /** Each tab with its title, in the order the tabs show. */
        val FEATURE_QUERY_TABS = listOf(
            FragmentType.OVERVIEW to R.string.map_query_tab_overview,
            FragmentType.HUNT_UNIT to R.string.map_query_tab_hunt_unit,
            FragmentType.CONTENT to R.string.map_query_tab_content,
            FragmentType.WEATHER to R.string.map_query_tab_weather,
            FragmentType.TRAIL_REPORTS to R.string.fq_trail_reports_tab,
        )
    }
}
