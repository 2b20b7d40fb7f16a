/*
 * Forwards a route tapped on a runtime layer, which arrives with its tap point, to the component's
 * route selection.
 */
package com.galrotra.galrotra.map

import com.galrotra.geometry.ONXPoint
import com.usercreatedcontent.domain.data.route.Route

internal class RuntimeLayerRouteListener(private val component: MapMainComponent) : (ONXPoint, Route) -> Unit {
    override fun invoke(point: ONXPoint, route: Route) {
        component.onRouteSelected(route = route)
    }
}
