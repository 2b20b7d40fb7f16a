/*
 * A sealed set of bookmark kinds for map queries, whose one variant holds a route that may be
 * null.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils

import com.galrotra.data.richcontent.RCRouteDomain

sealed class MapQueryBookmarkType {
    data class RouteTypeBookmarkType(val route: RCRouteDomain?) : MapQueryBookmarkType()
}
