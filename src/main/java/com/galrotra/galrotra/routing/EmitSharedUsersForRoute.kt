package com.galrotra.galrotra.routing

import com.galrotra.data.sharing.ShareType
import com.usercreatedcontent.domain.data.route.Route
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Emits the users the given route is shared with, looked up by the route's contentItemId and route share type.
 */
internal suspend fun ViewRouteDetailsViewModelV2.emitSharedUsersForRoute(
    flow: FlowCollector<Any?>,
    route: Route?,
) {
    // A null route still queries, with an empty content id. This suspends until the shared-users
    // flow completes.
    flow.emitAll(
        sharedWithUsersFlow(
            sharingRepository.fetchSharedUsersForShareType(
                route?.contentItemId ?: "",
                ShareType.ROUTE.type,
            ),
        ),
    )
}
