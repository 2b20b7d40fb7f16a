/*
 * Sets the hidden flag of route descriptions through the repository, using the first current value
 * of routeClient.routeDescs to choose which IDs apply; a null idList targets all.
 */
package com.galrotra.galrotra.routing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class RouteClientImplUpdateRouteDescListIsHidden(
    private val idList: List<String>?,
    private val routeClient: RouteClientImpl,
    private val shouldHide: Boolean
) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        idList?.let {
            val validatedList: MutableList<String> = mutableListOf<String>()
            it.forEach {
                // The current ID list is read again, via first(), for every requested ID.
                val routeList = routeClient.routeDescs.first().map { it.id }
                // Unknown IDs are dropped and duplicates kept: idList [a, x, a] against routes [a,
                // b] gives [a, a].
                if (routeList.contains(it)) {
                    validatedList.add(it)
                }
            }
            // An empty or fully filtered list still makes one repository call.
            routeClient.routeRepository.updateRouteDescListIsHidden(
                validatedList,
                shouldHide
            )
        } ?: run {
            // No ID, hide/show all
            val allRoutes = routeClient.routeDescs.first().map { it.id }
            routeClient.routeRepository.updateRouteDescListIsHidden(
                allRoutes,
                shouldHide
            )
        }
    }
}
