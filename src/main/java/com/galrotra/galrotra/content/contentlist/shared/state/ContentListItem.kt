package com.galrotra.galrotra.content.contentlist.shared.state

import com.galrotra.galrotra.content.contentlist.filters.rules.Rule
import com.galrotra.galrotra.content.contentlist.key.ContentProviderKey

/** One row of a content list: a section header, or a markup or route of the user's content (MarkupListItemState). */
abstract class ContentListItem {
    abstract val metadata: ContentItemMetadata
    val meta: ContentItemMetadata get() = metadata
    fun meta(): ContentItemMetadata = metadata

    /** A section's header: [title], whether its rows show, and how many it holds. */
    data class ContentListSectionState(
        override val metadata: ContentItemMetadata,
        val title: String,
        val isExpanded: Boolean,
        val group: Int,
    ) : ContentListItem()
}

/**
 * What a list needs to know of any row: its id, name and type, the provider that made it, whether it can be
 * selected and shows in the list, whether it shows on the map, the rules it was listed under, and (for a
 * header) the group it heads.
 */
data class ContentItemMetadata(
    val uuid: String,
    val name: String? = null,
    val type: Any? = null,
    val contentProviderKey: ContentProviderKey = defaultProviderKey,
    val selectable: Boolean = false,
    val visibleInMenu: Boolean = true,
    val isVisibleOnMap: Boolean = false,
    val hasMenu: Boolean = false,
    val rules: List<Rule> = emptyList(),
    val groupKey: Any? = null,
) {
    /** The row's id (its [uuid]), as the selection reads it. */
    val id: String get() = uuid
}
