package com.galrotra.galrotra.featurequery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.galrotra.galrotra.R
import com.galrotra.galrotra.featurequery.FeatureQueryStatePagerAdapter.FragmentType
import com.galrotra.galrotra.featurequery.richcontent.MapQueryViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The query card's base screen: its tabs (FeatureQueryTabUi) over the pages of what was found at
 * the queried point. The tabs every vertical shows are added first ([sharedTabs]).
 */
@AndroidEntryPoint(Fragment::class)
class MapQueryFragment : Hilt_MapQueryFragment(), FeatureQueryTabUiListener {

    private val tabUi = FeatureQueryTabUi(this, FEATURE_QUERY_TABS)

    private val mapQueryViewModel: MapQueryViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        tabUi.onCreateView(inflater, container, childFragmentManager, lifecycle, requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch { sharedTabs() }
    }

    /** The tabs shown in every vertical: the overview of the queried point. */
    suspend fun sharedTabs() {
        addOrRemove(FragmentType.OVERVIEW, false)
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
        val FEATURE_QUERY_TABS = listOf(FragmentType.OVERVIEW to R.string.map_query_tab_overview)
    }
}
