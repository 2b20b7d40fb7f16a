/*
 * Binds one offline-map list item to a ComposeView row and draws it with OfflineMapItem inside a
 * theme forced to dark. Tapping the row goes to offlineCallback only when the item is enabled. The
 * overflow button sends the map and its canRemoveFromDevice flag to moreOptions.
 */
package com.galrotra.galrotra.offline.recycler

import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView

import com.galrotra.data.offline.OfflineMap
import com.galrotra.ui.utils.verticalColors
import com.galrotra.yellowstone.ui.theme.ThemeRestriction
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

class OfflineMapViewHolder(
    val composeView: ComposeView,
    val status: Int,
    val moreOptions: (OfflineMap, Boolean) -> Unit,
    val offlineCallback: ((OfflineMap) -> Unit)?
): RecyclerView.ViewHolder(composeView) {

    fun bind(item: OfflineMapsAdapter.OfflineMapViewItem) {
        // setContent replaces the previous composition, so a recycled holder shows only the newly
        // bound item.
        composeView.setContent{
            YellowstoneTheme(
                themeRestriction = ThemeRestriction.FORCE_DARK,
                colors = verticalColors
            ) {
                // A tap does nothing when the item is disabled or offlineCallback is null.
                OfflineMapItem(
                    data = item.toOfflineMapItemData(),
                    typeText = status,
                    isEnabled = item.isEnabled,
                    isHighlighted = item.isHighlighted,
                    showContentType = item.showContentType,
                    onClick = {
                        if (item.isEnabled) offlineCallback?.invoke(item.offlineMap)
                    },
                    onOverflowClick = {
                        moreOptions(item.offlineMap, item.canRemoveFromDevice)
                    }
                )
            }
        }
    }
}
