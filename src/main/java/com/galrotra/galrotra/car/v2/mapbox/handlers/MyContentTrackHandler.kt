/*
 * Reports the load of the "my_content_track_source" map source to the car search repository. The
 * map calls notify for events, and only a finished data load of that one source gets through. The
 * other constructor dependencies are stored, but no shown code reads them.
 */
package com.galrotra.galrotra.car.v2.mapbox.handlers

import com.mapbox.maps.Event
import com.mapbox.maps.MapEvents
import com.mapbox.maps.Observer
import com.mapbox.maps.extension.observable.getSourceDataLoadedEventData
import com.galrotra.galrotra.account.data.DefaultUserRepository
import com.galrotra.galrotra.car.v2.data.CarSearchRepository
import com.galrotra.galrotra.car.v2.debug.AADebugTags
import com.galrotra.galrotra.car.v2.debug.getDebugTag
import com.galrotra.galrotra.car.v2.mapbox.mapfolds.AAFoldManager
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.map.mapboxnext.featuresource.featureBuilder.FeatureFromMarkupJson
import com.galrotra.galrotra.navigation.routing.repositories.v2.NavigationRepositoryV2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class MyContentTrackHandler(
    private val markupRepository: WrapperMarkupRepository,
    private val mainDispatcher: CoroutineDispatcher,
    private val scope: CoroutineScope,
    private val foldManager: AAFoldManager,
    private val navigationRepositoryV2: NavigationRepositoryV2,
    private val carSearchRepository: CarSearchRepository,
    private val featureFromMarkup: FeatureFromMarkupJson,
    private val userRepository: DefaultUserRepository,
) : OnStyleLoaded, Observer {

    private val debugTag = AADebugTags.MY_CONTENT_TRACK_HANDLER.getDebugTag()

    /**
     * The map calls this for each event that the observer is registered for. Only
     * SOURCE_DATA_LOADED events pass this check, and all other event types fall through and do
     * nothing.
     */
    override fun notify(event: Event) {
        if (event.type == MapEvents.SOURCE_DATA_LOADED) {
            val sourceData = event.getSourceDataLoadedEventData()
            // Loads of every other source return early, so one map-wide observer can serve several
            // handlers that each filter on their own source id.
            if (sourceData.id != "my_content_track_source") {
                return
            }
            // The comparison `== true` treats a null flag the same as false, so only an explicit
            // loaded state counts. Each repeated load event calls onTracksLoaded(true) again.
            if (sourceData.loaded == true) {
                Timber.tag(debugTag).d("my_content_track_source source data loaded")
                // Track source data load completion when source data is loaded
                carSearchRepository.onTracksLoaded(true)
            }
        }
    }
}
