package com.galrotra.galrotra.content.presentation.editFolder

import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.content.common.ListItemCounter
import com.galrotra.galrotra.content.presentation.markupList.MarkupListItem

/**
 * currentCount counts only the MarkupItem rows and skips other MarkupListItem kinds. totalCount
 * counts every markup.
 */
internal fun listItemCounts(
        markupList: List<MarkupListItem>,
        markups: List<Markup>,
    ): ListItemCounter =
        ListItemCounter(
            currentCount = markupList.count { it is MarkupListItem.MarkupItem },
            totalCount = markups.size,
        )
