package com.galrotra.galrotra.chart

import com.galrotra.core.ui.string.StringWrapper
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetComponent
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem

/**
 * A bottom sheet chart row: a title, one tab per data set and the line of the selected one.
 */
data class MultiDatasetChartSectionData(
    val title: StringWrapper,
    val datasets: List<Dataset>,
    val selectedIndex: Int = 0,
) : IBottomSheetRecyclerViewItem {
    override val viewType: BottomSheetComponent = BottomSheetComponent.CHART_SECTION

    /** One line: its tab's name, its unit and its points (x in hours since the epoch, y in the unit). */
    data class Dataset(
        val name: StringWrapper,
        val unit: StringWrapper,
        val points: List<Pair<Float, Float>>,
    )
}
