/*
 * Serves both as a style-loaded handler for user routes and as a map event observer. It watches
 * for the "aa-user-routes" source to finish loading and then tells the car search repository that
 * routes are loaded. Its companion builds one route layer id for each RouteStyle entry, so other
 * code can refer to every route layer by name.
 */
package com.galrotra.galrotra.car.v2.mapbox.handlers

import com.mapbox.maps.Event
import com.mapbox.maps.Observer
import com.mapbox.maps.extension.observable.getSourceDataLoadedEventData
import com.galrotra.galrotra.car.v2.data.CarSearchRepository
import com.galrotra.galrotra.car.v2.debug.AADebugTags
import com.galrotra.galrotra.car.v2.debug.getDebugTag
import com.galrotra.galrotra.car.v2.mapbox.mapfolds.AAFoldManager
import com.galrotra.galrotra.navigation.routing.repositories.v2.NavigationRepositoryV2
import com.galrotra.routing.style.RouteStyle
import com.usercreatedcontent.domain.repository.RouteRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class MyContentRouteHandler(
    private val routeRepository: RouteRepository,
    private val mainDispatcher: CoroutineDispatcher,
    private val scope: CoroutineScope,
    private val foldManager: AAFoldManager,
    private val navigationRepositoryV2: NavigationRepositoryV2,
    private val carSearchRepository: CarSearchRepository,
) : OnStyleLoaded, Observer {

    private val debugTag = AADebugTags.MY_CONTENT_ROUTE_HANDLER.getDebugTag()

    /**
     * Only "source-data-loaded" events are handled; every other event type is ignored.
     */
    override fun notify(event: Event) {
        when (event.type) {
            "source-data-loaded" -> {
                val sourceDataLoadedEventData = event.getSourceDataLoadedEventData()
                // Events for other sources, and events whose loaded flag is false or null, pass
                // without reporting.
                if (sourceDataLoadedEventData.id == "aa-user-routes" && sourceDataLoadedEventData.loaded == true) {
                    Timber.tag(debugTag).d("aa-user-routes source data loaded")
                    carSearchRepository.onRoutesLoaded(true)
                }
            }
        }
    }

    companion object {
        /**
         * Computed once when the companion is first used, in RouteStyle declaration order.
         */
        val routeLayerIds = RouteStyle.entries.map { getRouteStyleLayerId(it) }

        fun getRouteStyleLayerId(style: RouteStyle): String {
            // A style whose style value is "x" maps to "aa-route-layer-x".
            return "aa-route-layer-${style.style}"
        }
    }
}
