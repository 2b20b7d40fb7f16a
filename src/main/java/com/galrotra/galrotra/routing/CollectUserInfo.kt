/*
 * Sends each user-info value from this flow to a RouteClientUserInfoCollector bound to the given
 * client.
 */
package com.galrotra.galrotra.routing

import com.galrotra.galrotra.account.domain.UserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

suspend fun Flow<UserInfo?>.collectUserInfo(client: RouteClientImpl, scope: CoroutineScope) {
    collect(RouteClientUserInfoCollector(client, scope))
}
