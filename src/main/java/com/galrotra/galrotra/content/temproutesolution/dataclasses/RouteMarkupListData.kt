/*
 * Holds one route section of a markup list.
 */
package com.galrotra.galrotra.content.temproutesolution.dataclasses

import com.galrotra.galrotra.content.presentation.markupList.MarkupListItem

data class RouteMarkupListData(
    val header: MarkupListItem.MarkupSectionHeaderItem?,
    val items: List<MarkupListItem.MarkupItem>,
) {
    /**
     * Gives a one-element list, or an empty list when header is null, ready to concatenate with
     * items.
     */
    val headerList: List<MarkupListItem> get() = header?.let { listOf(it) } ?: emptyList()
}
