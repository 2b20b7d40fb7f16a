/*
 * Shows a titled line chart in a bottom sheet list, with one tab per data set. Binding rebuilds
 * the tabs from the item and draws only the selected data set. A tab the user picks is passed by
 * position to the lazily resolved callback, which is expected to supply a new item with that
 * index. The holder's rebinding flag keeps tabs selected by binding itself from reaching the
 * callback.
 */
package com.galrotra.galrotra.chart

import android.view.ViewGroup
import com.galrotra.common.utils.layoutInflater
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetDelegateAdapter
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetItemViewHolder
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import com.galrotra.galrotra.databinding.MultiDatasetGraphSectionLayoutBinding
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.google.android.material.tabs.TabLayout

/**
 * Delegate adapter of the chart row ([MultiDatasetChartSectionData]): the tabs name the data sets,
 * the chart shows the selected one, and choosing another tab is handed to [onTabSelected].
 */
class MultiDatasetChartSectionAdapter(
    private val onTabSelected: Lazy<(Int) -> Unit>,
) : BottomSheetDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): BottomSheetItemViewHolder = ChartSectionViewHolder(
        MultiDatasetGraphSectionLayoutBinding.inflate(parent.layoutInflater(), parent, false)
    )

    override fun onBindViewHolder(holder: BottomSheetItemViewHolder, item: IBottomSheetRecyclerViewItem) {
        holder.bind(item)
    }

    inner class ChartSectionViewHolder(
        private val binding: MultiDatasetGraphSectionLayoutBinding,
    ) : BottomSheetItemViewHolder(binding.root) {
        /**
         * True only while bind rebuilds the tabs. Adding a tab marked selected fires the listener,
         * so without this guard each bind would report its own selectedIndex back as a user
         * choice.
         */
        private var rebinding = false

        init {
            binding.graphDatasetSelectorTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // The Lazy is read here, on the first real tab choice, not when the adapter is
                    // built.
                    if (!rebinding) onTabSelected.value.invoke(tab.position)
                }
                override fun onTabUnselected(tab: TabLayout.Tab) = Unit
                override fun onTabReselected(tab: TabLayout.Tab) = Unit
            })
        }

        override fun bind(item: IBottomSheetRecyclerViewItem) {
            // Throws ClassCastException if the list routes any other item type to this holder.
            item as MultiDatasetChartSectionData
            val context = binding.root.context
            rebinding = true
            binding.graphSectionTitle.text = item.title.value(context)
            binding.graphDatasetSelectorTabLayout.apply {
                removeAllTabs()
                item.datasets.forEachIndexed { index, dataset ->
                    addTab(newTab().setText(dataset.name.value(context)), index == item.selectedIndex)
                }
            }
            rebinding = false
            // An index outside the list, such as 0 with no data sets, gives null and leaves the
            // chart with no data. Otherwise each point pair becomes one Entry, and the unit labels
            // the line.
            binding.lineChart.data = item.datasets.getOrNull(item.selectedIndex)?.let { dataset ->
                LineData(LineDataSet(dataset.points.map { (x, y) -> Entry(x, y) }, dataset.unit.value(context)))
            }
        }
    }
}
