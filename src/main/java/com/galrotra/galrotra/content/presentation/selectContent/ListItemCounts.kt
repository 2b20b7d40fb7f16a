/*
 * Pairs the number of MarkupItem rows in the list, with other row kinds not counted, with the size
 * of the full markup list.
 */
package com.galrotra.galrotra.content.presentation.selectContent

import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.content.common.ListItemCounter
import com.galrotra.galrotra.content.presentation.markupList.MarkupListItem

internal fun listItemCounts(markupItems: List<MarkupListItem>, markups: List<Markup>) = ListItemCounter(
    currentCount = markupItems.count { it is MarkupListItem.MarkupItem },
    totalCount = markups.size,
)
