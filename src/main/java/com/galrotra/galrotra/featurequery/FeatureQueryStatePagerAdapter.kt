/*
 * Supplies the query card's pager with a changing set of tab fragments, held in a mutable list
 * that add, remove and removeAll edit. Each edit that changes the list is announced with
 * notifyDataSetChanged. Added types are sorted back into their order in featureQueryTabs, so tabs
 * appear in the configured order whatever order they arrive in. Item ids are each type's title
 * resource, which lets FragmentStateAdapter match fragments to tabs through getItemId and
 * containsItem. Two list extensions do the duplicate and absence checks and run their callback
 * only when the list changed.
 */
package com.galrotra.galrotra.featurequery

import com.galrotra.galrotra.featurequery.FeatureQueryStatePagerAdapter.FragmentType
import timber.log.Timber
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galrotra.galrotra.featurequery.overview.OverviewFragment
import com.galrotra.galrotra.trailreports.TrailReportsFragment

/**
 * The query card's tabs: the [FragmentType]s shown, kept in the order of [featureQueryTabs], each
 * pager item's id being its tab title's string resource (FeatureQueryTabUi reads titles from it).
 */
class FeatureQueryStatePagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val featureQueryTabs: List<Pair<FragmentType, Int>>,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /** The tabs the query card can show. */
    enum class FragmentType {
        OVERVIEW,
        HUNT_UNIT,
        CONTENT,
        WEATHER,
        TRAIL_REPORTS,
    }

    private val fragmentTypes = mutableListOf<FragmentType>()

    fun add(fragmentType: FragmentType) {
        fragmentTypes.addIfNotAlreadyAdded(fragmentType) {
            // sortBy is stable, and a type missing from featureQueryTabs gets index -1, so it
            // sorts first. For example, with tabs [OVERVIEW, WEATHER] and the list [WEATHER,
            // OVERVIEW], sorting gives [OVERVIEW, WEATHER].
            fragmentTypes.sortBy { type -> featureQueryTabs.indexOfFirst { it.first == type } }
            notifyDataSetChanged()
        }
    }

    fun remove(fragmentType: FragmentType) {
        fragmentTypes.removeIfContains(fragmentType) { notifyDataSetChanged() }
    }

    fun removeAll() {
        fragmentTypes.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = fragmentTypes.size

    /** The tab's title resource, or -1 for a type without a title in [featureQueryTabs]. */
    override fun getItemId(position: Int): Long = titleOf(fragmentTypes[position])

    /**
     * Ids are checked against the current types' titles, so fragments of removed tabs no longer
     * count as present. All untitled types share the id -1.
     */
    override fun containsItem(itemId: Long): Boolean = fragmentTypes.any { titleOf(it) == itemId }

    override fun createFragment(position: Int): Fragment = when (fragmentTypes[position]) {
        FragmentType.OVERVIEW -> OverviewFragment()
        FragmentType.HUNT_UNIT -> HuntUnitTabFragment()
        FragmentType.CONTENT -> PropertyContentTabFragment()
        FragmentType.WEATHER -> WeatherTabFragment()
        FragmentType.TRAIL_REPORTS -> TrailReportsFragment.newInstance()
    }

    /**
     * Uses the first pair for the type and widens its Int resource to Long. A type with no pair
     * yields -1.
     */
    private fun titleOf(fragmentType: FragmentType): Long =
        featureQueryTabs.firstOrNull { it.first == fragmentType }?.second?.toLong() ?: -1L
}

/**
 * A duplicate add logs nothing and skips ifAdded, so no needless refresh happens.
 */
fun MutableList<FragmentType>.addIfNotAlreadyAdded(fragmentType: FragmentType, ifAdded: () -> Unit) {
    if (!contains(fragmentType)) {
        Timber.i("MapQueryFragmentTabs add $fragmentType")
        add(fragmentType)
        ifAdded()
    }
}

/**
 * Removing an absent type is a silent no-op that skips ifRemoved.
 */
fun MutableList<FragmentType>.removeIfContains(fragmentType: FragmentType, ifRemoved: () -> Unit) {
    if (contains(fragmentType)) {
        Timber.i("MapQueryFragmentTabs remove $fragmentType")
        remove(fragmentType)
        ifRemoved()
    }
}
