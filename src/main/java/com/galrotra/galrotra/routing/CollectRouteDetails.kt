/*
 * Feeds a nullable Route flow into a RouteDetailsCollector that updates the given fragment.
 */
package com.galrotra.galrotra.routing

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.usercreatedcontent.domain.data.route.Route
import kotlinx.coroutines.flow.Flow

suspend fun Flow<Route?>.collectRouteDetails(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    fragment: ViewRouteDetailsFragment,
) {
    // Collection is cancelled below the given state and started afresh each time the owner returns
    // to it.
    owner.repeatOnLifecycle(state) {
        collect(RouteDetailsCollector(this, fragment))
    }
}
