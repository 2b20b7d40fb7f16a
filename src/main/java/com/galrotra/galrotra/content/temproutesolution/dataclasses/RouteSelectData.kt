/*
 * Groups a route list with a list and a set of selected route strings for a folder.
 */
package com.galrotra.galrotra.content.temproutesolution.dataclasses

import com.usercreatedcontent.domain.data.route.Route

data class RouteSelectData(
    val originalRoutesSelectedInFolder: List<String>,
    val routeSelectedInFolder: Set<String>,
    val routes: List<Route>
)
