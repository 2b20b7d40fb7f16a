/*
 * Defines the ordered detail-level cards shown when creating an offline map, plus a filter that
 * hides the two extreme levels unless all levels are allowed. Each item pairs a preview drawable,
 * a label string and one or two description strings.
 */
package com.galrotra.galrotra.offline.create.ui.main

import com.galrotra.galrotra.R
import com.galrotra.galrotra.offline.create.OfflineMapDetailInfoItem

/**
 * Order runs from topo-only to highest, and the topo-only entry is the only one with a second
 * description string.
 */
val offlineMapDetailInfoItems = listOf(
    OfflineMapDetailInfoItem(
        R.drawable.offline_map_topo_only_preview,
        R.string.offline_map_create_v2_only_topo_detail,
        R.string.offline_map_topo_only_detail_desc,
        R.string.offline_map_topo_only_details_desc_2
    ),
    OfflineMapDetailInfoItem(
        R.drawable.offline_map_low_res_preview,
        R.string.offline_map_create_v2_low_detail,
        R.string.offline_map_low_detail_desc,
    ),
    OfflineMapDetailInfoItem(
        R.drawable.offline_map_med_res_preview,
        R.string.offline_map_create_v2_med_detail,
        R.string.offline_map_med_detail_desc,
    ),
    OfflineMapDetailInfoItem(
        R.drawable.offline_map_high_res_preview,
        R.string.offline_map_create_v2_high_detail,
        R.string.offline_map_high_detail_desc,
    ),
    OfflineMapDetailInfoItem(
        R.drawable.offline_map_highest_res_preview,
        R.string.offline_map_create_v2_highest_detail,
        R.string.offline_map_highest_detail_desc
    )
)

/**
 * Items are matched by label resource ID, so a label change must match here too; with
 * showAllLevels false, five items become three (low, medium, high), and with true all five remain.
 */
fun List<OfflineMapDetailInfoItem>.filterLevels(showAllLevels: Boolean): List<OfflineMapDetailInfoItem> = this.filter { showAllLevels || ((it.labelId != R.string.offline_map_create_v2_only_topo_detail) && (it.labelId != R.string.offline_map_create_v2_highest_detail)) }
