package com.galrotra.search.searchby.impl.search

import com.galrotra.search.SearchItem

/** The place search (QueryGQLByLocationImpl); [searchThisArea] narrows it to the map's view. */
interface QueryByLocation {
    suspend fun query(userQuery: String, searchThisArea: Boolean): List<SearchItem.SearchResultItem>
}
