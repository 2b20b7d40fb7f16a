package com.galrotra.galrotra.content

import com.galrotra.core.ui.string.StringWrapper
import com.galrotra.core.ui.string.wrap
import com.galrotra.common.wrap
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.common.MarkupThumbnail
import com.galrotra.galrotra.content.presentation.markupList.MarkupListItem
import com.galrotra.galrotra.content.presentation.sortOptions.SortType
import com.galrotra.galrotra.content.temproutesolution.dataclasses.RouteMarkupListData
import com.galrotra.galrotra.people.OtherAccountInfo
import com.usercreatedcontent.domain.data.route.Route

/** How the content lists show the user's routes. */
object RouteExtensions {
    private const val ROUTES_SECTION_ID = "ROUTE"

    /**
     * The routes as a list section: a "Routes" header (none when there are no routes) and, when
     * [isExpanded], one item per route; [checked] holds the ids ticked in a selection,
     * [authorFolders] the authors of routes shared with the viewer by author id, and [allFolderIds]
     * the ids of the routes that are in a shared folder.
     */
    fun List<Route>.fetchRouteMarkupListData(
        isExpanded: Boolean,
        checked: Set<String>? = null,
        authorFolders: Map<String, OtherAccountInfo>?,
        allFolderIds: List<String>,
    ): RouteMarkupListData {
        if (isEmpty()) return RouteMarkupListData(header = null, items = emptyList())
        val header = MarkupListItem.MarkupSectionHeaderItem(
            id = ROUTES_SECTION_ID,
            title = StringWrapper.ofStringRes(R.string.content_list_routes),
            subtext = size.toString().wrap(),
            isExpanded = isExpanded,
        )
        val items = if (!isExpanded) emptyList() else map { route ->
            MarkupListItem.MarkupItem.fromUCCRoute(
                route = route,
                type = ROUTES_SECTION_ID,
                thumbnail = MarkupThumbnail.MarkupIconResources(R.drawable.ic_route, route.routeColor.wrap()),
                authorInfo = route.sharedUserId?.let { authorFolders?.get(it) },
                isChecked = checked?.contains(route.contentItemId),
                isVisible = route.isVisible,
                isInSharedFolder = route.contentItemId in allFolderIds,
            )
        }
        return RouteMarkupListData(header = header, items = items)
    }

    /** [routes] in the order [sort] asks for (routes are all of one type, so by type is newest first). */
    fun fetchSortedRoutes(routes: List<Route>, sort: SortType): List<Route> = when (sort) {
        SortType.TYPE, SortType.NEW_TO_OLD -> routes.sortedByDescending { it.createdAt }
        SortType.OLD_TO_NEW -> routes.sortedBy { it.createdAt }
        SortType.ASCENDING_NAME -> routes.sortedBy { it.name }
        SortType.DESCENDING_NAME -> routes.sortedByDescending { it.name }
    }
}
