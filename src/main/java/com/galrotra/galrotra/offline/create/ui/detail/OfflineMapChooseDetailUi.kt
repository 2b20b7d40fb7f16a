/*
 * Shows a horizontal list of map detail levels, marks the selected one, shows that level's note if
 * it has one, and passes level picks and help taps to the listeners. Each time the adapter reads
 * its items, it filters the fixed offlineMapDetailItems catalog by showAllDetailLevels. render
 * stores the display and then redraws every row. Each row is an OfflineMapDetailSelectionItemUi,
 * and its click is passed on as onMapDetailSelected. This class never changes the selection
 * itself, so the highlight moves only when the caller renders a new display.
 */
package com.galrotra.galrotra.offline.create.ui.detail

import com.galrotra.data.offline.OfflineMap
import com.galrotra.galrotra.R
import com.galrotra.galrotra.offline.OfflineMapDetailItem
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.databinding.CreateOfflineMapDetailItemHolderBinding
import com.galrotra.galrotra.utils.PresentingNotifyingUiFromBinding
import com.galrotra.ui.UiViewHolder

/**
 * Fixed catalog in the order TOPO, LOW, MEDIUM, HIGH, HIGHEST. Only TOPO sets infoTextId, so only
 * a selected TOPO shows a note below the list. isEnabled is true only for MEDIUM.
 */
internal val offlineMapDetailItems = listOf(
    OfflineMapDetailItem(
        iconId = R.drawable.offline_map_topo_only_preview,
        labelId = R.string.offline_map_create_v2_only_topo_detail,
        isEnabled = false,
        detail = OfflineMap.DetailLevel.TOPO,
        infoTextId = R.string.offline_map_topo_only_details_desc_2,
    ),
    OfflineMapDetailItem(
        iconId = R.drawable.offline_map_low_res_preview,
        labelId = R.string.offline_map_create_v2_low_detail,
        isEnabled = false,
        detail = OfflineMap.DetailLevel.LOW,
    ),
    OfflineMapDetailItem(
        iconId = R.drawable.offline_map_med_res_preview,
        labelId = R.string.offline_map_create_v2_med_detail,
        isEnabled = true,
        detail = OfflineMap.DetailLevel.MEDIUM,
    ),
    OfflineMapDetailItem(
        iconId = R.drawable.offline_map_high_res_preview,
        labelId = R.string.offline_map_create_v2_high_detail,
        isEnabled = false,
        detail = OfflineMap.DetailLevel.HIGH,
    ),
    OfflineMapDetailItem(
        iconId = R.drawable.offline_map_highest_res_preview,
        labelId = R.string.offline_map_create_v2_highest_detail,
        isEnabled = false,
        detail = OfflineMap.DetailLevel.HIGHEST,
    ),
)

/**
 * Keeps the catalog order. With showAllLevels false it drops TOPO and HIGHEST, so the five catalog
 * items become LOW, MEDIUM, HIGH. With true it copies every item unchanged.
 */
internal fun List<OfflineMapDetailItem>.filterLevels(showAllLevels: Boolean): List<OfflineMapDetailItem> = buildList{
    this@filterLevels.forEach {
        if (showAllLevels) add(it) else {
            if (it.detail != OfflineMap.DetailLevel.TOPO &&
                it.detail != OfflineMap.DetailLevel.HIGHEST
            ) add(it)
        }
    }
}

/**
 * Finds a DetailLevel by its position in entries. A negative or too-large index gives null instead
 * of throwing.
 */
internal fun Int.asOffLineMapDetailOrNull(): OfflineMap.DetailLevel? = OfflineMap.DetailLevel.entries.getOrNull(this)

/**
 * The map detail levels to choose from, the chosen one highlighted with its note, and the help button.
 */
class OfflineMapChooseDetailUi(
    inflater: LayoutInflater,
    parent: ViewGroup?,
) : PresentingNotifyingUiFromBinding<OfflineMapChooseDetailUiDisplay, OfflineMapChooseDetailUiListener, CreateOfflineMapDetailItemHolderBinding>(
    CreateOfflineMapDetailItemHolderBinding.inflate(inflater, parent, false),
) {
    // Last rendered state. It is null before the first render, and the adapter then shows the
    // filtered list with no row selected.
    private var display: OfflineMapChooseDetailUiDisplay? = null

    private val adapter = object : RecyclerView.Adapter<UiViewHolder>() {
        // Rebuilt on every access, so getItemCount and onBindViewHolder always follow the latest
        // display without needing a cache.
        val items get() = offlineMapDetailItems.filterLevels(display?.showAllDetailLevels ?: false)

        override fun getItemCount() = items.size

        // The row listener is attached once, when the holder is created. It forwards whatever
        // level the row reports, and the row takes that level from its most recent render.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            UiViewHolder(OfflineMapDetailSelectionItemUi(LayoutInflater.from(parent.context), parent).apply {
                addEventListener(object : OfflineMapDetailSelectionItemUiListener {
                    override fun onDetailItemClicked(detailLevel: OfflineMap.DetailLevel) =
                        this@OfflineMapChooseDetailUi.listeners.forEach { it.onMapDetailSelected(detailLevel) }
                })
            })

        override fun onBindViewHolder(holder: UiViewHolder, position: Int) {
            // position indexes the filtered list, not the full catalog, so while levels are hidden
            // position 0 is LOW.
            val item = items[position]
            (holder.ui as OfflineMapDetailSelectionItemUi).render(
                OfflineMapDetailSelectionItemUiDisplay(item.detail == display?.selectedDetailLevel, item),
            )
        }
    }

    init {
        binding.createOfflineMapDetailItemHolderTitle.setText(R.string.offline_map_map_detail)
        binding.createOfflineMapDetailItemRecycler.layoutManager = LinearLayoutManager(inflater.context, LinearLayoutManager.HORIZONTAL, false)
        binding.createOfflineMapDetailItemRecycler.adapter = adapter
        // The help tap carries no state, so the listener decides what to show.
        binding.createOfflineV2QuestionIcon.setOnClickListener { listeners.forEach { it.onDetailHelpClicked() } }
    }

    // A full refresh is needed because a new display can change both the filter (and with it the
    // item count) and which row is selected.
    @android.annotation.SuppressLint("NotifyDataSetChanged")
    override fun render(display: OfflineMapChooseDetailUiDisplay) {
        this.display = display
        adapter.notifyDataSetChanged()
        // Looks the note up in the full catalog rather than the filtered list, so a selected TOPO
        // still shows its note while TOPO is hidden. Levels without infoTextId hide the
        // description.
        val note = offlineMapDetailItems.firstOrNull { it.detail == display.selectedDetailLevel }?.infoTextId
        binding.offlineMapHighlightedItemDescription.isVisible = note != null
        note?.let { binding.offlineMapHighlightedItemDescription.setText(it) }
    }
}
