package com.galrotra.galrotra.content.contentlist.shared.state

import com.galrotra.markups.data.entity.Markup
import com.usercreatedcontent.domain.data.route.Route

/** One row of a content list: a markup or a route of the user's content. */
sealed class ContentListItem {
    abstract fun meta(): ContentItemMetadata

    data class MarkupItem(val markup: Markup) : ContentListItem() {
        override fun meta() = ContentItemMetadata(id = markup.uuid, selectable = true)
    }

    data class RouteItem(val route: Route) : ContentListItem() {
        override fun meta() = ContentItemMetadata(id = route.contentItemId, selectable = true)
    }
}

/** What a list needs to know of any row: its content id and whether it can be selected. */
data class ContentItemMetadata(val id: String, val selectable: Boolean)
