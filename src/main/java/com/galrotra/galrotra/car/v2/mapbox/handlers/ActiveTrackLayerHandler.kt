/*
 * Acts as a style-loaded handler for the active track, holding the track repository's state and
 * trackpoint flows together with a main dispatcher, a scope, the fold manager and a debug tag. The
 * class declares no methods of its own.
 */
package com.galrotra.galrotra.car.v2.mapbox.handlers

import com.galrotra.markups.data.entity.TrackpointDto
import com.galrotra.galrotra.car.v2.debug.AADebugTags
import com.galrotra.galrotra.car.v2.debug.getDebugTag
import com.galrotra.galrotra.car.v2.mapbox.mapfolds.AAFoldManager
import com.galrotra.galrotra.tracks.TrackRepository
import com.galrotra.galrotra.tracks.TrackState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

class ActiveTrackLayerHandler(
    trackRepository: TrackRepository,
    private val mainDispatcher: CoroutineDispatcher,
    private val scope: CoroutineScope,
    private val foldManager: AAFoldManager,
) : OnStyleLoaded {

    /**
     * Both flows are read once at construction, so later reads use those same flow objects.
     */
    private val trackState: MutableStateFlow<TrackState> = trackRepository.trackState
    private val trackPoints: MutableStateFlow<List<TrackpointDto>> = trackRepository.trackpoints

    private val debugTag = AADebugTags.ACTIVE_TRACK_LAYER_HANDLER.getDebugTag()

    companion object
}
