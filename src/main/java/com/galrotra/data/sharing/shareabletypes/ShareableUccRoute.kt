/*
 * Wraps a user-created route as shareable content of kind ROUTE, the same kind ShareableRoute
 * reports.
 */
package com.galrotra.data.sharing.shareabletypes

import com.galrotra.data.sharing.ShareableContent
import com.galrotra.data.sharing.ShareableType
import com.usercreatedcontent.domain.data.route.Route

/**
 * A user-created route to share.
 */
data class ShareableUccRoute(val route: Route) : ShareableContent {
    override val type: ShareableType get() = ShareableType.ROUTE
    /**
     * Its content item id, not a route id, identifies it.
     */
    override val identifier: String get() = route.contentItemId
    /**
     * Follows the route's own flag instead of the interface default of true.
     */
    override val isOnServer: Boolean get() = route.isOnServer
}
