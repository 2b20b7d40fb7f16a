/*
 * Reports the load of the "waypoints_source_aa" map source to the car search repository as a
 * completed waypoint load. It follows the same filtering path as the track handler: first the
 * event type, then the source id, then the loaded flag. Its offset constant and injected
 * dependencies are kept on the class, but the shown code does not use them.
 */
package com.galrotra.galrotra.car.v2.mapbox.handlers

import android.content.Context
import com.mapbox.maps.Event
import com.mapbox.maps.MapEvents
import com.mapbox.maps.Observer
import com.mapbox.maps.extension.observable.getSourceDataLoadedEventData
import com.galrotra.galrotra.car.v2.data.CarSearchRepository
import com.galrotra.galrotra.car.v2.debug.AADebugTags
import com.galrotra.galrotra.car.v2.debug.getDebugTag
import com.galrotra.galrotra.car.v2.mapbox.mapfolds.AAFoldManager
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.navigation.routing.repositories.v2.NavigationRepositoryV2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class MyContentWaypointHandler(
    private val context: Context,
    private val markupRepository: WrapperMarkupRepository,
    private val mainDispatcher: CoroutineDispatcher,
    @Suppress("unused") private val defaultDispatcher: CoroutineDispatcher,
    private val scope: CoroutineScope,
    private val navigationRepositoryV2: NavigationRepositoryV2,
    private val foldManager: AAFoldManager,
    private val carSearchRepository: CarSearchRepository,
) : OnStyleLoaded, Observer {

    private val debugTag = AADebugTags.MY_CONTENT_WAYPOINT_HANDLER.getDebugTag()

    companion object {
        // Holds an [x, y] pair in the form that Mapbox icon-offset takes. Mapbox counts y as
        // positive downward, so -50.0 lifts the icon above its anchor point.
        val ICON_OFFSET = listOf(0.0, -50.0)
    }

    /**
     * Runs once for every map event delivered to this observer. Only SOURCE_DATA_LOADED events are
     * looked at further.
     */
    override fun notify(event: Event) {
        if (event.type == MapEvents.SOURCE_DATA_LOADED) {
            val sourceData = event.getSourceDataLoadedEventData()

            // Waypoint source ID is "waypoints_source_aa"
            if (
                sourceData.id != "waypoints_source_aa"
            ) {
                // Source-loaded events for any other source id end here, so tracks and other
                // layers do not mark waypoints as loaded.
                return
            }
            // A null or false loaded flag is ignored. Each event with loaded set to true calls
            // onWaypointsLoaded(true) again, even if it was already called.
            if (sourceData.loaded == true) {
                Timber.tag(debugTag).d("waypoints_source_aa source data loaded")
                // Track source data load completion when source data is loaded
                carSearchRepository.onWaypointsLoaded(true)
            }
        }
    }
}
