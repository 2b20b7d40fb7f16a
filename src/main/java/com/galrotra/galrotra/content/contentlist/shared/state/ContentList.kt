package com.galrotra.galrotra.content.contentlist.shared.state

import com.galrotra.galrotra.content.contentlist.filters.rules.Rule
import com.galrotra.galrotra.content.contentlist.key.ContentProviderKey

/** The key of lists that belong to no provider (left out of a group's totals). */
val defaultProviderKey: ContentProviderKey = ContentProviderKey("default")

/** What a content provider lists under [rules]: its rows, and how many of its items pass the rules out of all. */
data class ContentList(
    val contentProviderKey: ContentProviderKey = defaultProviderKey,
    val unfilteredCount: Int = 0,
    val filteredCount: Int = 0,
    val contentList: List<ContentListItem> = emptyList(),
    val rules: List<Rule> = emptyList(),
)

fun emptyContentList() = ContentList()

/** What a content list's screen shows: the counts and the rows ([filters]). */
data class ContentListInfo(
    val totalCount: Int = 0,
    val filteredCount: Int = 0,
    val filters: List<ContentListItem> = emptyList(),
)
