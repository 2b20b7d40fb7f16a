package com.galrotra.galrotra.offline.create.ui.detail

import com.galrotra.data.offline.OfflineMap
import com.galrotra.galrotra.R
import com.galrotra.galrotra.offline.OfflineMapDetailItem

/**
 * Items keep this order on screen and when filtered; only MEDIUM has isEnabled set to true.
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
 * With showAllLevels false, TOPO and HIGHEST are dropped and order is kept, so the five items
 * become LOW, MEDIUM, HIGH.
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
 * Maps an index to a level by enum declaration order; a negative or out-of-range index gives null
 * instead of throwing.
 */
internal fun Int.asOffLineMapDetailOrNull(): OfflineMap.DetailLevel? = OfflineMap.DetailLevel.entries.getOrNull(this)
