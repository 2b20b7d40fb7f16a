/*
 * Reacts to non-null user info by storing its user id on the route client and then fetching routes
 * and descriptions. Null emissions are ignored and leave the stored id unchanged.
 */
package com.galrotra.galrotra.routing

import com.galrotra.galrotra.account.domain.UserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class RouteClientUserInfoCollector(private val client: RouteClientImpl, private val scope: CoroutineScope) : FlowCollector<UserInfo?> {
    override suspend fun emit(info: UserInfo?) {
        info?.let {
            client.userId = info.userId

            client.fetchRouteAndDescriptions()
        }
    }
}
