/*
 * Shows a help table for offline map detail options as a RecyclerView list of one header and
 * several rows. Each row holds three string resource ids. The rows are built once per instance,
 * and handleVerticalSpecificBehavior picks either a 3D column or a zoom level column. Each render
 * call filters that fixed list by showAllLevels and hands it to a ListAdapter. The adapter diffs
 * the new list against the current one and inflates OfflineMapTableHeaderUi or
 * OfflineMapTableRowUi by item type.
 */
package com.galrotra.galrotra.offline.create.ui.help

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.galrotra.galrotra.R
import com.galrotra.galrotra.databinding.OfflineMapDetailTableBinding
import com.galrotra.galrotra.utils.PresentingNotifyingUiFromBinding
import com.galrotra.galrotra.utils.Registry
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import com.galrotra.ui.UiViewHolder

class OfflineMapDetailHelpTableUi(inflater: LayoutInflater, parent: ViewGroup) :
    PresentingNotifyingUiFromBinding<OfflineMapDetailHelpTableUiDisplay, Any, OfflineMapDetailTableBinding>(
        OfflineMapDetailTableBinding.inflate(inflater, parent, false)
    ) {
    private val adapter = Adapter(inflater, this)

    init {
        // Attaching the adapter in init gives the list view an adapter before the first render
        // submits any items.
        binding.list.adapter = adapter
    }
    /**
     * itemType is the RecyclerView view type: getItemViewType returns it and onCreateViewHolder
     * switches on it, so each subclass must pass one of the constants handled there.
     */
    sealed class AdapterItem(val itemType: Int) {
        data class TableHeader(val display: OfflineMapTableRowUiDisplay) : AdapterItem(ITEM_TYPE_TABLE_HEADER)
        data class TableRow(val display: OfflineMapTableRowUiDisplay) : AdapterItem(ITEM_TYPE_TABLE_ROW) {
            /**
             * The cast holds because the diff callback compares classes first and only calls this
             * when newItem is also a TableRow; two rows are the same item only when their whole
             * column id list is equal.
             */
            override fun areItemsTheSame(newItem: AdapterItem): Boolean =
                (newItem as TableRow).display == display
        }

        /**
         * TableHeader uses these defaults as they are, so any two headers match as one item and
         * contents always count as unchanged, so DiffUtil never rebinds a matched item;
         * getChangePayload is only consulted when contents differ.
         */
        open fun areItemsTheSame(newItem: AdapterItem): Boolean = true
        open fun areContentsTheSame(newItem: AdapterItem): Boolean = true
        open fun getChangePayload(newItem: AdapterItem): AdapterItem? = null
    }

    class Adapter(private val inflater: LayoutInflater, private val listenerRegistry: Registry<Any>) :
        ListAdapter<AdapterItem, UiViewHolder>(OfflineMapDetailHelpTableUiDiffCallback()) {

        override fun getItemViewType(position: Int): Int = getItem(position).itemType

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UiViewHolder {
            // Any view type other than the two constants throws IllegalStateException through
            // error().
            val binding: PresentingNotifyingUiFromBinding<*, *, *> = when (viewType) {
                ITEM_TYPE_TABLE_ROW -> OfflineMapTableRowUi(inflater, parent)
                ITEM_TYPE_TABLE_HEADER -> OfflineMapTableHeaderUi(inflater, parent)
                else -> error("unknown view type ")
            }
            return UiViewHolder(binding)
        }

        override fun onBindViewHolder(holder: UiViewHolder, position: Int) {
            val item = getItem(position)
            val ui = holder.ui
            // Each cast relies on the holder having been created from this position's item type,
            // so a row Ui receives a TableRow and a header Ui a TableHeader.
            when (ui) {
                is OfflineMapTableRowUi -> ui.render((item as AdapterItem.TableRow).display)
                is OfflineMapTableHeaderUi -> ui.render((item as AdapterItem.TableHeader).display)
            }
        }
    }

    // Per-vertical behavior: the last two variants show the 3D column instead of the zoom level column
    private val show3dAvailable = handleVerticalSpecificBehavior(
        { false },
        { false },
        { true },
        { true }
    )

    // Create a list of help rows for the table
    private val helpRows = listOf(
        AdapterItem.TableHeader(
            OfflineMapTableRowUiDisplay(
                listOf(
                    R.string.offline_map_detail_table_header_satellite,
                    if (show3dAvailable) R.string.offline_map_details_table_header_3d_available else R.string.offline_map_detail_table_header_zoom_level,
                    R.string.offline_map_detail_table_header_wycsc
                )
            )
        ),
        AdapterItem.TableRow(
            OfflineMapTableRowUiDisplay(
                listOf(
                    R.string.offline_map_detail_table_topo_satellite,
                    if (show3dAvailable) R.string.offline_map_detail_table_topo_3d_available else R.string.offline_map_detail_table_topo_zoom_level,
                    R.string.offline_map_detail_table_topo_wycsc
                )
            )
        ),
        AdapterItem.TableRow(
            OfflineMapTableRowUiDisplay(
                listOf(
                    R.string.offline_map_detail_table_low_satellite,
                    if (show3dAvailable) R.string.offline_map_detail_table_low_3d_available else R.string.offline_map_detail_table_low_zoom_level,
                    R.string.offline_map_detail_table_low_wycsc
                )
            )
        ),
        AdapterItem.TableRow(
            OfflineMapTableRowUiDisplay(
                listOf(
                    R.string.offline_map_detail_table_medium_satellite,
                    if (show3dAvailable) R.string.offline_map_detail_table_medium_3d_available else R.string.offline_map_detail_table_medium_zoom_level,
                    R.string.offline_map_detail_table_medium_wycsc
                )
            )
        ),
        AdapterItem.TableRow(
            OfflineMapTableRowUiDisplay(
                listOf(
                    R.string.offline_map_detail_table_high_satellite,
                    if (show3dAvailable) R.string.offline_map_detail_table_high_3d_available else R.string.offline_map_detail_table_high_zoom_level,
                    R.string.offline_map_detail_table_high_wycsc
                )
            )
        ),
        AdapterItem.TableRow(
            OfflineMapTableRowUiDisplay(
                listOf(
                    R.string.offline_map_detail_table_highest_satellite,
                    if (show3dAvailable) R.string.offline_map_detail_table_highest_3d_available else R.string.offline_map_detail_table_highest_zoom_level,
                    R.string.offline_map_detail_table_highest_wycsc
                )
            )
        )
    )

    override fun render(display: OfflineMapDetailHelpTableUiDisplay) {
        // Filters the same fixed rows on each call, so switching showAllLevels from true to false
        // removes only the topo and highest rows, and the header and the three other rows are
        // matched and kept.
        adapter.submitList(filter(helpRows, display.showAllLevels))
    }

    /**
     * Keeps order and always keeps the header; when showAllLevels is false, it drops rows whose
     * first column is the topo or highest satellite string. With the six built items, true yields
     * all six and false yields the header plus the low, medium and high rows.
     */
    fun filter(helpRows: List<AdapterItem>, showAllLevels: Boolean): List<AdapterItem> = buildList {
        helpRows.forEach {
            // Add all rows if showAllLevels is true, else filter out some rows if showAllLevels is false
            if (!showAllLevels && it is AdapterItem.TableRow) {
                // The first column id identifies the row, so a TableRow with an empty columnValues
                // list throws NoSuchElementException here.
                val columnValue = it.display.columnValues.first()
                if (columnValue != R.string.offline_map_detail_table_topo_satellite && columnValue != R.string.offline_map_detail_table_highest_satellite) {
                    add(it)
                }
            } else {
                add(it)
            }
        }
    }

    companion object {
        /**
         * The values must differ because they double as RecyclerView view types.
         */
        private const val ITEM_TYPE_TABLE_ROW = 1
        private const val ITEM_TYPE_TABLE_HEADER = 2
    }

    class OfflineMapDetailHelpTableUiDiffCallback : DiffUtil.ItemCallback<AdapterItem>() {
        /**
         * Comparing classes first keeps a header and a row from ever matching and guards the cast
         * in TableRow.areItemsTheSame.
         */
        override fun areItemsTheSame(oldItem: AdapterItem, newItem: AdapterItem) =
            oldItem::class == newItem::class && oldItem.areItemsTheSame(newItem)

        /**
         * Delegates to the old item, so the per-item diff rules live in AdapterItem and its
         * subclasses.
         */
        override fun areContentsTheSame(oldItem: AdapterItem, newItem: AdapterItem) =
            oldItem.areContentsTheSame(newItem)

        override fun getChangePayload(oldItem: AdapterItem, newItem: AdapterItem): AdapterItem? =
            oldItem.getChangePayload(newItem)
    }
}
