/*
 * Turns markups and routes into MarkupListItemState rows for a content list. Each input yields one
 * row, in order, whose ContentItemMetadata takes the item's id, name and type plus the caller's
 * provider key, menu flag and rules. The source object is kept in markup or route, and the other
 * field stays null.
 */
package com.galrotra.galrotra.content.contentlist.providers.markups.ui

import com.galrotra.common.migration.MarkupType
import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.content.contentlist.filters.rules.Rule
import com.galrotra.galrotra.content.contentlist.shared.state.ContentItemMetadata
import com.galrotra.galrotra.content.contentlist.shared.state.ContentListItem
import com.usercreatedcontent.domain.data.route.Route

/** A row of a content list for a markup or (from the route provider) a route. */
data class MarkupListItemState(
    override val metadata: ContentItemMetadata,
    val markup: Markup? = null,
    val route: Route? = null,
) : ContentListItem()

/**
 * Every row shares the same rules list and the same fixed true flags, and each markup's isSelected
 * fills the seventh metadata argument.
 */
fun List<Markup>.makeListItems(
    contentProviderKey: String,
    visibleInMenu: Boolean,
    rules: List<Rule>
): List<MarkupListItemState> {
    return map { markup ->
        MarkupListItemState(
            metadata = ContentItemMetadata(
                markup.uuid,
                markup.name,
                markup.type,
                contentProviderKey,
                true,
                visibleInMenu,
                markup.isSelected,
                true,
                rules
            ),
            markup = markup
        )
    }
}

/**
 * Type is always MarkupType.ROUTE, and isVisible fills the slot that isSelected fills for markups;
 * an empty list gives an empty result.
 */
fun List<Route>.makeUccRouteListItems(
    contentProviderKey: String,
    visibleInMenu: Boolean,
    rules: List<Rule>
): List<MarkupListItemState> {
    val list: MutableList<MarkupListItemState> = mutableListOf()
    forEach {
        list.add(
            MarkupListItemState(
                metadata = ContentItemMetadata(
                    it.contentItemId,
                    it.name,
                    MarkupType.ROUTE,
                    contentProviderKey,
                    true,
                    visibleInMenu,
                    it.isVisible,
                    true,
                    rules
                ),
                route = it
            )
        )
    }
    return list
}
