package com.galrotra.galrotra.map

import com.usercreatedcontent.domain.data.route.Route

/*
* Shows the route details unless the user is basic; returns null for basic users.
*/
class OnRouteSelectedGate(val isBasic: Boolean?, val component: MapMainComponent, val route: Route): () -> Unit? {
    override fun invoke(): Unit? {
        // A null isBasic counts as not basic, so details show when the tier is unknown.
        if (isBasic != true) {
            component.highlightAndShowRouteDetails(route)
            return Unit
        }
        return null
    }
}
