/*
 * Builds and drives the query card's tab strip and view pager, joining a
 * FeatureQueryStatePagerAdapter to a TabLayout through TabLayoutMediator. onCreateView must run
 * first. The adapter is read back from the binding, so add, remove and setCurrentTab do nothing
 * while it is null, and onDestroyView returns things to that state. As the mediator configures
 * tabs, it records each type's position in availableFeatureQueryTabs, which setCurrentTab(type)
 * looks up. Selection state shared by the page and tab callbacks records whether a page change
 * came from a swipe or a tab click, and page changes reach the listener as PageChangedEvents.
 */
package com.galrotra.galrotra.featurequery

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.galrotra.galrotra.databinding.FragmentMapQueryBinding
import com.galrotra.galrotra.featurequery.FeatureQueryStatePagerAdapter.FragmentType

class FeatureQueryTabUi(
    private val listener: FeatureQueryTabUiListener,
    private val featureQueryTabs: List<Pair<FragmentType, Int>>
) {
    private var viewBinding: FragmentMapQueryBinding? = null
    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Maps each shown type to its tab position. The mediator refills it whenever it repopulates
     * tabs, and remove deletes the type's entry.
     */
    private val availableFeatureQueryTabs = mutableMapOf<FragmentType, Int>()

    /**
     * Read from the pager rather than stored, so it is null before onCreateView and after
     * onDestroyView.
     */
    private val adapter: FeatureQueryStatePagerAdapter?
        get() = viewBinding?.queryViewPager?.adapter as? FeatureQueryStatePagerAdapter

    fun add(fragmentType: FragmentType) {
        adapter?.add(fragmentType)
    }

    fun remove(fragmentType: FragmentType) {
        adapter?.remove(fragmentType)
        availableFeatureQueryTabs.remove(fragmentType)
    }

    fun setCurrentTab(type: FragmentType) {
        // A type that was never given a tab position, or that was removed, has no entry and leaves
        // the selection unchanged.
        val tabPosition = availableFeatureQueryTabs[type]
        if (tabPosition != null) {
            setCurrentTab(tabPosition)
        }
    }

    /**
     * Sets the current tab for this TabLayout's attached ViewPager and reports the page change.
     *
     * @param position The position of the provided [FeatureQueryStatePagerAdapter.FragmentType]
     */
    fun setCurrentTab(position: Int) {
        viewBinding?.queryTabs?.let { tabLayout ->
            tabLayout.getTabAt(position)?.run {
                tabLayout.selectTab(this)
                // use the tab's text as the tab type of the event
                var type: String? = null
                // type stays null for an untitled item (id -1), so the event title becomes the
                // text "null" through toString.
                adapter?.getItemId(position)?.takeIf { it >= 0 }?.let { type = text.toString() }

                // Reported as not user initiated because the selection comes from code.
                listener.onPageChanged(
                    PageChangedEvent(
                        currentTabTitle = type.toString(),
                        userInitiated = false
                    )
                )
            }
        }
    }

    fun resetToFirstTab() {
        setCurrentTab(0)
    }

    fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        childFragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        context: Context
    ): View {
        val binding = FragmentMapQueryBinding.inflate(inflater, container, false)
        viewBinding = binding
        binding.apply {
            val adapter = FeatureQueryStatePagerAdapter(
                childFragmentManager,
                lifecycle,
                featureQueryTabs
            )

            // Shared by both callbacks. It stays RESET until a drag sets SWIPE or a tab selection
            // sets CLICKED, and each onPageSelected report puts it back to RESET.
            var lastSelectionAction = SelectionAction.RESET
            queryViewPager.adapter = adapter
            tabLayoutMediator = TabLayoutMediator(queryTabs, queryViewPager) { tab, position ->
                this@FeatureQueryTabUi.adapter?.getItemId(position)?.takeIf { it >= 0 }?.let {
                    // An untitled item (id -1) keeps its default tab text and gets no position
                    // entry.
                    tab.text = context.getString(it.toInt())

                    // The position is stored under the type whose title resource equals this
                    // item's id.
                    featureQueryTabs.find { (_, tabId) -> tabId == it.toInt() }?.run {
                        availableFeatureQueryTabs[first] = position
                    }
                }
            }.apply { attach() }

            val pageChangedCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    when (state) {
                        // A drag counts only when it starts from RESET, so a click already
                        // recorded is not overwritten.
                        ViewPager2.SCROLL_STATE_DRAGGING -> if (lastSelectionAction == SelectionAction.RESET) {
                            lastSelectionAction = SelectionAction.SWIPE
                        }
                    }
                }

                override fun onPageSelected(position: Int) {
                    queryTabs.getTabAt(position)?.run {
                        listener.onPageChanged(
                            PageChangedEvent(
                                currentTabTitle = text.toString(),
                                userInitiated = true,
                                tabSelectedWithSwipe = lastSelectionAction == SelectionAction.SWIPE
                            )
                        )
                        lastSelectionAction = SelectionAction.RESET
                        // Keeps the tab strip in step with the page shown.
                        queryTabs.selectTab(this)
                    }
                }
            }

            val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    when (lastSelectionAction) {
                        SelectionAction.RESET -> lastSelectionAction = SelectionAction.CLICKED
                        else -> Unit
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
                override fun onTabReselected(tab: TabLayout.Tab?) = Unit
            }

            queryTabs.addOnTabSelectedListener(tabSelectedListener)
            queryViewPager.registerOnPageChangeCallback(pageChangedCallback)
            // Keeps up to featureQueryTabs.size pages alive on each side of the current one. For
            // example, five configured tabs keep every page created.
            queryViewPager.offscreenPageLimit = featureQueryTabs.size
        }

        return binding.root
    }

    fun onDestroyView() {
        // Clears the tab list first, while the adapter can still be reached through the binding.
        adapter?.removeAll()
        tabLayoutMediator?.detach()
        tabLayoutMediator = null

        // With the adapter and binding gone, later add, remove and setCurrentTab calls are no-ops.
        viewBinding?.queryViewPager?.adapter = null
        viewBinding = null
    }
}
